/*
 * Bottom purchase area of order confirmation. setData shows either the plus-member purchase layout
 * or the normal ticket purchase layout, and updateAmount and updateAmountDesc fill the price
 * texts. The agreement button opens the plus-member page through NavigationHelper.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.StringUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.OrderConfirmInfo

class OrderConfirmPurchaseView(context: Context, attributeSet: AttributeSet?) : FrameLayout(
    context,
    attributeSet
), View.OnClickListener {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The plus-member layout starts hidden until setData decides which layout to show.
        findViewById<OrderConfirmPlusMemberPurchaseView>(R.id.layout_purchase_plus_member).visibility = View.GONE
        findViewById<TextView>(R.id.btn_grap_ticket_agreement).setOnClickListener(this)
    }

    fun setData(orderConfirmInfo: OrderConfirmInfo) {
        // The plus-member purchase is offered only when the order needs it and the user is not yet
        // a member; in every other case the normal purchase layout is shown.
        if (orderConfirmInfo.plusMember.needPlusMember && !orderConfirmInfo.plusMember.plusMember) {
            findViewById<OrderConfirmPlusMemberPurchaseView>(R.id.layout_purchase_plus_member).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_purchase_ticket).visibility = View.GONE
        } else {
            findViewById<OrderConfirmPlusMemberPurchaseView>(R.id.layout_purchase_plus_member).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_purchase_ticket).visibility = View.VISIBLE
        }
    }

    fun updateAmount(amount: Double) {
        // The amount is shown after a yuan sign, formatted by StringUtils.valueOf.
        findViewById<TextView>(R.id.tv_amount).text = "￥${StringUtils.valueOf(amount)}"
    }

    fun updateAmountDesc(amount: String) {
        findViewById<TextView>(R.id.tv_amount_desc).text = amount
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.btn_grap_ticket_agreement -> {
                NavigationHelper.goTo(context, "https://m.ticketapp.example/about/plusMember.html")
            }
        }
    }
}
