/*
 * Sets up the seller ticket screen as two TypeTicketFragment tabs, on sale and off sale, with a
 * divider between them; tab switches need no extra handling.
 */
package com.miridor.user.seller.ticket;

import android.os.Bundle;
import android.widget.TabWidget;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.view.TabFragment;

public class MyTicketFragment extends TabFragment {

    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void addTabs() {
        Bundle bundle1 = new Bundle();
        // Stored as ints because TypeTicketFragment reads them with getInt; status 0 also switches
        // that list to the disabled row background.
        bundle1.putInt("status", 1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 0);

        addTab("在售", R.layout.tab_indicator_ticket, TypeTicketFragment.class, bundle1);
        addTab("停售", R.layout.tab_indicator_ticket, TypeTicketFragment.class, bundle2);
        mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE);
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
    }

    public static BaseFragment newInstance() {
        return new MyTicketFragment();
    }
}
