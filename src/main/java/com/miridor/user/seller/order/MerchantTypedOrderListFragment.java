/*
 * Shows one merchant order list inside a tabbed pager, filtered by a status string from the
 * fragment arguments. onCreate builds the ListView and its adapter, reads the status, and
 * registers a receiver that resets the adapter whenever the order-list update broadcast arrives;
 * onDestroy unregisters it. The adapter's createRequest adds the status to the order request,
 * createListItemView binds each JSON row into an order item view, and setEmpty toasts only when
 * this page is the one on screen. OrderListFragment creates three instances and calls isEmpty on
 * tab switches.
 */
package com.miridor.user.seller.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.ViewPagerFragment;
import com.miridor.user.buyer.order.OrderItemBaiscView;

import org.json.JSONObject;

public class MerchantTypedOrderListFragment extends BaseFragment {

    private ListView mListView;
    private MerchantOrderAdapter mAdapter;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Null or empty when no status argument was given, in which case the request carries no status
     * filter.
     */
    private String mStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view and adapter are built only once per instance, so a repeated onCreate keeps the
        // existing list and its loaded rows.
        if (mListView == null) {
            mListView = new ListView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mListView.setLayoutParams(params);
            mListView.setSelector(R.drawable.list_selector);

            mListView.setDivider(new ColorDrawable(getResources().getColor(com.miridor.share.R.color.light_gray)));
            mListView.setDividerHeight(Utils.dip2px(getContext(), 10f));

            mListView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            mAdapter = new MerchantOrderAdapter();
            mListView.setAdapter(mAdapter);
        }

        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment; moving one call without the other leaves it registered or makes
        // unregisterReceiver throw.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.UPDATE_MERCHANT_ORDER_LIST");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAdapter.reset();
            }
        };
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mListView;
    }

    /**
     * Relies on mAdapter, which exists only after onCreate has run.
     */
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(broadcastReceiver);
    }

    private class MerchantOrderAdapter extends ListAdapter {
        @Override
        public void setEmpty() {
            mDataSource.changeStatus(0);
            // only toast when this tab is the one currently shown
            if (mParentFragment instanceof ViewPagerFragment && ((ViewPagerFragment) mParentFragment).isCurrentTab(MerchantTypedOrderListFragment.this) && mParentFragment.isResumed()) {
                showToast("暂无此类订单");
            }
        }

        @Override
        protected View createListItemView(com.alibaba.fastjson.JSONObject item, View convertView, ViewGroup parent) {
            JSONObject obj = new JSONObject(item);
            if (convertView == null || !(convertView instanceof OrderItemBaiscView)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_order, parent, false);
            }
            ((MerChantOrderItem) convertView).bindData(obj);
            return convertView;
        }

        @Override
        public RichRequest createRequest() {
            RichRequest richRequest = new RichRequest("https://api.ticketapp.example/v1/merchant/todos");
            if (!TextUtils.isEmpty(mStatus)) {
                richRequest.addParam("status", mStatus);
            }
            return richRequest;

        }
    }
}
