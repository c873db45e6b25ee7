/*
 * Bottom bar that holds an activity and the chosen event behind a confirm button. Callers pass in
 * the activity and the event. Tapping confirm hands the event to the listener only when one is
 * set, then always logs the click with the activity and event ids, using 0 for missing values. The
 * binding is created in onFinishInflate, so the view must be inflated from XML before the button
 * does anything.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.databinding.SelectEventConfirmBottomViewBinding
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean

/**
 * 选择时间后，点击确定按钮Bottom视图
 */
class SelectEventConfirmBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mActivityBean: ActivityBean? = null

    private var mSelectedEvent: ActivityEventBean? = null

    /**
     * Set only in onFinishInflate; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelectEventConfirmBottomViewBinding

    private var mConfirmListener: OnConfirmListener? = null

    fun interface OnConfirmListener {
        fun onConfirm(event: ActivityEventBean)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SelectEventConfirmBottomViewBinding.bind(this)
        binding.tvConfirm.setOnClickListener {
            mSelectedEvent?.let {
                mConfirmListener?.onConfirm(it)
            }
            // Logged even when no event is selected, in which case eventId is 0.
            PNLogger.clickEventTicketTimeSubmitBtn3(
                mapOf(
                    "activityId" to (mActivityBean?.activityId ?: 0),
                    "eventId" to (mSelectedEvent?.id ?: 0)
                )
            )
        }
    }

    fun bindActivityBean(activity: ActivityBean) {
        mActivityBean = activity
    }

    /**
     * Each call replaces the previous event; null clears it.
     */
    fun selectEvent(event: ActivityEventBean?) {
        mSelectedEvent = event
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.mConfirmListener = listener
    }
}
