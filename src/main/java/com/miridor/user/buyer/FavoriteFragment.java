/*
 * Two-tab pager of favorites: both tabs show FavoriteListFragment, each given a SaleStatus under
 * the "status" key, on sale first and expired second.
 */
package com.miridor.user.buyer;

import androidx.fragment.app.Fragment;
import android.os.Bundle;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.view.ViewPagerFragment;

public class FavoriteFragment extends ViewPagerFragment {
    @Override
    public void addTabs() {
        Bundle bundleOnSale = new Bundle();
        // The "status" key must match the one FavoriteListFragment reads in onCreate to pick its
        // filter.
        bundleOnSale.putSerializable("status", SaleStatus.OnSale);
        addTab("在售中", FavoriteListFragment.class, bundleOnSale);
        Bundle bundleExpired = new Bundle();
        bundleExpired.putSerializable("status", SaleStatus.Expired);
        addTab("已过期", FavoriteListFragment.class, bundleExpired);
    }

    public static BaseFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onTabChanged(String tabId, Fragment fFragment) {

    }
}
