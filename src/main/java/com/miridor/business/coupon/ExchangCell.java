/*
 * Shows a single list row, labelled for redeeming a coupon code, that opens the exchange screen by
 * URL with CouponListFragment.REQUEST_CODE_EXCHANGE as the request code. The adapter is registered
 * only when the fragment value "data" is empty; otherwise the cell adds nothing.
 */
package com.miridor.business.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miridor.android.R;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.util.widget.BasicItemView;

public class ExchangCell extends AdapterCell {
	private ExchangeAdapter mAdapter;
	private View mView;

	public ExchangCell(CellFragment cellFragment) {
		super(cellFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String data = getValueFromFragment("data");
		// A non-empty "data" value returns early, leaving mAdapter null and showing no row.
		if (!TextUtils.isEmpty(data)){
			return;
		}
		mAdapter = new ExchangeAdapter();
		addCellAdapter(mAdapter);
	}

	/**
	 * Always reports exactly one item, and getItem and getItemId carry no data.
	 */
	private class ExchangeAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row is inflated once and cached in mView, so later getView calls return the same
			// view whatever convertView is.
			if (mView == null) {
				mView = LayoutInflater.from(getContext()).inflate(R.layout.coupon_exchange, parent, false);
				BasicItemView exchange = mView.findViewById(R.id.basic_exchange);
				exchange.mText1.setText("兑换优惠码");
				exchange.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ExchangeCouponFragment answers with RESULT_OK and a "result" extra.
						startActivityForResult("soltebex://exchange_coupon", CouponListFragment.REQUEST_CODE_EXCHANGE);
					}
				});
			}
			return mView;
		}
	}
}
