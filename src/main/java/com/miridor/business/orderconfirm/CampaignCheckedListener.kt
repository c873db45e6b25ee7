/*
 * Handles checking and unchecking one campaign option on order confirmation. Checking shows a
 * discount tip and calls updateSelectStatusView(0). Unchecking hides the tip and calls
 * updateSelectStatusView(2) only when no coupon is set. Every toggle ends with
 * activity.updatePrice().
 */
package com.miridor.business.orderconfirm

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.miridor.android.R
import com.miridor.lib.model.Campaign

internal class CampaignCheckedListener(
    private val campaign: Campaign,
    private val activity: OrderConfirmActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // The tip becomes visible only when the activity's campaign discount is nonzero, while
            // its text is set either way.
            activity.findViewById<TextView>(R.id.tv_sales_tip).visibility = if (activity.mCampaignDiscount != 0.0)
                View.VISIBLE
            else
                View.GONE
            activity.findViewById<TextView>(R.id.tv_sales_tip).text = "—${this@CampaignCheckedListener.campaign.discountAmount}元"
            activity.updateSelectStatusView(0)
        } else {
            activity.findViewById<TextView>(R.id.tv_sales_tip).visibility = View.GONE
            if (activity.mCurrentCoupon === null) {
                activity.updateSelectStatusView(2)
            }
        }
        activity.updatePrice()
    }

}
