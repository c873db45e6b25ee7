/*
 * Bottom bar for choosing how many tickets to buy and submitting that choice. bindData turns a
 * list of ticket groups into the counts on offer, where count N selects the group at index N-1.
 * Every change of count goes through updateView, which resolves the group, tells the listener, and
 * refreshes the count text, total price and submit label. Tapping the count area opens a number
 * dialog whose pick re-enters updateView, and tapping submit hands the group and count to the
 * listener. Views are looked up in onFinishInflate, so the layout must be inflated before bindData
 * or clear is called.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.business.purchase.ChooseTicketNumberDialog;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.view.DialogSelectorListener;

import java.util.ArrayList;
import java.util.List;

public class ViewChooseTicketSubmit extends LinearLayout {

    /**
     * Group matching the chosen count; it is null when the list is empty or the count has no
     * entry.
     */
    private TicketGroup mCurrentTicketGroup;

    //选择数量
    private Integer mCurrentNumber;

    /**
     * This list and mNumbers are kept in step: mNumbers holds count i+1 for each non-null entry at
     * index i here.
     */
    private List<TicketGroup> mTicketGroupList = new ArrayList<>();
    private List<Integer> mNumbers = new ArrayList<>();

    //view
    private LinearLayout mLayCount;
    private TextView mTvCountTitle;
    private TextView mTvCountContent;
    private ImageView mIvCountFlag;
    private TextView mTvTotalPrice;
    private TextView mTvOriginPrice;
    private TextView mTvDiscountDesc;
    private TextView mTvSubmit;

    private ITicketGroupListener mITicketGroupListener;

    /*
    优惠券的信息
     */
    private Coupon mDiscount;
    private double mTotalPrice;

    public void setTicketGroupListener(ITicketGroupListener listener){
        mITicketGroupListener = listener;
    }

    public ViewChooseTicketSubmit(Context context) {
        super(context);
    }

    public ViewChooseTicketSubmit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewChooseTicketSubmit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLayCount = (LinearLayout) findViewById(R.id.lay_count);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mTvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        mTvDiscountDesc = (TextView) findViewById(R.id.tv_discount_desc);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Adds strike-through on top of the paint's existing flags, so the original price is drawn
        // crossed out.
        mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mLayCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumberDialog();
            }
        });

        mTvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    //填装数据
    public void bindData(List<TicketGroup> ticketGroupList) {
        if (ticketGroupList != null) {
            mTicketGroupList.clear();
            mTicketGroupList.addAll(ticketGroupList);
            mNumbers.clear();
            // Only non-null slots become choices; for groups [A, null, C] the offered counts are
            // [1, 3].
            for (int i = 0; i < ticketGroupList.size(); i++) {
                if (ticketGroupList.get(i) != null) {
                    mNumbers.add(i + 1);
                }
            }
            // Defaults to the smallest offered count, or to 0 when every entry is null.
            mCurrentNumber = mNumbers.size() > 0 ? mNumbers.get(0) : 0;
            updateView();
        } else {
            clear();
        }
    }

    //更新numer和优惠信息
    private void updateView() {
        //当前票
        int index = mCurrentNumber > 0 ? mCurrentNumber - 1 : 0;
        // Count 0 falls back to index 0, which gives null for an empty list; count 3 reads index
        // 2.
        mCurrentTicketGroup = index < mTicketGroupList.size() ? mTicketGroupList.get(index) : null;
        if (mITicketGroupListener != null) {
            // Called on every refresh, including with a null group after clear.
            mITicketGroupListener.selectTicketGroup(mCurrentTicketGroup);
        }
        updateNumber();
        updatePayment();
    }

    //更新票的数量
    private void updateNumber() {
        // After clear, the count is 0, so this shows "0 张".
        mTvCountContent.setText(mCurrentNumber >= 0 ? mCurrentNumber + " 张" : "");
    }

    //更新money的显示,查优惠券
    private void updatePayment() {
        // Drops any coupon from the previous selection before the total is recomputed.
        mDiscount = null;
        // Unit sale price times count: a price of 80.0 with 2 tickets gives 160.0. Without a group
        // the total is 0.
        mTotalPrice = mCurrentTicketGroup != null ? mCurrentTicketGroup.getSalePrice() * mCurrentNumber : 0;
        mTvSubmit.setText(mCurrentNumber >= 0 ? "结算(" + mCurrentNumber + ")" : "结算");
        fetchDiscount();
        mTvTotalPrice.setText(mTotalPrice >= 0 ? "￥" + Utils.valueOf(mTotalPrice) : "");
    }

    //更新优惠信息
    private void updateDiscount() {
        if (mDiscount != null&&mDiscount.isSuccess()) {
            Double originPrice = mTotalPrice;//原价
            mTotalPrice -= mDiscount.getData().getDiscountAmount();
            mTotalPrice = mTotalPrice <= 0 ? 0.01 : mTotalPrice;//最少1分
            mTvTotalPrice.setText("￥" + Utils.valueOf(mTotalPrice));
            if(mDiscount.getData().getDiscountAmount() > 0){
                mTvOriginPrice.setText("￥" + Utils.valueOf(originPrice));
                mTvDiscountDesc.setText(mDiscount.getData().getTitle() + Utils.valueOf(mDiscount.getData().getDiscountAmount()) + "元");
                mTvOriginPrice.setVisibility(VISIBLE);
            }else{
                mTvDiscountDesc.setText(mDiscount.getData().getTitle());
                mTvOriginPrice.setVisibility(GONE);
            }
            mTvDiscountDesc.setVisibility(VISIBLE);
        } else {
            mTvTotalPrice.setText("￥" + Utils.valueOf(mTotalPrice));
            mTvDiscountDesc.setVisibility(GONE);
            mTvOriginPrice.setVisibility(GONE);
        }
    }

    //确认按钮
    private void submit() {
        // Ignores taps until a group exists and at least one ticket is chosen, so the listener
        // never receives count 0.
        if (mITicketGroupListener != null&&mCurrentTicketGroup!=null&&mCurrentNumber>0) {
            mITicketGroupListener.submitTicketGroup(mCurrentTicketGroup, mCurrentNumber);
        }
    }

    //清空
    public void clear() {
        // Resets to count 0 and runs updateView, so the listener receives null and the bar shows
        // zero totals.
        mNumbers.clear();
        mTicketGroupList.clear();
        mCurrentTicketGroup = null;
        mCurrentNumber = 0;
        updateView();
    }

    private void fetchDiscount() {
    }

    private void showNumberDialog() {
        // There is nothing to choose until bindData has supplied at least one non-null group.
        if (mNumbers.size() <= 0) {
            return;
        }
        // The dialog offers only the counts in mNumbers and preselects the current one.
        ChooseTicketNumberDialog dialog = new ChooseTicketNumberDialog(getContext(), mNumbers, mCurrentNumber);
        dialog.setSelectedListener(new DialogSelectorListener<Integer>() {
            @Override
            public void onDialogSelected(Integer object) {
                mCurrentNumber = object;
                updateView();
            }
        });
        dialog.show();
    }

    /**
     * Host callbacks: one for each selection change, whose group may be null, and one for a
     * confirmed purchase.
     */
    public interface ITicketGroupListener {
        void selectTicketGroup(TicketGroup ticketGroup);

        void submitTicketGroup(TicketGroup ticketGroup, int number);
    }

}
