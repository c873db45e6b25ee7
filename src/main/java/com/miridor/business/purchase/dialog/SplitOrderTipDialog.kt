/*
 * Shows a full-screen tip dialog whose content panel slides up after its first layout and slides
 * back down before the dialog closes. The constructor sets the content view, routes clicks on both
 * dismiss views to onClick, paints the panel background and registers a one-shot layout listener
 * for the entry animation. onClick and outside callers share the overridden dismiss, which uses
 * hostActivity to skip the animation when the owning activity is finishing or destroyed.
 */
package com.miridor.business.purchase.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R

class SplitOrderTipDialog(context: Context) : Dialog(context, com.miridor.lib.R.style.Dialog_FullScreen), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_tip_split_order)

        findViewById<View>(R.id.layout_dismiss).setOnClickListener(this)
        findViewById<View>(R.id.btn_dismiss).setOnClickListener(this)

        initBackground()

        // The listener removes itself, so the panel is moved down by its height and animated back
        // to 0 only once, after that height is known.
        findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).translationY =
                        findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).height.toFloat()

                    findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).animate().translationY(0f).setDuration(
                        200
                    ).start()
                }
            })
    }

    /**
     * Every registered view takes the same route, the animated dismiss below.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    /**
     * The real dismiss happens when the slide-out ends, and only while the window is still
     * attached. A second call during the animation restarts it. When the host activity is
     * finishing or destroyed, it dismisses at once, without the animation.
     */
    override fun dismiss() {
        val host = hostActivity()
        if (host != null && (host.isFinishing || host.isDestroyed)) {
            super.dismiss()
            return
        }

        findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).animate()
            .translationY(findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).height.toFloat())
            .setDuration(
                200
            )
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (window?.decorView?.isAttachedToWindow == true) {
                        super@SplitOrderTipDialog.dismiss()
                    }
                }
            }).start()

    }

    /**
     * Unwraps baseContext until an Activity appears, and returns null when the chain ends at a
     * context that is not a ContextWrapper.
     */
    private fun hostActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun initBackground() {
        val radius = toPx(8).toFloat()
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        // The top-left and top-right pairs get the radius, while the bottom corners stay square.
        background.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,
            0f, 0f, 0f, 0f
        )
        findViewById<LinearLayout>(R.id.layout_content_spilt_order_tip).background = background
    }

}
