/*
 * Full-screen translucent dialog shown after a failed payment. However it is cancelled, it opens
 * the order list through a deep-link intent and finishes the hosting activity.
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

public class PayFailDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final Context mContext;

    public PayFailDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        View v = getLayoutInflater().inflate(R.layout.dialog_pay_fail, null, false);
        setContentView(v);
        findViewById(R.id.tv_continue).setOnClickListener(this);
        // The continue button calls cancel(), so the button and the back key leave through the
        // same path in onCancel.
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                cancel();
                break;
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("soltebex://account_orderlist?tabIndex=0"));
        mContext.startActivity(intent);
        // Only an Activity context can be finished; with any other context the caller's screen
        // stays open behind the order list.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
