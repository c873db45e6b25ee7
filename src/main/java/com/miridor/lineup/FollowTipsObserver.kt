/*
 * Shows or hides the detail screen's follow tip from tipsShow values: null hides it at once, true
 * shows it at full opacity, and false fades it out over 300 ms before hiding it. A true value
 * cancels any fade that is still running.
 */
package com.miridor.lineup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.lifecycle.Observer

import kotlinx.android.synthetic.main.layout_star_detail.*

internal class FollowTipsObserver(private val activity: ActorDetailActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        if (it == null) {
            activity.follow_tips.visibility = View.GONE
        } else if (it == true) {
            // The listener is cleared before cancel so that an earlier fade's end callback cannot
            // set the tip back to GONE; alpha is reset because that fade may have stopped partway.
            activity.follow_tips.animate().setListener(null).cancel()
            activity.follow_tips.alpha = 1f
            activity.follow_tips.visibility = View.VISIBLE
        } else if (it == false) {
            // Only a visible tip is faded, so false on a hidden tip does nothing.
            if (activity.follow_tips.visibility == View.VISIBLE) {
                activity.follow_tips?.clearAnimation()
                activity.follow_tips?.animate()
                        ?.alpha(0f)
                        ?.setDuration(300)
                        ?.setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                activity.follow_tips?.visibility = View.GONE
                            }
                        })
            }
        }
    }
}
