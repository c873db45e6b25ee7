/*
 * Full-screen translucent dialog that shows a captcha image from the login service and a field for
 * the user's answer. The constructor inflates the layout, wires the cancel, OK and repeat views,
 * and starts the first fetch at once; the repeat icon fetches a new image. OK and Cancel both
 * dismiss the dialog before calling the listener, which can then read the typed text through
 * getCaptcha.
 */
package com.miridor.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogCaptcha extends Dialog implements View.OnClickListener {
    private ConfirmListener listener;
    private TextView mTvTitle, mTvCancel, mTvOk;
    private EditText mEtCaptcha;
    private ImageView mIvCaptcha, mIvRepeat;

    public DialogCaptcha(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.dialog_captcha, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mEtCaptcha = view.findViewById(R.id.et_captcha);
        mIvCaptcha = view.findViewById(R.id.iv_captcha);
        mIvRepeat = view.findViewById(R.id.iv_repeat);
        mTvCancel = (TextView) view.findViewById(com.miridor.map.R.id.tv_cancel);
        mTvOk = (TextView) view.findViewById(com.miridor.map.R.id.tv_ok);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvRepeat.setOnClickListener(this);
        setContentView(view);
        // The fetch starts before any listener is set, and the image arrives asynchronously.
        fetchCaptcha();
    }

    public void showCaptcha(Bitmap bitmap) {
        // Posting queues the bitmap update on the view's message queue, so it runs on the UI
        // thread whichever thread calls this.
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

    /**
     * Dismissing does not empty the field, so call this to reset the answer before showing the
     * dialog again.
     */
    public void clear() {
        mEtCaptcha.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.miridor.map.R.id.tv_cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == com.miridor.map.R.id.tv_ok) {
            // The field keeps its text after dismiss, so onOk can still call getCaptcha.
            dismiss();
            if (listener != null) {
                listener.onOk();
            }
        } else if (id == R.id.iv_repeat) {
            fetchCaptcha();
        }
    }

    /**
     * Holds the in-flight request so the next fetch can cancel it.
     */
    private Call<ResponseBody> mSendCaptchaCall;

    private void fetchCaptcha() {
        // Each fetch cancels the previous call and overwrites the stored call reference.
        if (mSendCaptchaCall != null) {
            // Retrofit sends a cancelled call to onFailure, which does nothing, so the older
            // response is not displayed.
            mSendCaptchaCall.cancel();
        }
        mSendCaptchaCall = OkHttpUtil.createService(LoginService.class).sendCaptcha();
        mSendCaptchaCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-success response or a failure leaves the current image unchanged.
                if (response.isSuccessful()) {
                    try {
                        // decodeStream returns null for bytes it cannot decode, which clears the
                        // image; a null body throws and is caught below.
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        showCaptcha(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onOk();

        void onCancel();
    }
}
