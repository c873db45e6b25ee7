/*
 * Draws a row of short line segments, one per adapter item, in a strip at the bottom of a
 * RecyclerView and marks the current page in an accent colour. getItemOffsets reserves that strip.
 * onDrawOver positions the row, paints every segment inactive, then paints the highlight from the
 * first visible item and its scroll offset. One Paint is shared, with its colour switched per
 * pass, so the inactive pass must come first. An adapter and a LinearLayoutManager are required.
 */
package com.miridor.lib.recyclerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdelia.azeroth.utils.px

import kotlin.math.ceil

class LinePagerIndicatorDecoration(
    darkMode: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val colorActive = Color.parseColor("#FF2661")
    private var colorInactive = Color.parseColor("#FFEAEAEA")
    private val mIndicatorHeight = px(24)
    private val mIndicatorStrokeWidth = px(2).toFloat()
    private val mIndicatorItemLength = px(10).toFloat()
    private val mIndicatorItemPadding = px(8)
    private val mInterpolator = AccelerateDecelerateInterpolator()
    private val mPaint: Paint = Paint()

    init {
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mIndicatorStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        // darkMode swaps only the inactive colour; the active colour is the same in both modes.
        if (darkMode) {
            colorInactive = Color.parseColor("#FF444444")
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        // With segment length L and padding P, n items span nL + (n−1)P, so 3 items take 3L + 2P.
        // max keeps the gap at zero for an empty adapter.
        val paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding.toFloat()
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.getHeight() - mIndicatorHeight / 2f
        // The y position is the middle of the mIndicatorHeight strip that getItemOffsets adds
        // below items. With no visible item, only this inactive row is drawn.
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val leftMargin = (activeChild.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        val width = activeChild.width

        // interpolate the swipe offset, then snap it to 0 or 1
        val progress = ceil(mInterpolator.getInterpolation((left * -1 + leftMargin) / width.toFloat()) - 0.5f)
        // The fraction is how far the first visible item has moved left past its margin. The
        // interpolator maps 0.5 to 0.5, so ceil(v − 0.5) is 0 up to halfway and 1 beyond. For a
        // 1000-wide item at left −300, 0.3 becomes about 0.21, giving progress 0. At left −700,
        // 0.7 becomes about 0.79, giving 1, and the highlight moves to the next segment.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        mPaint.color = colorInactive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw the line for every item
            c.drawLine(start, indicatorPosY, start + mIndicatorItemLength, indicatorPosY, mPaint)
            start += itemWidth
        }
    }

    /**
     * Paints in colorActive over the inactive row. With progress 0 it lights segment
     * highlightPosition in full. Otherwise it lights that segment beyond partialLength plus the
     * first partialLength of the next segment.
     */
    private fun drawHighlights(
        c: Canvas, indicatorStartX: Float, indicatorPosY: Float,
        highlightPosition: Int, progress: Float, itemCount: Int
    ) {
        mPaint.color = colorActive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        // ceil of a negative fraction yields −0.0, which still equals 0f here.
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawLine(
                highlightStart,
                indicatorPosY,
                highlightStart + mIndicatorItemLength,
                indicatorPosY,
                mPaint
            )
        } else {
            var highlightStart = indicatorStartX + itemWidth * highlightPosition

            // calculate partial highlight
            val partialLength = mIndicatorItemLength * progress

            // draw the cut off highlight
            if (mIndicatorItemLength != partialLength) {
                // With progress 1, partialLength equals the full length, so this remnant is
                // skipped and only the next segment lights.
                c.drawLine(
                    highlightStart + partialLength, indicatorPosY,
                    highlightStart + mIndicatorItemLength, indicatorPosY, mPaint
                )
            }

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                // For the last item this block is skipped, so a progress of 1 there draws no
                // highlight.
                highlightStart += itemWidth
                c.drawLine(
                    highlightStart, indicatorPosY,
                    highlightStart + partialLength, indicatorPosY, mPaint
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this bottom offset, which gives the strip the row is drawn in.
        outRect.bottom = mIndicatorHeight
    }
}
