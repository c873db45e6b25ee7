/*
 * Slide-style activity whose only content is a new TransferShipFragment hosting the shipping form.
 */
package com.miridor.business.transfer;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class TransferShipActivity extends PNSlideActivity {
    @Override
    public Fragment getBaseFragment() {
        return new TransferShipFragment();
    }
}
