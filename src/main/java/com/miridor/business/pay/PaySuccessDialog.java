/*
 * Shown after a successful payment, with two exits. Continue, the back key or any other cancel
 * runs onCancel, which opens the home screen with clear-top and finishes the host activity. The
 * order-list button instead dismisses the dialog and opens the order detail for the stored order
 * id. Both paths finish the host activity when the context is one.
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
import com.miridor.lib.network.HttpURL;

/**
 * 支付成功对话框
 */

public class PaySuccessDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final Context mContext;
    /**
     * Used only to build the order-detail link.
     */
    private final long orderId;

    public PaySuccessDialog(Context context, long orderId) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        setContentView(getLayoutInflater().inflate(R.layout.dialog_pay_success, null, false));
        findViewById(R.id.tv_continue).setOnClickListener(this);
        findViewById(R.id.tv_order_list).setOnClickListener(this);
        this.orderId = orderId;
        // Routes every cancel, including the back key, to the home navigation.
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue: {
                cancel();
                break;
            }
            case R.id.tv_order_list: {
                // dismiss rather than cancel, so that onCancel's home navigation does not also
                // run.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                HttpURL url = new HttpURL("soltebex://account_orderdetail");
                // The id is sent as text; for example, order 12345 adds orderId=12345 to the link.
                url.addQueryParam("orderId", String.valueOf(orderId));
                intent.setData(url.toUri());
                mContext.startActivity(intent);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With CLEAR_TOP, an existing home activity in the task is brought forward and the
        // activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse("soltebex://home"));
        mContext.startActivity(intent);
        // The host activity is finished only when the context is an Activity.
        if(mContext instanceof Activity){
            ((Activity) mContext).finish();
        }
    }
}
