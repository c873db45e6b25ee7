/*
 * Two-button confirmation dialog. The constructor inflates the layout and routes both the cancel
 * and ok views to one click handler, which closes the dialog and then calls the matching method of
 * an optional ConfirmListener. Message and icon are set separately through setMessage and setIcon.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final TextView mTvMsg;
    private final ImageView mIvIcon;
    private final TextView mTvCancel;
    private final TextView mTvOk;

    /**
     * Optional; when it is null, both buttons still dismiss the dialog but nothing is notified.
     */
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_confirm, null, false);
        mTvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        mIvIcon = (ImageView) contentView.findViewById(R.id.iv_icon);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mTvOk = (TextView) contentView.findViewById(R.id.tv_ok);

        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        setContentView(contentView);
    }

    public void setIcon(int res){
        mIvIcon.setImageResource(res);
    }

    public void setMessage(String msg){
        mTvMsg.setText(msg);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first and then notifies. A listener that opens another dialog
        // therefore does so after this one's dismiss has been requested.
        if (v.getId() == R.id.tv_cancel){
            dismiss();
            if (listener != null){
                listener.onCancel();
            }
        }else if (v.getId() == R.id.tv_ok){
            dismiss();
            if (listener != null){
                listener.onOk();
            }
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener{
        void onOk();
        void onCancel();
    }
}
