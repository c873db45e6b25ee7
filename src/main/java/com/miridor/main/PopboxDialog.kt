/*
 * Ties a PnJsBridgeWebView popup to the lifecycle of the activity found from mContext.
 * Construction registers the lifecycle observer and inflates the layout. show() then opens the
 * PopupWindow and loads mUrl, with this object acting as both the JS bridge host and the web view
 * listener. The lifecycle callbacks clear canDisplay, which show() checks, and the bridge's
 * finish() only dismisses the popup.
 */
package com.miridor.main

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.web.JsBridgeHost
import com.obdelia.azeroth.web.JsBridgeWebView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.helpers.DebugHelper
import com.miridor.web.PnJsBridgeWebView

/**
 * Shows a web page in a full-screen PopupWindow over the host activity. Once that activity stops
 * it is not shown again, and it is dismissed when the activity is destroyed.
 */
class PopboxDialog constructor(val mContext: Context, private val mUrl: String) : LifecycleObserver, JsBridgeHost, JsBridgeWebView.WebViewListener {

    private var isShowed: Boolean = false
    var mPopupWindow: PopupWindow? = null
    var canDisplay: Boolean = true
    var loadSuccess: Boolean = true
    var contentView: View? = null

    init {
        // If mContext does not resolve to an AppCompatActivity, no observer is added and
        // contentView stays null, so show() does nothing.
        val activity = ActivityUtils.findActivity(mContext) as? AppCompatActivity
        if (activity != null) {
            activity.lifecycle.addObserver(this)
            val inflater = LayoutInflater.from(mContext)
            // The content view is passed as parent only to supply layout parameters. attachToRoot
            // is false because the PopupWindow hosts the view.
            contentView = inflater.inflate(
                    R.layout.layout_web_dialog,
                    activity.window.decorView.findViewById(android.R.id.content),
                    false
            )
        }
    }

    fun show() {
        // canDisplay becomes false on ON_STOP or ON_DESTROY, so any show() after either event is
        // ignored.
        if (canDisplay && contentView != null) {
            showPopupWindow()
            val webview = contentView!!.findViewById<PnJsBridgeWebView>(R.id.web_view)
            loadUrl(webview, mUrl)
        }
    }

    private fun loadUrl(webview: PnJsBridgeWebView, url: String) {
        WebView.setWebContentsDebuggingEnabled(DebugHelper.INSTANCE.enableWebViewDebugApi());
        webview.bindJsBridgeHost(this)
        webview.setWebViewListener(this)
        webview.setBackgroundColor(Color.TRANSPARENT)
        webview.loadUrl(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (this.isShowed) {
            return
        }
        this.isShowed = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        loadSuccess = false
    }

    private fun showPopupWindow() {
        val activity = ActivityUtils.findActivity(mContext) as AppCompatActivity
        if (activity != null) {
            mPopupWindow = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            mPopupWindow?.isOutsideTouchable = true
            mPopupWindow?.setClippingEnabled(false)
            // Showing is posted to the decor view's queue, so showAtLocation runs after the
            // current message. The URL load in show() therefore starts before the popup is
            // actually on screen.
            activity.window.decorView.post(Runnable {
                mPopupWindow?.showAtLocation(activity.window.decorView.findViewById<View>(android.R.id.content), Gravity.CENTER,
                        0, 0)
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleOnDestroy() {
        canDisplay = false
        mPopupWindow?.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleOnStop() {
        canDisplay = false
    }

    override fun startActivity(url: String?) {
        // Navigation requested from the page goes through NavigationHelper using mContext.
        NavigationHelper.goTo(this.getContext(), url)
    }

    override fun initShare(param: JSONObject?) {

    }

    override fun finish() {
        // Only the popup is dismissed, and the host activity keeps running.
        mPopupWindow?.dismiss()
    }

    override fun getContext(): Context {
        return mContext
    }
}
