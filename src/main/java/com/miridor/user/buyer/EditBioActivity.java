/*
 * Lets the user edit the bio. onCreate fills a length-limited field from the cached profile. A
 * click on the edit button POSTs the text as JSON to the baseInfo endpoint. When the response
 * carries a true success flag, onSuccess copies the sent text into the cached profile, sets
 * RESULT_OK and finishes. The request and the text are kept in fields, so the response can be
 * matched to the latest click. Errors show either the server's response body or a generic network
 * message.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import android.text.InputFilter;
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

public class EditBioActivity extends SlideActivity implements View.OnClickListener, RequestListener {
    /**
     * Request code a caller can use when starting this screen for a result, since success sets
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 3472;
    /**
     * Holds the latest request. onSuccess ignores any response whose request is not this exact
     * instance, so the reply to an earlier click is dropped after a later click.
     */
    private RichRequest mBioRequest;
    /**
     * Overwritten on every click together with mBioRequest, which keeps the two paired.
     */
    private String mSentBio;
    private CustomEditText customEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the nickname layout; the hint and the length filter set below adapt it to the
        // bio.
        setContentView(R.layout.activity_edit_nickname);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        customEditText = (CustomEditText) findViewById(R.id.edit_nickname);
        // LengthFilter caps input at 20 characters, whether typed or pasted. setText in onCreate
        // goes through the filter too, so a longer stored bio is shown cut to 20.
        customEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        customEditText.getEditText().setHint("填写您的个性签名");
        // When there is no cached profile, the field starts empty.
        if (AccountService.getInstance().profile() != null) {
            customEditText.getEditText().setText(AccountService.getInstance().profile().getBio());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            // An empty bio is sent as it is; only the nickname screen rejects empty input.
            final String bio = customEditText.getEditText().getText().toString();
            mSentBio = bio;
            mBioRequest = new RichRequest(Request.Method.POST, "https://api.ticketapp.example/v1/user/baseInfo", this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bio", bio);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mBioRequest.setPostBody(jsonObject);
            HttpService.exec(mBioRequest);
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (mBioRequest == request) {
            // A null response shows the empty-result message and is not parsed.
            if (response != null) {
                // A success flag that is not true shows the failure message and leaves the screen
                // open, so the user can try again.
                if (Utils.parseJSONResponse(response).getBooleanValue("success")) {
                    showToast("修改成功");
                    UserProfile userProfile = AccountService.getInstance().profile();
                    // Stores the bio that was sent, so text edited while the request was pending
                    // is not stored locally.
                    if (userProfile != null) {
                        userProfile.setBio(mSentBio);
                        AccountService.getInstance().update(userProfile);
                    }
                    // RESULT_OK is set only on this path, so a caller sees success only after the
                    // server accepted the change.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("修改失败");
                }
            } else {
                showToast("结果为空");
            }
        }

    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // The failing request is not compared with mBioRequest. When the server sent a response,
        // its body is shown; otherwise a generic network message is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
    }
}
