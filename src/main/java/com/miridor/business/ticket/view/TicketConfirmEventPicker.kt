/*
 * Extends SelectEventPicker with a confirm button: it supplies its own layout, finds the button
 * after the parent's views and adds its click handler after the parent's listeners.
 * showWithActivity stores the confirm listener before delegating to the parent's show. The button
 * reports the selected event, if any, then dismisses.
 */
package com.miridor.business.ticket.view

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean

class TicketConfirmEventPicker : SelectEventPicker() {

    private lateinit var mTvConfirm: TextView

    private var mConfirmListener: OnConfirmListener? = null

    override fun findView() {
        super.findView()
        mTvConfirm = mContentView.findViewById(R.id.tv_confirm)
    }


    override fun setListener() {
        super.setListener()
        mTvConfirm.setOnClickListener {
            // A null selection skips the callback but still dismisses the picker.
            if (mSelectedEvent != null) {
                mConfirmListener?.onConfirm(mSelectedEvent!!)
            }
            dismiss()
        }
    }

    fun showWithActivity(
        manager: FragmentManager,
        activity: ActivityBean,
        selectedEvent: ActivityEventBean?,
        confirmListener: TicketConfirmEventPicker.OnConfirmListener
    ) {
        mConfirmListener = confirmListener
        super.showWithActivity(manager, activity, selectedEvent)
    }

    interface OnConfirmListener {
        fun onConfirm(event: ActivityEventBean)
    }

    override fun contentViewLayoutId(): Int {
        return R.layout.ticket_confirm_event_picker
    }

    companion object {

        fun newInstance(): TicketConfirmEventPicker {
            return TicketConfirmEventPicker()
        }

    }

}
