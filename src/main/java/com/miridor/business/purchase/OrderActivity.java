/*
 * Shows OrderFragment as its screen, and the user must be logged in before it opens.
 */
package com.miridor.business.purchase;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.BaseFragment;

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
