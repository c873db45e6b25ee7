/*
 * The same tabbed pager fragment, inflated from the footer layout instead.
 */
package com.miridor.lib.view;

import com.miridor.lib.R;

public abstract class ViewPagerFooterFragment extends ViewPagerFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_pager_footer;
    }
}
