/*
 * Toggles the expense details popup from the purchase bar. The popup is created once and kept on
 * the activity, and it is refilled with mOrderCostModuleList on each opening. It is placed just
 * above the purchase bar, and the selected state of the amount description text mirrors whether it
 * is open.
 */
package com.miridor.business.orderconfirm

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.lib.analytics.PNSensorsDataAPI

internal class ExpenseDetailsClickListener(val activity: OrderConfirmActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mExpenseDetailsView == null) {
            activity.mExpenseDetailsView = ExpenseDetailsView(activity.context)
            activity.mExpenseDetailsView?.apply {
                setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        activity.findViewById<TextView>(R.id.tv_amount_desc).isSelected = false
                    }

                })
            }
        }
        activity.mExpenseDetailsView?.apply {
            if (isShowing) {
                dismiss()
            } else {
                setData(activity.mOrderCostModuleList)
                val temp = intArrayOf(0, 0)
                activity.findViewById<ConstraintLayout>(R.id.layout_purchase_ticket).getLocationOnScreen(temp)
                // This is the distance from the bar's top to the screen bottom, and with
                // Gravity.BOTTOM the popup's bottom edge sits at the bar's top. For example, a
                // 2000 px screen and a bar top of 1850 give 150.
                val bottom = DisplayUtils.getScreenHeight() - temp[1]
                showAtLocation(activity.findViewById<ConstraintLayout>(R.id.layout_purchase_ticket), (Gravity.BOTTOM), 0, bottom)
                activity.findViewById<TextView>(R.id.tv_amount_desc).isSelected = true
            }
        }

        // Tracked on every click, whether the popup opens or closes.
        PNSensorsDataAPI.track("DetailClick", null)
    }

}
