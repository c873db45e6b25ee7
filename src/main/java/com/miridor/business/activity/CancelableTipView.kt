/*
 * Shows a dismissible tip with the given text; bindData makes it visible only for non-empty text,
 * and tapping the close icon hides it.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.miridor.android.R

/**
 * 可关闭的tip提示view
 */
class CancelableTipView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private var tvDesc: TextView? = null
    private var ivClose: ImageView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        setListener()
    }

    /**
     * 绑定数据
     */
    fun bindData(tipStr: String?) {
        // Null or empty text changes nothing, so a tip the user closed stays hidden and a shown
        // tip keeps its old text.
        if (tipStr.isNullOrEmpty()) return
        visibility = View.VISIBLE
        tvDesc?.text = tipStr
    }

    private fun findView() {
        tvDesc = findViewById(R.id.tv_cancelable_tip_desc)
        ivClose = findViewById(R.id.iv_cancelable_tip_close)
    }

    private fun setListener() {
        ivClose?.setOnClickListener { visibility = View.GONE }
    }
}
