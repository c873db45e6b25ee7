/*
 * Hosts a JS-bridge web view that loads a product page and switches between a short strip and full
 * height. bindData converts the given url through NavigationHelper.getMSiteUrl and loads it, and
 * the page-finished callback hides the progress bar. Tapping the expand mask grows the view and
 * swaps the two button groups; tapping the shrink area reverses this. As the bridge host, the view
 * sends page navigation requests to NavigationHelper and page close requests to its hosting
 * activity.
 */
package com.miridor.business.activity

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.web.JsBridgeHost
import com.obdelia.azeroth.web.JsBridgeWebView
import com.miridor.android.R
import com.miridor.config.CategoryUtils
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.web.PnJsBridgeWebView

/**
 * Product webview
 */
class ChooseSkuProductJsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), JsBridgeHost {

    companion object {
        var TAG = ChooseSkuProductJsView::class.java.simpleName ?: ""
    }

    private var skuWebView: PnJsBridgeWebView? = null
    private var progressBar: ProgressBar? = null
    private var maskExpand: View? = null
    private var clShrink: ConstraintLayout? = null
    private var groupExpand: Group? = null
    private var groupShrink: Group? = null

    /**
     * Sizes for the two states, resolved on first use: expanded fills the parent with a web view
     * bottom margin of toPx(40), and shrunk is toPx(76) tall with a margin of toPx(8).
     */
    private val webViewBottomMarginAfterExpand: Int by lazy { toPx(40) }
    private val webViewBottomMarginAfterShrink: Int by lazy { toPx(8) }
    private val thisLayoutHeightAfterExpand: Int by lazy { LayoutParams.MATCH_PARENT }
    private val thisLayoutHeightAfterShrink: Int by lazy { toPx(76) }

    private var activityCategoryId: Int? = 0
    /**
     * Resolved on its first read, which is the first expand click, from the id set at that moment,
     * and kept afterwards.
     */
    private val activityCategoryName: String by lazy { CategoryUtils.findCategoryNameByCategoryId(activityCategoryId) }

    fun bindData(url: String?) {
        bindData(url, null)
    }

    /**
     * A null or blank url returns before anything changes, so the category id from the previous
     * call stays. Otherwise the id is stored for click tracking and the converted url is loaded.
     */
    fun bindData(url: String?, activityCategoryId: Int?) {
        if (url.isNullOrBlank()) {
            LogUtils.e(TAG, "Webview url should not be null or blank! ")
            return
        }
        this.activityCategoryId = activityCategoryId
        val mSiteUrl = NavigationHelper.getMSiteUrl(url)
        skuWebView?.loadUrl(mSiteUrl)
    }

    /**
     * The view lookup must come first because initView and setListener read the found views, and
     * their safe calls would do nothing on null fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
        setListener()
    }

    private fun findView() {
        skuWebView = findViewById(R.id.sku_product_detail_webview)
        progressBar = findViewById(R.id.pb_sku_product_detail)
        maskExpand = findViewById(R.id.mask_expand)
        clShrink = findViewById(R.id.cl_mask_shrink)
        groupExpand = findViewById(R.id.group_for_expand)
        groupShrink = findViewById(R.id.group_for_shrink)
    }

    private fun initView() {
        skuWebView?.bindJsBridgeHost(this)
        skuWebView?.setWebViewListener(object : JsBridgeWebView.WebViewListener {

            override fun onPageFinished(view: WebView, url: String) {
                progressBar?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                try {
                    LogUtils.e(TAG, "WebView loaded error, $error")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setListener() {
        // Only expanding is tracked, as a NoticeClick event tagged with the category name.
        maskExpand?.setOnClickListener {
            expandLayout()
            // swap group collapse and group expand
            groupExpand?.visibility = View.GONE
            groupShrink?.visibility = View.VISIBLE

            // track NoticeClick
            PNSensorsDataAPI.track(
                "NoticeClick",
                JsonGenerator().put("activity_category", activityCategoryName).get()
            )
        }
        clShrink?.setOnClickListener {
            shrinkLayout()
            // swap group expand and group collapse
            groupExpand?.visibility = View.VISIBLE
            groupShrink?.visibility = View.GONE
        }
    }

    /**
     * Writes only the existing layout params of this view and of the web view. Both must be margin
     * params, or the cast throws.
     */
    private fun expandLayout() {
        (layoutParams as MarginLayoutParams).height = thisLayoutHeightAfterExpand
        (skuWebView?.layoutParams as MarginLayoutParams).bottomMargin =
            webViewBottomMarginAfterExpand
    }

    private fun shrinkLayout() {
        (layoutParams as MarginLayoutParams).height = thisLayoutHeightAfterShrink
        (skuWebView?.layoutParams as MarginLayoutParams).bottomMargin =
            webViewBottomMarginAfterShrink
    }

    override fun startActivity(url: String?) {
        NavigationHelper.goTo(context, url)
    }

    /**
     * Closes the activity hosting this view when one is found; otherwise nothing happens.
     */
    override fun finish() {
        val activity: Activity? = ActivityUtils.getActivity(this)
        activity?.finish()
    }

    /**
     * Share setup requested by the page is accepted and ignored.
     */
    override fun initShare(jsonObject: JSONObject?) {}

}
