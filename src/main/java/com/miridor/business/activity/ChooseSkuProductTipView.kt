/*
 * Shows an optional tip in a scrollable text view and hides the whole layout when there is no tip.
 */
package com.miridor.business.activity

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R

/**
 * Display tip (if have)
 */
class ChooseSkuProductTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var tvDesc: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
    }

    private fun findView() {
        tvDesc = findViewById(R.id.tv_choose_sku_tip_desc)
    }

    private fun initView() {
        // Lets a long tip scroll inside the text view instead of making the view grow.
        tvDesc?.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Visibility follows the blank check, but the text is set only for non-null values. A null tip
     * hides the view and leaves the old text, while a blank string is written but stays hidden.
     */
    fun bindData(desc: String?) {
        checkVisibility(desc)
        tvDesc?.let {
            if (desc != null) {
                it.text = desc
            }
        }
    }

    private fun checkVisibility(desc: String?) {
        if (desc.isNullOrBlank()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
    }
}
