/*
 * Changes the login password. Three masked fields take the current password, the new one and its
 * repeat. Tapping the edit button checks them locally and then sends the current and new passwords
 * through LoginService.updatePassword. The request runs asynchronously, and the screen closes with
 * its exit transition only when the response body reports success; otherwise it stays open and
 * shows a message.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;
import com.miridor.lib.view.CustomEditText;
import com.miridor.main.PNSlideActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户登录密码修改页
 */
public class EditPasswordActivity extends PNSlideActivity implements View.OnClickListener {
    /**
     * Holds the request made by the latest tap; each new tap that passes the checks replaces it.
     */
    private Call<JSONObject> mPasswdRequest;

    private CustomEditText editOldPassword;
    private CustomEditText editNewPassword;
    private CustomEditText editNewPassword2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        findViewById(R.id.tv_edit).setOnClickListener(this);

        editOldPassword = findViewById(R.id.edit_old_password);
        editNewPassword = findViewById(R.id.edit_new_password);
        editNewPassword2 = findViewById(R.id.edit_new_password_2);

        editOldPassword.getEditText().setHint("请输入当前登录密码");
        editNewPassword.getEditText().setHint("新密码(6-20字符)");
        editNewPassword2.getEditText().setHint("再次输入新密码");

        // NEXT on the first two fields moves focus down the form, and DONE on the last one ends
        // input there instead.
        editOldPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editNewPassword.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editNewPassword2.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The password variation masks the typed text in all three fields.
        editOldPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editNewPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editNewPassword2.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            // The checks run in order and stop at the first failure, so each tap shows at most one
            // message.
            if (TextUtils.isEmpty(editOldPassword.getEditText().getText().toString())) {
                showToast("密码不能为空!");
                return;
            }
            if (TextUtils.isEmpty(editNewPassword.getEditText().getText().toString())) {
                showToast("密码不能为空!");
                return;
            }
            // An empty confirmation is caught here, since the new password is already known to be
            // non-empty.
            if (!editNewPassword.getEditText().getText().toString().equals(editNewPassword2.getEditText().getText().toString())) {
                showToast("两次密码输入不一致!");
                return;
            }
            // The current password must also pass Utils.validatePassword before any request is
            // sent.
            if (Utils.validatePassword(editOldPassword.getEditText().getText().toString()) == false) {
                showToast("密码必须为字母与数字组合，且长度大于等于六位!");
                return;
            }
            if (Utils.validatePassword(editNewPassword.getEditText().getText().toString()) == false) {
                showToast("密码必须为字母与数字组合，且长度大于等于六位!");
                return;
            }

            // Only the current and new passwords go to the server; the confirmation is checked on
            // the device only.
            JSONObject parmas = new JSONObject();
            try {
                parmas.put("oldPassword", editOldPassword.getEditText().getText().toString());
                parmas.put("newPassword", editNewPassword.getEditText().getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mPasswdRequest = OkHttpUtil.createService(LoginService.class).updatePassword(parmas);
            mPasswdRequest.enqueue(new Callback<JSONObject>() {

                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            // fastjson's getBooleanValue reads a missing success key as false,
                            // which leads to the failure message.
                            if (response.body().getBooleanValue("success")) {
                                showToast("修改成功");
                                // finishAfterTransition closes the screen with its exit transition
                                // rather than a plain finish.
                                EditPasswordActivity.this.finishAfterTransition();
                            } else {
                                showToast("修改失败");
                            }
                        } else {
                            // A non-2xx response shows the raw error body text; reading that body
                            // can throw IOException, which is only logged.
                            ToastUtils.showShortSafe(response.errorBody().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    // Network or conversion failures show the same message as a refusal from the
                    // server.
                    showToast("修改失败");

                }
            });

        }

    }
}
