/*
 * Sweeps a drawable band from left to right across the bone view, tilted by rotating the canvas 10
 * degrees around the view's top-left corner. onInit builds the band rect and loads the drawable
 * once. createAnim moves the band's bounds on each frame and invalidates the view, and drawFrame
 * draws it. All sizes come from the measured size at the first draw.
 */
package com.miridor.skeleton.view.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import com.miridor.android.R
import com.miridor.skeleton.view.BoneView

class BaiJvGuoXiLoadingAnimtor : LoadingAnimator {
    val boneView: BoneView

    constructor(boneView: BoneView) {
        this.boneView = boneView
    }

    var animRect: Rect? = null
    var d: Drawable? = null

    override fun onInit() {
        if (animRect == null) {
            // The band is 200 wide and runs from 200 above the view to 400 below its bottom, so
            // for a view 100 high it spans -200 to 500.
            animRect =
                Rect(0, -200, 200, boneView.measuredHeight + 400)
            d = boneView.getContext().getResources().getDrawable(R.drawable.shape_anim, null)
        }
    }

    override fun createAnim(): ValueAnimator {
        var prior = 0
        val anim =
            ValueAnimator.ofInt(-200, boneView.measuredWidth + 400)
        anim?.interpolator = DecelerateInterpolator()
        anim?.repeatMode = ValueAnimator.RESTART
        // The band restarts from the left forever and slows toward the right on each 800 ms pass.
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Int
            if (value != prior) {
                animRect?.left = animation.animatedValue as Int
                animRect?.right = (animRect?.left ?: 0) + 200
                d?.setBounds(animRect ?: return@AnimatorUpdateListener)
                boneView.invalidate()
            }
        })

        anim?.duration = 800L

        return anim!!
    }


    override fun drawFrame(canvas: Canvas) {
        canvas.rotate(10f)
        if (d != null) {
            d!!.draw(canvas)
        }
    }
}
