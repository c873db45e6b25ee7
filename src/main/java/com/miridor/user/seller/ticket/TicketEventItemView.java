/*
 * Renders one ticket event row: time, original and sale price, and selling and sold counts,
 * coloured active or greyed by the event status. TicketItemView inflates or reuses it, calls
 * bindData with the parent group and this event's JSON, and forwards clicks to gotoLink. gotoLink
 * builds a sale-publish URI from the stored data and opens it with an ACTION_VIEW intent, so
 * bindData must come first.
 */
package com.miridor.user.seller.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpURL;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TicketEventItemView extends LinearLayout{

    private TextView mTvEventTime;
    private TextView mTvOriginPrice;
    private TextView mTvNumSelling;
    private TextView mTvNumSold;
    private TextView mTvPrice;
    private JSONObject mData;
    private JSONObject mEventObj;
    private TextView mTvLabelOriginPrice;
    private TextView mTvLabelNumSold;
    private TextView mTvLabelNumSelling;
    private TextView mTvLabelPrice;
    /**
     * Formats in the device's default time zone and locale as month and day followed by 24-hour
     * time, with no year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private int mStatus;

    public TicketEventItemView(Context context) {
        super(context);
    }

    public TicketEventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketEventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up here, so the row must be inflated from its layout; one built by a
        // constructor alone has null fields and bindData would fail.
        mTvEventTime = (TextView) findViewById(R.id.tv_event_time);
        mTvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        mTvNumSelling = (TextView) findViewById(R.id.tv_num_selling);
        mTvNumSold = (TextView) findViewById(R.id.tv_num_sold);
        mTvPrice = (TextView) findViewById(R.id.tv_price);

        mTvLabelOriginPrice = (TextView) findViewById(R.id.tv_label_origin_price);
        mTvLabelNumSold = (TextView) findViewById(R.id.tv_label_num_sold);
        mTvLabelNumSelling = (TextView) findViewById(R.id.tv_label_num_selling);
        mTvLabelPrice = (TextView) findViewById(R.id.tv_label_price);
    }

    /**
     * eventObj is the enclosing group, kept only for its activityName in gotoLink; jsonObject is
     * the event itself. Missing fields fall back to the opt defaults: 0 for counts and status, NaN
     * for prices, and epoch zero for the time.
     */
    public void bindData(JSONObject eventObj, JSONObject jsonObject) {
        mEventObj = eventObj;
        mStatus = jsonObject.optInt("eventStatus");
        mTvNumSelling.setText(String.valueOf(jsonObject.optInt("saling")));
        mTvNumSold.setText(String.valueOf(jsonObject.optInt("sold")));
        mTvPrice.setText(String.valueOf(jsonObject.optDouble("salePrice")));
        // The sign is prepended to the double's text, so an originPrice of 280 shows as ￥280.0.
        mTvOriginPrice.setText("￥" + String.valueOf(jsonObject.optDouble("originPrice")));
        mTvEventTime.setText(simpleDateFormat.format(new Date(jsonObject.optLong("eventStart"))));
        mData = jsonObject;

        // Only status 1 gets the active colours; any other value, including a missing one, greys
        // the row. Each branch sets all eight text views so a reused view keeps no colour from its
        // previous binding.
        if (mStatus == 1) {
            mTvLabelOriginPrice.setTextColor(Color.BLACK);
            mTvOriginPrice.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.light_green));

            mTvLabelNumSelling.setTextColor(Color.BLACK);
            mTvNumSelling.setTextColor(getContext().getResources().getColor(com.miridor.share.R.color.light_red));

            mTvNumSold.setTextColor(Color.BLACK);

            mTvLabelNumSold.setTextColor(Color.BLACK);
            mTvLabelPrice.setTextColor(getContext().getResources().getColor(com.miridor.share.R.color.light_red));
            mTvPrice.setTextColor(getContext().getResources().getColor(com.miridor.share.R.color.light_red));
        } else {
            mTvOriginPrice.setTextColor(Color.parseColor("#afafaf"));
            mTvNumSelling.setTextColor(Color.parseColor("#afafaf"));
            mTvNumSold.setTextColor(Color.parseColor("#afafaf"));
            mTvPrice.setTextColor(Color.parseColor("#afafaf"));

            mTvLabelOriginPrice.setTextColor(Color.parseColor("#afafaf"));
            mTvLabelNumSold.setTextColor(Color.parseColor("#afafaf"));
            mTvLabelNumSelling.setTextColor(Color.parseColor("#afafaf"));
            mTvLabelPrice.setTextColor(Color.parseColor("#afafaf"));
        }
    }

    public void gotoLink() {
        HttpURL uri = new HttpURL("soltebex://sale_publish");
        uri.addQueryParam("eventId", String.valueOf(mData.optLong("eventId")));
        uri.addQueryParam("ticketCategoryId", String.valueOf(mData.optLong("ticketCategoryId")));
        uri.addQueryParam("activityName", mEventObj.optString("activityName"));
        // Sent as the raw JSON string rather than the double shown on screen, and this date
        // includes the year.
        uri.addQueryParam("ticketCategoryPrice", mData.optString("originPrice"));
        uri.addQueryParam("eventDate", Utils.transformDateFromMillions(mData.optLong("eventStart"), "yyyy-MM-dd HH:mm"));

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(uri.toUri());
        getContext().startActivity(i);
    }
}
