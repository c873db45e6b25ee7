/*
 * Dialog shown after a successful payment with two exits. Continue, or any other cancel, sends the
 * user home with CLEAR_TOP. The order-list button opens the detail page for this order, passing
 * its id as a query parameter. Either way the hosting activity is finished when the context is an
 * Activity.
 */
package com.miridor.business.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.android.R;
import com.miridor.util.network.HttpURL;

public class PaySuccessDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final Context mContext;
    private final long orderId;

    public PaySuccessDialog(Context context, long orderId) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        View v = getLayoutInflater().inflate(R.layout.dialog_pay_success, null, false);
        setContentView(v);
        findViewById(R.id.tv_continue).setOnClickListener(this);
        findViewById(R.id.tv_order_list).setOnClickListener(this);
        this.orderId = orderId;
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                cancel();
                break;
            case R.id.tv_order_list:
                // dismiss() is used instead of cancel() because dismissing does not fire the
                // cancel listener, so onCancel does not also open the home screen over the detail
                // page.
                dismiss();
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                HttpURL url = new HttpURL("soltebex://account_orderdetail");
                // The long id is sent as its decimal string, so an id of 1024 becomes
                // orderId=1024.
                url.addQueryParam("orderId", String.valueOf(orderId));
                intent2.setData(url.toUri());
                mContext.startActivity(intent2);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                break;
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TOP brings an existing home activity in this task forward and removes the
        // activities above it, instead of stacking a new home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse("soltebex://home"));
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
