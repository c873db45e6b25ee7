/*
 * Collects a phone number and SMS code and binds them to a third-party login given by the
 * fragment's "type" and "unionId" values. onCreate inflates the form, and the click and text
 * listeners drive two requests. sendValidateRequest asks for a code and, on success, starts a
 * per-second countdown in the handler; if the server asks for a captcha, the dialog opens and its
 * onOk sends the request again. sendBindRequest posts number, code, type and unionId; a bound
 * result updates AccountService, posts an AccountUpdateEvent and finishes. onDestroy stops the
 * countdown, cancels both calls and closes the dialog.
 */
package com.miridor.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.TPLoginBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.view.CustomEditText;
import com.miridor.ui.views.DialogCaptcha;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneCell extends Cell implements View.OnClickListener, TextWatcher, DialogCaptcha.ConfirmListener {

    private CustomEditText mEditPhoneNumber, mEditValidate;
    private TextView mTvSendValidate, mTvBind;

    /**
     * Seconds left before a resend; it starts at 0. onTextChanged only changes the send button
     * while this is 1 or less, so the countdown keeps it disabled.
     */
    private int mValidateLeftCount = 0;
    /**
     * Both calls are kept so a repeated request can cancel the previous one and onDestroy can
     * cancel both.
     */
    private Call<JSONObject> mSendCodeCall;
    private Call<TPLoginBean> mRegisterCall;

    private String mUnionId;
    private String mType;
    /**
     * Non-null only while a captcha dialog is open; sendValidateRequest reads its captcha, and
     * dismissCaptchaDialog sets it back to null.
     */
    private DialogCaptcha mCaptchaDialog;

    public BindPhoneCell(CellFragment owner) {
        super(owner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.cell_bind_phone,
                getParentView(), false);
        mEditPhoneNumber = rootView.findViewById(R.id.edit_phone_number);
        mEditValidate = rootView.findViewById(R.id.edit_validate);
        mTvBind = rootView.findViewById(R.id.tv_bind);
        mTvBind.setOnClickListener(this);
        mTvSendValidate = rootView.findViewById(R.id.tv_send_validate);
        mTvSendValidate.setOnClickListener(this);
        // Both buttons start disabled; onTextChanged enables them once the fields hold text.
        mTvSendValidate.setEnabled(false);
        mTvBind.setEnabled(false);

        mEditPhoneNumber.setHint("手机号");
        mEditValidate.setHint("验证码");
        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditValidate.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditValidate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // One watcher serves both fields, so an edit in either one re-evaluates both buttons.
        mEditPhoneNumber.getEditText().addTextChangedListener(this);
        mEditValidate.getEditText().addTextChangedListener(this);
        addCellView(rootView);
        // mType must be numeric, because sendBindRequest passes it to Integer.valueOf.
        mType = getValueFromFragment("type");
        mUnionId = getValueFromFragment("unionId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_validate:
                if (validateInputAreaForSendCode()) {
                    sendValidateRequest();
                }
                break;
            case R.id.tv_bind:
                if (validateInputArea()) {
                    sendBindRequest();
                }
                break;
        }
    }


    /**
     * Cancels any pending code request so only the latest response drives the UI. The captcha is
     * added only when the dialog is open and holds text, so the first request has none.
     */
    private void sendValidateRequest() {
        getFragment().showProgressDialog();
        if(mSendCodeCall != null) {
            mSendCodeCall.cancel();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            if(mCaptchaDialog != null && !TextUtils.isEmpty(mCaptchaDialog.getCaptcha())) {
                jsonObject.put("captcha", mCaptchaDialog.getCaptcha());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSendCodeCall = OkHttpUtil.
                createService(LoginService.class).sendTpCode(jsonObject);

        mSendCodeCall.enqueue(new Callback<JSONObject>() {

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    getFragment().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // On success=false, getBooleanValue treats a missing needCaptcha as false,
                        // which closes rather than opens the captcha dialog.
                        if (response.body().getBoolean("success")) {
                            mTvSendValidate.setEnabled(false);
                            // Example: the count is set to 60 and message 0 is handled at once,
                            // showing "59秒后重发". It then repeats every 1000 ms until the count
                            // reaches 1.
                            mValidateLeftCount = 60;
                            handler.sendEmptyMessage(0);
                            ToastUtils.showShort("短信验证码发送成功");
                            dismissCaptchaDialog();
                        } else {
                            if(response.body().getBooleanValue("needCaptcha")) {
                                showCaptchaDialog();
                            } else {
                                dismissCaptchaDialog();
                            }
                            ToastUtils.showShortSafe(response.body().getString("errorMsg"));
                        }
                    } else {
                        // On an HTTP error the raw error body is shown as a toast; any exception,
                        // including one from reading the body, is only printed.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Both failure and cancellation only hide the progress dialog and show no message.
                getFragment().dismissProgressDialog();
            }
        });
    }


    /**
     * Checks only the phone field: first that it is not empty, then Utils.validatePhoneNumber. It
     * gates both sending a code and opening the captcha dialog.
     */
    private boolean validateInputAreaForSendCode() {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
            return false;
        }

        if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
            return false;
        }
        return true;

    }

    /**
     * Cancels a pending bind call before starting a new one.
     */
    private void sendBindRequest() {
        getFragment().showProgressDialog();
        if(mRegisterCall != null) {
            mRegisterCall.cancel();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mEditPhoneNumber.getEditText().getText().toString());
            jsonObject.put("verifyCode", mEditValidate.getEditText().getText().toString());
            // If mType is not numeric, Integer.valueOf throws and the catch leaves type, unionId
            // and ct out of the body.
            jsonObject.put("type", Integer.valueOf(mType));
            jsonObject.put("unionId", mUnionId);
            jsonObject.put("ct", 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRegisterCall = OkHttpUtil.
                createService(LoginService.class).tpRegister(jsonObject);

        mRegisterCall.enqueue(new Callback<TPLoginBean>() {

            @Override
            public void onResponse(Call<TPLoginBean> call, Response<TPLoginBean> response) {
                getFragment().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        try {
                            // Only a bound result counts as success. The user and the "pner"
                            // response header go to AccountService, and the event tells
                            // subscribers before the screen finishes. An exception while reading
                            // the data (for example a null body or data) shows the data-error
                            // toast.
                            if (response.body().getData().isBound()) {
                                AccountService.getInstance().update(response.body().getData().getUser());
                                AccountService.getInstance().setPner(response.headers().get("pner"));
                                EventBus.getDefault().post(new AccountUpdateEvent());
                                finish();
                            } else {
                                showToast("绑定失败，请稍候重试！");
                            }
                        } catch (Exception ex) {
                            showToast("数据错误，请稍候重试！");
                        }
                    } else {
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TPLoginBean> call, Throwable t) {
                // A call cancelled by a newer request or by onDestroy returns here without a toast
                // and without dismissing the progress dialog.
                if (call.isCanceled()) {
                    return;
                }
                showToast("网络不好，请稍候重试！");
                getFragment().dismissProgressDialog();
            }
        });
    }


    /**
     * Checks in this order and stops at the first failure with its toast: empty phone, empty code,
     * invalid phone.
     */
    private boolean validateInputArea() {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
            showToast("验证码不能为空!");
            return false;
        }
        if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
            return false;
        }

        return true;

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Bind is enabled only when both fields are non-empty.
        if (!TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText()) && !TextUtils.isEmpty(mEditValidate.getEditText().getText())) {
            mTvBind.setEnabled(true);
        } else {
            mTvBind.setEnabled(false);
        }
        // At or below 1 (no countdown yet, or one that has ended), the send button follows whether
        // the phone field is empty. Typing during a countdown cannot enable it.
        if (mValidateLeftCount <= 1) {
            if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText())) {
                mTvSendValidate.setEnabled(false);
            } else {
                mTvSendValidate.setEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    // Counts down the resend delay once per second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the count reaches 1, the text resets and the button is enabled. The count stays
            // at 1, so onTextChanged controls the button again. Example: the last countdown
            // message shows "1秒后重发", and the next one resets the text.
            if (mValidateLeftCount == 1) {
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            } else {
                mTvSendValidate.setText((--mValidateLeftCount) + "秒后重发");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so none touch the views after the cell is destroyed.
        handler.removeCallbacksAndMessages(null);
        if(mRegisterCall != null) {
            mRegisterCall.cancel();
        }
        if(mSendCodeCall != null) {
            mSendCodeCall.cancel();
        }
        dismissCaptchaDialog();
    }



    /**
     * Re-checks the phone number before showing the dialog. When a context exists, a fresh dialog
     * replaces mCaptchaDialog, gets this cell as its listener, is cleared and is shown.
     */
    private void showCaptchaDialog() {
        if(validateInputAreaForSendCode()) {
            if(getContext() != null) {
                mCaptchaDialog = new DialogCaptcha(getContext());
            }
            mCaptchaDialog.setListener(this);
            mCaptchaDialog.clear();
            mCaptchaDialog.show();
        }
    }

    private void dismissCaptchaDialog() {
        if(mCaptchaDialog != null) {
            mCaptchaDialog.dismiss();
            mCaptchaDialog = null;
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the dialog; the next code request goes without a captcha.
        dismissCaptchaDialog();

    }

    @Override
    public void onOk() {
        // Sends the code request again; the open dialog now supplies its captcha, and a successful
        // response dismisses it.
        sendValidateRequest();
    }
}
