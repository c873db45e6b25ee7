/*
 * Pulses the alpha of the paint given through setPaint from 80 up to 250 and back down, linearly,
 * 800 ms each way, and invalidates the bone view on every change. drawFrame draws nothing, so the
 * alpha shows only where other code draws with that paint. Without setPaint the animation still
 * runs but changes nothing.
 */
package com.miridor.skeleton.view.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import com.miridor.skeleton.view.BoneView

class RuoYinRuoXianLoadingAnimtor(val boneView: BoneView) : LoadingAnimator() {
    private var mPaint: Paint? = null
    override fun onInit() {}

    override fun setPaint(p: Paint) {
        mPaint = p
    }

    override fun createAnim(): ValueAnimator {
        var prior = 0
        val anim =
            ValueAnimator.ofInt(80, 250)
        anim?.interpolator = LinearInterpolator()
        anim?.repeatMode = ValueAnimator.REVERSE
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // prior holds the last applied alpha, so frames that repeat the same value skip the
            // invalidate.
            if (value != prior) {
                prior = animation.animatedValue as Int
                mPaint?.alpha = prior
                boneView.invalidate()
            }
        })

        anim?.duration = 800L
        return anim!!
    }

    override fun drawFrame(canvas: Canvas) {}
}
