/*
 * Shows the activity's mask view and makes a tap on it hide the mask and call singleArea. Nothing
 * happens when the fragment's activity is not a ChooseTicketB2CActivity.
 */
package com.miridor.business.purchase

import android.view.View
import android.widget.LinearLayout
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R

internal class OpenAreaTask(val fragment: ChooseTicketSeatTableFragment) : Runnable {
    override fun run() {
        (fragment.activity as? ChooseTicketB2CActivity)?.let {
            val layoutTop = fragment.view!!.findViewById<LinearLayout>(R.id.layout_top)
            // If layout_top is 200 px tall, the value passed is 200 plus 104.toPx().
            val maskView: View? = it.showMaskView(layoutTop.height + 104.toPx())
            maskView?.setOnClickListener(
                OpenAreaClickListener(
                    this,
                    it
                )
            )
        }
    }
}
