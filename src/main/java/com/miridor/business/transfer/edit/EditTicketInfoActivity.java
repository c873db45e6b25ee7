/*
 * Screen that requires a signed-in user and hosts the ticket listing form built by
 * EditTicketInfoFragment.
 */
package com.miridor.business.transfer.edit;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.SlideActivity;

public class EditTicketInfoActivity extends SlideActivity {

    @Override
    public Fragment getBaseFragment() {
        return new EditTicketInfoFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
