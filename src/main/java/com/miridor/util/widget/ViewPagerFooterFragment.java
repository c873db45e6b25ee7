/*
 * Reuses ViewPagerFragment unchanged except that it supplies the footer variant of the layout.
 */
package com.miridor.util.widget;

import com.miridor.android.R;

public abstract class ViewPagerFooterFragment extends ViewPagerFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_view_pager_footer;
	}

}
