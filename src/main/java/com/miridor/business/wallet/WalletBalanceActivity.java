/*
 * Opens the wallet balance history by supplying WalletBalanceFragment as this slide activity's
 * base fragment.
 */
package com.miridor.business.wallet;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class WalletBalanceActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new WalletBalanceFragment();
    }
}
