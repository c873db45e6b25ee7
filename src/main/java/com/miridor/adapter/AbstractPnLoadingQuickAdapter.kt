/*
 * A loading adapter base that uses a CircleLoadingView as the loading view, a NetworkErrorView as
 * the error view and PnLoadMoreView for load-more rows. It relays retry taps from the error view
 * to an outside PnLoadingAdapterClickListener. initLoadingView must run before initStatusListener,
 * because the error view is created there and the wiring is skipped while it is null.
 */
package com.miridor.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.discovery.CircleLoadingView

abstract class AbstractPnLoadingQuickAdapter<T, K : BaseViewHolder> :
    AbstractLoadingQuickAdapter<T, K>, NetworkErrorClickListener {

    var pnLoadingAdapterClickListener: PnLoadingAdapterClickListener? = null
    private var mCircleLoadingView: CircleLoadingView? = null
    private var mNetworkErrorView: NetworkErrorView? = null

    constructor(layoutResId: Int, data: MutableList<T>?) : super(layoutResId, data) {
        setLoadMoreView(PnLoadMoreView())
    }

    constructor(data: List<T>?) : super(data) {
        setLoadMoreView(PnLoadMoreView())
    }

    constructor(layoutResId: Int) : super(layoutResId) {
        setLoadMoreView(PnLoadMoreView())
    }

    override fun returnDefaultPageLoadingView(context: Context): View {
        mCircleLoadingView = CircleLoadingView(context)
        return mCircleLoadingView!!
    }

    /**
     * Stored so initStatusListener can attach this adapter as the view's click listener.
     */
    override fun returnDefaultNetworkErrorView(context: Context): View {
        mNetworkErrorView = NetworkErrorView(context)
        return mNetworkErrorView!!
    }

    fun initStatusListener(pnLoadingAdapterClickListener: PnLoadingAdapterClickListener) {
        this.pnLoadingAdapterClickListener = pnLoadingAdapterClickListener
        mNetworkErrorView?.apply {
            this.errorClickListener = this@AbstractPnLoadingQuickAdapter
        }
    }

    /**
     * Taps are dropped while no listener is set.
     */
    override fun onErrorBtnClick() {
        pnLoadingAdapterClickListener?.let {
            it.onErrorBtnClick()
        }
    }

}
