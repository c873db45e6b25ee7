package com.miridor.business.wallet;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

/**
 * Hosts the bank chooser that WalletBindBankCardFragment starts for a result.
 */
public class WalletSelectBankCardActivity extends PNSlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new WalletSelectBankCardFragment();
    }
}
