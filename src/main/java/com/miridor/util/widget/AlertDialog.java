/*
 * Shows a full-screen translucent dialog with a message, an icon and one button; tapping that
 * button closes the dialog and then notifies an optional listener.
 */
package com.miridor.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;

public class AlertDialog extends Dialog implements View.OnClickListener {
    private final TextView mTvMsg;
    private final ImageView mIvIcon;
    private final TextView mTvOk;
    private AlertListener listener;

    public AlertDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_alert, null, false);
        mTvMsg = (TextView) v.findViewById(R.id.tv_msg);
        mIvIcon = (ImageView) v.findViewById(R.id.iv_icon);
        // The single button is the view with id tv_cancel, and onClick dispatches on that same id.
        mTvOk = (TextView) v.findViewById(R.id.tv_cancel);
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
                // Dismissal comes first, so the callback always runs with the dialog already
                // closed.
                dismiss();
                if (listener != null)
                    listener.onOk();
                break;
        }
    }

    /**
     * Passing null clears the listener, after which the button only closes the dialog.
     */
    public void setListener(AlertListener listener) {
        this.listener = listener;
    }

    public interface AlertListener {
        public void onOk();
    }
}
