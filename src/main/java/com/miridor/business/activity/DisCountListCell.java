/*
 * Shows a pull-to-refresh list of discounted events fetched from a fixed endpoint, where each tap
 * opens a ticket-choice screen. The base list cell drives loading and calls back into the inner
 * adapter for the request, the row views and the empty and error views. Rows are built from
 * fastjson items, which are wrapped as org.json objects so their opt accessors with defaults can
 * be used. The click handler relies on getItemId returning 0 for non-data rows so it can ignore
 * them.
 */
package com.miridor.business.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.enums.SaleStatus;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.list.ListCell;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisCountListCell extends ListCell {


    public DisCountListCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds horizontal padding of 9.5 dp on the left and 9 dp on the right, converted to pixels
        // for this screen, and leaves top and bottom at zero.
        pullToRefreshListView.setPadding(Utils.dip2px(getContext(), 9.5f), 0, Utils.dip2px(getContext(), 9f), 0);
    }


    @Override
    public ListAdapter getAdapter() {
        return new DisCountAdapter();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // An id of 0 comes from getItemId for anything that is not a JSON item, such as the empty
        // or error view, so such taps do nothing.
        if (id == 0) return;
        // The list's position counts header views but the adapter's does not, so with one header a
        // tap at position 3 reads adapter item 2.
        int dataPosition = position - pullToRefreshListView.getHeaderViewsCount();
        JSONObject disCount = new JSONObject((com.alibaba.fastjson.JSONObject) mAdapter.getItem(dataPosition));
        HttpURL url = new HttpURL("soltebex://choose_ticket");
        url.addQueryParam("activityId", "" + id);
        // A missing event id or ticket category id is sent as -1 rather than leaving the parameter
        // out.
        url.addQueryParam("activityEventId", "" + disCount.optInt("activityEventId", -1));
        url.addQueryParam("ticketCategoryId", "" + disCount.optInt("ticketCategoryId", -1));
        startActivity(url.toString());
    }

    private class DisCountAdapter extends ListAdapter {


        @Override
        public long getItemId(int position) {
            // The item's "id" field is used as the row id, and any other kind of item yields 0,
            // which onItemClick treats as not clickable.
            return getItem(position) instanceof com.alibaba.fastjson.JSONObject ? ((com.alibaba.fastjson.JSONObject) getItem(position)).getLongValue("id") : 0;
        }

        @Override
        protected View createListItemView(com.alibaba.fastjson.JSONObject data, View convertView, ViewGroup parent) {
            JSONObject mJsonObject = new JSONObject(data);
            ViewHolder holder = null;
            // A recycled row is reused only if its tag is this adapter's ViewHolder; otherwise the
            // row is inflated and its subviews are looked up once and cached in the tag.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.list_activity_discount_item, parent, false);
                holder.ivPost = (NetworkImageView) convertView.findViewById(R.id.iv_poster);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address_diy);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.layPrice = convertView.findViewById(R.id.lay_price);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_discount);
                holder.tvOriginPrice = (TextView) convertView.findViewById(R.id.tv_origin_price);
                holder.ivSell = (TextView) convertView.findViewById(R.id.iv_sell);
                convertView.setTag(holder);
            }

            holder.ivPost.setImageUrl(mJsonObject.optString("poster"));

            JSONArray dates = mJsonObject.optJSONArray("events");
            if (dates != null && dates.length() > 0) {
                // The period runs from the first event's start to the last event's start, so a
                // single event passes the same value twice; no events clears the text.
                holder.tvTime.setText(Utils.formatePeriod(dates.optJSONObject(0).optLong("start"), dates.optJSONObject(dates.length() - 1).optLong("start")));
            } else {
                holder.tvTime.setText("");
            }

            // The name gets the city name as a bracketed prefix, in the form "[city]name".
            holder.tvName.setText(String.format("[%s]%s", CityHelper.getCityName(mJsonObject.optLong("cityId")), mJsonObject.optString("name")));
            holder.tvAddress.setText(mJsonObject.optString("venueName"));

            double percent = mJsonObject.optDouble("discountRate");
            String show = String.valueOf(percent);
            // Whole rates drop the decimal part, so 8.0 shows as "8" while 8.5 stays "8.5".
            if (percent % 1 == 0) {
                show = String.valueOf(((int) percent));
            }
            holder.tvDiscount.setText(show);

            Double price = mJsonObject.optDouble("salePrice");
            // optDouble gives NaN when the field is missing or not a number, so NaN hides the
            // whole price row instead of printing it.
            if (!Double.isNaN(price)) {
                holder.tvPrice.setText(Utils.valueOf(price));
                holder.layPrice.setVisibility(View.VISIBLE);
            } else {
                holder.layPrice.setVisibility(View.GONE);
            }

            Double originPrice = mJsonObject.optDouble("originPrice");
            if (!Double.isNaN(originPrice)) {
                String priceText = "￥" + Utils.valueOf(originPrice);
                holder.tvOriginPrice.setText(priceText);
                holder.tvOriginPrice.setVisibility(View.VISIBLE);
                // ORing in the strike-through flag keeps the paint's other flags; the row is
                // hidden when there is no original price.
                holder.tvOriginPrice.getPaint().setFlags(holder.tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvOriginPrice.setVisibility(View.GONE);
            }

            // The status code picks the badge text and background, and any unknown status hides
            // the badge. The stop-sale branch also hides the price row, so this block must stay
            // after the price block to override the visibility set there.
            if (mJsonObject.optInt("status") == SaleStatus.OnSale.code) {
                holder.ivSell.setVisibility(View.VISIBLE);
                holder.ivSell.setText("售票中");
                holder.ivSell.setBackgroundResource(R.drawable.corner_blue);
            } else if (mJsonObject.optInt("status") == SaleStatus.OnReservation.code) {
                holder.ivSell.setVisibility(View.VISIBLE);
                holder.ivSell.setText("预售中");
                holder.ivSell.setBackgroundResource(R.drawable.corner_orange);
            } else if (mJsonObject.optInt("status") == SaleStatus.StopSale.code) {
                holder.ivSell.setVisibility(View.VISIBLE);
                holder.ivSell.setText("已停售");
                holder.ivSell.setBackgroundResource(R.drawable.corner_overdue);
                holder.layPrice.setVisibility(View.GONE);
            } else {
                holder.ivSell.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        protected View getEmptyView(ViewGroup parent, View convertView) {
            // A new empty-state view is inflated on each call, and the recycled view is not
            // reused.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_empty, parent, false);
        }

        @Override
        protected View getErrorView(ViewGroup parent, View convertView) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_error, parent, false);
            v.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reset lets the user retry the load from the error view.
                    reset();
                }
            });
            return v;
        }

        @Override
        public void setEmpty() {
            // An empty string is passed as the data source's empty marker.
            mDataSource.setEmpty("");
        }

        @Override
        public RichRequest createRequest() {
            // A new request to the fixed discount-list endpoint is built on each call, and the
            // base class runs it.
            return new RichRequest("https://api.ticketapp.example/v1/activities/discount");
        }


        /**
         * Caches the row's subviews so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            NetworkImageView ivPost;
            TextView tvName;
            TextView tvAddress;

            View layPrice;
            TextView tvPrice;
            TextView tvTime;
            TextView tvDiscount;
            TextView tvOriginPrice;
            TextView ivSell;

        }
    }
}
