/*
 * Tells the user that payment failed. Every exit from the dialog, whether the continue button, the
 * back key or any other cancel, runs onCancel. That opens the order list through a deep link and
 * finishes the host activity when the context is one.
 */
package com.miridor.business.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;

/**
 * 支付失败对话框
 */

public class PayFailDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final Context mContext;

    public PayFailDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        setContentView(getLayoutInflater().inflate(R.layout.dialog_pay_fail, null, false));
        // Continue only cancels; the navigation itself happens in onCancel.
        findViewById(R.id.tv_continue).setOnClickListener(this);
        // Registering itself means back-key cancels follow the same path as the button.
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue: {
                // This is the only case, so the missing break falls through to nothing.
                cancel();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //跳转订单列表
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // tabIndex=0 asks the order list to open on its first tab.
        intent.setData(Uri.parse("soltebex://account_orderlist?tabIndex=0"));
        mContext.startActivity(intent);
        // A non-activity context just starts the intent, with nothing to finish.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
