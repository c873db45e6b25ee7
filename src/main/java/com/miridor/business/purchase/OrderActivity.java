package com.miridor.business.purchase;

import com.miridor.util.base.BaseActivity;
import com.miridor.util.base.BaseFragment;

public class OrderActivity extends BaseActivity {

	@Override
	public BaseFragment getBaseFragment() {
		return new OrderFragment();
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}
}
