/*
 * Presents a fixed rule page in a WebView inside a view that is shown and hidden by visibility.
 * onFinishInflate styles the panel, configures the WebView and starts loading the page right away,
 * so no later call is needed and show() only reveals it. Tapping the root or the close button
 * hides it, and the page stays loaded.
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
import com.miridor.android.databinding.DialogPintuanRuleBinding
import com.miridor.lib.helpers.DebugHelper

class PinTuanRuleDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DialogPintuanRuleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DialogPintuanRuleBinding.bind(this)
        val contentView = binding.contentView
        contentView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F8F8F8"))
            // The eight radii are four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Only the top two corners get the px(12) radius, and the bottom ones
            // stay square.
            cornerRadii = floatArrayOf(px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), 0f, 0f, 0f, 0f)
        }

        // isBetaApi() picks the beta or the production host. It is read once per inflation, so a
        // later change of API mode does not reload this page.
        val domain = if (DebugHelper.INSTANCE.isBetaApi()) "https://mbeta.showtickets.example" else "https://m.showtickets.example"

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Wide viewport plus overview mode applies the page's viewport settings and fits the page
        // to the WebView's width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        val webViewClient = WebViewClient()
        // A plain WebViewClient keeps links tapped in the page loading inside this WebView instead
        // of an outside browser.
        binding.webView.webViewClient = webViewClient
        binding.webView.loadUrl("$domain/about/pinTuanRule.html")

        binding.root.setOnClickListener { dismiss() }
        binding.rightBtnClose.setOnClickListener { dismiss() }
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun dismiss() {
        this.visibility = View.GONE
    }
}
