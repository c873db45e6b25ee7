package com.miridor.review;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.miridor.android.R;
import com.miridor.enums.SaleStatus;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.view.ViewPagerFragment;

/**
 * Holds two tabs: reviewed and to-review. The first tab shown comes from the tabIndex scheme
 * parameter, and a missing or non-numeric value falls back to tab 0.
 */
public class ReviewFragment extends ViewPagerFragment {
    private int tabIndex = 0;

    @Override
    public void onTabChanged(String tag, Fragment fragment) {

    }

    @Override
    public void addTabs() {
        Bundle bundleSelling = new Bundle();
        bundleSelling.putSerializable("status", SaleStatus.OnSale);
        addTab("已评论", ReviewListFragment.class, bundleSelling);

        Bundle bundleOverdue = new Bundle();
        bundleOverdue.putSerializable("status", SaleStatus.OnSale);
        addTab("待评论", ReviewToDoListFragment.class, bundleOverdue);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try{
            this.tabIndex= Integer.parseInt(getValueFromScheme("tabIndex"));
        }catch (NumberFormatException e){
            this.tabIndex = 0;
        }

        // Tabs must be added and the adapter notified before setCurrentTab, or there is no tab to
        // select. A view recreated from the back stack keeps the tabs already added.
        if (mTabs.isEmpty()) {
            addTabs();
        }
        mFragmentAdapter.notifyDataSetChanged();

        mViewPager.setCurrentItem(tabIndex);
    }

    public static BaseFragment newInstance() {
        return new ReviewFragment();
    }
}
