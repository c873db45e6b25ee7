/*
 * Handles taps on the close icon of a row in the fragment's selected-seat check list by removing
 * that seat from both the seat table view and the list. After the removal, either the last
 * remaining seat becomes the current ticket and the panorama URL and amount are refreshed, or the
 * current ticket is cleared, the background mask is hidden and the amount is updated 500 ms later
 * through UpdateAmountTask.
 */
package com.miridor.business.purchase

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.miridor.android.R

internal class CheckListClickListener(val fragment: ChooseTicketSeatTableFragment) :
    SimpleClickListener() {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the iv_close child view is handled, and any other child click does nothing.
        when (view.id) {
            R.id.iv_close -> {
                try {
                    val ticketSeat = fragment.ticketSeatList[position]
                    // The seat is found in the table by the id built from its y, x and z values,
                    // in that order, before the list entry at position is removed.
                    fragment.seatTableView!!.remove(
                        fragment.seatTableView!!.isHave(fragment.seatTableView!!.getID(
                            ticketSeat.y,
                            ticketSeat.x,
                            ticketSeat.z
                        ))
                    )
                    fragment.seatTableView!!.invalidate()
                    fragment.ticketSeatList.removeAt(position)
                    if (fragment.ticketSeatList.size > 0) {
                        // For example, with seats A, B and C selected and B closed, C becomes the
                        // current ticket.
                        fragment.mCurrentTicket =
                            fragment.ticketSeatList[fragment.ticketSeatList.size - 1]
                        fragment.mBtnPanorama!!.setPanoramaUrl(fragment.mCurrentTicket!!.ticket.fullViewImage)
                        fragment.updateAmount()
                        // Here the check list layout is refreshed only while the mask is gone.
                        if (fragment.mBackgroundMask?.visibility == View.GONE) {
                            fragment.updateCheckListLayout()
                        }
                    } else {
                        fragment.mCurrentTicket = null
                        fragment.mBackgroundMask!!.visibility = View.GONE
                        fragment.updateCheckListLayout()
                        fragment.mLayoutCheckList?.postDelayed(UpdateAmountTask(this), 500)
                    }
                    fragment.checkListAdapter!!.notifyItemRemoved(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
