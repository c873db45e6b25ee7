/*
 * Shows the fragment's area image popup centred over the activity's content view with zero x and y
 * offsets, so mAreaImageDialog must already be set.
 */
package com.miridor.business.purchase

import android.view.Gravity
import androidx.fragment.app.FragmentActivity

private class ShowAreaImageTask(
    private val activity: FragmentActivity,
    private val fragment: ChooseTicketSeatTableFragment
) : Runnable {
    override fun run() {
        fragment.mAreaImageDialog!!.showAtLocation(
            activity.window.decorView.findViewById<android.view.View>(android.R.id.content),
            Gravity.CENTER,
            0,
            0
        )
    }
}
