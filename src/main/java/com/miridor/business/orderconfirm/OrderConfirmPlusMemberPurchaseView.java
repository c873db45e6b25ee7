/*
 * Custom LinearLayout whose onFinishInflate finds the purchase button among its inflated children
 * and gives it two lines of text, with a larger first line.
 */
package com.miridor.business.orderconfirm;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public class OrderConfirmPlusMemberPurchaseView extends LinearLayout {
    public OrderConfirmPlusMemberPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SuperTextView mBtnPurchasePlusMember;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain btn_purchase_plus_member, since the setText call below
        // uses the result without a null check.
        mBtnPurchasePlusMember = findViewById(R.id.btn_purchase_plus_member);

        SpannableString spannableString = new SpannableString("开通会员\n享会员专属演出 领128元红包");
        // Only the text before the newline is set to 16dp; the second line keeps the button's own
        // text size.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, "开通会员".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBtnPurchasePlusMember.setText(spannableString);
    }
}
