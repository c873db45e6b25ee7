/*
 * Hosts three merchant order tabs in a pager, each a MerchantTypedOrderListFragment that differs
 * only in its status argument. After the view is created it jumps to the tab given by the tabIndex
 * scheme value, and on each tab switch it toasts if the newly shown list is empty.
 */
package com.miridor.user.seller.order;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.view.ViewPagerFragment;

public class OrderListFragment extends ViewPagerFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void addTabs() {
        // Statuses go in as strings because MerchantTypedOrderListFragment reads them with
        // getString; the tabs map to 1, 2 and 3 in order.
        Bundle bundle = new Bundle();
        bundle.putString("status", String.valueOf(1));
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", String.valueOf(2));
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", String.valueOf(3));
        addTab("待发货", MerchantTypedOrderListFragment.class, bundle);
        addTab("待确认", MerchantTypedOrderListFragment.class, bundle2);
        addTab("已完成", MerchantTypedOrderListFragment.class, bundle3);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or non-numeric tabIndex makes parseInt throw, and the catch leaves the pager
        // on its default page.
        try {
            int tabIndex = Integer.parseInt(this.getValueFromScheme("tabIndex"));
            mViewPager.setCurrentItem(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged(String tabId, Fragment fragment) {
        if (fragment instanceof MerchantTypedOrderListFragment) {
            MerchantTypedOrderListFragment orderListFragment = (MerchantTypedOrderListFragment) fragment;
            if (orderListFragment.isEmpty()) {
                showToast("暂无此类订单");
            }
        }
    }

    public static BaseFragment newInstance() {
        return new OrderListFragment();
    }
}
