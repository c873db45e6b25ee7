/*
 * A single-button alert dialog that the user cannot cancel, showing a title and a message. The
 * constructor inflates the layout, routes the button's click to this object, then installs the
 * inflated view. The title and message setters hide their view when given an empty string and show
 * it otherwise. A button click always dismisses the dialog, then calls the confirm listener if one
 * is set.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miridor.lib.R;

public class PlainAlertDialog extends Dialog implements View.OnClickListener {
    private View mContentView;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mOkTv;
    private ConfirmListener listener;

    /**
     * The order matters: findView must fill the view fields before setListener and initView use
     * them.
     */
    public PlainAlertDialog(@NonNull Context context) {
        super(context);
        findView();
        setListener();
        initView();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private void findView() {
        // Inflates with a null parent, so the layout's root params are ignored until
        // setContentView attaches it.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_plain, null);
        mTitleTv = mContentView.findViewById(R.id.tv_title);
        mMessageTv = mContentView.findViewById(R.id.tv_message);
        mOkTv = mContentView.findViewById(R.id.tv_ok);
    }

    private void setListener() {
        mOkTv.setOnClickListener(this);
    }

    private void initView() {
        setContentView(mContentView);
        setCancelable(false);
    }

    /**
     * The title must be non-null; an empty string hides the title view rather than showing a blank
     * line.
     */
    public void setTitle(String title) {
        if (title.isEmpty()) {
            mTitleTv.setVisibility(View.GONE);
            return;
        }

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(title);
    }

    public void setMessage(String message) {
        if (message.isEmpty()) {
            mMessageTv.setVisibility(View.GONE);
            return;
        }

        mMessageTv.setVisibility(View.VISIBLE);
        mMessageTv.setText(message);
    }

    public void setBtnTitle(String title) {
        mOkTv.setText(title);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener check, so a click closes it even with no
        // listener.
        dismiss();
        if (listener == null)
            return;
        listener.onConfirm();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
