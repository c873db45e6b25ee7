/*
 * Lets the user edit the nickname. onCreate fills the field from the cached profile. A click
 * rejects empty or unchanged text and otherwise POSTs the name as JSON to the baseInfo endpoint.
 * When the server reports success, onSuccess copies the sent name into the cached profile and
 * finishes. The request and the name are kept in fields, so only the reply to the latest click is
 * applied. Errors show either the server's response body or a generic network message.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNicknameActivity extends SlideActivity implements View.OnClickListener, RequestListener {
    /**
     * The latest request. onSuccess acts only when the returning request is this exact instance.
     */
    private RichRequest mNicknameRequest;
    private CustomEditText customEditText;
    /**
     * Assigned just before the request is executed, so it always pairs with the request that was
     * just built.
     */
    private String mSentNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        customEditText = (CustomEditText) findViewById(R.id.edit_nickname);
        // The field has no length filter, so names of any length are accepted and sent.
        customEditText.getEditText().setHint("输入昵称");
        if(AccountService.getInstance().profile() != null){
            customEditText.getEditText().setText(AccountService.getInstance().profile().getUserName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            String nickName = customEditText.getEditText().getText().toString();
            // Empty text stops here with a message, and no request is sent.
            if (TextUtils.isEmpty(nickName)) {
                showToast("不能为空");
                return;
            }
            // An unchanged name closes the screen without calling the server. The comparison is
            // exact and case-sensitive, so a trailing space counts as a change and is sent.
            if(AccountService.getInstance().profile() != null && AccountService.getInstance().profile().getUserName().equals(nickName)){
                showToast("未修改");
                finish();
                return;
            }
            mNicknameRequest = new RichRequest(Request.Method.POST, "https://api.ticketapp.example/v1/user/baseInfo", this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userName", nickName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mNicknameRequest.setPostBody(jsonObject);
            mSentNickname = nickName;
            HttpService.exec(mNicknameRequest);
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // A reply to an earlier request, replaced by a later click, is ignored.
        if (mNicknameRequest == request) {
            if (response != null) {
                // When the flag is not true, the failure message is shown and the screen stays
                // open for another try.
                if(Utils.parseJSONResponse(response).getBooleanValue("success")){
                    showToast("修改成功");
                    UserProfile userProfile = AccountService.getInstance().profile();
                    // Stores the name that was sent, so text edited while the request was pending
                    // is not stored locally.
                    if (userProfile != null) {
                        userProfile.setUserName(mSentNickname);
                        AccountService.getInstance().update(userProfile);
                    }
                    // No result code is set before finishing, so a caller that started this screen
                    // for a result receives RESULT_CANCELED.
                    finish();
                }else{
                    showToast("修改失败");
                }
            } else {
                showToast("结果为空");
            }
        }

    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // Any request's failure lands here. When the server sent a response, its body is shown;
        // otherwise a generic network message is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        }else{
            showToast("网络不好，请稍候重试！");
        }
    }
}
