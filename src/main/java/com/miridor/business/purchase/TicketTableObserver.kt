/*
 * Stores each new ticket table and its full-view-image flag and category icons on the fragment. It
 * then rebuilds the seats and clears the earlier seat selection on a later pass of the check
 * list's message queue.
 */
package com.miridor.business.purchase

import androidx.lifecycle.Observer
import com.miridor.lib.model.TicketTableBean

internal class TicketTableObserver(val fragment: ChooseTicketSeatTableFragment) :
    Observer<TicketTableBean> {
    override fun onChanged(ticketTableBean: TicketTableBean?) {
        fragment.mTicketTable = ticketTableBean
        fragment.mHasFullViewImage = fragment.mTicketTable!!.isHasFullViewImage
        fragment.mTicketCategoriesIconMap = fragment.mTicketTable!!.ticketCategoriesIcon
        // Because this is posted, the clearing runs after this method returns, which is after
        // initSeat.
        fragment.rvCheckList!!.post(ClearSeatSelectionTask(this))
        fragment.initSeat()
        // The initial toast shows only for the first table delivered.
        if (fragment.isFirstTimeInitToast) {
            fragment.showToastView(true, true)
            fragment.isFirstTimeInitToast = false
        }
    }
}
