/*
 * Shows a service description page for a ticket group in a WebView, presented and hidden through
 * the view's visibility. Setup in onFinishInflate builds the rounded panel, enables JavaScript and
 * DOM storage, and wires the close taps. Nothing loads until loadData runs, and that call must
 * come after inflation because it reads binding. show() and dismiss() only switch the view between
 * VISIBLE and GONE.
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
import com.miridor.android.databinding.DialogServiceDescBinding
import com.miridor.lib.helpers.DebugHelper

class ServiceDescDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DialogServiceDescBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DialogServiceDescBinding.bind(this)
        val contentView = binding.contentView
        contentView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F8F8F8"))
            cornerRadii = floatArrayOf(px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), px(12).toFloat(), 0f, 0f, 0f, 0f)
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        val webViewClient = WebViewClient()
        // With a plain WebViewClient, navigation from the page stays inside this WebView.
        binding.webView.webViewClient = webViewClient

        binding.root.setOnClickListener { dismiss() }
        binding.rightBtnClose.setOnClickListener { dismiss() }
    }

    /**
     * Either argument may be null, and the template then writes the text null. For example,
     * loadData(5, null) requests ticketGroupId=5&ticketCount=null.
     */
    fun loadData(ticketGroupId: Int?, ticketCount: Int?) {
        val domain = if (DebugHelper.INSTANCE.isBetaApi()) "https://mbeta.showtickets.example" else "https://m.showtickets.example"
        val ts = System.currentTimeMillis()
        // scene is fixed to ORDER_CONFIRM on every call. ts, the current time in milliseconds,
        // gives repeated loads with the same ids distinct URLs.
        binding.webView.loadUrl("$domain/about/serviceTipTagWeb.html?ticketGroupId=$ticketGroupId&ticketCount=$ticketCount&scene=ORDER_CONFIRM&ts=$ts")
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun dismiss() {
        // GONE also removes the view from layout, but the WebView keeps its page, so a later
        // show() reveals it without reloading.
        this.visibility = View.GONE
    }
}
