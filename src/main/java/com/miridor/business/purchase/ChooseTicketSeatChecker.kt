/*
 * Answers the seat table view's questions about each cell using the fragment's ticketSeatArray,
 * which is indexed [column][row], and pushes selections back into the fragment. Checking a seat
 * stamps its area index, puts it at the front of ticketSeatList and posts a list refresh to
 * rvCheckList. Unchecking removes it and recomputes the amount. Seat bitmaps come from
 * per-ticket-category arrays on the fragment, with the view's default bitmap as fallback.
 */
package com.miridor.business.purchase

import android.graphics.Bitmap

import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.Log
import com.miridor.ui.views.SeatTableView

class ChooseTicketSeatChecker(val fragment: ChooseTicketSeatTableFragment) : SeatTableView.SeatChecker {

    /**
     * Any lookup failure, such as a null array or an out-of-range index, is caught and reported as
     * not a seat.
     */
    override fun isValidSeat(row: Int, column: Int): Boolean {
        return try {
            fragment.ticketSeatArray!![column][row] != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A cell whose seat has no ticket counts as sold, and a missing seat or a failed lookup also
     * yields true.
     */
    override fun isSold(row: Int, column: Int): Boolean {
        return try {
            fragment.ticketSeatArray!![column][row]?.ticket == null
        } catch (e: Exception) {
            true
        }
    }

    override fun checked(row: Int, column: Int) {
        try {
            val seatInfo = fragment.ticketSeatArray!![column][row]
            if (seatInfo != null) {
                seatInfo.z = fragment.mCurrentAreaIndex //记录座位所在区域的下标
                // At the limit, for example max 4 with 4 already chosen, only a toast shows and
                // nothing is added, but the click record and tracking below still run.
                if (fragment.ticketSeatList.size >= fragment.max) {
                    ToastUtils.showShortSafe(String.format("最多只能选择%1\$d个座位", fragment.max))
                } else {
                    fragment.mCurrentTicket = seatInfo
                    // The newest selection goes to index 0. The refresh is posted, so it runs
                    // later on the list's message queue instead of during this callback.
                    fragment.ticketSeatList.add(0, seatInfo)
                    fragment.rvCheckList!!.post(CheckedUpdateTask(this))
                }
                PNViewEventRecorder.onClick("座位", ChooseTicketSeatTableFragment::class.java)
                // Tracking is sent only for seats that carry a ticket, and a missing event start
                // time is formatted from 0.
                seatInfo.ticket?.let {
                    PNSensorsDataAPI.track(
                        "SeatMapClick",
                        JsonGenerator("activity_id", fragment.mActivityBean?.id)
                            .put("choose_seat_way", "选座")
                            .put("activity_event_id", fragment.mCurrentActivityEvent?.id)
                            .put(
                                "activity_start_time",
                                TimeUtils.millis2String(fragment.mCurrentActivityEvent?.start ?: 0L)
                            )
                            .put("ticket_category_id", it.ticketCategoryId)
                            .put("ticket_category_spec", it.ticketCategorySpecification)
                            .put("seat_desc", fragment.mAreaListAdapter?.data?.get(fragment.mCurrentAreaIndex)?.areaName)
                            .put("ticket_detail", seatInfo.desc)
                            .put("price_type", it.priceType)
                            .put("min_sales_price", it.salePrice)
                            .get()
                    )
                }

            } else {
                Log.e(fragment.TAG, "ticketSeatArray[column][row] == null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unCheck(row: Int, column: Int) {
        try {
            val seatInfo = fragment.ticketSeatArray!![column][row]
            if (seatInfo != null) {
                fragment.ticketSeatList.remove(seatInfo)
                fragment.rvCheckList!!.post(UncheckUpdateTask(this))
            } else {
                Log.e(fragment.TAG, "ticketSeatArray[column][row] == null")
            }
            // The amount is recomputed even when the cell held no seat.
            fragment.updateAmount()
            PNViewEventRecorder.onClick("座位", ChooseTicketSeatTableFragment::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts zero-based indexes to one-based labels: row 0 and column 4 give "1排" and "5座".
     */
    override fun checkedSeatTxt(row: Int, column: Int): Array<String?> {
        return arrayOf(
            "${row + 1}排",
            "${column + 1}座"
        )
    }

    /**
     * Unlike the checks above, this catches no exception, so a null array or a bad index throws. A
     * ticketed seat uses its category's bitmap when one is stored.
     */
    override fun getSeatBitmap(row: Int, column: Int): Bitmap {
        val seatInfo = fragment.ticketSeatArray!![column][row]
        val ticket = seatInfo?.ticket
        return if (seatInfo != null && ticket != null) {
            if (fragment.mSeatValidBitmapArray.get(ticket.ticketCategoryId) != null) {
                fragment.mSeatValidBitmapArray.get(ticket.ticketCategoryId) as Bitmap
            } else {
                fragment.seatTableView!!.defaultSeatBitmap
            }
        } else {
            fragment.seatTableView!!.defaultSeatBitmap
        }
    }

    /**
     * Returns null for seats without a ticket and for categories that have no stored checked
     * bitmap.
     */
    override fun getCheckSeatBitmap(row: Int, column: Int): Bitmap? {
        val seatInfo = fragment.ticketSeatArray!![column][row]
        val ticket = seatInfo?.ticket
        return if (seatInfo != null && ticket != null) {
            fragment.mSeatCheckBitmapArray[ticket.ticketCategoryId]
        } else {
            null
        }
    }

    override fun checkSold() {
        fragment.showToastView(true, true)
    }
}
