/*
 * Collects and submits a bank card for binding. The form has a bank chooser and fields for card
 * number, holder and phone, plus an identity field that is hidden and never read. Every text field
 * reports its changes to this fragment, which keeps the submit button enabled only while the three
 * shown fields are non-empty. Submitting validates again with toasts, cancels any earlier request
 * and posts bankId, number, name and mobileNo. The form starts from defaults or from a
 * realBankAccount JSON in the launching route, and a bank picked on the selection screen replaces
 * the bank name and id.
 */
package com.miridor.business.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.util.widget.BasicItemView;
import com.miridor.lib.view.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBindBankCardFragment extends BaseFragment implements View.OnClickListener, TextWatcher, RequestListener{

    /**
     * Request code for the bank selection screen, matched in onActivityResult.
     */
    private static final int REQ_CHOOSE_BANK = 1;

    private BasicItemView itemBank;
    private CustomEditText editCardNo;
    private CustomEditText editOwner;
    private CustomEditText editIdentity;
    private CustomEditText editPhone;
    private TextView btnSubmit;

    /**
     * The bank id sent on submit. It starts at 3 next to the default bank label set in
     * onCreateView, and a prefill or a chosen bank replaces it.
     */
    private int mBankId = 3;

    /**
     * The one outstanding bind request. Callbacks act only on this request, and the field is
     * cleared once it is handled.
     */
    private RichRequest bankAccountRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bind_bank_card, container, false);

        itemBank = (BasicItemView)root.findViewById(R.id.item_bank);
        itemBank.mText1.setText("中国工商银行");
        itemBank.mText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        itemBank.setOnClickListener(this);

        editCardNo = (CustomEditText)root.findViewById(R.id.edit_card_no);
        // Each initEditView call registers this fragment as the field's TextWatcher, so every edit
        // re-runs the enable check.
        initEditView(editCardNo, "卡号", InputType.TYPE_CLASS_NUMBER);

        editOwner = (CustomEditText)root.findViewById(R.id.edit_owner);
        initEditView(editOwner, "持卡人", InputType.TYPE_CLASS_TEXT);

        editIdentity = (CustomEditText)root.findViewById(R.id.edit_identity);
        initEditView(editIdentity, "身份证", InputType.TYPE_CLASS_NUMBER);
        editIdentity.setVisibility(View.GONE);

        editPhone = (CustomEditText)root.findViewById(R.id.edit_phone_number);
        initEditView(editPhone, "银行预留手机号", InputType.TYPE_CLASS_PHONE);

        btnSubmit = (TextView)root.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        // Disabled at first because the fields start empty; onTextChanged enables it once
        // checkParams passes.
        btnSubmit.setEnabled(false);

        // Runs after btnSubmit is assigned because prefilled text fires onTextChanged, which
        // touches btnSubmit. A complete prefill therefore also enables the button.
        init();
        return root;
    }

    private void init(){
        // The value is the realBankAccount JSON string that a rejected card passes in the route;
        // without it the form keeps its defaults.
        String value = getValueFromScheme("realBankAccount");
        if(TextUtils.isEmpty(value)){
            return;
        }

        try {
            // A malformed string fails here, before any field is set, so the form keeps every
            // default and the default bank id.
            JSONObject realBankAccount = new JSONObject(value);
            itemBank.mText1.setText(realBankAccount.optString("bankName"));
            editCardNo.getEditText().setText(realBankAccount.optString("number"));
            editOwner.getEditText().setText(realBankAccount.optString("name"));
            editPhone.getEditText().setText(realBankAccount.optString("mobileNo"));

            // optInt gives 0 when bankId is missing, and that 0 replaces the default id.
            mBankId = realBankAccount.optInt("bankId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_bank){
            startActivityForResult("soltebex://wallet_select_bank_card", REQ_CHOOSE_BANK);
        }else if(v.getId() == R.id.btn_submit){
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            // The chosen bank arrives as a JSON string in the "result" extra. A cancelled choice,
            // a different request code or an empty result keeps the current bank.
            if(requestCode == REQ_CHOOSE_BANK && data != null && !TextUtils.isEmpty(data.getStringExtra("result"))){
                try {
                    JSONObject json = new JSONObject(data.getStringExtra("result"));
                    itemBank.mText1.setText(json.optString("name"));
                    // optInt gives 0 when id is absent.
                    mBankId = json.optInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bankAccountRequest != null){
            bankAccountRequest.cancel();
        }
    }

    private void submit(){
        // Passing true makes checkParams toast the first empty field only; for example, with both
        // card number and phone empty, only the card number is reported.
        if(!checkParams(true)){
            return;
        }

        // Cancelling the previous request means repeated taps leave one request in flight, and
        // only its callbacks are acted on.
        if(bankAccountRequest != null){
            bankAccountRequest.cancel();
        }
        bankAccountRequest = new RichRequest(Request.Method.POST, "https://api.ticket.example/v1/transform/bankaccount", this);

        JSONObject params = new JSONObject();
        try {
            params.put("bankId", mBankId);
            params.put("number", editCardNo.getText());
            params.put("name", editOwner.getText());
            params.put("mobileNo", editPhone.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bankAccountRequest.setPostBody(params);
        HttpService.exec(bankAccountRequest);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void initEditView(CustomEditText editText, String hint, int inputType){
        editText.setHint(hint);
        // Every field gets 15sp hint and input text, matching the bank label's size.
        editText.getHintView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        editText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        editText.getEditText().setTextColor(Color.parseColor("#666666"));
        editText.getEditText().setInputType(inputType);
        editText.getEditText().addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // checkParams(false) checks without toasts, so typing never shows a message.
        btnSubmit.setEnabled(checkParams(false));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Checks the card number, holder and phone in that order and stops at the first empty one; the
     * hidden identity field is not checked.
     */
    private boolean checkParams(boolean isSubmit){
        if(TextUtils.isEmpty(editCardNo.getText())) {
            if(isSubmit){
                showToast("卡号不能为空");
            }
            return false;
        }
        if(TextUtils.isEmpty(editOwner.getText())) {
            if (isSubmit) {
                showToast("持卡人不能为空");
            }
            return false;
        }
        if(TextUtils.isEmpty(editPhone.getText())){
            if (isSubmit) {
                showToast("手机号不能为空");
            }
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        dismissProgressDialog();

        // Only the current request shows the success toast and closes the screen; a stale success
        // only dismisses the progress dialog above.
        if(bankAccountRequest == request){
            showToast("绑定成功");
            finish();
            bankAccountRequest = null;
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        dismissProgressDialog();

        if(bankAccountRequest == request){
            bankAccountRequest = null;
            // The server's error body is shown when there is one; otherwise a generic retry-later
            // message.
            if(error.networkResponse != null){
                showToast(Utils.parseStringResponse(error.networkResponse));
            }else{
                showToast("网络不好，请稍候重试！");
            }
        }
    }
}
