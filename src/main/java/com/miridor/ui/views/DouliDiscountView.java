/*
 * Shows a final price and the discount amount in two views, each filled from a format string
 * resource.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;

public class DouliDiscountView extends FrameLayout {
    private SuperTextView mTvPrice, mTvDiscount;

    public DouliDiscountView(Context context) {
        this(context, null);
    }

    public DouliDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_douli_campaign, this);
        mTvPrice = findViewById(R.id.tv_price);
        mTvDiscount = findViewById(R.id.tv_discount);
    }

    public void showDiscount(double price, double discount) {
        // The price is reduced by the discount and clamped at zero: price 10 with discount 15
        // gives -5, shown as 0, while the discount text still shows 15.
        price = price - discount;
        if (price < 0) {
            price = 0;
        }
        mTvPrice.setText(String.format(getResources().getString(R.string.douli_price), StringUtils.valueOf(price)));
        mTvDiscount.setText(String.format(getResources().getString(R.string.douli_discount), StringUtils.valueOf(discount)));
    }

}
