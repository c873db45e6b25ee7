/*
 * Hosts the coupon screen as an adapter cell fragment with ExchangCell keyed "1" and
 * CouponListCell keyed "2"; REQUEST_CODE_EXCHANGE is the code CouponListCell checks in
 * onActivityResult.
 */
package com.miridor.business.coupon;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.cell.AdapterCellFragment;
import com.miridor.lib.cell.Cell;

import java.util.Map;

public class CouponListFragment extends AdapterCellFragment {
	public static final int REQUEST_CODE_EXCHANGE = 101;
	public static BaseFragment newInstance(){
		return new CouponListFragment();
	}
	@Override
	public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
		defaultAgent.put("1", ExchangCell.class);
		defaultAgent.put("2", CouponListCell.class);
	}
}
