package com.miridor.business.purchase

import com.obdelia.azeroth.utils.ConvertUtils

internal class UncheckUpdateTask(private val callback: ChooseTicketSeatChecker) : Runnable {
    override fun run() {
        // The last seat left becomes current; with none left, current is cleared and the panorama
        // URL stays as it was.
        if (callback.fragment.ticketSeatList.size > 0) {
            callback.fragment.mCurrentTicket =
                callback.fragment.ticketSeatList[callback.fragment.ticketSeatList.size - 1]
            callback.fragment.mBtnPanorama!!.setPanoramaUrl(callback.fragment.mCurrentTicket!!.ticket.fullViewImage)
        } else {
            callback.fragment.mCurrentTicket = null
        }
        // Padding is 38 dp per remaining seat, so zero seats leave none.
        callback.fragment.seatTableView!!.setBottomPadding(callback.fragment.ticketSeatList.size * ConvertUtils.dp2px(
            38f))
        callback.fragment.checkListAdapter!!.notifyDataSetChanged()
        callback.fragment.updateCheckListLayout()
    }
}
