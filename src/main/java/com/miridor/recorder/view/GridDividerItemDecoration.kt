/*
 * Spaces grid cells in a RecyclerView and paints divider bars between them, for GridLayoutManager
 * or StaggeredGridLayoutManager. getItemOffsets shares each row's divider gaps evenly across the
 * columns and leaves no bottom gap under the last row. onDraw paints a bottom bar and a right bar
 * for each attached child, skipping the ignored head and tail positions. Widths and paddings are
 * fixed in the constructor, converted from dp when isDp is set.
 */
package com.miridor.recorder.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obdelia.azeroth.utils.ConvertUtils

class GridDividerItemDecoration @JvmOverloads constructor(
    dividerWidth: Int,
    @ColorInt color: Int,
    paddingLeft: Int = 0, paddingRight: Int = 0,
    paddingTop: Int = 0, paddingBottom: Int = 0,
    isDp: Boolean = false,
    ignoreHeadNumber: Int = 0,
    ignoreBottomNumber: Int = 0) : RecyclerView.ItemDecoration() {

    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDividerWidth: Int = 0
    /**
     * Counts of leading and trailing adapter positions that draw skips. getItemOffsets does not
     * use them, so those items are still spaced.
     */
    private var ignoreHeadNumber: Int = 0
    private var ignoreBottomNumber: Int = 0
    private var paddingLeft: Int = 0
    private var paddingRight: Int = 0
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0

    init {
        mPaint.color = color
        mPaint.style = Paint.Style.FILL
        // With isDp, the width and all four paddings go through dp2px; the ignore counts are never
        // converted.
        mDividerWidth = if (isDp) ConvertUtils.dp2px(dividerWidth) else dividerWidth

        mPaint.color = color
        // 设置填充
        mPaint.style = Paint.Style.FILL
        this.paddingLeft = if (isDp) ConvertUtils.dp2px(paddingLeft) else paddingLeft
        this.paddingRight = if (isDp) ConvertUtils.dp2px(paddingRight) else paddingRight
        this.paddingTop = if (isDp) ConvertUtils.dp2px(paddingTop) else paddingTop
        this.paddingBottom = if (isDp) ConvertUtils.dp2px(paddingBottom) else paddingBottom
        this.ignoreHeadNumber = ignoreHeadNumber
        this.ignoreBottomNumber = ignoreBottomNumber
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        // The column is taken as layout position mod spanCount, which holds only when every item
        // fills exactly one span.
        val childAdapterPosition = layoutParams.viewLayoutPosition
        // 每行多少个
        val spanCount = getSpanCount(parent)
        //总个数
        val childCount = parent.adapter?.itemCount
        // 判断是否为最后一行
        val isLastRow = isLastRow(parent, childAdapterPosition, spanCount, childCount ?: 0)

        //要设置为分割线的高度,最后一行不用设置

        //把每个item的距离分摊
        val itemSpace = (mDividerWidth * (spanCount - 1) / spanCount)
        //计算每个item需要偏移的宽度
        val spanOffset = (childAdapterPosition % spanCount) * (mDividerWidth - itemSpace)
        // Each cell gives up itemSpace in total, split between left and right by column. With
        // width 9 and 3 spans, itemSpace is 6 and the step is 3. Columns then get left/right of
        // 0/6, 3/3 and 6/0, so every gap between neighbours adds up to 9.
        outRect.set(spanOffset,
            0,
            itemSpace - spanOffset,
            if (isLastRow) {
                //假如是最后一行,就设置item的距离为0
                0
            } else mDividerWidth)
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        draw(c, parent)
    }

    /**
     * Attached child views are matched to their adapter positions.
     */
    private fun draw(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        // With 10 items, ignoreHeadNumber 1 and ignoreBottomNumber 2, only positions 1 to 7 are
        // painted. A child still without a position (-1) always falls below the first and is
        // skipped.
        val visibleLastPos = (parent.adapter?.itemCount ?: 0) - 1 - ignoreBottomNumber
        val visibleFirstPos = ignoreHeadNumber
        if (visibleLastPos >= visibleFirstPos) {
            // Items before ignoreHeadNumber and the last ignoreBottomNumber items are skipped.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val adapterPos = parent.getChildAdapterPosition(child)
                if (adapterPos < visibleFirstPos || adapterPos > visibleLastPos) continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                // 底部分割线
                val leftSpanLeft = child.left + paddingLeft
                val leftSpanRight = child.right - paddingRight
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDividerWidth.toFloat()
                canvas.drawRect(leftSpanLeft.toFloat(), top.toFloat(), leftSpanRight.toFloat(), bottom, mPaint)
                // 右分割线
                val rightSpanLeft = child.right + params.rightMargin
                val rightSpanRight = rightSpanLeft + mDividerWidth.toFloat()
                val rightSpanTop = child.top
                // The right bar reaches one divider width below the child, so it also fills the
                // corner where bottom bars meet.
                val rightSpanBottom = child.bottom + mDividerWidth
                canvas.drawRect(rightSpanLeft.toFloat(), rightSpanTop.toFloat(), rightSpanRight, rightSpanBottom.toFloat(), mPaint)


            }

        }
    }

    /**
     * 是否为最后一行
     */
    private fun isLastRow(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        val layoutManger = parent.layoutManager
        if (layoutManger is GridLayoutManager) {
            // This is the row count rounded up. With 7 items and 3 spans there are 3 rows, so only
            // positions 6 and up count as last; with no items, no position matches.
            val lines = if (childCount % spanCount == 0) childCount / spanCount else childCount / spanCount + 1
            return lines == pos / spanCount + 1
        } else if (layoutManger is StaggeredGridLayoutManager) {
            val orientation = layoutManger.orientation
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // For vertical layouts with 6 items and 3 spans, the last row starts at 3; with 7
                // items it starts at 6. Horizontal layouts treat the last item of each span group
                // as last.
                if (pos >= (if (childCount > 0 && childCount >= spanCount && childCount % spanCount == 0) childCount - spanCount else childCount - childCount % spanCount)) {
                    return true
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        // Stays -1 for any layout manager other than the two grid types.
        var spanCount = -1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

}
