/*
 * Hosts a new ExchangeCouponFragment in a slide activity and requires the user to be logged in.
 */
package com.miridor.business.coupon;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

/**
 * 兑换优惠码
 */

public class ExchangeCouponActivity extends PNSlideActivity {
	@Override
	public BaseFragment getBaseFragment() {
		return ExchangeCouponFragment.newInstance();
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}
}
