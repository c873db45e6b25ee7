/*
 * Shows the hot-list screen by supplying a new HotListFragment to PNSlideActivity and answering
 * true to needSaveUri.
 */
package com.miridor.business.activity;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

/**
 * HotListActivity
 * @desc 热播榜
 */
public class HotListActivity extends PNSlideActivity {

	@Override
	public BaseFragment getBaseFragment() {
		return new HotListFragment();
	}

	@Override
	protected boolean needSaveUri() { return true; }
}
