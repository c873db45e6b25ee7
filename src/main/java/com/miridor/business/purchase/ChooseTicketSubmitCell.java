/*
 * Builds the bottom footer of the ticket-choosing screen: a quantity stepper, a total price with
 * an optional struck-through original price and discount text, and a submit button. Its state
 * lives on the host fragment. The cell reads the host's current ticket and writes the count and
 * total price back to the host, then asks the host to fetch a discount. A later Coupon arriving
 * through onCellDataChanged rewrites that total, and a CallRefresh resets the count. The count
 * itself is kept only as the text of the count view and is parsed back whenever it is needed.
 */
package com.miridor.business.purchase;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.CallRefresh;
import com.miridor.lib.model.Coupon;

import java.io.Serializable;

public class ChooseTicketSubmitCell extends Cell implements IViewInit, View.OnClickListener {

	private ImageButton mBtnMinus;
	private TextView mTvTicketCount;
	private ImageButton mBtnPlus;
	private TextView mTvTotalPrice;
	private TextView mTvSubmit;
	private TextView mTvOriginPrice;
	private TextView mTvDiscountDesc;
	private Coupon mDiscount;

	private View rootView;
	private ChooseTicketFragmentNew mHost;

	public ChooseTicketSubmitCell(CellFragment parentFragment) {
		super(parentFragment);
		// The cast means this cell works only inside ChooseTicketFragmentNew; any other fragment
		// fails here with a ClassCastException.
		mHost = (ChooseTicketFragmentNew) parentFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_choose_ticket_footer, null);
		findView();
		initView();
		setListener();
		// Gravity on these params only takes effect in a FrameLayout parent, where it pins the
		// footer to the bottom at full width.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		rootView.setLayoutParams(layoutParams);
		addCellView(rootView);
	}

	@Override
	public void onCellDataChanged(Serializable cellData) {
		super.onCellDataChanged(cellData);
		if (cellData instanceof Coupon) {
			mDiscount = (Coupon) cellData;
			updateDiscount();
		} else if (cellData instanceof CallRefresh) {
			refresh();
		}
	}

	@Override
	public void findView() {
		mBtnMinus = (ImageButton) rootView.findViewById(R.id.btn_minus);
		mTvTicketCount = (TextView) rootView.findViewById(R.id.tv_ticket_count);
		mBtnPlus = (ImageButton) rootView.findViewById(R.id.btn_plus);
		mTvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
		mTvOriginPrice = (TextView) rootView.findViewById(R.id.tv_origin_price);
		mTvDiscountDesc = (TextView) rootView.findViewById(R.id.tv_discount_desc);
		mTvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
	}

	@Override
	public void initView() {
		// OR-ing into the existing flags keeps the paint's other settings and adds strike-through,
		// so the original price shows crossed out.
		mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public void getData() {
	}

	@Override
	public void updateView() {

	}

	@Override
	public void setListener() {
		mBtnMinus.setOnClickListener(this);
		mBtnPlus.setOnClickListener(this);
		mTvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_minus:
				if (mHost.mCurrentTicket == null) break; // 未选票
				if (!mHost.mCurrentTicket.getAddition().isIsDivide()) {
					Toastor.showToast(getContext(), "不可拆开购买");
				} else {
					// Math.max clamps the decrement at 1, so a count of "1" stays "1". Only
					// divisible tickets get here, because refresh fixes indivisible ones to their
					// full getSaling() count.
					mTvTicketCount.setText(String.valueOf(Math.max (Integer.parseInt(mTvTicketCount.getText().toString()) - 1, 1)));
					updatePrice(Integer.parseInt(mTvTicketCount.getText().toString()));
				}
				break;
			case R.id.btn_plus:
				if (mHost.mCurrentTicket == null) break; // 未选票
				// checkInputArea blocks the increment once the count reaches getSaling() or
				// MAX_COUNT. For example, with a saling of 3 the count stops at 3.
				if (checkInputArea()) {
					mTvTicketCount.setText(String.valueOf(Integer.parseInt(mTvTicketCount.getText().toString()) + 1));
					updatePrice(Integer.parseInt(mTvTicketCount.getText().toString()));
				}
				break;
			case R.id.tv_submit:
				submit();
				break;
		}
	}

	/**
	 * 数量合法性检查
	 *
	 * @return 合法
	 */
	private boolean checkInputArea() {
		// An unparseable count falls back to 0, which then passes both upper limits.
		int value = 0;
		try {
			value = Integer.parseInt(mTvTicketCount.getText().toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (mHost.mCurrentTicket == null
				|| mHost.mCurrentTicket.getSaling() <= value
				|| mHost.MAX_COUNT <= value) {
			return false;
		}
		return true;
	}

	/**
	 * With no ticket the count is 0. An indivisible ticket forces its whole getSaling() quantity,
	 * and any other ticket starts at 1. The price is recomputed in every case.
	 */
	public void refresh() {
		if (mHost.mCurrentTicket == null) {
			mTvTicketCount.setText("0");
		} else if (!mHost.mCurrentTicket.getAddition().isIsDivide()) {
			mTvTicketCount.setText(mHost.mCurrentTicket.getSaling() + "");
		} else {
			mTvTicketCount.setText("1");
		}
		updatePrice(Integer.parseInt(mTvTicketCount.getText().toString()));
	}

	private void updatePrice(int number) {
		// Clearing mDiscount drops a coupon that belonged to the old count. The total becomes unit
		// price times count, e.g. 2 × 80.0 = 160.0. The host's mNum and mTotalPrice are set before
		// fetchDiscount is called last.
		mDiscount = null;
		mHost.mNum = number;
		double unit = mHost.mCurrentTicket == null ? 0 : mHost.mCurrentTicket.getSalePrice();
		mHost.mTotalPrice = unit * mHost.mNum;
		// The count appears in the submit label only when it is above zero.
		String submit = mHost.mNum > 0 ? "结算(" + mHost.mNum + ")" : "结算";
		mTvSubmit.setText(submit);
		updatePlusMinusBtn();
		mHost.fetchDiscount();

	}

	/**
	 * 设置按钮是否置灰
	 */
	private void updatePlusMinusBtn() {
		int value = 0;
		try {
			value = Integer.parseInt(mTvTicketCount.getText().toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (mHost.mCurrentTicket == null
				|| mHost.mCurrentTicket.getSaling() <= value
				|| mHost.MAX_COUNT <= value) {
			mBtnPlus.setEnabled(false);
		} else {
			mBtnPlus.setEnabled(true);
		}
		// Minus is disabled at 1 or below, matching the clamp in onClick.
		if (value <= 1) {
			mBtnMinus.setEnabled(false);
		} else {
			mBtnMinus.setEnabled(true);
		}
	}

	private void updateDiscount() {
		// With no coupon, or an unsuccessful one, the undiscounted host total is shown and both
		// discount views are hidden.
		if (mDiscount == null || !mDiscount.isSuccess()) {
			mTvTotalPrice.setText("￥" + Utils.valueOf(mHost.mTotalPrice));
			mTvDiscountDesc.setVisibility(View.GONE);
			mTvOriginPrice.setVisibility(View.GONE);
		} else {
			Double originPrice = mHost.mTotalPrice;
			// The discount is subtracted from the host's own total, so updatePrice must reset that
			// total before each coupon is applied. A result at or below zero is floored to 0.01;
			// for example, 50.0 minus 60.0 shows 0.01.
			mHost.mTotalPrice -= mDiscount.getData().getDiscountAmount();
			mHost.mTotalPrice = mHost.mTotalPrice <= 0 ? 0.01 : mHost.mTotalPrice;
			mTvTotalPrice.setText("￥" + Utils.valueOf(mHost.mTotalPrice));
			// The struck-through original price and the amount text appear only for a positive
			// discount amount; otherwise only the title is shown.
			if (mDiscount.getData().getDiscountAmount() > 0) {
				mTvOriginPrice.setText("￥" + Utils.valueOf(originPrice.doubleValue()));
				mTvDiscountDesc.setText(mDiscount.getData().getTitle() + Utils.valueOf(mDiscount.getData().getDiscountAmount()) + "元");
				mTvOriginPrice.setVisibility(View.VISIBLE);
			} else {
				mTvDiscountDesc.setText(mDiscount.getData().getTitle());
				mTvOriginPrice.setVisibility(View.GONE);
			}
			mTvDiscountDesc.setVisibility(View.VISIBLE);
		}
	}

	private void submit() {
		// Submission is left entirely to the host fragment.
		mHost.submit();
	}

}
