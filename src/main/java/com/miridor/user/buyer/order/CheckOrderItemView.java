/*
 * Order card whose base view fills the shared order fields, while the nested CheckOrderButtonItem,
 * found by id check_button after inflation, uses the same JSON to decide which action buttons to
 * show.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;

public class CheckOrderItemView extends OrderItemBaiscView {
    private CheckOrderButtonItem mCheckButton;

    public CheckOrderItemView(Context context) {
        super(context);
    }

    public CheckOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCheckButton = (CheckOrderButtonItem) findViewById(R.id.check_button);
    }

    @Override
    public void bindData(JSONObject jsonObject) {
        // The base fields are bound first, and then the button row reads status and id from the
        // same object.
        super.bindData(jsonObject);
        mCheckButton.bindData(jsonObject);
    }
}
