/*
 * Shows buyer and seller tabs on the user page. The last chosen tab is restored from
 * SharedPreferences named after the page, and the index is written back on each tab change while
 * the inherited added flag is set.
 */
package com.miridor.user;

import android.content.Context;

import com.miridor.android.R;
import com.miridor.lib.view.TabFragment;
import com.miridor.user.buyer.BuyerFragment;
import com.miridor.user.seller.SellerFragment;

public class UserFragment extends TabFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void addTabs() {
        addTab("买家", R.layout.tab_indicator_buyer, BuyerFragment.class,
                null);
        addTab("商家", R.layout.tab_indicator_seller, SellerFragment.class,
                null);
        // Read after both tabs exist, so the stored index of 0 or 1 names a real tab. With nothing
        // stored, the buyer tab at index 0 is selected.
        int lastIndex = getContext().getSharedPreferences(getPageName(), Context.MODE_PRIVATE).getInt("index", 0);
        setCurrentTab(lastIndex);
    }


    @Override
    public void onTabChanged(String tabId) {
        // Changes made while the inherited added flag is false are not saved.
        if (added) {
            int index = 0;
            // Any tab id other than the seller label maps to 0. This keeps the stored index in
            // step with the add order in addTabs.
            if ("商家".equals(tabId))
                index = 1;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            getContext().getSharedPreferences(getPageName(), Context.MODE_PRIVATE).edit().putInt("index", index).apply();
        }
    }
}
