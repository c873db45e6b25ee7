/*
 * Activity built on SlideActivity that shows a new PNWalletMainFragment as its base fragment and
 * reports that login is required.
 */
package com.miridor.business.wallet;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.SlideActivity;

public class PNWalletActivity extends SlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new PNWalletMainFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
