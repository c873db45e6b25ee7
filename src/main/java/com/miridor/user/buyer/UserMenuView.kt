/*
 * Wires seven menu rows to fixed destinations and offers a bottom action sheet with help options.
 * onFinishInflate registers this view as the click listener for each row. onClick maps the tapped
 * row's id to a web page or an app-scheme link and passes it to NavigationHelper.goTo.
 * showBottomMenuDialog builds an ActionSheetDialog whose selected index chooses between the FAQ
 * page, customer-service chat and the phone dialer.
 */
package com.miridor.user.buyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.chat.ui.ChatActivity
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.view.ActionSheetDialog
import com.miridor.lib.view.DialogSelectorListener

class UserMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every row id must exist in the inflated layout, because the lookup result is used
        // without a null check.
        findViewById<ConstraintLayout>(R.id.lay_order_address_diy).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_service).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_sell).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_gift).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_businesses).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_privacy_agreement).setOnClickListener(this)
    }

    /**
     * All destinations go through NavigationHelper.goTo, whether they are http, https or
     * app-scheme links. Ids not listed here do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lay_businesses -> NavigationHelper.goTo(context, "http://m.ticket-app.example/merchant/join.html")
            R.id.lay_gift -> NavigationHelper.goTo(context, "https://m.ticket-app.example/user/recommend.html")
            R.id.lay_order_address_diy -> NavigationHelper.goTo(context, "soltebex://address_manage")
            R.id.lay_privacy_agreement -> NavigationHelper.goTo(context, "https://m.ticket-app.example/about/privacy-agreement.html")
            R.id.lay_sell -> NavigationHelper.goTo(context, "soltebex://transfer_list")
            R.id.lay_service -> NavigationHelper.goTo(context, "https://m.ticket-app.example/user/helpCustomerService.html")
            R.id.lay_set -> NavigationHelper.goTo(context, "soltebex://setting")
        }
    }

    fun showBottomMenuDialog() {
        val dialog = ActionSheetDialog(context)
        // The label order must match the index checks below: 0 is the FAQ, 1 is chat, and anything
        // else dials.
        dialog.bindData(arrayOf("常见问题", "在线客服", "拨打电话"))
        dialog.setSelectedListener(object : DialogSelectorListener<Int> {
            override fun onDialogSelected(integer: Int?) {
                // Index 1 opens chat and index 0 opens the FAQ through getMSiteUrl. Any other
                // value, including null and 2, falls through to dialing.
                if (integer != null && integer == 1) {
                    ChatActivity.actionStartCustomerService(context)
                } else if (integer != null && integer == 0) {
                    NavigationHelper.goTo(context, NavigationHelper.getMSiteUrl("https://m.ticket-app.example/about/faq.html"))
                } else {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Failures, such as no app to handle the intent, are
                        // caught and printed.
                        val intent = Intent(Intent.ACTION_DIAL)

                        // The number comes from ConfigHelper.contactPhone, prefixed with the tel:
                        // scheme.
                        val data = Uri.parse("tel:" + ConfigHelper.contactPhone)

                        intent.data = data

                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
        dialog.show()
    }
}
