/*
 * Runs the forgot-password step. The user types a phone number, asks for an SMS code, then submits
 * that code for checking. A code request may come back asking for a picture captcha; a
 * DialogCaptcha is then shown, and its OK resends the request with the captcha text attached. When
 * the server reports the code valid, the reset screen is started for a result, and this cell
 * finishes once that screen returns RESULT_OK. Each of the two network calls lives in a field and
 * is cancelled before being reissued and again in onDestroy, while the handler drives the resend
 * countdown on the send button.
 */
package com.miridor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.view.CustomEditText;
import com.miridor.ui.views.DialogCaptcha;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetCell extends Cell implements View.OnClickListener, TextWatcher, DialogCaptcha.ConfirmListener {
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_RESET = 1;
    private CustomEditText mEditPhoneNumber;
    private CustomEditText mEditValidate;
    private TextView mTvSendValidate;
    private TextView mTvNext;
    /**
     * Seconds left before the send button is re-enabled; it is set to 60 on each successful send
     * and lowered by the handler.
     */
    private int mValidateLeftCount = 60;
    private Call<JSONObject> mCheckCodeRequest;
    private Call<JSONObject> mSendValidateRequest;
    /**
     * Non-null only while a captcha dialog is up. Its text is added to the next send request, and
     * the field is set to null on dismiss.
     */
    private DialogCaptcha mCaptchaDialog;

    /**
     * Countdown tick: each message lowers the count by one, updates the label and posts the next
     * tick a second later. A message that finds the count at 1 or less restores the send label and
     * enables the button instead. Starting from 60, the first tick is immediate (60 to 59), and 58
     * more follow a second apart down to 1. The tick after that, about 59 seconds in, ends the
     * countdown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (mValidateLeftCount <= 1) {
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            } else {
                mValidateLeftCount--;
                mTvSendValidate.setText(mValidateLeftCount + "秒后重发");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    public ForgetCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_forget, getParentView(), false);

        mEditPhoneNumber = (CustomEditText) rootView.findViewById(R.id.edit_phone_number);
        ((EditText) mEditPhoneNumber.findViewById(com.miridor.map.R.id.edit_text)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEditValidate = (CustomEditText) rootView.findViewById(R.id.edit_validate);
        ((EditText) mEditValidate.findViewById(com.miridor.map.R.id.edit_text)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mEditPhoneNumber.setHint("手机号");
        mEditValidate.setHint("验证码");
        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditValidate.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditValidate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        mTvSendValidate = rootView.findViewById(R.id.tv_send_validate);
        mTvSendValidate.setOnClickListener(this);

        mTvNext = rootView.findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);

        addCellView(rootView);

        mEditPhoneNumber.getEditText().addTextChangedListener(this);
        mEditValidate.getEditText().addTextChangedListener(this);
        // Next stays disabled until onTextChanged sees both fields non-empty.
        mTvNext.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_validate:
                // The tracking event is sent on every tap, before the phone number is validated.
                PNSensorsDataAPI.Companion.track("GetCode", new JsonGenerator("service_type", "找回密码").get());
                if (validateInputAreaForSendCode()) {
                    sendCodeRequest();
                }
                break;
            case R.id.tv_next:
                // Next runs the phone check and the empty-code check again, even though the button
                // is only enabled when both fields are filled.
                if (!validateInputAreaForSendCode()) {
                    return;
                }
                if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
                    showToast("请输入验证码");
                    return;
                } else {
                    sendValidateRequest(mEditPhoneNumber.getEditText().getText().toString(), mEditValidate.getEditText().getText().toString());
                }
                break;
        }
    }

    private boolean validateInputAreaForSendCode() {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
            return false;
        } else if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
            return false;
        }
        return true;
    }

    private void sendValidateRequest(String phone, String validate) {
        getFragment().showProgressDialog();

        // Cancelling the earlier check means only the latest submission can open the reset screen.
        // Retrofit reports the cancelled call through onFailure, which only hides the progress
        // dialog.
        if (mCheckCodeRequest != null) {
            mCheckCodeRequest.cancel();
        }

        mCheckCodeRequest = OkHttpUtil.createService(LoginService.class).checkFindPasswordCode(phone, validate);
        mCheckCodeRequest.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                getFragment().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        JSONObject bean = response.body();
                        // getBooleanValue yields false when the key is missing, so a body without
                        // "valid" counts as a wrong code.
                        if (bean != null && bean.getBooleanValue("valid")) {
                            HttpURL url = new HttpURL("soltebex://reset_password");
                            // The code and phone are read from the fields again at response time
                            // rather than taken from the method arguments, so edits made while
                            // waiting go into the reset URL.
                            url.addQueryParam("code", mEditValidate.getEditText().getText().toString());
                            url.addQueryParam("ua", mEditPhoneNumber.getEditText().getText().toString());
                            startActivityForResult(url.toString(), REQUEST_RESET);
                        } else {
                            showToast("验证码错误，请重试");
                        }
                    } else {
                        // A non-2xx reply shows the raw error body. Reading it can throw
                        // IOException, which is only printed.
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                getFragment().dismissProgressDialog();
            }
        });
    }

    private void sendCodeRequest() {
        getFragment().showProgressDialog();

        if (mSendValidateRequest != null) {
            mSendValidateRequest.cancel();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            // The captcha is sent only when a dialog exists and holds text, which is the case when
            // this call comes from onOk.
            if (mCaptchaDialog != null && !TextUtils.isEmpty(mCaptchaDialog.getCaptcha())) {
                params.put("captcha", mCaptchaDialog.getCaptcha());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSendValidateRequest = OkHttpUtil.createService(LoginService.class).sendFindPasswordCode(params);
        mSendValidateRequest.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    getFragment().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // On success the button is disabled and the countdown restarts from 60,
                        // and then the captcha dialog is dropped.
                        if (response.body().getBoolean("success")) {
                            mTvSendValidate.setEnabled(false);
                            mValidateLeftCount = 60;
                            handler.sendEmptyMessage(0);
                            ToastUtils.showShort("短信验证码发送成功");
                            dismissCaptchaDialog();
                        } else {
                            // A failure that asks for a captcha opens a fresh dialog, and any
                            // other failure drops the current one, so the next request goes
                            // without a captcha. The server's errorMsg is shown in both cases.
                            if (response.body().getBooleanValue("needCaptcha")) {
                                showCaptchaDialog();
                            } else {
                                dismissCaptchaDialog();
                            }
                            String errorMsg = response.body().getString("errorMsg");
                            ToastUtils.showShortSafe(errorMsg);
                        }
                    } else {
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                getFragment().dismissProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_RESET:
                // Only RESULT_OK from the reset screen closes this cell; a cancelled reset leaves
                // the form as it was.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCheckCodeRequest != null) {
            mCheckCodeRequest.cancel();
        }
        if (mSendValidateRequest != null) {
            mSendValidateRequest.cancel();
        }
        // Removing queued ticks stops the countdown from touching the views after the cell is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Next is enabled only while both fields hold text.
        if (!TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())
                && !TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
            mTvNext.setEnabled(true);
        } else {
            mTvNext.setEnabled(false);
        }
        // The send button follows the phone field alone and is enabled whenever that field is
        // non-empty.
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText())) {
            mTvSendValidate.setEnabled(false);
        } else {
            mTvSendValidate.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //需要图形验证码时，弹出验证对话框
    private void showCaptchaDialog() {
        // The phone number is checked again before the dialog opens. Each call builds a new
        // DialogCaptcha, registers this cell as its listener and clears it before showing it.
        if (validateInputAreaForSendCode()) {
            if (getContext() != null) {
                mCaptchaDialog = new DialogCaptcha(getContext());
            }
            mCaptchaDialog.setListener(this);
            mCaptchaDialog.clear();
            mCaptchaDialog.show();
        }
    }

    private void dismissCaptchaDialog() {
        if (mCaptchaDialog != null) {
            mCaptchaDialog.dismiss();
            // Nulling the field keeps a later send request from carrying a stale captcha.
            mCaptchaDialog = null;
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the captcha drops the dialog, so no captcha is sent next time.
        dismissCaptchaDialog();
    }

    @Override
    public void onOk() {
        // OK resends the code request while the dialog is still held, so its captcha text is
        // included.
        sendCodeRequest();
    }
}
