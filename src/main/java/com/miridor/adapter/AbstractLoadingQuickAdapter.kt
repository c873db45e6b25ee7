/*
 * Extends BaseQuickAdapter with three switchable empty-state views (network error, page loading
 * and a custom empty view), each shown through the base adapter's setEmptyView. Subclasses build
 * the default error and loading views, which initLoadingView installs; pageLoadingBegin does
 * nothing until that has run. The show, begin and end methods only flip a shouldShow flag and call
 * updateView. updateView picks one view by a fixed priority: network error, then loading, then
 * custom empty. A view is picked only while its enable switch is also on.
 */
package com.miridor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.LogUtils

abstract class AbstractLoadingQuickAdapter<T, K : BaseViewHolder> : BaseQuickAdapter<T, K> {
    companion object {
        /**
         * Inside the companion object, this is the companion itself, so the tag is the companion's
         * class name.
         */
        val TAG: String = this::class.java.name ?: ""
    }

    private var networkErrorView: View? = null
    private var pageLoadingView: View? = null
    private var customEmptyView: View? = null

    private var emptyTmpView: View? = null

    // Switches for the network error, page loading and custom empty views
    var pageLoadingViewEnable = true
    var networkErrorViewEnable = true
    var customEmptyViewEnable = true

    /**
     * These are the requested states; updateView honours each one only while the matching enable
     * switch is true.
     */
    private var shouldShowPageLoadingView = false
    private var shouldShowNetworkErrorView = false
    private var shouldShowCustomEmptyView = false

    /**
     * Set by initLoadingView; only pageLoadingBegin checks it.
     */
    private var hasInit = false

    constructor(layoutResId: Int) : super(layoutResId)

    constructor(layoutResId: Int, data: MutableList<T>?) : super(layoutResId, data)

    constructor(data: List<T>?) : super(data)


    /**
     * Overwrites any error or loading view set earlier with the subclass defaults. Call it before
     * setPageLoadingView or setNetworkErrorLayout if custom views should be kept.
     */
    fun initLoadingView(context: Context) {
        hasInit = true
        networkErrorView = returnDefaultNetworkErrorView(context)
        pageLoadingView = returnDefaultPageLoadingView(context)
    }

    /**
     * show the needed view
     */
    fun updateView() {
        // If error and loading are both requested, error wins: showNetworkErrorLayout followed by
        // pageLoadingBegin still shows the error view.
        if (networkErrorViewEnable && shouldShowNetworkErrorView) {
            networkErrorView?.let {
                setEmptyView(it)
                return
            }
        }

        if (pageLoadingViewEnable && shouldShowPageLoadingView) {
            pageLoadingView?.let {
                setEmptyView(it)
                return
            }
        }

        if (customEmptyViewEnable && shouldShowCustomEmptyView) {
            customEmptyView?.let {
                setEmptyView(it)
                return
            }
        }

        // fall back to the custom empty layout even when it is not switched on to show
        customEmptyView?.let {
            // Reached when no requested view is available. For example, after pageLoadingEnd with
            // no error, the custom empty view is shown if set; otherwise only a log entry is
            // written and this call leaves the empty view unchanged.
            setEmptyView(it)
        } ?: LogUtils.e(TAG, "Could not find any error view! ")

    }

    /**
     * Set custom layout
     * Will be show when data is null
     */
    fun setCustomEmptyView(emptyView: View?) {
        // A null argument is ignored and keeps the current view; the new view only appears on the
        // next updateView.
        emptyView?.let {
            customEmptyView = it
        }
    }

    fun setCustomEmptyView(layoutResId: Int?, viewGroup: ViewGroup) {
        // Inflated without attaching, so viewGroup only supplies the context and layout params; a
        // null id is ignored.
        layoutResId?.let {
            customEmptyView =
                LayoutInflater.from(viewGroup.context).inflate(it, viewGroup, false)
        }
    }

    /**
     * for PageLoading begin and end
     * Set custom layout
     */
    fun setPageLoadingView(pageLoadingView: View?) {
        pageLoadingView?.let {
            this.pageLoadingView = it
        }
    }

    /**
     * Set custom layout
     */
    fun setNetworkErrorLayout(networkErrorView: View?) {
        networkErrorView?.let {
            this.networkErrorView = it
        }
    }

    /**
     * Show default SuccessView
     */
    fun showNetworkSuccessLayout() {
        // Clearing the flag lets updateView fall through to the loading or custom empty view.
        if (!networkErrorViewEnable) {
            LogUtils.w(TAG, "You need to enable network error view switch first! ")
            return
        }
        if (networkErrorView == null) {
            LogUtils.e(TAG, "Network error view should not be null! ")
            return
        }
        shouldShowNetworkErrorView = false
        updateView()
    }

    /**
     * Show default ErrorView
     */
    fun showNetworkErrorLayout() {
        if (!networkErrorViewEnable) {
            LogUtils.w(TAG, "You need to enable network error view switch first! ")
            return
        }
        if (networkErrorView == null) {
            LogUtils.e(TAG, "Network error view should not be null! ")
            return
        }
        shouldShowNetworkErrorView = true
        updateView()

    }

    /**
     * Show default Loading
     */
    fun pageLoadingBegin() {
        // Only pageLoadingBegin checks hasInit, so pageLoadingEnd can clear the flag before init.
        if (!hasInit) {
            LogUtils.w(TAG, "You need to init pageLoading first! ")
            return
        }
        if (!pageLoadingViewEnable) {
            LogUtils.w(TAG, "You need to enable loading view switch first! ")
            return
        }
        if (pageLoadingView == null) {
            LogUtils.e(TAG, "Loading view should not be null! ")
            return
        }
        shouldShowPageLoadingView = true
        updateView()
    }

    /**
     * Close default Loading
     */
    fun pageLoadingEnd() {
        if (!pageLoadingViewEnable) {
            LogUtils.w(TAG, "You need to enable loading view switch first! ")
            return
        }
        if (pageLoadingView == null) {
            LogUtils.e(TAG, "Loading view should not be null! ")
            return
        }
        shouldShowPageLoadingView = false
        updateView()
    }

    /**
     * Called on each initLoadingView; the returned view replaces the current error view.
     */
    abstract fun returnDefaultNetworkErrorView(context: Context): View

    abstract fun returnDefaultPageLoadingView(context: Context): View
}
