/*
 * A plain View used as a skeleton bone that paints a translucent gray background and hands drawing
 * to a loading animator, which by default is the sweeping BaiJvGuoXiLoadingAnimtor. Each
 * constructor sets the background and gives the animator a paint. On the first onDraw the animator
 * creates and starts its animation. After that, changes to visibility and window visibility start
 * or cancel it, and detaching cancels it.
 */
package com.miridor.skeleton.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.miridor.skeleton.view.anim.BaiJvGuoXiLoadingAnimtor
import com.miridor.skeleton.view.anim.ILoadingAnimtor

class BoneView : View {

    /**
     * If this is replaced after construction, the new animator never gets setPaint, so an animator
     * that animates its paint has nothing to change.
     */
    var loadingAnimtor: ILoadingAnimtor = BaiJvGuoXiLoadingAnimtor(this)

    constructor(context: Context) : super(context) {
        val paint = Paint()
        paint.color = -0x232324 //#dcdcdc

        //设置背景色
        setBackgroundColor(0x32323232) //透明度20%，从左到右依次为，透明、红（十六进制）、绿、蓝

        loadingAnimtor.setPaint(paint)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val paint = Paint()
        paint.color = -0x232324 //#dcdcdc
        //设置背景色
        setBackgroundColor(0x32323232) //透明度20%，从左到右依次为，透明、红（十六进制）、绿、蓝
        loadingAnimtor.setPaint(paint)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val paint = Paint()
        paint.color = -0x232324 //#dcdcdc

        //设置背景色
        setBackgroundColor(0x32323232) //透明度20%，从左到右依次为，透明、红（十六进制）、绿、蓝

        loadingAnimtor.setPaint(paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loadingAnimtor.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops update callbacks that would keep invalidating a detached view.
        loadingAnimtor.cancel()
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes of ancestors are ignored here. Before the first onDraw there is no
        // animation yet, so start does nothing.
        if (changedView != this) {
            return
        }
        if (visibility == INVISIBLE || visibility == GONE) {
            loadingAnimtor.cancel()
        } else {
            loadingAnimtor.start()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // This also covers the whole window being hidden and shown again.
        if (visibility == INVISIBLE || visibility == GONE) {
            loadingAnimtor.cancel()
        } else {
            loadingAnimtor.start()
        }
    }
}
