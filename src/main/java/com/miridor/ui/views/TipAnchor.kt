/*
 * Linear layout that fills a triangle in a fixed colour, pointing down from its top edge to a flat
 * tip 4 px wide at the horizontal centre.
 */
package com.miridor.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout

class TipAnchor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val mPaint = Paint()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.color = Color.parseColor("#cc121212")
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.strokeJoin = Paint.Join.ROUND

        val path = Path()
        val angle = 4 / width / height
        // The path runs from the top-left corner down to the tip, across 4 px, and back up to the
        // top-right corner, then closes along the top edge.
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat() / 2 - 2, height.toFloat() - angle)
        path.lineTo(width.toFloat() / 2 + 2, height.toFloat() - angle)
        path.lineTo(width.toFloat(), 0f)
        path.close()
        canvas?.drawPath(path, mPaint)
    }
}
