/*
 * Shows a full-screen translucent dialog with a message, an icon and two buttons; either button
 * closes it and then calls the matching method of an optional listener.
 */
package com.miridor.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final TextView mTvCancel;
    private final TextView mTvMsg;
    private final ImageView mIvIcon;
    private final TextView mTvOk;
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_confirm, null, false);
        mTvMsg = (TextView) v.findViewById(R.id.tv_msg);
        mIvIcon = (ImageView) v.findViewById(R.id.iv_icon);
        mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        mTvOk = (TextView) v.findViewById(R.id.tv_ok);
        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // view id.
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        setContentView(v);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setMessage(String message) {
        mTvMsg.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog closes whether or not a listener is set, and any callback runs after
                // it is already dismissed.
                dismiss();
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.tv_ok:
                dismiss();
                if (listener != null)
                    listener.onOk();
                break;
        }
    }

    /**
     * Passing null leaves both buttons only closing the dialog.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * onOk follows the tv_ok button and onCancel the tv_cancel button; closing the dialog with the
     * back key goes through neither.
     */
    public interface ConfirmListener {
        public void onOk();

        public void onCancel();
    }
}
