/*
 * Hosts the withdrawal screen by giving the PNSlideActivity base a new WalletWithDrawFragment as
 * its base fragment.
 */
package com.miridor.business.wallet;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class WalletWithDrawActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new WalletWithDrawFragment();
    }
}
