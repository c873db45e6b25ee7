/*
 * Lists the wallet's balance entries. A ListView built in onCreate is backed by
 * WalletBalanceAdapter: its createRequest supplies the request for the entries, and its
 * createListItemView binds each entry's JSON to a reused row. The fragment keeps one ListView for
 * its lifetime and returns that same instance whenever its view is created.
 */
package com.miridor.business.wallet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.network.RichRequest;
import com.miridor.map.R;

public class WalletBalanceFragment extends BaseFragment {

    private ListView mListView;

    private WalletBalanceAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than in onCreateView, so the list and its adapter outlive view
        // recreation; onCreateView relies on onCreate having run first.
        mListView = new ListView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(params);
        mListView.setSelector(R.drawable.list_selector);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.light_gray)));
        // The 1dp divider height is converted to pixels for the screen density.
        mListView.setDividerHeight(Utils.dip2px(getContext(), 1f));

        mAdapter = new WalletBalanceAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mListView;
    }

    private class WalletBalanceAdapter extends ListAdapter{

        @Override
        protected View createListItemView(JSONObject object, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row is reused only when its tag is a ViewHolder. Otherwise a fresh
            // item_wallet_balance row is inflated and tagged, so a view without a holder is never
            // bound as a balance row.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = LayoutInflater.from(WalletBalanceFragment.this.getContext()).inflate(com.miridor.android.R.layout.item_wallet_balance, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.tvTitle = (TextView) convertView.findViewById(com.miridor.lib.R.id.tv_title);
                viewHolder.tvStatus = (TextView) convertView.findViewById(com.miridor.android.R.id.tv_status);
                viewHolder.tvTime = (TextView) convertView.findViewById(com.miridor.android.R.id.tv_time);
                viewHolder.tvAmount = (TextView) convertView.findViewById(com.miridor.android.R.id.tv_amount);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.tvTitle.setText(object.getString("title"));
            // happenTime is in epoch milliseconds, and getLongValue gives 0 when it is absent.
            viewHolder.tvTime.setText(Utils.transformDateFromMillions(object.getLongValue("happenTime"), "yyyy-MM-dd HH:mm:ss"));

            // The status is shown after a leading dash. An empty or missing statusDesc hides the
            // view instead, and the other branch must set it visible again because the row may be
            // recycled from one that hid it.
            String statusDesc = "-" + object.getString("statusDesc");
            if(TextUtils.isEmpty(object.getString("statusDesc"))){
                viewHolder.tvStatus.setVisibility(View.GONE);
            }else {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText(statusDesc);
            }
            double amount = object.getDoubleValue("amount");
            // Only a positive amount gets green text and a leading plus; zero or a negative amount
            // uses dark grey with no added plus, so 0 shows unsigned. Both branches set the colour
            // because rows are recycled.
            if(amount > 0) {
                viewHolder.tvAmount.setTextColor(Color.parseColor("#4cc34c"));
                viewHolder.tvAmount.setText(String.format("+%s", Utils.valueOf(amount, 2)));
            }else{
                viewHolder.tvAmount.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvAmount.setText(Utils.valueOf(amount, 2));
            }

            return convertView;
        }

        @Override
        public RichRequest createRequest() {
            // This method only builds the GET request for the entries; it does not execute it.
            return new RichRequest("https://api.ticket.example/v1/transform/moneyaccount/sequences");
        }

        /**
         * Holds a row's four text views so that rebinding a recycled row skips findViewById.
         */
        class ViewHolder{
            public TextView tvTitle;
            public TextView tvStatus;
            public TextView tvTime;
            public TextView tvAmount;
        }
    }
}
