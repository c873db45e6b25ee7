/*
 * Points the adapter library's load-more footer at a custom layout and at the ids of the child
 * views it shows while loading, on failure and at the end.
 */
package com.miridor.home.entrance

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.miridor.android.R

class HomeLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int {
        return R.layout.view_pn_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.cl_load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.cl_load_more_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.cl_load_more_load_end
    }
}
