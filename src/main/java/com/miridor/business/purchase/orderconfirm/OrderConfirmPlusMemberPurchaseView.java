/*
 * A single button that invites the user to become a plus member and, when tapped, hands off to
 * NavigationHelper.goToPayPlusMember. The button text is built once after inflation, with its
 * first line enlarged.
 */
package com.miridor.business.purchase.orderconfirm;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;

/**
 * Purchase bar prompting to become a plus member.
 */
public class OrderConfirmPlusMemberPurchaseView extends LinearLayout implements View.OnClickListener {


    private SuperTextView mBtnPurchasePlusMember;

    public OrderConfirmPlusMemberPurchaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mBtnPurchasePlusMember = findViewById(R.id.btn_purchase_plus_member);
        SpannableString spannableString = new SpannableString("开通会员\n享会员专属演出 领128元红包");
        // Characters 0 to 4 cover the four-character headline before the line break, which is
        // drawn at 16dp; the rest keeps the view's default size.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBtnPurchasePlusMember.setText(spannableString);
        mBtnPurchasePlusMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only this button registers the listener, so the switch needs just the one case.
        switch (view.getId()) {
            case R.id.btn_purchase_plus_member:
                NavigationHelper.goToPayPlusMember(getContext());
                break;
        }
    }
}
