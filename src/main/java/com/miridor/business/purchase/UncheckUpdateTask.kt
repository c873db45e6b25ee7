/*
 * Refreshes the seat fragment after a seat is unchecked. The last remaining seat becomes current
 * and sets the panorama URL, or the current ticket is cleared when none remain.
 */
package com.miridor.business.purchase

import com.obdelia.azeroth.utils.ConvertUtils

internal class UncheckUpdateTask(private val checker: ChooseTicketSeatChecker) : Runnable {
    override fun run() {
        if (checker.fragment.ticketSeatList.size > 0) {
            checker.fragment.mCurrentTicket =
                checker.fragment.ticketSeatList[checker.fragment.ticketSeatList.size - 1]
            checker.fragment.mBtnPanorama!!.setPanoramaUrl(checker.fragment.mCurrentTicket!!.ticket.fullViewImage)
        } else {
            checker.fragment.mCurrentTicket = null
        }
        // The padding follows the list size, so going from two seats to one drops it from 2 ×
        // dp2px(38) to 1 × dp2px(38), and with no seats it is zero.
        checker.fragment.seatTableView!!.setBottomPadding(checker.fragment.ticketSeatList.size * ConvertUtils.dp2px(
            38f))
        checker.fragment.checkListAdapter!!.notifyDataSetChanged()
        checker.fragment.updateCheckListLayout()
    }
}
