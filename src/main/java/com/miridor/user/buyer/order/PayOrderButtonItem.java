/*
 * Countdown row for an unpaid order: bindData reads leftTime in seconds from the order JSON, and a
 * main-thread Handler counts it down once per second. Each new value is written back into that
 * same JSON, so rebinding the same object resumes from the remaining time. At zero the row shows
 * an expired message and hides its buttons, or hides itself when its parent is not a
 * PayOrderItemView. Ticking stops on detach and restarts on attach if time remains.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.network.RichRequest;

public class PayOrderButtonItem extends LinearLayout {
    private static final int MSG_UPDATE_TIME = 1;
    private TextView mTvCancel;
    private TextView mTvPay;
    private JSONObject mJsonObject;
    private RichRequest mPayRequest;
    private RichRequest mCancelRequest;
    private int mLeftTime;
    private TextView mTvLeftTime;
    /**
     * Each tick decrements first, and then refreshLeftTime schedules the next tick, so the
     * countdown continues as a chain of single messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                mLeftTime--;
                refreshLeftTime(mLeftTime);
                try {
                    mJsonObject.put("leftTime", mLeftTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public PayOrderButtonItem(Context context) {
        super(context);
    }

    public PayOrderButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayOrderButtonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(JSONObject jsonObject) {
        mJsonObject = jsonObject;
        mLeftTime = jsonObject.getIntValue("leftTime");
        refreshLeftTime(mLeftTime);
    }

    public void refreshLeftTime(int leftTime) {
        if (leftTime > 0) {
            // Example: 3725 s gives HH 1, mm 2 and ss 5, shown as 01:02:05. Hours are not wrapped,
            // so 90000 s shows 25:00:00.
            int ss = leftTime % 60;
            int mm = (leftTime / 60) % 60;
            int HH = leftTime / (60 * 60);
            mTvLeftTime.setText(String.format("%02d:%02d:%02d", HH, mm, ss));
            // Clearing pending messages first keeps repeated bindData or attach calls from running
            // parallel countdowns that would subtract more than one second per second.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        } else {
            mTvLeftTime.setText("订单已过期");
            // Only a direct PayOrderItemView parent gets the hidden buttons and the cleared
            // status; under any other parent the whole row is hidden.
            if (getParent() instanceof PayOrderItemView) {
                mTvCancel.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                ((PayOrderItemView) getParent()).setOrderStatus("");
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvPay = (TextView) this.findViewById(R.id.tv_pay);

        mTvCancel = (TextView) this.findViewById(com.miridor.map.R.id.tv_cancel);

        mTvLeftTime = (TextView) this.findViewById(R.id.tv_left_time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removed the pending ticks, so this restarts them; an expired count
        // is left as already shown.
        if (mLeftTime > 0) {
            refreshLeftTime(mLeftTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
