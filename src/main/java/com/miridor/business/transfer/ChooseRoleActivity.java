/*
 * Supplies a new ChooseRoleFragment whenever the PNSlideActivity base asks for its base fragment.
 */
package com.miridor.business.transfer;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class ChooseRoleActivity extends PNSlideActivity {
    @Override
    public Fragment getBaseFragment() {
        return new ChooseRoleFragment();
    }
}
