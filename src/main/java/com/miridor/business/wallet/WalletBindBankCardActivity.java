/*
 * Opens the bank card binding form by supplying WalletBindBankCardFragment as this slide
 * activity's base fragment.
 */
package com.miridor.business.wallet;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class WalletBindBankCardActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new WalletBindBankCardFragment();
    }
}
