/*
 * Hosts a rule page for one activity in a WebView, revealed and hidden by setting the view's
 * visibility. onFinishInflate styles the panel and configures the WebView but loads nothing. The
 * caller must then call loadData with the activity id, and show() to reveal it. Tapping the root
 * or the close button hides it, and the page stays loaded.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.px
import com.miridor.android.databinding.DialogProxyBuyRuleBinding
import com.miridor.lib.helpers.DebugHelper

class ProxyBuyRuleDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DialogProxyBuyRuleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DialogProxyBuyRuleBinding.bind(this)
        val contentView = binding.contentView
        contentView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F8F8F8"))
            // Only the top two corners get the px(12) radius; the last four zeros square off the
            // bottom corners.
            cornerRadii = floatArrayOf(px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), 0f, 0f, 0f, 0f)
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        val webViewClient = WebViewClient()
        binding.webView.webViewClient = webViewClient

        binding.root.setOnClickListener { dismiss() }
        binding.rightBtnClose.setOnClickListener { dismiss() }
    }

    fun loadData(activityId: Int?) {
        // The host is chosen on each call, so a change in isBetaApi() takes effect on the next
        // load.
        val domain = if (DebugHelper.INSTANCE.isBetaApi()) "https://mbeta.showtickets.example" else "https://m.showtickets.example"
        // The current time in milliseconds is appended as ts, so each call's URL differs from the
        // last even for the same activity.
        val ts = System.currentTimeMillis()
        // A null activityId is written by the string template as the text null, giving
        // activityId=null in the query.
        binding.webView.loadUrl("$domain/about/daiqiangRuleWeb.html?activityId=$activityId&ts=$ts")
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun dismiss() {
        this.visibility = View.GONE
    }
}
