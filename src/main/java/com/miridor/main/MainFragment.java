/*
 * Sets up the main bottom tab bar with three tabs, each built from a label, an icon, a shared
 * indicator layout and a fragment class, with no arguments. The layout and container ids tell the
 * TabFragment base which view holds the tabs and where their fragments go.
 */
package com.miridor.main;

import com.miridor.business.filter.ActivityListFragment;
import com.miridor.home.entrance.HomeFragment;
import com.miridor.lib.view.TabFragment;
import com.miridor.share.R;
import com.miridor.user.buyer.BuyerFragment;

public class MainFragment extends TabFragment {

    @Override
    public void addTabs() {

        addTab("首页", com.miridor.android.R.drawable.tab_home, com.miridor.android.R.layout.tab_indicator_main, HomeFragment.class, null);

        addTab("演出", com.miridor.android.R.drawable.tab_sell, com.miridor.android.R.layout.tab_indicator_main, ActivityListFragment.class, null);

        addTab("我的", com.miridor.android.R.drawable.tab_my, com.miridor.android.R.layout.tab_indicator_main, BuyerFragment.class, null);

    }

    @Override
    public void onTabChanged(String tabId) {

    }

    public MainFragment() {

    }

    /**
     * The factory returns a fresh instance without arguments.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_foot;
    }

    @Override
    protected int getContainerId() {
        return R.id.foot_tabcontent;
    }
}
