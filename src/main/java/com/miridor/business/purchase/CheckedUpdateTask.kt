/*
 * Refreshes the seat fragment after a seat is checked, then updates the panorama URL, list, amount
 * and layout. The bottom padding is the seat count times dp2px(38), so three seats give 3 ×
 * dp2px(38).
 */
package com.miridor.business.purchase

import com.obdelia.azeroth.utils.ConvertUtils

internal class CheckedUpdateTask(private val checker: ChooseTicketSeatChecker) : Runnable {
    override fun run() {
        checker.fragment.seatTableView!!.setBottomPadding(checker.fragment.ticketSeatList.size * ConvertUtils.dp2px(
            38f))
        checker.fragment.mBtnPanorama!!.setPanoramaUrl(checker.fragment.mCurrentTicket!!.ticket.fullViewImage)
        checker.fragment.checkListAdapter!!.notifyDataSetChanged()
        checker.fragment.updateAmount()
        checker.fragment.updateCheckListLayout()
    }
}
