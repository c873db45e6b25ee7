/*
 * Shows a full-screen dialog with a message, an icon and an OK button. Tapping OK dismisses it,
 * and setMessage can change the text at any time after construction.
 */
package com.miridor.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;

public class PnNetworkBusyDialog extends Dialog implements View.OnClickListener {

    private final TextView mTvMsg;
    private final ImageView mIvIcon;
    private final TextView mTvOk;

    public PnNetworkBusyDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        // The layout is inflated without a parent, so setContentView below supplies the window's
        // layout params. The views are looked up on this root before it is attached.
        View root = getLayoutInflater().inflate(R.layout.dialog_network_busy, null, false);
        mTvMsg = root.findViewById(R.id.tv_msg);
        mIvIcon = root.findViewById(com.miridor.share.R.id.iv_icon);
        mTvOk = root.findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setMessage(String message) {
        mTvMsg.setText(message);
    }
}
