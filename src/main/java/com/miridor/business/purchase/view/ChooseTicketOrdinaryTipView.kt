/*
 * A tip panel with two text views that are looked up once inflation finishes and then filled
 * through the bind methods.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R

/**
 * 选票提示控件
 */
class ChooseTicketOrdinaryTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var content: TextView? = null

    private var tipHint: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = findViewById(R.id.tv_choose_ticket_tip_content)
        tipHint = findViewById(R.id.tv_choose_ticket_tip_hint)
    }

    /**
     * 提示内容
     */
    fun bindContent(_content: String?) {
        // Before inflation finishes the view is null and the call does nothing; a null argument
        // clears the text.
        content?.text = _content ?: ""
    }

    /**
     * 提示说明
     */
    fun bindHint(_hint: String?) {
        tipHint?.text = _hint ?: ""
    }

}
