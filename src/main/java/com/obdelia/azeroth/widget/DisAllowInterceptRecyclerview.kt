/*
 * A RecyclerView that, while interceptTouch is set, finds the nearest ViewPager ancestor on each
 * dispatched touch event and asks it not to intercept, so the list keeps the gesture.
 */
package com.obdelia.azeroth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class DisAllowInterceptRecyclerview @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var interceptTouch = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (interceptTouch) {
            // 向上查找ViewPager，禁止其拦截触摸事件
            var parent = parent
            // Walk up the parent chain; if no ViewPager exists, the chain ends in null and the
            // event is dispatched without any request.
            while (parent !is ViewPager) {
                parent = parent?.parent ?: return super.dispatchTouchEvent(ev)
            }
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
