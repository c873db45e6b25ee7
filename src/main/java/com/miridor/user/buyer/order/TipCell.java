/*
 * Shows the banner at the top of an order: the title from orderDesc, a background chosen by
 * status, and, for status 2, an hh:mm:ss countdown of the "leftTime" seconds. A main-looper
 * Handler decrements mLeftTime once per second and calls refreshLeftTime. That method redraws and
 * schedules the next tick until the time reaches zero, then switches the banner to the expired
 * text. onDestroy removes any pending ticks.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import org.json.JSONObject;

/**
 * 顶部提示语Cell
 *
 */
public class TipCell extends Cell {

    private TextView mTvTitle;
    private TextView mTvContent;// 倒计时
    private TextView mTvFreeTime;
    private LinearLayout mLayTip;
    private static final int MSG_UPDATE_TIME = 1;
    /**
     * Runs on the main thread so it can update the TextViews. Each message decrements mLeftTime
     * before redrawing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME: {
                    refreshLeftTime(--mLeftTime);
                    break;
                }
            }
        }
    };

    /**
     * Seconds remaining, set by bindData and counted down by mHandler.
     */
    private int mLeftTime;

    public TipCell(CellFragment host) {
        super(host);
    }

    /**
     * 更新倒计时
     *
     * @param leftTime 剩余时间
     */
    private void refreshLeftTime(int leftTime) {
        // For example, 3725 shows 01:02:05. Hours are not wrapped, so 90000 shows 25:00:00.
        if (leftTime > 0) {
            int second = leftTime % 60;
            int min = leftTime / 60 % 60;
            int hour = leftTime / 3600;
            mTvContent.setText(String.format("%02d:%02d:%02d", hour, min, second));
            // Clears pending ticks before scheduling the next one, so rebinding never runs two
            // countdowns at once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        } else {
            // At zero or below no further message is sent, which ends the countdown.
            mTvTitle.setText("订单已过期");
            mTvContent.setVisibility(View.GONE);
            mTvFreeTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_order_tip, getParentView(), false);
        mTvTitle = (TextView) v.findViewById(R.id.tv_tip_title);
        mTvContent = (TextView) v.findViewById(R.id.tv_tip_content);
        mTvFreeTime = (TextView) v.findViewById(R.id.tv_tip_free_time);
        mLayTip = (LinearLayout) v.findViewById(R.id.lay_tip);
        // Binds before the view is added, so the first frame already shows the order's banner.
        if (getFragment() instanceof OrderDetailFragment) {
            JSONObject jsonObject = ((OrderDetailFragment) getFragment()).getOrderObject();
            if (jsonObject != null) {
                bindData(jsonObject);
            }
        }
        addCellView(v);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            bindData(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so the main looper no longer holds this cell.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void bindData(JSONObject jsonObject) {

        JSONObject orderDesc = jsonObject.optJSONObject("orderDesc");
        // 用来倒数
        mLeftTime = jsonObject.optInt("leftTime");
        // Set on every bind, so a rebind replaces an earlier expired text with the server title.
        mTvTitle.setText(orderDesc == null ? "" : orderDesc.optString("title"));

        int status = jsonObject.optInt("status");
        // Only statuses 2, 5 and 6 change anything beyond the title.
        switch (status) {
            case 2: {
                // 剩余时间已用完
                if (mLeftTime <= 0) {
                    mTvTitle.setText("订单已过期");
                } else {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvFreeTime.setVisibility(View.VISIBLE);
                    // Starts the tick chain: refreshLeftTime draws the current value and schedules
                    // the first decrement one second later.
                    refreshLeftTime(mLeftTime);
                }
                break;
            }
            case 5: {
                mLayTip.setBackgroundResource(R.drawable.order_top_bg_green);
                break;
            }
            case 6: {
                mLayTip.setBackgroundResource(R.drawable.order_top_bg_gray);
                break;
            }
        }
    }
}
