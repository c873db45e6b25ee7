/*
 * Lets the user withdraw money to one bank account passed in as JSON through the "bankAccount"
 * scheme parameter. The account's name, number and icon are shown, the submit button is enabled
 * while the amount field has text, and submit posts the parsed amount to the withdrawal endpoint
 * behind a progress dialog. The callbacks act only on the current request: success finishes this
 * screen and opens the withdraw_success scheme target, and failure shows the server's message or a
 * generic network toast.
 */
package com.miridor.business.wallet;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.miridor.lib.view.NetworkImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletWithDrawFragment extends BaseFragment implements
		View.OnClickListener, TextWatcher, RequestListener {

	private NetworkImageView mIvBankIcon;
	private TextView mTvBankName;
	private TextView mTvCardNo;
	private TextView mTvSubmit;
	private JSONObject mBankAccount;
	private RichRequest mSubmitRequest;
	private EditText mEditAmount;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = getValueFromScheme("bankAccount");
		try {
			mBankAccount = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// An account that failed to parse leaves mBankAccount null, so the screen shows a toast
		// and finishes.
		if (mBankAccount == null) {
			showToast("缺少必要参数");
			finish();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wallet_withdraw,
				container, false);
		mIvBankIcon = (NetworkImageView) view.findViewById(R.id.iv_bank_icon);
		mTvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
		mTvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
		mTvSubmit = (TextView) view.findViewById(R.id.btn_submit);
		mTvSubmit.setOnClickListener(this);
		mEditAmount = (EditText) view.findViewById(R.id.edit_amount);
		mEditAmount.addTextChangedListener(this);

		// Guarded because onCreate only asks to finish, so the view may still be built without an
		// account.
		if (mBankAccount != null) {
			mTvBankName.setText(mBankAccount.optString("bankName"));
			mTvCardNo.setText(mBankAccount.optString("bankNumber"));
			mIvBankIcon.setImageUrl(mBankAccount.optString("bankPic"));
		}

		// Starts disabled; onTextChanged enables it once the amount has any text.
		mTvSubmit.setEnabled(false);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_submit) {
			submit();
		}
	}

	private void submit() {
		JSONObject body = new JSONObject();
		try {
			// Parses the typed text as a double, e.g. "12.5" sends 12.5; text such as "." throws
			// NumberFormatException, which shows a toast and sends nothing.
			body.put("amount", Double.valueOf(mEditAmount.getText().toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			showToast("请输入正确的金额");
			return;
		}

		// Cancels an earlier pending submit so that only the newest request is tracked by the
		// callbacks.
		if (mSubmitRequest != null) {
			mSubmitRequest.cancel();
		}

		mSubmitRequest = new RichRequest(Request.Method.POST,
				"https://api.ticketapp.example/v1/transform/moneyaccount/withdrawal", this);
		mSubmitRequest.setPostBody(body);
		HttpService.exec(mSubmitRequest);
		showProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mSubmitRequest != null) {
			mSubmitRequest.cancel();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only checks that the text is non-empty; numeric parsing waits for submit.
		mTvSubmit.setEnabled(!TextUtils.isEmpty(s));
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onSuccess(RichRequest request, NetworkResponse response) {
		if (mSubmitRequest == request) {
			dismissProgressDialog();
			// Cleared so that onDestroy does not try to cancel a request that has already
			// finished.
			mSubmitRequest = null;
			showToast("提交成功");
			finish();
			startActivity("soltebex://withdraw_success");
		}
	}

	@Override
	public void onError(RichRequest request, VolleyError error) {
		if (mSubmitRequest == request) {
			dismissProgressDialog();
			// A server reply, even an error, carries a body that is shown as the message; with no
			// reply at all, a generic network toast is shown instead.
			if (error.networkResponse != null) {
				showToast(Utils.parseStringResponse(error.networkResponse));
			} else {
				showToast("网络不好，请稍候重试！");
			}
			mSubmitRequest = null;
		}
	}
}
