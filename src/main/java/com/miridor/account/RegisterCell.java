/*
 * Drives a phone-number sign-up form: it inflates the views, keeps the send-code and register
 * buttons in step with the phone field, and runs three kinds of network request. Tapping send
 * either requests the SMS code directly or, when ConfigHelper.smsCaptchaOn is set, first opens an
 * image captcha dialog whose confirm callback makes that request. A successful code request starts
 * a Handler countdown that keeps the send button disabled. A successful register request stores
 * the returned header and user in AccountService and finishes the cell. Each call field holds the
 * latest request so a new request or onDestroy can cancel it.
 */
package com.miridor.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.DialogCaptcha;
import com.miridor.lib.view.EditTextHasIconAndClear;
import com.miridor.lib.model.LoginBean;
import com.miridor.services.LoginService;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, text-change and captcha-dialog listener, so this one instance receives
 * events from the buttons, all three input fields and the dialog.
 */
public class RegisterCell extends Cell implements View.OnClickListener, TextWatcher, DialogCaptcha.ConfirmListener {

    private EditTextHasIconAndClear mEditPhoneNumber;
    private EditTextHasIconAndClear mEditPassword;
    private EditTextHasIconAndClear mEditValidate;
    private TextView mTvSendValidate;
    private CheckBox mCheckAgree;
    private TextView mTvAgreement;
    private TextView mTvReg;
    /**
     * Latest request of each kind, kept so a repeated request or onDestroy can cancel it.
     */
    private Call<ResponseBody> mSendCaptchaCall;
    private Call<String> mSendRegisterCodeCall;
    private Call<LoginBean> mRegisterCall;
    /**
     * Created on the first captcha request and reused after that, so sendValidateRequest can read
     * its captcha text.
     */
    private DialogCaptcha mCaptchaDialog;

    public RegisterCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without attaching, because addCellView below adds the view to the cell.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_register, getParentView(), false);
        mEditPhoneNumber = (EditTextHasIconAndClear) v.findViewById(R.id.edit_phone_number);
        mEditPassword = (EditTextHasIconAndClear) v.findViewById(R.id.edit_password);
        mEditValidate = (EditTextHasIconAndClear) v.findViewById(R.id.edit_validate);
        mCheckAgree = (CheckBox) v.findViewById(R.id.check_agree);
        mTvReg = (TextView) v.findViewById(R.id.tv_reg);
        // Register starts disabled; onTextChanged enables it once the phone field has text.
        mTvReg.setEnabled(false);

        mTvAgreement = (TextView) v.findViewById(R.id.tv_agreement);
        SpannableString sp = new SpannableString("我已经阅读并同意《示例站用户协议》");
        // The span covers indices 8 to 16 of this 17-character string, the bracketed agreement
        // title, so the end index 17 equals the string length.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(getContext(), "点击!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(com.miridor.lib.R.color.replace_red));
            }
        }, 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(sp);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the pressed-state background.
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mTvReg.setOnClickListener(this);
        mTvSendValidate = (TextView) v.findViewById(R.id.tv_send_validate);
        mTvSendValidate.setOnClickListener(this);
        // Disabled until the phone field has text, as for the register button.
        mTvSendValidate.setEnabled(false);

        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditValidate.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        mEditPhoneNumber.getEditText().setInputType(EditorInfo.TYPE_CLASS_PHONE);
        mEditPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditValidate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        addCellView(v);

        // All three fields share the one onTextChanged, which reads only the phone field whichever
        // field changed.
        mEditPhoneNumber.getEditText().addTextChangedListener(this);
        mEditPassword.getEditText().addTextChangedListener(this);
        mEditValidate.getEditText().addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_validate:
                if (ConfigHelper.smsCaptchaOn) {
                    showCaptchaDialog();
                } else {
                    sendValidateRequest();
                }
                break;
            case R.id.tv_reg:
                // validateInputArea has already toasted the reason when it returns false, so
                // nothing else is shown here.
                if (validateInputArea()) {
                    sendRegRequest();
                }
                break;
        }
    }

    private void showCaptchaDialog() {
        // The phone number is checked first, so an empty or malformed number never opens the
        // dialog.
        if (!validateInputAreaForSendCode()) return;
        if (mCaptchaDialog == null && getContext() != null) {
            mCaptchaDialog = new DialogCaptcha(getContext());
        }
        mCaptchaDialog.setListener(this);
        // Clears input left from an earlier use of the reused dialog before it is shown again.
        mCaptchaDialog.clear();
        mCaptchaDialog.show();

        fetchCaptcha();
    }

    private void fetchCaptcha() {
        // Cancels an earlier image request so only the latest request is left to supply the image.
        if (mSendCaptchaCall != null) {
            mSendCaptchaCall.cancel();
        }
        mSendCaptchaCall = OkHttpUtil.createService(LoginService.class).sendCaptcha();
        mSendCaptchaCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Decodes the response stream into a Bitmap for the dialog; any exception
                        // while decoding or showing it is printed and the dialog is left
                        // unchanged.
                        Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                        mCaptchaDialog.showCaptcha(bmp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private boolean validateInputArea() {
        // Checks run in order and the first failure alone is reported; for example an empty phone
        // with the agreement box unchecked shows only the phone message.
        boolean isInputValid = false;
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
        } else if (TextUtils.isEmpty(mEditPassword.getEditText().getText().toString())) {
            showToast("密码不能为空!");
        } else if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
            showToast("验证码不能为空!");
        } else if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
        } else if (!Utils.validatePassword(mEditPassword.getEditText().getText().toString())) {
            showToast("密码必须为字母与数字组合，且长度大于等于六位!");
        } else if (!mCheckAgree.isChecked()) {
            showToast("请先阅读并同意用户协议!");
        } else {
            isInputValid = true;
        }
        return isInputValid;
    }

    /**
     * Checks only the phone number, the one field the code request needs.
     */
    private boolean validateInputAreaForSendCode() {
        boolean isInputValid = false;
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
        } else if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
        } else {
            isInputValid = true;
        }
        return isInputValid;
    }

    private void sendValidateRequest() {
        if (mSendRegisterCodeCall != null) {
            mSendRegisterCodeCall.cancel();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            // The captcha is sent only once the dialog has been created, which happens only on the
            // captcha path.
            if (mCaptchaDialog != null) {
                jsonObject.put("captcha", mCaptchaDialog.getCaptcha());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSendRegisterCodeCall = OkHttpUtil.createService(LoginService.class).sendRegisterCode(jsonObject);
        mSendRegisterCodeCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        // Starts the countdown at 60 and posts the first message at once, which
                        // shows 59.
                        mTvSendValidate.setEnabled(false);
                        mValidateLeftCount = 60;
                        handler.sendEmptyMessage(0);
                        Toastor.showToast(getContext(), "短信验证码发送成功");
                    } else {
                        // Shows the server's error body as text; reading it can throw the
                        // IOException caught below.
                        Toastor.showSingletonToast(getContext(), response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    /**
     * Seconds left in the resend countdown, decremented only by the handler.
     */
    private int mValidateLeftCount = 0;
    // Counts the resend button down once per second until it can be used again
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starting from 60, each message shows one less; the message that finds 1 resets the
            // label, enables the button and posts nothing, so hasMessages(0) turns false about 59
            // seconds after the start.
            if (mValidateLeftCount == 1) {
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            } else {
                mTvSendValidate.setText(--mValidateLeftCount + "秒后重发");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private void sendRegRequest() {
        // The progress dialog shown here is dismissed in both callbacks, whether the request
        // succeeds or fails.
        getFragment().showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            jsonObject.put("pw", mEditPassword.getEditText().getText().toString());
            jsonObject.put("code", mEditValidate.getEditText().getText().toString());
            jsonObject.put("ct", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRegisterCall = OkHttpUtil.createService(LoginService.class).register(jsonObject);
        mRegisterCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                getFragment().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        try {
                            // The pner response header and the user are stored before finish, and
                            // any exception here is printed and leaves the cell open.
                            AccountService.getInstance().setPner(response.headers().get("pner"));
                            AccountService.getInstance().update(response.body().getUser());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success response keeps the cell open and shows the error body as a
                        // toast.
                        Toastor.showSingletonToast(getContext(), response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                getFragment().dismissProgressDialog();
                Toastor.showToast(getContext(), R.string.error_network_bad);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request so no callback runs against views of a destroyed cell.
        if (mRegisterCall != null) {
            mRegisterCall.cancel();
        }
        if (mSendCaptchaCall != null) {
            mSendCaptchaCall.cancel();
        }
        if (mSendRegisterCodeCall != null) {
            mSendRegisterCodeCall.cancel();
        }
        if (mCaptchaDialog != null && mCaptchaDialog.isShowing()) {
            mCaptchaDialog.dismiss();
        }
        // Drops any pending countdown message so the handler stops updating the send button.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the phone field gates the buttons, and a running resend countdown keeps the send
        // button off. Password and code emptiness are reported by validateInputArea on click.
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText())) {
            mTvSendValidate.setEnabled(false);
            mTvReg.setEnabled(false);
        } else {
            mTvSendValidate.setEnabled(!handler.hasMessages(0));
            mTvReg.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // Confirming the dialog sends the code request, which reads the captcha text typed in the
        // dialog.
        sendValidateRequest();
    }

    @Override
    public void onRepeat() {
        // Asks for a new captcha image, cancelling any image request still pending.
        fetchCaptcha();
    }

}
