/*
 * Shows a full-screen, translucent dialog with a captcha image and a text field, and reports the
 * user's choice through ConfirmListener. The constructor inflates the views and wires their
 * clicks. Callers then supply the image with showCaptcha, read the typed text with getCaptcha, and
 * reset the field with clear.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;

public class DialogCaptcha extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private ImageView mIvCaptcha;
    private ImageView mIvRepeat;
    private EditText mEtCaptcha;
    private TextView mTvCancel;
    private TextView mTvOk;

    public DialogCaptcha(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        View v = getLayoutInflater().inflate(R.layout.dialog_captcha, null);
        mTvTitle = v.findViewById(R.id.tv_title);
        mEtCaptcha = v.findViewById(R.id.et_captcha);
        mIvCaptcha = v.findViewById(R.id.iv_captcha);
        mIvRepeat = v.findViewById(R.id.iv_repeat);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        mTvOk = v.findViewById(R.id.tv_ok);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvRepeat.setOnClickListener(this);
        setContentView(v);
    }


    public void showCaptcha(final Bitmap bitmap) {
        // Posting lets callers pass a bitmap from any thread, because the image is set later on
        // the view's UI thread.
        mIvCaptcha.post(new Runnable() {
            @Override
            public void run() {
                mIvCaptcha.setImageBitmap(bitmap);
            }
        });
    }

    public String getCaptcha() {
        return mEtCaptcha.getText().toString();
    }

    public void clear() {
        mEtCaptcha.setText("");
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
            // The dialog is dismissed before the callback runs, and the typed text stays readable
            // through getCaptcha.
            if (listener != null) listener.onCancel();

        } else if (i == R.id.tv_ok) {
            dismiss();
            if (listener != null) listener.onOk();

        } else if (i == R.id.iv_repeat) {
            // Refresh keeps the dialog open, so a new image can be handed to showCaptcha.
            if (listener != null) listener.onRepeat();

        }
    }





    public interface ConfirmListener {
        void onOk();

        void onCancel();

        void onRepeat();
    }

    /**
     * This listener may stay null; every click checks it before calling.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
