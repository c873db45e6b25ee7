/*
 * Lets the user enter a gift card number and bind it through GiftCardService. The submit button
 * stays disabled while the field is empty. submit sends the number as "serialNumber" in a JSON
 * body and shows a progress dialog until the request ends. On a successful response it toasts,
 * sets RESULT_OK and finishes, so the caller can tell a card was added. On an error response it
 * toasts the raw error body; on a network failure it toasts a generic message unless the call was
 * cancelled.
 */
package com.miridor.business.giftcard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.GiftCardService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGiftCardActivity extends BaseActivity implements IViewInit {
    private EditText mEtAddGiftcard;
    private TextView mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_giftcard);
        // Order matters: views must be found before initView and setListener use them.
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mEtAddGiftcard = findViewById(R.id.et_add_giftcard);
        mBtnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void initView() {
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void setListener() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mEtAddGiftcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled exactly when the text is non-empty; whitespace alone still
                // counts as input.
                if(TextUtils.isEmpty(s.toString())) {
                    mBtnSubmit.setEnabled(false);
                } else {
                    mBtnSubmit.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void getData() {

    }


    private void submit() {
        String serialNumber = mEtAddGiftcard.getText().toString();
        // Checked again here as well as through the disabled button.
        if (TextUtils.isEmpty(serialNumber)) {
            ToastUtils.showShort("请输入礼品卡卡号");
            return;
        }
        // A previous request still in flight is cancelled so only the latest submission reports;
        // its onFailure then sees isCanceled and skips the network toast.
        if (mAddGiftCardCall != null) {
            mAddGiftCardCall.cancel();
        }
        JSONObject requestObject = new JSONObject();
        requestObject.put("serialNumber", serialNumber);
        showProgressDialog();
        mAddGiftCardCall = OkHttpUtil.createService(GiftCardService.class).addGiftCard(requestObject);
        mAddGiftCardCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("绑定成功");
                        setResult(Activity.RESULT_OK);
                        finishAfterTransition();
                    } else {
                        // On a non-2xx response the error body text is shown as is; reading it can
                        // throw IOException, which is only logged.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dismissProgressDialog();
                // Cancelled calls, such as one replaced by a newer submit, also end here but show
                // no toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.error_network_bad);
                }
            }
        });
    }

    /**
     * Holds the latest request so that a new submit can cancel it.
     */
    private Call<JSONObject> mAddGiftCardCall;
}
