/*
 * Bottom purchase bar for a grab-ticket order. setData shows either a plus-member prompt layout or
 * the normal ticket purchase layout. updateAmount and updateAmountDesc fill the price texts.
 * Clicks on the agreement link and the submit button go through onClick, which opens the
 * plus-member page or asks the IPurchase listener to make the order.
 */
package com.miridor.business.purchase.orderconfirm;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.OrderConfirmInfoBean;

/**
 * Purchase bar of the grab-ticket order confirmation.
 */
public class OrderConfirmGrabTicketPurchaseView extends FrameLayout implements View.OnClickListener {

    private TextView mBtnGrapTicketAgreement;
    private LinearLayout mLayoutPurchaseTicket;
    private TextView mTvAmount;
    private TextView mTvAmountDesc;
    private TextView mBtnSubmit;
    private ViewGroup mLayoutPurchasePlusMember;
    private IPurchase mIPurchase;

    public OrderConfirmGrabTicketPurchaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mBtnGrapTicketAgreement = findViewById(R.id.btn_grap_ticket_agreement);
        mLayoutPurchaseTicket = findViewById(R.id.layout_purchase_ticket);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvAmountDesc = findViewById(R.id.tv_amount_desc);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mLayoutPurchasePlusMember = findViewById(R.id.layout_purchase_plus_member);
        // Hidden right after inflation, so only setData can reveal the member prompt.
        mLayoutPurchasePlusMember.setVisibility(View.GONE);

        mBtnGrapTicketAgreement.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }


    public void setData(OrderConfirmInfoBean orderConfirmInfoBean) {
        // The member prompt replaces the purchase layout only when the order is limited to plus
        // members and the buyer is not one. In that case getPlusMember must be non-null and must
        // hold isPlusMember, because the Boolean is unboxed by the negation.
        if (orderConfirmInfoBean.isOnlyPlusMemberCanBuy() && !orderConfirmInfoBean
                .getPlusMember().getBoolean("isPlusMember")) {
            //不是会员
            mLayoutPurchasePlusMember.setVisibility(VISIBLE);
            mLayoutPurchaseTicket.setVisibility(GONE);
        } else {
            mLayoutPurchasePlusMember.setVisibility(GONE);
            mLayoutPurchaseTicket.setVisibility(VISIBLE);
        }
    }

    public void updateAmount(double amount) {
        // The amount is prefixed with the yuan sign; the number's text comes from
        // StringUtils.valueOf.
        mTvAmount.setText("￥" + StringUtils.valueOf(amount));
    }

    public void updateAmountDesc(String amountDesc) {
        mTvAmountDesc.setText(amountDesc);
    }

    static interface IPurchase {
        void makeOrder();
    }

    public void setPurchaseListener(IPurchase iPurchase) {
        mIPurchase = iPurchase;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing, including the agreement link, even though
        // that branch never uses the listener.
        if(mIPurchase == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_grap_ticket_agreement:
                NavigationHelper.goTo(getContext(), "https://m.ticketing.example/about/plusMember.html");
                break;
            case R.id.btn_submit:
                mIPurchase.makeOrder();
                break;
        }
    }
}
