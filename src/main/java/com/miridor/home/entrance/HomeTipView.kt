/*
 * Shows a calendar tip that fades out by itself three seconds after it appears. bindData must run
 * before show, because show checks the stored tipId with HomeTipViewHelper, which both reports
 * whether the id was seen and records it, so a given id is shown only once. hide cancels the timer
 * and fades out over 300 ms, with isHiding guarding against repeat calls. As a LifecycleObserver
 * it stops the timer on pause and destroy; pause also hides the view at once.
 */
package com.miridor.home.entrance

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.miridor.android.R
import com.miridor.lib.model.CalendarTip

class HomeTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var timer: CountDownTimer? = null

    /**
     * Stays 0 until bindData runs, and 0 is checked and recorded like any other id.
     */
    private var tipId = 0

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return


    }

    fun bindData(calendarTip: CalendarTip) {
        findViewById<TextView>(R.id.tv_tip).text = calendarTip.desc
        tipId = calendarTip.tipId
    }

    fun show() {
        // The check also saves the id, so a second show for the same tip returns here.
        if (HomeTipViewHelper.isContainTipId(tipId))    return

        visibility = View.VISIBLE
        alpha = 1f
        startTimer()
    }

    /**
     * Stops a second hide during the 300 ms fade from restarting the animation.
     */
    private var isHiding = false

    fun hide() {
        if (visibility == View.GONE)    return
        if (isHiding)   return

        isHiding = true

        timer?.cancel()

        animate().alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    isHiding = false
                }
            })
    }

    private fun startTimer() {
        // Clears isHiding and cancels any earlier countdown, so only one timer can call hide.
        isHiding = false
        timer?.cancel()

        // Counts down 3000 ms; the 1000 ms ticks do nothing, and only onFinish matters.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                hide()
            }


            override fun onTick(millisUntilFinished: Long) {
            }
        }

        timer?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        timer?.cancel()
        clearAnimation()
    }

    /**
     * 当有其他 activity 占据到本Activity时，隐藏自身
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        timer?.cancel()
        clearAnimation()
        // Unlike hide, pausing sets GONE immediately without a fade.
        visibility = View.GONE
    }
}
