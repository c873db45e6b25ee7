/*
 * Lays children out left to right in rows, starting a new row when the next child no longer fits
 * the width left in the current one. onMeasure rebuilds the shared rows list and onLayout only
 * reads it, so positions always come from the latest measure pass. Each row is as tall as its
 * tallest child including vertical margins. The view's height is the sum of row heights plus
 * padding, and that height goes to the optional listener on every measure. Children must carry
 * MarginLayoutParams, which the layout-params overrides guarantee.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.obdelia.azeroth.utils.px

/**
 * 定制流式布局
 */
class SeatMapCategoryFlowLayout(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    interface OnHeightChangeListener {
        fun onHeightChange(currentHeight: Int)
    }

    /**
     * Called from onMeasure, so it can fire several times per layout and before the final size is
     * resolved.
     */
    private var mOnHeightChangeListener: OnHeightChangeListener? = null

    fun setOnHeightChangeListener(listener: OnHeightChangeListener) {
        this.mOnHeightChangeListener = listener
    }

    /**
     * Filled by onMeasure and read by onLayout; it is cleared at the start of every measure.
     */
    private val rows = mutableListOf<Row>()

    private class Row {
        val children = mutableListOf<View>()
        var totalWidth = 0
        var maxHeight = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        rows.clear()
        // The row budget is the spec width plus px(60), with padding not subtracted; each placed
        // child uses up its width plus horizontal margins. With a budget of 360, children of 200
        // and 150 share a row (10 left), and a 50-wide child then starts a new row.
        var lineWidth = MeasureSpec.getSize(widthMeasureSpec) + px(60)
        var row = Row()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val childWidth = child.measuredWidth + getMarginHorizontal(child)

            // The emptiness check puts a child wider than the whole budget alone on its own row,
            // so an empty row is never emitted.
            if (childWidth > lineWidth && row.children.isNotEmpty()) {
                rows.add(row)
                row = Row()
                // The new row gets a fresh budget, and the child that overflowed is counted
                // against it just below.
                lineWidth = MeasureSpec.getSize(widthMeasureSpec) + px(60)
            }

            row.children.add(child)
            row.totalWidth += childWidth
            row.maxHeight = maxOf(row.maxHeight, child.measuredHeight + getMarginVertical(child))
            lineWidth -= childWidth
        }

        // Flushes the last row, which the loop never adds itself.
        if (row.children.isNotEmpty()) rows.add(row)

        val totalHeight =
            rows.sumOf { it.maxHeight } + paddingTop + paddingBottom
        val totalWidth =
            (rows.maxOfOrNull { it.totalWidth } ?: 0) + paddingStart + paddingEnd

        // Reports the unresolved content height including padding; the height actually set may be
        // clipped by resolveSize.
        mOnHeightChangeListener?.onHeightChange(totalHeight)
        setMeasuredDimension(
            resolveSize(totalWidth, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    /**
     * Positions are computed only from the left, using paddingStart and marginStart, so rows are
     * never mirrored for right-to-left text.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop

        for (row in rows) {
            var left = paddingStart

            for (child in row.children) {
                val lp = child.layoutParams as MarginLayoutParams
                val childLeft = left + lp.marginStart
                val childTop = top + lp.topMargin
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight

                child.layout(childLeft, childTop, childRight, childBottom)

                // 计算下一个子View的左边位置（当前左边 + 宽度 + 水平边距之和）
                left += child.measuredWidth + getMarginHorizontal(child)
            }

            // Rows stack directly, so vertical gaps come only from the children's own top and
            // bottom margins.
            top += row.maxHeight
        }
    }

    private fun getMarginHorizontal(child: View): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return lp.marginStart + lp.marginEnd
    }

    private fun getMarginVertical(child: View): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return lp.topMargin + lp.bottomMargin
    }

    /**
     * These three overrides ensure every child has MarginLayoutParams, so the casts in the margin
     * helpers and onLayout hold.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): MarginLayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }
}
