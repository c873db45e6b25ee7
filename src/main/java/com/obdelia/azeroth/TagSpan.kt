/*
 * Draws a range of text as a tag, a rounded rectangle that is filled or outlined, with the text
 * centred inside it in place of the normal rendering of that range. getSize measures the text with
 * its own paint at the fixed text size and stores the tag's width and height in fields. draw then
 * reads those fields to place the rectangle and the text, so getSize must have run for the same
 * range before draw.
 */
package com.obdelia.azeroth

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.obdelia.azeroth.utils.toPx

class TagSpan(
    private val textColor: Int, private val backGroundColor: Int,
    private val textSize: Int,
    private val radius: Int,
    private val leftMargin: Int = 0,
    private val rightMargin: Int = 0,
    private var paddingTopBottom: Int = 2.toPx(),
    private var paddingLeftRight: Int = 2.toPx(),
    private val isFill: Boolean = true,
    private var strokeWidth: Int = 0.toPx()
) : ReplacementSpan() {
    /**
     * Kept separate so the tag's text size does not change the line's paint; it is also the paint
     * the tag text is drawn with.
     */
    private val textPaint = Paint()
    /**
     * Set by getSize and read by draw and both helpers; stays 0 until getSize has run.
     */
    private var height = 0
    private var width = 0

    /**
     * 设置整个Span的大小 即背景大小
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        textPaint.textSize = textSize.toFloat()
        val bounds = Rect()
        textPaint.getTextBounds(text.toString(), start, end, bounds)
        // Width runs from the origin to bounds.right, plus both margins and the horizontal
        // padding; e.g. right 40, no margins and padding 2 give 44, the advance the layout
        // reserves.
        width = bounds.right + leftMargin + rightMargin + 2 * paddingLeftRight
        // Adds bounds.bottom to the bounds height plus the vertical padding; e.g. bottom 5, height
        // 30 and padding 2 give 39.
        height = bounds.bottom + bounds.height() + 2 * paddingTopBottom
        return width
    }


    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textY = y + paint.descent()
        //ascent与top之间的距离
        val textHeight = paint.fontMetrics.ascent - paint.fontMetrics.top
        //文字的中心Y值
        val textCenterY = top + textHeight + (textY - (top + textHeight)) / 2;
        // Centres the rectangle on the midpoint between the line top plus the top-to-ascent gap
        // and the baseline plus descent, which puts the tag in the middle of the line's glyphs.
        val rectTop = textCenterY - height / 2
        val rectBottom = textCenterY + height / 2
        // The background is drawn first so the text lands on top; drawTagRect changes the colour
        // and style of the line paint it is given.
        drawTagRect(canvas, x, rectTop, rectBottom, paint)
        drawTagText(canvas, text, x, start, end, rectTop, rectBottom, textPaint)
    }

    private fun drawTagRect(
        canvas: Canvas,
        left: Float,
        rectTop: Float,
        rectBottom: Float,
        paint: Paint
    ) {
        //画背景
        paint.color = backGroundColor
        paint.isAntiAlias = true
        if (isFill) {
            paint.style = Paint.Style.FILL
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
        }
        // The left edge moves right by strokeWidth and leftMargin and the right edge moves in by
        // rightMargin, so the margins stay outside the visible tag.
        val backRect =
            RectF(
                left + strokeWidth + leftMargin,
                rectTop,
                left + width - rightMargin,
                rectBottom
            )
        canvas.drawRoundRect(backRect, radius.toFloat(), radius.toFloat(), paint)
    }

    private fun drawTagText(
        canvas: Canvas,
        text: CharSequence,
        left: Float,
        start: Int,
        end: Int,
        rectTop: Float,
        rectBottom: Float,
        paint: Paint
    ) {
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.isAntiAlias = true
        // With CENTER alignment the x passed to drawText is the text's midpoint.
        paint.textAlign = Paint.Align.CENTER
        //对齐获取x点
        val textCenterX = left + (width + leftMargin - rightMargin + strokeWidth) / 2
        //文字的baseLine
        val baseLine = rectTop + (rectBottom - rectTop) / 2 - (textPaint.ascent() + textPaint.descent()) / 2
        // The baseline sits half of ascent plus descent below the rectangle's midpoint, which
        // centres the glyphs vertically in the rectangle.
        canvas.drawText(text.subSequence(start, end).toString(), textCenterX, baseLine, paint)
    }

}
