/*
 * Hosts a single child view that the user can drag, scaling it down and fading a black background
 * as it moves toward the bottom. Touches are taken from children only for mostly vertical moves
 * past the touch slop; onTouchEvent then moves the child by each finger delta times resistance. On
 * release, a drop past dragRatio of the screen height calls onDragFinished through the listener.
 * Otherwise a Scroller animates the child back, and computeScroll applies each frame's step and
 * recomputes scale and alpha. Callers register a DragListener for these events and may supply an
 * OnInterceptEventListener to keep gestures in a child.
 */
package com.obdelia.azeroth.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Scroller
import kotlin.math.abs

class DragDismissLayout : ViewGroup {

    private var touchSlop: Int = 0
    /**
     * Scroller position at the previous animation frame, so computeScroll offsets the child only
     * by the change since then; reset to 0 on each ACTION_DOWN.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0
    /**
     * Raw screen coordinates of the last handled point; set on ACTION_DOWN and moved forward on
     * each dragged ACTION_MOVE, so each move's distance is a per-event delta.
     */
    private var actionDownX: Int = 0
    private var actionDownY: Int = 0
    private var scroller: Scroller? = null
    private var contentView: View? = null
    private var colorDrawable: ColorDrawable? = null //背景
    private var windowHeight: Int = 0
    private var halfWindowHeight: Int = 0
    private var activity: Activity? = null
    private var dragListener: DragListener? = null
    private var onInterceptEventListener: OnInterceptEventListener? = null

    //拖动距离超过屏幕高度的该比例时关闭
    var dragRatio = 0.15f
    /**
     * 阻力系数（0--1）数值越大，移动距离越大
     */
    var resistance = 0.7f
    /**
     * 滑动到临界点，动画时间
     */
    var animDuration = 300

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        //屏幕高度
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Full display height in pixels, the base for the dismiss threshold, scale and alpha; for
        // 2000 px, halfWindowHeight is 1000.
        windowHeight = displayMetrics.heightPixels
        scroller = Scroller(context)
        //默认背景色
        colorDrawable = ColorDrawable(Color.parseColor("#000000"))
        background = colorDrawable
        //一半高度
        halfWindowHeight = windowHeight / 2
        //获取该布局所在的activity
        if (context is Activity) {
            activity = context as Activity
        }
        fitsSystemWindows = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only checked after XML inflation; the rest of the class assumes exactly one child,
        // reached through contentView.
        if (childCount != 1) {
            throw IllegalStateException("DragDismissLayout must have one child!!")
        }
        //子View
        contentView = getChildAt(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (contentView == null) return
        // The child gets the same measure specs as this layout, so it can fill the whole area.
        contentView!!.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (contentView == null) return
        // Lays the child out at its current top and left instead of 0, so a drag offset survives a
        // relayout in the middle of a gesture.
        val top = contentView!!.top
        val left = contentView!!.left
        contentView!!.layout(
            left,
            top,
            left + contentView!!.measuredWidth, top + contentView!!.measuredHeight
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDownY = ev.rawY.toInt()
                actionDownX = ev.rawX.toInt()
                lastX = 0
                lastY = 0
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // A listener returning true leaves the move with the child, for example a list
                // that is scrolling.
                if (onInterceptEventListener?.childIntercept() == true) {
                    return false
                }
                val xDistance = (ev.rawX - actionDownX).toInt()
                val yDistance = (ev.rawY - actionDownY).toInt()
                // Intercept only a vertical drag: more than touchSlop pixels vertically, and more
                // than the horizontal distance, since ACTION_DOWN.
                if (abs(yDistance) > touchSlop && abs(yDistance) > abs(xDistance)) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDownY = event.rawY.toInt()
                actionDownX = event.rawX.toInt()
                lastX = 0
                lastY = 0
                // Returning true keeps the rest of the gesture here when no child consumed the
                // down.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val currentY = event.rawY.toInt()
                val currentX = event.rawX.toInt()
                val moveDistanceY = currentY - actionDownY
                val moveDistanceX = currentX - actionDownX
                val top = contentView!!.top
                // An upward move while the child is at or above its starting top is passed on
                // instead of dragging the child further up.
                if (moveDistanceY < 0 && top <= 0) {
                    return super.onTouchEvent(event)
                }
                dragListener?.onDragStarted()
                //滑动时左右拖动
                contentView!!.offsetLeftAndRight((moveDistanceX * resistance).toInt())
                //往上往下拖动
                contentView!!.offsetTopAndBottom((moveDistanceY * resistance).toInt())
                //改变缩放
                doScale(top)
                //计算alpha
                colorDrawable!!.alpha = computeAlpha(top)
                // Advance the reference point so the next move applies only new finger travel;
                // with resistance 0.7, a 10 px move shifts the child 7 px.
                actionDownY = currentY
                actionDownX = currentX
            }
            MotionEvent.ACTION_UP -> {
                val top = contentView!!.top
                val left = contentView!!.left
                // With a 2000 px screen and dragRatio 0.15, a release at top 300 px or lower
                // dismisses; a higher release animates back.
                if (top >= windowHeight * dragRatio) {
                    dismiss()
                } else {
                    dragListener?.onDragReset()
                    // Scrolls from (0,0) to (-left,-top), the offset that returns the child to its
                    // origin over animDuration ms; invalidate makes computeScroll run.
                    scroller!!.startScroll(0, 0, -left, -top, animDuration)
                    invalidate()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragListener?.onDragReset()
                // A cancelled gesture always springs back, even when the child is past the dismiss
                // threshold.
                scroller!!.startScroll(0, 0, -contentView!!.left, -contentView!!.top, animDuration)
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 伸缩
     * @param top 布局距离头部距离
     */
    private fun doScale(top: Int) {
        // Scale falls linearly with the drop: top 200 on a 2000 px screen gives 0.9, and a
        // negative top gives more than 1.
        val currentScare = 1.0f * (windowHeight - top) / windowHeight
        contentView!!.scaleX = currentScare
        contentView!!.scaleY = currentScare
    }

    /**
     * dismiss
     */
    private fun dismiss() {
        // Only clears the background and notifies the listener; the child stays where it was
        // released, and closing is up to the listener.
        colorDrawable!!.alpha = 0
        dragListener?.onDragFinished()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller!!.computeScrollOffset()) {
            val currentY = scroller!!.currY
            val currentX = scroller!!.currX
            // Scroller reports positions relative to its start, so only the step since the last
            // frame is applied.
            val moveDistanceY = currentY - lastY
            val moveDistanceX = currentX - lastX
            contentView!!.offsetTopAndBottom(moveDistanceY)
            contentView!!.offsetLeftAndRight(moveDistanceX)
            val top = contentView!!.top
            doScale(top)
            colorDrawable!!.alpha = computeAlpha(top)
            lastY = currentY
            lastX = currentX
            // Request another frame until the scroller reports that it has finished.
            invalidate()
        }
    }

    /**
     * computeAlpha
     */
    private fun computeAlpha(top: Int): Int {
        //如果布局在顶部，就返回255，不需要透明度
        if (top <= 0) {
            return ALPHA
        }
        // Alpha fades linearly over the top half of the screen and stays 0 beyond it: with half
        // 1000 and top 250, it is 255*750/1000 = 191.
        val value = if (top > halfWindowHeight) halfWindowHeight else top
        return (255f * (halfWindowHeight - value) / halfWindowHeight).toInt()
    }

    fun setDragListener(listener: DragListener) {
        dragListener = listener
    }

    fun setInterceptEventListener(listener: OnInterceptEventListener) {
        onInterceptEventListener = listener
    }

    interface DragListener {
        /**
         * 拖拽开始
         */
        fun onDragStarted()

        /**
         * 复位
         */
        fun onDragReset()

        /**
         * 拖拽结束
         */
        fun onDragFinished()
    }

    interface OnInterceptEventListener {
        fun childIntercept(): Boolean
    }

    companion object {
        private const val ALPHA = 255
    }

}
