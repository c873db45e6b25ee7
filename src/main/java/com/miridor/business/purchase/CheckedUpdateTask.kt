package com.miridor.business.purchase

import com.obdelia.azeroth.utils.ConvertUtils

internal class CheckedUpdateTask(private val callback: ChooseTicketSeatChecker) : Runnable {
    override fun run() {
        // Padding grows 38 dp per selected seat, so three seats give 114 dp.
        callback.fragment.seatTableView!!.setBottomPadding(callback.fragment.ticketSeatList.size * ConvertUtils.dp2px(
            38f))
        // Throws unless mCurrentTicket is set before this runs.
        callback.fragment.mBtnPanorama!!.setPanoramaUrl(callback.fragment.mCurrentTicket!!.ticket.fullViewImage)
        callback.fragment.checkListAdapter!!.notifyDataSetChanged()
        callback.fragment.updateAmount()
        callback.fragment.updateCheckListLayout()
    }
}
