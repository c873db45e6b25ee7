/*
 * Opens the seller's ticket screen with MyTicketFragment as content and reports that login is
 * required.
 */
package com.miridor.user.seller.ticket;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

public class MyTicketActivity extends SlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return MyTicketFragment.newInstance();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
