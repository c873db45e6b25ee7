/*
 * Shifts the baseline of spanned text by a dp amount, converted to pixels with the paint's
 * density, the same way when drawing and when measuring.
 */
package com.miridor.lib.util

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaseLineSpan(private val shiftDp: Float) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += dp2px(tp, shiftDp)
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += dp2px(tp, shiftDp)
    }

    /**
     * Truncates toward zero, so 1.5dp at density 1.0 gives 1 pixel; the result is added to any
     * shift already on the paint.
     */
    private fun dp2px(paint: TextPaint, dp: Float): Int = (dp * paint.density).toInt()
}
