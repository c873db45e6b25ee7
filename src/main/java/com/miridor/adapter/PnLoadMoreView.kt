/*
 * A load-more footer for the quick adapter that supplies its own layout and the ids of the
 * loading, failed and finished sub-views that the base class switches between.
 */
package com.miridor.adapter

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.miridor.android.R

class PnLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.view_pn_load_more
    }

    protected override fun getLoadingViewId(): Int {
        return R.id.cl_load_more_loading_view
    }

    protected override fun getLoadFailViewId(): Int {
        return R.id.cl_load_more_fail_view
    }

    protected override fun getLoadEndViewId(): Int {
        return R.id.cl_load_more_load_end
    }

}
