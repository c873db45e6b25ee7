/*
 * Lists the seller's ticket groups for one status, 1 by default or the int status argument.
 * onCreate builds the ListView and adapter, reads the status, and registers a receiver that resets
 * the adapter after a publish-success broadcast; onDestroy unregisters it. The adapter requests
 * tickets with that status, binds each row into a TicketItemView, and toasts when the list is
 * empty.
 */
package com.miridor.user.seller.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.network.RichRequest;

import org.json.JSONObject;

public class TypeTicketFragment extends BaseFragment {

    private ListView listView;
    private TicketAdapter mAdapter;
    private BroadcastReceiver mReceiver;

    /**
     * Stays 1 only when there are no arguments; arguments without the key make getInt return 0, so
     * status 0 is used.
     */
    private int mStatus = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the merchant order list, the view and adapter are rebuilt on every onCreate.
        listView = new ListView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        mAdapter = new TicketAdapter();
        listView.setAdapter(mAdapter);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(Utils.dip2px(getContext(), 10f));
        listView.setSelector(R.drawable.list_selector);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.miridor.android.action.publish_tickets_success");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.miridor.android.action.publish_tickets_success".equals(intent.getAction())) {
                    mAdapter.reset();
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy; the two must move together.
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(mReceiver);
    }

    public static BaseFragment newInstance() {
        return new TypeTicketFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listView;
    }


    private class TicketAdapter extends ListAdapter {

        @Override
        protected View createListItemView(com.alibaba.fastjson.JSONObject item, View convertView, ViewGroup parent) {
            JSONObject obj = new JSONObject(item);
            // Only a TicketItemView is reused; any other view is replaced by a fresh inflate.
            if (convertView == null || !(convertView instanceof TicketItemView)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ticket_view, parent, false);
            }
            ((TicketItemView) convertView).bindData(obj);

            // Applied after bindData and set in both branches, so a recycled row never keeps the
            // other status's background.
            if (mStatus == 0) {
                ((TicketItemView) convertView).mTvActivityName.setBackgroundResource(R.drawable.ticket_disable_item_bg);
            } else {
                ((TicketItemView) convertView).mTvActivityName.setBackgroundResource(R.drawable.ticket_item_bg);
            }
            return convertView;
        }

        @Override
        public RichRequest createRequest() {
            RichRequest request = new RichRequest("https://api.ticketapp.example/v1/salerTickets/list");
            // Always sent, as an int, even when it is the default 1.
            request.addParam("status", mStatus);
            return request;
        }

        @Override
        public void setEmpty() {
            // Toasts whenever the list is empty, with no check that this tab is the visible one.
            TypeTicketFragment.this.showToast("您暂时没有票~");
        }
    }

}
