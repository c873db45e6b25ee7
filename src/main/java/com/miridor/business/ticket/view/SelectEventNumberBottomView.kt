/*
 * A bottom panel where the user picks a ticket count from a horizontal strip of numbers, switches
 * the seat-together preference, and confirms the chosen event. The host must call bindActivityBean
 * to fill the strip and set the labels, selectEvent to set the event, and setOnConfirmListener to
 * receive the result. All of these run after inflation, because they touch lateinit views that
 * onFinishInflate assigns. The adapter reads mSelectedNumber while drawing each item, so the
 * selection state in the fields drives the highlight.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.android.databinding.SelectEventNumberBottomViewBinding
import com.miridor.lib.enums.TicketType
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean

class SelectEventNumberBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: SelectEventNumberBottomViewBinding

    private lateinit var mLayoutContinuousSeat: LinearLayout
    private lateinit var mTvContinuousSeat: TextView
    private lateinit var mTvDesc: TextView
    private lateinit var mTvConfirm: TextView
    private lateinit var mRvNumbers: RecyclerView

    private var mActivityBean: ActivityBean? = null
    /**
     * Starts at 1, so the first number in the strip is highlighted before any tap.
     */
    private var mSelectedNumber: Int = 1
    private var mIsContinuousSeat: Boolean = true
    private var mSelectedEvent: ActivityEventBean? = null
    private var mConfirmListener: OnConfirmListener? = null

    private val mTicketNumberAdapter: TicketNumberAdapter = TicketNumberAdapter()

    /**
     * The order matters here: the binding must exist before findView, and the views must be found
     * before initView and setListener use them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SelectEventNumberBottomViewBinding.bind(this)
        findView()
        initView()
        setListener()
    }

    private fun findView() {
        mLayoutContinuousSeat = binding.getRoot().findViewById(R.id.layout_continuous_seat)
        mTvContinuousSeat = binding.getRoot().findViewById(R.id.tv_continuous_seat)
        mTvDesc = binding.getRoot().findViewById(com.miridor.share.R.id.tv_desc)
        mTvConfirm = binding.getRoot().findViewById(R.id.tv_confirm)
        mRvNumbers = binding.getRoot().findViewById(R.id.rv_numbers)
    }

    private fun initView() {
        mRvNumbers.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        // The 6px gap matches the five 6dp gaps that onBindViewHolder subtracts when it sizes each
        // item.
        mRvNumbers.addItemDecoration(LinearSpacesItemDecoration(6.px(), 0))
        mTicketNumberAdapter.bindToRecyclerView(mRvNumbers)
    }

    private fun setListener() {
        mLayoutContinuousSeat.setOnClickListener {
            // Each tap flips the preference and then refreshes both the label and the description,
            // because the description depends on this flag.
            mIsContinuousSeat = !mIsContinuousSeat
            updateContinuousSeatText()
            updateDesc()
            PNLogger.clickEventTicketTimeSeatTogether(mapOf("isContinueSeat" to mIsContinuousSeat))
        }

        mTicketNumberAdapter.setOnItemClickListener { adapter, view, position ->
            val number: Int? = mTicketNumberAdapter.getData()[position]
            // Only a non-null number changes the selection; any other tap leaves the state
            // unchanged.
            if (number != null) {
                mSelectedNumber = number
                // Every item is rebound, so the old selection loses its highlight and the new one
                // gains it.
                mTicketNumberAdapter.notifyDataSetChanged()
                updateContinuousSeatText()
                updateDesc()
            }
        }

        mTvConfirm.setOnClickListener {
            // Confirming does nothing until selectEvent has stored a non-null event;
            // selectEvent(null) blocks it again.
            if (mSelectedEvent == null) return@setOnClickListener

            mConfirmListener?.onConfirm(mSelectedEvent!!, mSelectedNumber, mIsContinuousSeat)

            // This uses the same test as updateConfirmText, so the logged event matches the button
            // label shown. A null mActivityBean falls to the else branch.
            if (mActivityBean?.areaTicketType == TicketType.SEAT_MAP.code && mSelectedEvent!!.seatMapFlag) {
                // A missing activity id or event id is logged as 0.
                PNLogger.clickEventTicketTimeSubmitBtn2(mapOf("activityId" to (mActivityBean?.activityId ?: 0), "eventId" to (mSelectedEvent?.id ?: 0)))
            } else {
                PNLogger.clickEventTicketTimeSubmitBtn1(mapOf("activityId" to (mActivityBean?.activityId ?: 0), "eventId" to (mSelectedEvent?.id ?: 0)))
            }
        }
    }

    private fun updateContinuousSeatText() {
        mTvContinuousSeat.text = if (mIsContinuousSeat) {
            "连座"
        } else {
            "不连座"
        }
    }

    /**
     * There are three outcomes. If the seats are not together, one fixed message shows. If they
     * are together, 4 or more tickets show the best-effort message and 1 to 3 show the guaranteed
     * message.
     */
    private fun updateDesc() {
        if (!mIsContinuousSeat) {
            mTvDesc.text = "您已选择购买不连座票品"
            return
        }

        if (mSelectedNumber > 3) {
            mTvDesc.text = "3张以上尽量连座"
        } else {
            mTvDesc.text = "3张及以内保证连座"
        }
    }

    private fun updateConfirmText() {
        // The label is set only once both the activity and the event are present. Until then it
        // keeps the text from the layout, and the two setters can be called in either order.
        if (mSelectedEvent == null || mActivityBean == null) {
            return
        }

        if (mActivityBean!!.areaTicketType == TicketType.SEAT_MAP.code && mSelectedEvent!!.seatMapFlag) {
            mTvConfirm.text = "去选座"
        } else {
            mTvConfirm.text = "选票档"
        }
    }

    fun bindActivityBean(activity: ActivityBean) {
        mActivityBean = activity

        updateContinuousSeatText()
        updateDesc()
        updateConfirmText()

        // addData appends to the existing items. A numMax of 6 yields 1 through 6, and a numMax
        // below 1 yields an empty range.
        mTicketNumberAdapter.addData(IntRange(1, activity.orderNumLimit.numMax).toList())
    }

    fun selectEvent(event: ActivityEventBean?) {
        mSelectedEvent = event
        updateConfirmText()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        mConfirmListener = listener
    }


    /**
     * As a fun interface it can be passed as a lambda. The listener receives a non-null event
     * only.
     */
    fun interface OnConfirmListener {
        fun onConfirm(event: ActivityEventBean, ticketNumber: Int, isContinuousSeat: Boolean)
    }

    /**
     * It is declared inner so that convert can read the mSelectedNumber of the enclosing view.
     */
    inner class TicketNumberAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.select_ticket_number_item) {
        override fun convert(helper: BaseViewHolder, item: Int) {
            val tv = helper.itemView.findViewById<TextView>(R.id.tv_number)
            tv.text = item.toString()

            // The selected item gets a stroke and a tinted fill, and the others get a plain fill.
            // Both branches reset the text colour and typeface, so a recycled holder never keeps
            // stale styling.
            if (item == mSelectedNumber) {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px().toFloat()
                    setStroke(1.px(), Color.parseColor("#F21854"))
                    setColor(Color.parseColor("#FEF2F5"))
                }

                tv.setTextColor(Color.parseColor("#FF2261"))
                tv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
            } else {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px().toFloat()
                    setColor(Color.parseColor("#F8F8F8"))
                }

                tv.setTextColor(Color.parseColor("#20232D"))
                tv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            // Six items fill the screen width minus 16dp side margins and five 6dp gaps
            val layoutWidth = (Resources.getSystem().displayMetrics.widthPixels - 16.px() * 2 - 6.px() * 5) / 6
            // The width is assigned after super has bound the holder, using integer division. For
            // example, on a 1080-pixel-wide screen where 16.px() is 48 and 6.px() is 18, the
            // result is (1080 − 96 − 90) / 6 = 149.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = layoutWidth
            }
        }
    }
}
