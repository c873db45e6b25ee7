/*
 * Intercepts bottom-tab taps. A tap on position 3 is refused while no account is logged in, and
 * starts a login instead. A repeated tap on tab 0 or tab 2 posts a BottomTabDoubleClickEvent with
 * that position on the default EventBus.
 */
package com.miridor.main

import com.miridor.lib.account.AccountService
import com.miridor.lib.events.BottomTabDoubleClickEvent
import com.miridor.lib.view.MultiTypeIndicator
import org.greenrobot.eventbus.EventBus

class MainBottomNavigationClickListener constructor() :
    MultiTypeIndicator.OnIndicatorClickListener {

    override fun onClick(lastPosition: Int, position: Int): Boolean {
        if (position == 3) {
            val accountService = AccountService.getInstance()
            if (!accountService.isLogined) {
                AccountService.login(PNApplication.getContext())
                return false
            }
        }

        if (lastPosition == 2 && position == 2) {
            EventBus.getDefault().post(BottomTabDoubleClickEvent(2))
        }

        if (lastPosition == 0 && position == 0) {
            EventBus.getDefault().post(BottomTabDoubleClickEvent(0))
        }

        return true
    }

}
