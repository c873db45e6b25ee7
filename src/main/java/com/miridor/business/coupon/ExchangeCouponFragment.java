/*
 * Lets the user type a redeem code and sends it to the coupon service as {"serialNumber": code}.
 * The exchange button is enabled only while the field has text. A successful response goes back to
 * the caller as RESULT_OK, with the response body in the "result" string extra, and the activity
 * finishes. An error body or failure is shown as a toast. Only one request is held in
 * mExchangeRequest: a new click cancels the previous request, and onDestroy cancels any request
 * still pending.
 */
package com.miridor.business.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.CouponService;
import com.miridor.lib.view.CustomEditText;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeCouponFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
	private CustomEditText mCustomEditText;

	/**
	 * Holds the in-flight exchange call, or null when none is pending.
	 */
	private Call<JSONObject> mExchangeRequest;
	private TextView mTvExchange;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static BaseFragment newInstance() {
		return new ExchangeCouponFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exchange_coupon, container, false);

		mCustomEditText = view.findViewById(R.id.edit_serial_number);
		mCustomEditText.setHint("输入兑换码");
		mCustomEditText.getEditText().addTextChangedListener(this);

		mTvExchange = view.findViewById(R.id.tv_exchange);
		// Stays disabled until onTextChanged sees text.
		mTvExchange.setEnabled(false);
		mTvExchange.setOnClickListener(this);

		return view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Enabled whenever the field is non-empty, e.g. a single space enables it.
		mTvExchange.setEnabled(!TextUtils.isEmpty(s));


	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		exchange();
	}

	private void exchange() {
		String serialNumber = mCustomEditText.getText().toString();

		JSONObject object = new JSONObject();
		try {
			object.put("serialNumber", serialNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Cancelling first keeps at most one exchange in flight. The cancelled call then reaches
		// onFailure, which ignores it because mExchangeRequest already points to the new call.
		if (mExchangeRequest != null) {
			mExchangeRequest.cancel();
		}

		mExchangeRequest = OkHttpUtil.createService(CouponService.class).exchangeCoupon(object);
		mExchangeRequest.enqueue(new Callback<JSONObject>() {
			@Override
			public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
				try {
					dismissProgressDialog();
					// On a non-2xx status the raw error body text is toasted; reading that body
					// can throw IOException, which is only printed.
					if (response.isSuccessful()) {
						mExchangeRequest = null;
						JSONObject jsonObject = response.body();
						Intent intent = new Intent();
						intent.putExtra("result", jsonObject.toString());

						// getActivity() is null if the fragment is detached when the response
						// arrives, and then the result is dropped.
						if (getActivity() != null) {
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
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
				// Ignores callbacks from calls that a later click has replaced.
				if (call != mExchangeRequest) {
					return;
				}
				mExchangeRequest = null;
				dismissProgressDialog();
				// A call cancelled by onDestroy still matches mExchangeRequest, so it clears the
				// dialog but shows no toast.
				if (!call.isCanceled()) {
					ToastUtils.showShortSafe("兑换失败");
				}
			}
		});
		// The progress dialog is dismissed by onResponse or by the matching onFailure.
		showProgressDialog();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mExchangeRequest != null) {
			mExchangeRequest.cancel();
		}
	}
}
