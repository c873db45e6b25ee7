/*
 * Single-button message dialog. The constructor inflates the alert layout and binds the message,
 * secondary text, icon and button views. A tap on the button closes the dialog and then notifies
 * an optional AlertListener.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;

public class AlertDialog extends Dialog implements View.OnClickListener {

    protected final TextView mTvMsg;
    protected final TextView mTvPs;
    protected final ImageView mIvIcon;
    protected final TextView mTvOk;

    private AlertListener listener;

    public AlertDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_alert, null, false);
        mTvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        mTvPs = (TextView) contentView.findViewById(R.id.tv_ps);
        mIvIcon = (ImageView) contentView.findViewById(R.id.iv_icon);
        // The button field is bound to the view with id tv_cancel, and onClick matches on that
        // same id.
        mTvOk = (TextView) contentView.findViewById(R.id.tv_cancel);

        mTvOk.setOnClickListener(this);
        setContentView(contentView);
    }

    public void setIcon(int res){
        mIvIcon.setImageResource(res);
    }

    public void setMessage(String msg){
        mTvMsg.setText(msg);
    }

    public void setMessage(String msg, String ps, String ok){
        mTvMsg.setText(msg);
        mTvPs.setText(ps);
        // This code only ever makes the secondary line visible and never hides it. An empty ps
        // clears its text but keeps whatever visibility it had before.
        if (!TextUtils.isEmpty(ps)){
            mTvPs.setVisibility(View.VISIBLE);
        }
        // An empty ok keeps the button label the layout provides.
        if (!TextUtils.isEmpty(ok)){
            mTvOk.setText(ok);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel){
            // The dialog is dismissed before the callback, so the listener runs after dismiss has
            // been requested.
            dismiss();
            if (listener != null){
                listener.onOk();
            }
        }
    }

    public void setListener(AlertListener listener) {
        this.listener = listener;
    }

    public interface AlertListener{
        void onOk();
    }
}
