/*
 * Order card whose base view binds the shared order fields, after which the nested
 * PayOrderButtonItem, found by id pay_button, starts its countdown from the same JSON. When the
 * row is a direct child and its countdown expires, it clears this card's status label.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;

public class PayOrderItemView extends OrderItemBaiscView {
    private PayOrderButtonItem mPayButton;

    public PayOrderItemView(Context context) {
        super(context);
    }

    public PayOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPayButton = (PayOrderButtonItem) findViewById(R.id.pay_button);
    }

    @Override
    public void bindData(JSONObject jsonObject) {
        super.bindData(jsonObject);
        mPayButton.bindData(jsonObject);
    }
}
