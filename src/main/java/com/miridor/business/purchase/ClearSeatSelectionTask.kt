/*
 * Resets the seat selection by emptying the selected-seat list and clearing the current ticket,
 * then refreshes the check list and the seat table.
 */
package com.miridor.business.purchase

internal class ClearSeatSelectionTask(private val observer: TicketTableObserver) : Runnable {
    override fun run() {
        observer.fragment.ticketSeatList.clear()
        observer.fragment.mCurrentTicket = null
        observer.fragment.checkListAdapter!!.notifyDataSetChanged()
        observer.fragment.seatTableView!!.clearSelects()
    }
}
