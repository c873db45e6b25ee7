/*
 * Base card for one buyer order: after inflation it caches its child views by id, and bindData
 * copies values from the order JSON into them. Only the first entry of orderGroupProductDetails
 * supplies the activity, poster, venue, time and ticket count. The order number, pay amount and
 * postage come from the top-level object. Subclasses bind their own action rows after calling this
 * bindData. getDescription builds a status sentence from status and updateTime, and setOrderStatus
 * overwrites the status label directly.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.view.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderItemBaiscView extends LinearLayout {
    private TextView mTvOrderNo;
    private TextView mTvStatus;
    private NetworkImageView mIvPoster;
    private TextView mTvActivityName;
    private TextView mTvVenueName;
    private TextView mTvTime;
    private TextView mTvTicketInfo;
    private TextView mTvTotalPrice;
    private TextView mTvPostage;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Formats month and day for the estimated dates in getDescription.
     */
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日");

    public OrderItemBaiscView(Context context) {
        super(context);
    }

    public OrderItemBaiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemBaiscView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        // The poster view id comes from another module's R class, so the layout must use that id
        // for the image.
        mIvPoster = (NetworkImageView) findViewById(com.obdelia.chat.R.id.iv_poster);
        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mTvVenueName = (TextView) findViewById(R.id.tv_venue_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTicketInfo = (TextView) findViewById(R.id.tv_ticket_info);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mTvPostage = (TextView) findViewById(R.id.tv_postage);
    }

    public void bindData(JSONObject jsonObject) {
        // Any exception below stops binding midway and is only logged, so later views keep their
        // earlier text. An empty or missing orderGroupProductDetails binds as blank fields.
        try {
            mTvOrderNo.setText("订单号: " + jsonObject.getLongValue("id"));

            // A missing orderDesc throws here and skips only the status label, so the rest of the
            // card still binds and the label keeps its previous text.
            try {
                JSONObject orderDesc = jsonObject.getJSONObject("orderDesc");
                String title = orderDesc.getString("title");
                mTvStatus.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray detailArray = jsonObject.getJSONArray("orderGroupProductDetails");
            // With the empty object, every later lookup returns null, so each field below takes
            // its blank branch.
            JSONObject detailObject = (detailArray == null || detailArray.isEmpty())
                    ? new JSONObject() : detailArray.getJSONObject(0);
            JSONObject activityObject = detailObject.getJSONObject("activity");
            if (activityObject != null) {
                mTvActivityName.setText(activityObject.getString("name"));
                mIvPoster.setImageUrl(ImgUrlHelper.getPosterUrl(activityObject.getString("poster")));
            } else {
                mTvActivityName.setText("");
                mIvPoster.setImageUrl("");
            }
            JSONObject venueObject = detailObject.getJSONObject("venue");
            if (venueObject != null) {
                mTvVenueName.setText(venueObject.getString("name"));
            } else {
                mTvVenueName.setText("");
            }

            JSONObject eventObject = detailObject.getJSONObject("activityEvent");
            if (eventObject != null) {
                String specification = eventObject.getString("specification");
                mTvTime.setText(specification);
            } else {
                mTvTime.setText("");
            }

            // Counts from every group are summed; groups of 2 and 3 show 5. A total of 0 clears
            // the label.
            int ticketCount = 0;
            JSONArray ticketGroups = detailObject.getJSONArray("ticketGroups");
            if (ticketGroups != null) {
                for (Object ticketGroup : ticketGroups) {
                    // A group with no count adds 0.
                    ticketCount += ((JSONObject) ticketGroup).getIntValue("count");
                }
            }
            if (ticketCount > 0) {
                mTvTicketInfo.setText("数量: " + ticketCount);
            } else {
                mTvTicketInfo.setText("");
            }
            mTvTotalPrice.setText("￥" + Utils.valueOf(jsonObject.getDoubleValue("payAmount")));
            mTvPostage.setText("邮费: " + Utils.valueOf(jsonObject.getDoubleValue("postage")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDescription(JSONObject jsonObject) {
        // Status 2 needs no date, while 3 and 4 add two days to updateTime. Every other status,
        // including a missing one, falls to the default.
        switch (jsonObject.getIntValue("status")) {
            case 2:
                return "等待付款";
            case 3:
                // 24 * 3600 * 2 fits in an int as 172800 and is widened by the final 1000L to
                // 172,800,000 ms. The estimate is therefore two days after updateTime, read as
                // epoch milliseconds, and shown as month and day only.
                Date d = new Date(jsonObject.getLongValue("updateTime") + 24 * 3600 * 2 * 1000L);
                return "付款成功，预计" + simpleDateFormat2.format(d) + "出票";
            case 4:
                // d is reused from the declaration in case 3, which is in scope across the whole
                // switch block.
                d = new Date(jsonObject.getLongValue("updateTime") + 24 * 3600 * 2 * 1000L);
                return "出票成功，预计" + simpleDateFormat2.format(d) + "收货";
            default:
                return "完成订单";
        }
    }

    /**
     * Overwrites whatever bindData set from orderDesc; PayOrderButtonItem passes an empty string
     * here when its countdown expires.
     */
    public void setOrderStatus(String statusDesc) {
        mTvStatus.setText(statusDesc);
    }
}
