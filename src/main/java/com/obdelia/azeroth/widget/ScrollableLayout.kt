/*
 * Moves a ConstraintLayout up and down by rewriting its top margin, and snaps its top edge to a
 * sorted list of target heights measured up from its bottom. A drag on the registered touch view
 * shifts the margin as the finger moves. On release, a Scroller animates the layout to the nearest
 * target, and a tap steps to the next target instead, with ScrollableLayoutHelper doing the
 * arithmetic in both cases. computeScroll applies each Scroller frame to the margin, and position
 * changes are reported in dp through listener.onHeightChange, with repeats skipped. The parent
 * must supply MarginLayoutParams, since every update casts layoutParams to that type.
 */
package com.obdelia.azeroth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.toDp
import com.obdelia.azeroth.utils.toPx
import kotlin.math.abs

/**
 * 一个可滑动的ConstraintLayout，适用于上下滑动和测量，多用于处理动态显示和隐藏或者大小比率动态改变的布局。
 *
 * <br><br>
 * 如果需要点击然后收缩起来，点击一次只缩到下一个设置的目标高度，连续点击，即可收缩到底部
 * <br><br>
 */
class ScrollableLayout(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Tag passed to LogUtils when an index is out of range.
         */
        var TAG = ScrollableLayout::class.java.simpleName ?: ""

        /**
         * -1 marks a value as unset; for the min and max scroll heights it disables that bound in
         * returnValidHeight.
         */
        const val DEFAULT_VALUE = -1
        const val DEFAULT_FLOAT_VALUE = -1.0f
        const val DEFAULT_DURATION_MS = 1000
        const val DEFAULT_MIN_SCROLL_HEIGHT = DEFAULT_VALUE
        const val DEFAULT_MAX_SCROLL_HEIGHT = DEFAULT_VALUE
    }

    /**
     * Holds the params most recently cast from layoutParams; every position update rewrites its
     * topMargin and sets them back.
     */
    private var mlp: ViewGroup.MarginLayoutParams? = null
    private var touchView: View? = null         //点击触发的View
    private var durationMs = DEFAULT_DURATION_MS
    /**
     * Target heights in pixels, measured up from the bottom edge and kept in ascending order;
     * duplicates are kept.
     */
    private var distanceHeightList = arrayListOf<Int>()
    private var minScrollHeight = DEFAULT_MIN_SCROLL_HEIGHT
    private var maxScrollHeight = DEFAULT_MAX_SCROLL_HEIGHT
    private var mScroller = Scroller(context)
    /**
     * When false, touches on touchView are consumed without moving the layout.
     */
    private var open = true
    /**
     * Y of the down event in touchView coordinates; each move event measures its offset from it.
     */
    private var eY = DEFAULT_VALUE
    private var offsetY = DEFAULT_VALUE
    private var currentTop = DEFAULT_VALUE
    /**
     * Bottom edge used as the reference for targets during a drag or tap; refreshed on every down
     * event.
     */
    private var myBottom = DEFAULT_VALUE
    /**
     * Down and up positions are compared on release to tell a tap from a drag.
     */
    private var downEventX = DEFAULT_FLOAT_VALUE
    private var downEventY = DEFAULT_FLOAT_VALUE
    private var upEventX = DEFAULT_FLOAT_VALUE
    private var upEventY = DEFAULT_FLOAT_VALUE

    /**
     * Last height in dp sent to the listener; forceUpdateCurrentHeight sets it to -1 so that the
     * next value is always sent.
     */
    private var lastHeight = 0
    private var currentHeight = 0

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Before the first layout pass, bottom is usually still 0 here; smoothScrollToNextHeight
        // re-reads it when the value is not positive.
        myBottom = bottom
    }

    /**
     * 初始话点击事件的监听和处理(可打开或关闭)
     *
     * @param headerView 需要监听的view
     * @param open     是否打开 true打开 false关闭,设置关闭时，即设置此View禁止点击和滑动
     */
    fun initTouch(headerView: View, open: Boolean = true) {
        touchView = headerView
        // The touch listener reads open on each event, so setting the flag after installing the
        // listener still takes effect.
        setListener()
        this.open = open
    }

    /**
     * 设置滚动时间
     *
     * @param durationMs 间距时间
     */
    fun setScrollDuration(durationMs: Int) {
        this.durationMs = durationMs
    }

    /**
     * 添加目标滑动高度
     *
     * @param originHeight 目标高度值，高度是距离底层的值
     * @param isDp 是否是dp
     */
    fun addDistanceHeightValue(originHeight: Int, isDp: Boolean = true) {
        if (height < 0) return
        val targetHeight = if (isDp) toPx(originHeight) else originHeight
        distanceHeightList.add(targetHeight)
        // Sorting after every insert keeps the list ascending, so the indices used by
        // smoothScrollToTargetIndex and removeIndexOfHeightList count from the smallest height.
        distanceHeightList.sort()
    }

    /**
     * 添加目标滑动高度列表
     *
     * @param heightList 距离底层滑动高度列表
     * @param isDp 是否是dp
     */
    fun addDistanceHeightList(heightList: ArrayList<Int>?, isDp: Boolean = true) {
        if (heightList == null || heightList.size <= 0) return
        for (index in 0 until heightList.size) {
            addDistanceHeightValue(heightList[index], isDp)
        }
    }

    /**
     * 清空目标高度列表
     */
    fun clearDistanceHeightList() {
        distanceHeightList.clear()
    }

    /**
     * 移除对应的高度列表值
     *
     */
    fun removeIndexOfHeightList(index: Int) {
        // Indices at or beyond the size are only logged, and the list is left unchanged.
        if (index < distanceHeightList.size) {
            distanceHeightList.removeAt(index)
        } else {
            LogUtils.e(TAG, "index out of heightList!")
        }
    }

    /**
     * 设置最小展示高度，距离底部
     *
     * @param minHeight
     * @param isDp
     */
    fun setMinScrollHeight(minHeight: Int?, isDp: Boolean = true) {
        minHeight ?: return
        // Negative values are ignored and leave the previous bound in place.
        if (minHeight >= 0) {
            minScrollHeight = if (isDp) toPx(minHeight) else minHeight
        }
    }

    /**
     * setMaxScrollHeight
     * 设置最高展示高度，距离底部
     *
     * @param maxHeight
     * @param isDp
     */
    fun setMaxScrollHeight(maxHeight: Int?, isDp: Boolean = true) {
        maxHeight ?: return
        if (maxHeight >= 0) {
            maxScrollHeight = if (isDp) toPx(maxHeight) else maxHeight
        }
    }

    /**
     * Clamps the current top, writes it to the margin, then animates to the target with the
     * closest top; nothing starts when the layout already sits on a target or the list is empty,
     * because the helper then returns currentTop.
     */
    fun smoothScrollToNearestHeight() {
        currentTop = ScrollableLayoutHelper.returnValidHeight(minScrollHeight, maxScrollHeight, top, bottom)

        mlp = this.layoutParams as MarginLayoutParams
        mlp?.let {
            it.topMargin = currentTop
            it.height = LayoutParams.MATCH_PARENT
            this.setLayoutParams(it)
        }

        val targetHeight = ScrollableLayoutHelper.getNearestTargetHeight(distanceHeightList, currentTop, bottom)

        if (targetHeight != currentTop) {
            // The third argument is the visible height in dp before the animation starts.
            listener?.startScroll(currentTop, targetHeight, toDp(bottom - currentTop))
            // The Scroller only interpolates numbers here; computeScroll turns its currY into the
            // top margin on each frame.
            mScroller.startScroll(0, currentTop, 0, targetHeight - currentTop, durationMs)
            // Triggers the redraw during which computeScroll picks up the first animation frame.
            postInvalidate()
        }
    }

    /**
     * Steps to the next target after the nearest one, using myBottom as the reference; a tap
     * therefore measures from the bottom saved on its down event.
     */
    fun smoothScrollToNextHeight() {
        if (myBottom <= 0) myBottom = bottom
        currentTop = ScrollableLayoutHelper.returnValidHeight(minScrollHeight, maxScrollHeight, top, myBottom)

        mlp = this.layoutParams as MarginLayoutParams
        mlp?.let {
            it.topMargin = currentTop
            it.height = LayoutParams.MATCH_PARENT
            this.setLayoutParams(it)
        }

        val targetHeight = ScrollableLayoutHelper.getNextTargetHeight(distanceHeightList, currentTop, myBottom)

        if (targetHeight != currentTop) {
            listener?.startScroll(currentTop, targetHeight, toDp(myBottom - currentTop))
            mScroller.startScroll(0, currentTop, 0, targetHeight - currentTop, durationMs)
            postInvalidate()
        }
    }

    /**
     * 滚动到目标index高度
     *
     * @param targetIndex 滚动到的高度index
     */
    fun smoothScrollToTargetIndex(targetIndex: Int) {
        // The index selects in ascending height order, so 0 is the smallest target height.
        if (targetIndex >= distanceHeightList.size) {
            LogUtils.e(TAG, "index out of heightList!")
            return
        }
        currentTop = ScrollableLayoutHelper.returnValidHeight(minScrollHeight, maxScrollHeight, top, bottom)

        mlp = this.layoutParams as MarginLayoutParams
        mlp?.let {
            it.topMargin = currentTop
            it.height = LayoutParams.MATCH_PARENT
            this.setLayoutParams(it)
        }

        // Reports the starting height in dp even if it equals the last reported value.
        forceUpdateCurrentHeight(toDp(bottom - currentTop))

        // Example: heights [100, 300] px with bottom 1000 give index 1 a top of 700.
        val targetHeight = ScrollableLayoutHelper.getTargetHeightByIndex(distanceHeightList, bottom, targetIndex)
        if (targetHeight != currentTop) {
            listener?.startScroll(currentTop, targetHeight, toDp(bottom - currentTop))
            mScroller.startScroll(0, currentTop, 0, targetHeight - currentTop, durationMs)
            postInvalidate()
        }
    }

    /**
     * 设置监听的触摸事件的View
     *
     */
    private fun setListener() {
        touchView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                event ?: return true
                // Returning true keeps the move and up events coming to this listener, and a
                // closed layout still consumes them.
                if (!open) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downEventX = event.x
                        downEventY = event.y
                        myBottom = bottom
                        // Stops a running snap animation so that the drag starts from where the
                        // layout is now.
                        if (mScroller.computeScrollOffset()) {
                            mScroller.abortAnimation()
                        }
                        eY = event.y.toInt()
                        currentTop = ScrollableLayoutHelper.returnValidHeight(minScrollHeight, maxScrollHeight, top, myBottom)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The offset is measured from the down point and added to the current top,
                        // and the result is clamped by the min and max heights.
                        offsetY = event.y.toInt() - eY
                        currentTop = ScrollableLayoutHelper.returnValidHeight(minScrollHeight, maxScrollHeight, top + offsetY, myBottom)

                        mlp = layoutParams as MarginLayoutParams
                        mlp?.let {
                            it.topMargin = currentTop
                            it.height = LayoutParams.MATCH_PARENT
                            layoutParams = it
                        }

                        // Height is the distance from the bottom saved on down to the new top,
                        // converted to dp.
                        updateCurrentHeight(toDp(myBottom - currentTop))
                    }
                    MotionEvent.ACTION_UP -> {
                        upEventX = event.x
                        upEventY = event.y

                        // Less than 3 px of travel on both axes counts as a tap, which steps to
                        // the next target instead of snapping; returning false then leaves the up
                        // event unconsumed.
                        if (abs(upEventX - downEventX) < 3 && abs(upEventY - downEventY) < 3) {
                            onTouchViewClick()
                            return false
                        }

                        // Snaps to the closest target top; an equal value means the layout is
                        // already there, so nothing animates.
                        val targetHeight = ScrollableLayoutHelper.getNearestTargetHeight(distanceHeightList, currentTop, myBottom)

                        if (targetHeight != currentTop) {
                            listener?.startScroll(currentTop, targetHeight, toDp(myBottom - currentTop))
                            mScroller.startScroll(0, currentTop, 0, targetHeight - currentTop, durationMs)
                            postInvalidate()
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * 点击View触发的方法
     *
     */
    private fun onTouchViewClick() {
        smoothScrollToNextHeight()
    }

    /**
     * While the Scroller is running, each pass writes currY to the top margin, reports the height
     * and schedules another frame until the animation ends.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {

            mlp = layoutParams as MarginLayoutParams
            mlp?.let {
                it.topMargin = mScroller.currY
                it.height = LayoutParams.MATCH_PARENT
                layoutParams = it
            }

            // Measured against the current bottom, not against myBottom.
            updateCurrentHeight(toDp(bottom - mScroller.currY))
            postInvalidate()
        }
    }

    /**
     * 更新当前高度值
     *
     */
    private fun forceUpdateCurrentHeight(currentHeight: Int) {
        lastHeight = -1
        updateCurrentHeight(currentHeight)
    }

    /**
     * Receives a height in dp; currentHeight keeps the latest value, so animation frames that
     * round to the same dp do not notify the listener twice.
     */
    private fun updateCurrentHeight(currentHeight: Int) {
        // Compares against lastHeight, which holds the most recently reported height.
        if (currentHeight != lastHeight) {
            lastHeight = currentHeight
            this.currentHeight = currentHeight
            listener?.onHeightChange(currentHeight)
        }
    }

    /**
     * 高度回调
     */
    var listener: OnHeightChangeListener? = null
}
