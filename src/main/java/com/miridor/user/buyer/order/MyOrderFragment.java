/*
 * Tabbed pager of the buyer's orders: four OrderListFragment tabs share one class and differ only
 * by a "status" argument, and a fifth tab shows ReviewToDoListFragment. After the view exists, an
 * optional "index" scheme value picks the starting tab. While started, the fragment listens on
 * EventBus for OrderItemBtnClickEvent. It passes each event on only to the tab currently shown.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miridor.lib.view.ViewPagerFragment;
import com.miridor.review.ReviewToDoListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderFragment extends ViewPagerFragment {

    @Override
    public void addTabs() {
        // 根据status查询对应的订单列表
        Bundle bundle1 = new Bundle();
        // Status values run 0 to 3, in the same order as the tabs added below; OrderListFragment
        // reads them as strings, not ints.
        bundle1.putString("status", String.valueOf(0));
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", String.valueOf(1));
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", String.valueOf(2));
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", String.valueOf(3));
        addTab("全部", OrderListFragment.class, bundle1);
        addTab("待付款", OrderListFragment.class, bundle2);
        addTab("待发货", OrderListFragment.class, bundle3);
        addTab("待收货", OrderListFragment.class, bundle4);
        // The review tab gets null arguments, so it has no status value.
        addTab("待评论", ReviewToDoListFragment.class, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A non-numeric index throws NumberFormatException, which the catch below absorbs; the
            // page limit on the next line is then skipped too.
            String index = getValueFromScheme("index");
            if (!TextUtils.isEmpty(index)) {
                int indexPos = Integer.parseInt(index);
                mViewPager.setCurrentItem(indexPos, false);
            }
            // A limit of 4 around any page covers all five tabs, so none of them is destroyed when
            // swiping between them.
            mViewPager.setOffscreenPageLimit(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabChanged(String tabName, Fragment fragment) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onOrderItemBtnClickEvent(OrderItemBtnClickEvent event) {
        int pos = mViewPager.getCurrentItem();
        Fragment fragment = null;
        try {
            // If pos falls outside mTabs, the exception leaves fragment null, the instanceof check
            // fails and the event is dropped.
            fragment = mTabs.get(pos).fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fragment instanceof OrderListFragment) {
            OrderListFragment orderListFragment = (OrderListFragment) fragment;
            orderListFragment.onOrderItemBtnClickEvent(event);
        }
    }
}
