/*
 * PNSlideActivity subclass whose base fragment is a new BindPhoneFragment, which supplies the
 * phone-binding cell.
 */
package com.miridor.account;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class BindPhoneActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new BindPhoneFragment();
    }
}
