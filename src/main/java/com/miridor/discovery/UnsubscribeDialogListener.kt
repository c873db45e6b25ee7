/*
 * Handles the unsubscribe dialog's confirm button: it marks the follow button unfollowed at once,
 * then asks the view model to unsubscribe; the cancel button has no listener.
 */
package com.miridor.discovery

import android.content.DialogInterface

import com.miridor.android.R
import com.miridor.discovery.views.BtnFollow

class UnsubscribeDialogListener(private var subscribeListener: SubscribeClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        subscribeListener.activity.findViewById<BtnFollow>(R.id.btn_subscribe).followed = false
        subscribeListener.activity.viewModel.unSubscribeCommunity()
    }

}
