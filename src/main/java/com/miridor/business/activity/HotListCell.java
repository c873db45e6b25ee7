/*
 * Shows a pull-to-refresh list of popular events from a fixed endpoint, and each tap opens a
 * detail screen that gets the event's data. The inner adapter writes each item's list position
 * into the item before the base adapter renders it, so row building can mark the top entries. As
 * in the other list cells, the adapter supplies the request, the rows and the empty and error
 * views.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.list.ListCell;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotListCell extends ListCell {


    public HotListCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same asymmetric side padding as the other list cells, 9.5 dp on the left and 9
        // dp on the right.
        pullToRefreshListView.setPadding(Utils.dip2px(getContext(), 9.5f), 0, Utils.dip2px(getContext(), 9f), 0);
    }


    @Override
    public ListAdapter getAdapter() {
        return new HotListAdapter();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // getItemId returns 0 for non-JSON items, so taps on empty or error rows are ignored.
        if (id == 0) return;
        // Subtracts the header views so the tap's list position becomes an adapter index.
        int dataPosition = position - pullToRefreshListView.getHeaderViewsCount();
        HttpURL httpURL = new HttpURL("soltebex://activity_detail");
        httpURL.addQueryParam("activityId", String.valueOf(id));
        // The whole item is sent to the detail screen as a JSON string in a query parameter, along
        // with its id.
        httpURL.addQueryParam("activity", new JSONObject((com.alibaba.fastjson.JSONObject) mAdapter.getItem(dataPosition)).toString());
        startActivity(httpURL.toString());
    }

    private class HotListAdapter extends ListAdapter {


        @Override
        public long getItemId(int position) {
            return getItem(position) instanceof com.alibaba.fastjson.JSONObject ? ((com.alibaba.fastjson.JSONObject) getItem(position)).getLongValue("id") : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The position is stored in the shared item itself, before the base getView renders
            // the row, because createListItemView only receives the data object.
            Object obj = getItem(position);
            if (obj instanceof com.alibaba.fastjson.JSONObject) {
                try {
                    ((com.alibaba.fastjson.JSONObject) obj).put("position", position);
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }
            return super.getView(position, convertView , parent);
        }

        @Override
        protected View createListItemView(com.alibaba.fastjson.JSONObject data, View convertView, ViewGroup parent) {
            JSONObject mJsonObject = new JSONObject(data);
            ViewHolder holder = null;
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_activity_hot_item, parent, false);
                holder.ivPost = (NetworkImageView) convertView.findViewById(R.id.iv_poster);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address_diy);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.layPrice = convertView.findViewById(R.id.lay_price);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.ivHot = convertView.findViewById(R.id.iv_hot);
                holder.ivSell = (ImageView) convertView.findViewById(R.id.iv_sell);
                convertView.setTag(holder);
            }

            holder.ivPost.setImageUrl(mJsonObject.optString("poster"));
            JSONArray dates = mJsonObject.optJSONArray("events");
            if (dates != null && dates.length() > 0) {
                // The time text covers the first event's start to the last event's start; with no
                // events the recycled text is cleared.
                holder.tvTime.setText(Utils.formatePeriod(dates.optJSONObject(0).optLong("start"), dates.optJSONObject(dates.length() - 1).optLong("start")));
            } else {
                holder.tvTime.setText("");
            }


            holder.tvName.setText(String.format("[%s]%s", CityHelper.getCityName(mJsonObject.optLong("cityId")), mJsonObject.optString("name")));
            holder.tvAddress.setText(mJsonObject.optString("venueName"));
            // Positions 0, 1 and 2 show the hot marker, and position 3 and later hide it. An item
            // that has not yet been passed through getView reads as 0 here.
            int position = mJsonObject.optInt("position");
            if (position >=3 ) {
                holder.ivHot.setVisibility(View.GONE);
            }else {
                holder.ivHot.setVisibility(View.VISIBLE);
            }

            // NaN from a missing or non-numeric lowPrice hides the price row.
            Double price = mJsonObject.optDouble("lowPrice");
            if (!Double.isNaN(price)) {
                holder.tvPrice.setText(Utils.valueOf(price));
                holder.layPrice.setVisibility(View.VISIBLE);
            } else {
                holder.layPrice.setVisibility(View.GONE);
            }

            // Status 1 and status 4 each show their own icon, and any other status hides the icon
            // so a recycled row does not keep an old icon.
            if (mJsonObject.optInt("status") == 1) {
                holder.ivSell.setVisibility(View.VISIBLE);
                holder.ivSell.setImageResource(R.drawable.icon_sell);
            } else if (mJsonObject.optInt("status") == 4) {
                holder.ivSell.setVisibility(View.VISIBLE);
                holder.ivSell.setImageResource(R.drawable.icon_presell);
            } else {
                holder.ivSell.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        protected View getEmptyView(ViewGroup parent, View convertView) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_empty, parent, false);
        }

        @Override
        protected View getErrorView(ViewGroup parent, View convertView) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_error, parent, false);
            v.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying resets the list so it loads again.
                    reset();
                }
            });
            return v;
        }

        @Override
        public void setEmpty() {
            mDataSource.setEmpty("");
        }

        @Override
        public RichRequest createRequest() {
            // A new request to the fixed popular-list endpoint is built on each call.
            return new RichRequest("https://api.ticketapp.example/v1/activities/hot");
        }


        /**
         * Caches the row's subviews, including the hot marker and the status icon, for recycled
         * rows.
         */
        class ViewHolder {
            NetworkImageView ivPost;
            TextView tvName;
            TextView tvAddress;

            View layPrice;
            TextView tvPrice;
            TextView tvTime;
            View ivHot;
            ImageView ivSell;
        }
    }
}
