/*
 * Shows the ticket section of an order: seller, activity poster and name, venue, time, ticket tier
 * and count, sale price breakdown, coupons, amount paid, postage and product description. onCreate
 * inflates the layout once and binds straight away if the host is an OrderDetailFragment holding
 * an order object. onCellChanged later rebinds newer data into the same views. bindData also makes
 * the activity block open the activity detail page for the order's activity id.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.NetworkImageView;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单 票详情 cell
 */
public class TicketDetailCell extends Cell {

    private TextView mTvSellerName;// 卖家名字
    private NetworkImageView mIvPoster;// 演出海报
    private TextView mTvActivityName;// 演出名字
    private TextView mTvVenueName;// 场馆名字
    private TextView mTvTime;// 演出时间
    private TextView mTvTicketCategory;// 票种
    private TextView mTvTicketCount;// 数量
    private TextView mTvTotalPrice;// 总价
    private TextView mTvSalePriceTotal;// 售价*数量
    private TextView mTvSalePriceDesc;// 售价描述字段
    private TextView mTvPrice;// 单价
    private TextView mTvOriginPrice;// 原价
    private TextView mTvPostage;// 邮费
    private TextView mTvPostageDesc;// 邮费描述
    private TextView mProductDesc;// 商品描述
    private LinearLayout mLayoutCouponList;// 优惠券列表
    private View mLayoutActivityInfo;// 演出基本信息-整个view
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public TicketDetailCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated only here; bindData just updates these views, so it requires onCreate to have
        // run first.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_order_ticket_detail, getParentView(), false);
        mTvSellerName = (TextView) v.findViewById(R.id.tv_seller_name);
        mIvPoster = (NetworkImageView) v.findViewById(R.id.iv_poster);
        mTvActivityName = (TextView) v.findViewById(R.id.tv_activity_name);
        mTvVenueName = (TextView) v.findViewById(R.id.tv_venue_name);
        mTvTime = (TextView) v.findViewById(R.id.tv_time);
        mTvTicketCategory = (TextView) v.findViewById(R.id.tv_ticket_category);
        mTvTicketCount = (TextView) v.findViewById(R.id.tv_ticket_count);
        mTvSalePriceDesc = (TextView) v.findViewById(R.id.tv_price_desc);
        mTvSalePriceTotal = (TextView) v.findViewById(R.id.tv_price_total);
        mTvPrice = (TextView) v.findViewById(R.id.tv_price);
        mLayoutCouponList = (LinearLayout) v.findViewById(R.id.layout_coupon_container);
        mTvTotalPrice = (TextView) v.findViewById(R.id.tv_total_price);
        mTvOriginPrice = (TextView) v.findViewById(R.id.tv_origin_price);
        mProductDesc = (TextView) v.findViewById(R.id.tv_product_desc);
        mTvPostage = (TextView) v.findViewById(R.id.tv_postage);
        mTvPostageDesc = (TextView) v.findViewById(R.id.tv_postage_desc);
        mLayoutActivityInfo = v.findViewById(R.id.layout_activity_info);
        // Added before binding, so the view appears even when no order is available yet.
        addCellView(v);
        // Binds immediately from the hosting fragment's order, so the cell is filled without
        // waiting for onCellChanged.
        if (getFragment() instanceof OrderDetailFragment) {
            JSONObject jsonObject = ((OrderDetailFragment) getFragment()).getOrderObject();
            if (jsonObject != null) {
                bindData(jsonObject);
            }
        }
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // A null param leaves the previously bound values on screen.
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            bindData(data);
        }
    }

    /**
     * 绑定数据
     */
    public void bindData(JSONObject jsonObject) {
        // Read outside the try, so the click handler below is still set when something inside the
        // try throws.
        JSONObject activity = jsonObject.optJSONObject("activity");
        // Any exception while filling views is printed, and the fields after the failing one keep
        // their old text. The activity click setup still runs.
        try {
            JSONObject shop = jsonObject.optJSONObject("shop");
            // Each section is guarded separately, so a missing object leaves only its own views
            // untouched.
            if (shop != null) {
                mTvSellerName.setText(shop.optString("name"));
            }

            if (activity != null) {
                mTvActivityName.setText(activity.optString("name"));
                mIvPoster.setImageUrl(activity.optString("poster"));
            }

            JSONObject venue = jsonObject.optJSONObject("venue");
            if (venue != null) {
                mTvVenueName.setText(venue.optString("name"));
            }

            JSONObject activityEvent = jsonObject.optJSONObject("activityEvent");
            if (activityEvent != null) {
                mTvTime.setText(activityEvent.optString("specification"));
            }

            JSONArray tickets = jsonObject.optJSONArray("tickets");
            if (tickets != null && tickets.length() != 0) {
                // Only the first ticket's tier and price are shown. The quantity is the number of
                // ticket entries, so the breakdown treats every ticket as having the first
                // ticket's price.
                JSONObject ticket = tickets.optJSONObject(0);
                mTvTicketCategory.setText("票档: " + ticket.optString("specification"));
                mTvTicketCount.setText("数量: " + tickets.length());

                int salePrice = ticket.optInt("salePrice");
                // For example, salePrice 180 with 2 tickets shows "(￥180×2)" and a total built
                // from Utils.valueOf(360). optInt drops any fractional part of the price.
                mTvSalePriceDesc.setText(String.format("(￥%d×%d)", salePrice, tickets.length()));
                mTvSalePriceTotal.setText("￥" + Utils.valueOf(tickets.length() * salePrice));
            }

            // Cleared first, so rebinding does not stack duplicate coupon rows.
            mLayoutCouponList.removeAllViews();
            JSONArray coupons = jsonObject.optJSONArray("coupons");
            // Entries that are not JSON objects get no row.
            if (coupons != null && coupons.length() > 0) {
                for (int i = 0; i < coupons.length(); i++) {
                    JSONObject coupon = coupons.optJSONObject(i);
                    if (coupon != null) {
                        View v = createCouponViews(coupon);
                        mLayoutCouponList.addView(v);
                    }
                }
            }
            // payAmount and postage are read as doubles; org.json's optDouble returns NaN for a
            // missing key.
            mTvTotalPrice.setText("￥" + Utils.valueOf(jsonObject.optDouble("payAmount")));
            mTvPostage.setText("￥" + Utils.valueOf(jsonObject.optDouble("postage")));
            mProductDesc.setText(jsonObject.optString("productDesc"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an activity object, the block gets no click handler.
        if (activity == null) {
            return;
        }
        // Captured as final for the listener; a missing id becomes 0.
        final int activityId = activity.optInt("id");
        mLayoutActivityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a deep link carrying the activity id as a query parameter and passes its
                // string form to the cell's startActivity.
                HttpURL url = new HttpURL("soltebex://activity_detail");
                url.addQueryParam("activityId", String.valueOf(activityId));
                startActivity(url.toString());
            }
        });
    }

    /**
     * Builds one coupon row in code: a grey title on the left and a red discount right-aligned in
     * the remaining width. For example, discountAmount 20 shows "-￥20".
     */
    private View createCouponViews(JSONObject jsonObject) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(Utils.dip2px(getContext(), 15), 0, Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 10));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setPadding(0, 0, Utils.dip2px(getContext(), 10), 0);
        title.setLayoutParams(params1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.gray));
        title.setText(jsonObject.optString("title"));

        TextView price = new TextView(getContext());
        // Zero width with weight 1 lets the price take all the space left after the title, which
        // is what makes the right gravity push it to the edge.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        price.setLayoutParams(params2);
        price.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        price.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.replace_red));
        // optInt drops any fractional part of the discount amount.
        price.setText("-￥" + String.valueOf(jsonObject.optInt("discountAmount")));

        linearLayout.addView(title);
        linearLayout.addView(price);

        return linearLayout;
    }
}
