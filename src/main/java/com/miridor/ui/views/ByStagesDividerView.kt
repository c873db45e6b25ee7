/*
 * Frame layout that strokes a divider along its bottom edge, with a small upward peak near its
 * left end. The paint and path are fields that are reset and reused on each draw.
 */
package com.miridor.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.obdelia.azeroth.utils.toPx
import com.miridor.map.R

class ByStagesDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val mPaint = Paint()
    private val mPath = Path()

    init {
        // A view group skips onDraw unless it has a background; the divider is drawn there.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.color = ContextCompat.getColor(context, R.color.divider)
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 2.toPx().toFloat()
        mPaint.strokeJoin = Paint.Join.ROUND

        mPath.reset()
        // The peak is centred 20 dp from the left, spans 16 dp and rises 6 dp. At 3 px per dp, it
        // runs from 36 to 84 px with its apex at 60 px, 18 px above the bottom.
        val center = 20.toPx()
        mPath.moveTo(0f, height.toFloat())
        mPath.lineTo((center - 8.toPx()).toFloat(), height.toFloat())
        mPath.lineTo(center.toFloat(), height.toFloat() - 6.toPx())
        mPath.lineTo((center + 8.toPx()).toFloat(), height.toFloat())
        mPath.lineTo(width.toFloat(), height.toFloat())
        canvas?.drawPath(mPath, mPaint)

    }
}
