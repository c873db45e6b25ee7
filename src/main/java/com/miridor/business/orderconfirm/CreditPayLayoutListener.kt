/*
 * Runs once after the credit pay section is laid out. If the section's top lies below mid-screen,
 * it scrolls the scroll view up by that gap. It then opens CreditPayGuideDialog with a vertical
 * position no greater than half the screen height.
 */
package com.miridor.business.orderconfirm

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.lib.model.CreditPay

class CreditPayLayoutListener internal constructor(
    private val pay: CreditPay,
    private val activity: OrderConfirmActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val screenHeight = DisplayUtils.getScreenHeight()
        // Receives the section's on-screen x and y; index 1 is its top edge in pixels.
        val temp = intArrayOf(0, 0)
        activity.findViewById<ConstraintLayout>(R.id.layout_credit).getLocationOnScreen(temp)
        // Scroll the credit section up to the middle of the screen when it lies below it
        if (temp[1] > screenHeight / 2) {
            // The scroll is posted, so it runs later, after this method has already computed the
            // dialog position below.
            activity.findViewById<NestedScrollView>(R.id.scroll_view).post {
                val offset = temp[1] - screenHeight / 2
                temp[1] = temp[1] - offset
                activity.findViewById<NestedScrollView>(R.id.scroll_view).startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                activity.findViewById<NestedScrollView>(R.id.scroll_view).dispatchNestedPreScroll(
                    0,
                    offset,
                    null,
                    null
                )
                activity.findViewById<NestedScrollView>(R.id.scroll_view).dispatchNestedScroll(
                    0, 0, 0, 0,
                    intArrayOf(0, -offset)
                )
                activity.findViewById<NestedScrollView>(R.id.scroll_view).scrollBy(0, offset)
                activity.findViewById<NestedScrollView>(R.id.scroll_view).stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }
        // Unregistering here keeps later layout passes from scrolling again or opening more
        // dialogs.
        activity.findViewById<ConstraintLayout>(R.id.layout_credit).viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Example: on a 2000 px screen, a section top of 1400 gives an offset of 400 and a dialog
        // position of 1000. A top of 600 causes no scroll and passes 600.
        CreditPayGuideDialog.newInstance(
            pay,
            minOf(temp[1], screenHeight / 2)
        ).show(activity.supportFragmentManager)
    }
}
