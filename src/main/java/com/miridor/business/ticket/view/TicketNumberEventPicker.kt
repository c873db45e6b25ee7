/*
 * Extends SelectEventPicker with a ticket-count stepper, a contiguous-seat toggle and a confirm
 * button that opens the next ticket-selection screen. findView binds the views, initView fills the
 * seat, description and button texts, and setListener wires the clicks. The chosen count and seat
 * flag live in two fields, and every change refreshes the dependent texts and icons. On confirm, a
 * seat-map test decides both the destination screen and the logged event, and the picker then
 * closes.
 */
package com.miridor.business.ticket.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.enums.TicketType
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityEventBean

class TicketNumberEventPicker : SelectEventPicker(), View.OnClickListener {

    /**
     * Starts at 1 and is kept between 1 and orderNumLimit.numMax by the stepper handlers; passed
     * as the ticket count to whichever screen confirm opens.
     */
    private var mSelectedNumber: Int = 1
    /**
     * Flipped by the seat row; it picks the description text and is passed along on confirm.
     */
    private var mIsContinuousSeat: Boolean = true

    private lateinit var mIvMinus: ImageView
    private lateinit var mIvPlus: ImageView
    private lateinit var mTvNumber: TextView
    private lateinit var mLayoutContinuousSeat: LinearLayout
    private lateinit var mTvContinuousSeat: TextView
    private lateinit var mTvDesc: TextView
    private lateinit var mTvConfirm: TextView

    override fun contentViewLayoutId(): Int {
        return R.layout.ticket_number_event_picker
    }

    override fun findView() {
        super.findView()
        mIvMinus = mContentView.findViewById(R.id.iv_minus)
        mIvPlus = mContentView.findViewById(R.id.iv_plus)
        mTvNumber = mContentView.findViewById(R.id.tv_number)
        mLayoutContinuousSeat = mContentView.findViewById(R.id.layout_continuous_seat)
        mTvContinuousSeat = mContentView.findViewById(R.id.tv_continuous_seat)
        mTvDesc = mContentView.findViewById(com.miridor.share.R.id.tv_desc)
        mTvConfirm = mContentView.findViewById(R.id.tv_confirm)
    }

    override fun initView() {
        super.initView()
        updateContinuousSeatText()
        updateDesc()
        updateConfirmText()
    }

    override fun setListener() {
        super.setListener()
        mIvMinus.setOnClickListener {
            // At the lower bound of 1, a tap is ignored silently, unlike the plus button.
            if (mSelectedNumber <= 1) {
                return@setOnClickListener
            }
            changeNumber(mSelectedNumber - 1)
        }

        mIvPlus.setOnClickListener {
            // At the limit, a toast names the maximum instead of incrementing, e.g. numMax 4 with
            // count 4 shows the toast and the count stays 4. Relies on mActivityBean being set
            // before any tap.
            if (mSelectedNumber >= mActivityBean!!.orderNumLimit.numMax) {
                ToastUtils.showToast("最多购买${mActivityBean!!.orderNumLimit.numMax}张哦")
                return@setOnClickListener
            }
            changeNumber(mSelectedNumber + 1)
        }

        // Only the description depends on the flag, so the count and its icons are left untouched.
        mLayoutContinuousSeat.setOnClickListener {
            mIsContinuousSeat = !mIsContinuousSeat
            updateContinuousSeatText()
            updateDesc()
            PNLogger.clickEventTicketTimeSeatTogether(params = mapOf(
                Pair("isContinueSeat", mIsContinuousSeat)
            ))
        }

        mTvConfirm.setOnClickListener {
            // Nothing happens until both an activity and an event are available, so the taps below
            // can use them without null checks.
            if (mActivityBean == null || mSelectedEvent == null) {
                return@setOnClickListener
            }

            // This test matches the button label and the logging below, which also
            // require seatTicketsSize > 0.
            if(mActivityBean!!.areaTicketType == TicketType.SEAT_MAP.code
                && mSelectedEvent!!.seatMapFlag && mSelectedEvent!!.seatTicketsSize > 0) {

                NavigationHelper.startSelectTicketSeatMapActivity(context, mActivityBean!!.activityId,
                    mSelectedEvent!!.id, mSelectedNumber, mIsContinuousSeat)
            } else {
                NavigationHelper.startSelectTicketNormalActivity(context, mActivityBean!!.activityId,
                    mSelectedEvent!!.id, mSelectedNumber, mIsContinuousSeat)
            }

            // 埋点
            if(mActivityBean!!.areaTicketType == TicketType.SEAT_MAP.code
                && mSelectedEvent!!.seatMapFlag && mSelectedEvent!!.seatTicketsSize > 0) {
                PNLogger.clickEventTicketTimeSubmitBtn2(params = mapOf(
                    Pair("activityId", mActivityBean?.activityId ?: 0),
                    Pair("eventId", mSelectedEvent?.id ?: 0)
                ))
            } else {
                PNLogger.clickEventTicketTimeSubmitBtn1(params = mapOf(
                    Pair("activityId", mActivityBean?.activityId ?: 0),
                    Pair("eventId", mSelectedEvent?.id ?: 0)
                ))
            }
            // Closes only after navigation and logging, so a tap blocked by the guard above leaves
            // the picker open.
            dismiss()
        }
    }

    /**
     * Only the button label depends on the event; the chosen count and seat flag carry over
     * unchanged.
     */
    override fun didSelectEvent(event: ActivityEventBean) {
        updateConfirmText()
    }

    /**
     * The only writer of mSelectedNumber: it refreshes the number text, both stepper icons and the
     * description in one pass. Icons follow the same bounds as the click guards, so with numMax 1
     * both minus and plus show as disabled.
     */
    private fun changeNumber(number: Int) {
        mSelectedNumber = number
        mTvNumber.text = mSelectedNumber.toString()

        if (mSelectedNumber <= 1) {
            mIvMinus.setImageResource(R.drawable.vector_ticket_number_minus_unable)
        } else {
            mIvMinus.setImageResource(R.drawable.vector_ticket_number_minus_enable)
        }

        if (mSelectedNumber >= mActivityBean!!.orderNumLimit.numMax) {
            mIvPlus.setImageResource(R.drawable.vector_ticket_number_plus_unable)
        } else {
            mIvPlus.setImageResource(R.drawable.vector_ticket_number_plus_enable)
        }
        updateDesc()
    }

    private fun updateContinuousSeatText() {
        mTvContinuousSeat.text = if (mIsContinuousSeat) "连座" else "不连座"
    }

    /**
     * Picks one of three texts: contiguous with more than three tickets (e.g. 4), contiguous with
     * three or fewer, or non-contiguous whatever the count.
     */
    private fun updateDesc() {
        if (mIsContinuousSeat) {
            if (mSelectedNumber > 3) {
                mTvDesc.text = "3张以上尽量连座"
            } else {
                mTvDesc.text = "3张及以内保证连座"
            }
        } else {
            mTvDesc.text = "您已选择购买不连座票品"
        }
    }

    private fun updateConfirmText() {
        // Before an event is chosen, the button keeps the text it already has.
        if(mSelectedEvent == null) {
            return
        }

        if(mActivityBean!!.areaTicketType == TicketType.SEAT_MAP.code
            && mSelectedEvent!!.seatMapFlag && mSelectedEvent!!.seatTicketsSize > 0) {
            mTvConfirm.text = "选座位/选票档"
        } else {
            mTvConfirm.text = "选票档"
        }
    }

    companion object {
        /**
         * Takes no arguments; the activity and event data are read from the inherited fields.
         */
        fun newInstance(): TicketNumberEventPicker {
            return TicketNumberEventPicker()
        }
    }

}
