package com.miridor.business.transfer;

import android.support.v4.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class ChooseRoleActivity extends PNSlideActivity {
    @Override
    public Fragment getBaseFragment() {
        return new ChooseRoleFragment();
    }
}
