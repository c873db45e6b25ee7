/*
 * Static helpers that restyle a SuperTextView as one of three ticket labels, each setting the
 * label text, a text colour and a left-to-right shader with fixed start and end colours. Each call
 * overwrites every one of those properties, so the same view can be switched between labels in any
 * order.
 */
package com.miridor.business.purchase.view

import android.graphics.Color

import com.coorchice.library.SuperTextView

/**
 * 标签填充
 */
class ChooseTicketLabelHelper {
    companion object {
        fun noTicket(textView: SuperTextView) {
            textView.text = "缺票"
            textView.setTextColor(0xFF666666.toInt())
            textView.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT.code)
            textView.setShaderStartColor(0xFFE6E6E6.toInt())
            textView.setShaderEndColor(0xFFE6E6E6.toInt())
        }

        fun grabTicket(textView: SuperTextView) {
            textView.text = "抢票"
            textView.setTextColor(Color.WHITE)
            textView.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT.code)
            textView.setShaderStartColor(0XFFFA8F29.toInt())
            textView.setShaderEndColor(0XFFFBBC17.toInt())
        }

        fun discountTicket(textView: SuperTextView) {
            textView.text = "折扣"
            textView.setTextColor(Color.WHITE)
            textView.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT.code)
            textView.setShaderStartColor(0XFFFA2661.toInt())
            textView.setShaderEndColor(0XFFFC60AC.toInt())
        }
    }
}
