/*
 * Builds a password-reset form with two masked fields and a submit button, then sends the new
 * password to the login service. onCreate inflates and wires the views. The TextWatcher callbacks
 * keep submit disabled until both fields hold text. onClick checks that the two entries match and
 * pass Utils.validatePassword, and sendResetPasswordRequest posts the password with the "ua" and
 * "code" values read from the fragment. A progress dialog covers the request, and success finishes
 * with RESULT_OK.
 */
package com.miridor.account;

import android.app.Activity;
import android.os.Bundle;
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
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.view.CustomEditText;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the submit button and as the text watcher for both password
 * fields, so one instance handles every input event of the form.
 */
public class ResetCell extends Cell implements View.OnClickListener , TextWatcher {

    private CustomEditText         mEditNewPassword;
    private CustomEditText         mEditNewPassword2;
    private TextView               mTvSubmit;




    public ResetCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToRoot false so that addCellView below is the only place the view
        // gets attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_reset, getParentView(),false);
        mEditNewPassword = view.findViewById(R.id.edit_new_password);
        mEditNewPassword2 = view.findViewById(R.id.edit_new_password_2);
        mTvSubmit = view.findViewById(R.id.tv_submit);

        mTvSubmit.setOnClickListener(this);
        addCellView(view);

        // The IME actions make the keyboard move from the first field to the second, then close on
        // the second.
        mEditNewPassword.setHint("新密码");
        mEditNewPassword2.setHint("再次输入密码");
        mEditNewPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditNewPassword2.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditNewPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditNewPassword2.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Starts disabled because both fields are empty; onTextChanged enables it once each field
        // has text.
        mTvSubmit.setEnabled(false);
        mEditNewPassword.getEditText().addTextChangedListener(this);
        mEditNewPassword2.getEditText().addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSubmit) {
            // Equality is checked before the format rule, so a mismatched pair shows the mismatch
            // toast even when both entries would also fail validation.
            if(!mEditNewPassword.getEditText().getText().toString().equals(mEditNewPassword2.getEditText().getText().toString())){
                showToast("两次密码输入不一致!");
                return;
            }
            if(!Utils.validatePassword(mEditNewPassword.getEditText().getText().toString())){
                showToast("密码必须为字母与数字组合，且长度大于等于六位!");
                return;
            }
            // Only the first field's text is sent; after the equality check above it is the same
            // as the second.
            sendResetPasswordRequest(mEditNewPassword.getEditText().getText().toString());
        }
    }

    // 修改密码
    private void sendResetPasswordRequest(String newPassword) {
        // The progress dialog shown here is dismissed in onResponse and onFailure.
        getFragment().showProgressDialog();
        JSONObject requestData = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever keys
            // were put before it.
            requestData.put("ua",getValueFromFragment("ua"));
            requestData.put("code",getValueFromFragment("code"));
            requestData.put("pw",newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enqueue runs the call asynchronously; the two callbacks below are the only places the
        // progress dialog is dismissed.
        Call<ResponseBody> request = OkHttpUtil.createService(LoginService.class).changePassword(requestData);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                getFragment().dismissProgressDialog();
                if (response.isSuccessful()) {
                    // 重设密码成功 finish
                    showToast("重设密码成功");
                    finish(Activity.RESULT_OK);
                } else {
                    // 错误提示
                    try {
                        // On an HTTP error the raw error body text is shown to the user as-is, and
                        // the cell stays open so the user can retry.
                        ToastUtils.showShort(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getFragment().dismissProgressDialog();
                LogUtils.d("ResetCell",t.toString());
                ToastUtils.showShort("网络不好，请稍候重试");
            }
        });
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after each edit of either field and reads both fields, so the button reflects the
        // pair and not just the field that changed; for example "abc" and "" keeps it disabled.
        if (TextUtils.isEmpty(mEditNewPassword.getEditText().getText().toString()) || TextUtils.isEmpty(mEditNewPassword2.getEditText().getText().toString())) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
