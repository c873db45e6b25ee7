/*
 * Slide activity that shows a new PublishTicketFragment and reports through isNeedLogin that a
 * signed-in user is required.
 */
package com.miridor.business.publish;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;

public class PublishTicketActivity extends SlideActivity {

	@Override
	public BaseFragment getBaseFragment() {
		return new PublishTicketFragment();
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}
}
