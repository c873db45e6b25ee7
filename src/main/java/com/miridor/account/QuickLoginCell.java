/*
 * Runs phone-number login with an SMS code. The send button requests a code and starts a 60-second
 * resend countdown, and the login button posts the phone number and the code. A successful login
 * stores the "pner" response header and the returned user in AccountService. Both calls are held
 * in fields and cancelled before being reissued. They are cancelled again when a dialog this cell
 * listens to is cancelled or when the cell is destroyed.
 */
package com.miridor.account;

import android.content.DialogInterface;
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
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.LoginBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.view.CustomEditText;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickLoginCell extends Cell implements View.OnClickListener, TextWatcher, DialogInterface.OnCancelListener {
    private CustomEditText mEditPhoneNumber;
    private CustomEditText mEditValidate;
    private TextView mTvLogin;
    private TextView mTvSendValidate;
    /**
     * Starts at 0, meaning no countdown has run yet; it is set to 60 after each successful code
     * request.
     */
    private int mValidateLeftCount = 0;
    private Call<LoginBean> mLoginCall;
    private Call<JSONObject> mSendCodeCall;

    /**
     * Each tick lowers the count, shows the seconds left and schedules the next tick a second
     * later. A tick that finds exactly 1 restores the send label and enables the button. From 60
     * the first tick is immediate, so the button is re-enabled about 59 seconds later, and the
     * count stays at 1 afterwards.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (mValidateLeftCount == 1) {
                mTvSendValidate.setText("发送验证码");
                mTvSendValidate.setEnabled(true);
            } else {
                mValidateLeftCount--;
                mTvSendValidate.setText(mValidateLeftCount + "秒后重发");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    public QuickLoginCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_quick_login, getParentView(), false);

        mEditPhoneNumber = (CustomEditText) rootView.findViewById(R.id.edit_phone_number);
        mEditValidate = (CustomEditText) rootView.findViewById(R.id.edit_validate);

        mTvLogin = (TextView) rootView.findViewById(R.id.tv_login);
        mTvLogin.setOnClickListener(this);
        mTvSendValidate = (TextView) rootView.findViewById(R.id.tv_send_validate);
        mTvSendValidate.setOnClickListener(this);
        // Login starts disabled until both fields contain text.
        mTvLogin.setEnabled(false);

        mEditPhoneNumber.setHint("手机号");
        mEditValidate.setHint("验证码");
        mEditPhoneNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditValidate.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mEditValidate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditPhoneNumber.getEditText().addTextChangedListener(this);
        mEditValidate.getEditText().addTextChangedListener(this);

        addCellView(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (validateInputArea())
                    login();
                break;
            case R.id.tv_send_validate:
                if (validateInputAreaForSendCode()) {
                    sendValidateRequest();
                }
                break;
        }
    }

    private void sendValidateRequest() {
        getFragment().showProgressDialog();

        // A pending code request is cancelled so only the latest one is in flight.
        if (mSendCodeCall != null) {
            mSendCodeCall.cancel();
        }

        JSONObject params = new JSONObject();
        try {
            params.put("ua", mEditPhoneNumber.getEditText().getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSendCodeCall = OkHttpUtil.createService(LoginService.class).sendLoginCode(params);
        mSendCodeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                getFragment().dismissProgressDialog();
                // Any 2xx reply counts as sent and the body is not inspected. Other replies give
                // no message beyond hiding the progress dialog.
                if (response.isSuccessful()) {
                    mTvSendValidate.setEnabled(false);
                    mValidateLeftCount = 60;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                getFragment().dismissProgressDialog();
            }
        });
    }

    /**
     * Checks only the phone field: first for emptiness, then for format through
     * Utils.validatePhoneNumber, and toasts the first problem found.
     */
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

    private void login() {
        getFragment().showProgressDialog();

        if (mLoginCall != null) {
            mLoginCall.cancel();
        }

        // The body carries the phone as "ua", the code as "code" and a fixed "ct" of 11.
        JSONObject params = new JSONObject();
        try {
            params.put("ua", mEditPhoneNumber.getEditText().getText().toString());
            params.put("code", mEditValidate.getEditText().getText().toString());
            params.put("ct", 11);
        } catch (Exception e) {
            // A failure while filling the body is only printed, and the login is still sent.
            e.printStackTrace();
        }
        mLoginCall = OkHttpUtil.createService(LoginService.class).login(params);
        mLoginCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                getFragment().dismissProgressDialog();
                // Only a 2xx reply is processed; other replies, like failures, just hide the
                // progress dialog.
                if (response.isSuccessful()) {
                    try {
                        // The "pner" response header is stored before the user, and both go to
                        // AccountService. A failure, also an empty body or one without a user, is
                        // printed and shown as a toast.
                        UserProfile user = Objects.requireNonNull(response.body().getUser());
                        AccountService.getInstance().setPner(response.headers().get("pner"));
                        AccountService.getInstance().update(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("登录失败!");
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                getFragment().dismissProgressDialog();
            }
        });
    }

    /**
     * Checks run in the order empty phone, empty code, phone format, and only the first failure is
     * toasted.
     */
    private boolean validateInputArea() {
        if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不能为空!");
            return false;
        } else if (TextUtils.isEmpty(mEditValidate.getEditText().getText().toString())) {
            showToast("验证码不能为空!");
            return false;
        } else if (!Utils.validatePhoneNumber(mEditPhoneNumber.getEditText().getText().toString())) {
            showToast("手机号不合法!");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText())
                && !TextUtils.isEmpty(mEditValidate.getEditText().getText())) {
            mTvLogin.setEnabled(true);
        } else {
            mTvLogin.setEnabled(false);
        }
        // The send button is only touched while no countdown runs (count 0 before any send, 1
        // after one ends), so typing during a countdown cannot re-enable it.
        if (mValidateLeftCount <= 1) {
            if (TextUtils.isEmpty(mEditPhoneNumber.getEditText().getText())) {
                mTvSendValidate.setEnabled(false);
            } else {
                mTvSendValidate.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog aborts whichever requests are still pending.
        if (mLoginCall != null) {
            mLoginCall.cancel();
        }
        if (mSendCodeCall != null) {
            mSendCodeCall.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the countdown cannot update views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (mLoginCall != null) {
            mLoginCall.cancel();
        }
        if (mSendCodeCall != null) {
            mSendCodeCall.cancel();
        }
    }
}
