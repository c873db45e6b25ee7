/*
 * Handles taps on the follow button. A logged-out user is sent to login and nothing else happens.
 * If the view model reports the community as subscribed, the activity's shared confirmation dialog
 * is shown; it is built once, with UnsubscribeDialogListener on its confirm button. Otherwise the
 * button is marked followed at once and the view model subscribes.
 */
package com.miridor.discovery

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.miridor.android.R
import com.miridor.discovery.views.BtnFollow
import com.miridor.lib.account.AccountService

class SubscribeClickListener(internal var activity: CommunityDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val accountService = AccountService.getInstance()
        if (!accountService.isLogined) {
            AccountService.login(activity.getContext())
            return
        }
        if (activity.viewModel.getSubscribeState()) {
            if (activity.mAlertDialog != null) {
                activity.mAlertDialog?.dismiss()
            } else {
                activity.mAlertDialog = AlertDialog.Builder(activity)
                    .setMessage("确认要退出圈子？")
                    .setNegativeButton("再想想", null)
                    .setPositiveButton("退出", UnsubscribeDialogListener(
                        this
                    )
                    ).create()
            }
            activity.mAlertDialog?.show()
        } else {
            activity.findViewById<BtnFollow>(R.id.btn_subscribe).followed = true
            activity.viewModel.subscribeCommunity()
        }
    }
}
