/*
 * Shows a strip of event dates. Each row has a weekday, a date, and either the lowest price or a
 * sold-out mark, and one event is kept as the current selection. bindData fills the adapter and,
 * when no current event is given, picks the first event with tickets. For more than 10 events it
 * also builds calendar data and shows a calendar button. A row tap and a pick in the calendar
 * dialog both set mCurrentEvent, redraw every row, scroll the list to that event and post
 * SelectTicketDateEvent on the default EventBus.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.CenterSmoothScroller
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.android.databinding.SelectEventDateViewBinding
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.business.purchase.dialog.EventCalendarDialog
import com.miridor.events.SelectTicketDateEvent
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ChooseTicketCalendarData
import com.miridor.lib.util.TypefaceSpan

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Implements the dialog's select listener so that a day picked in the calendar comes back through
 * onEventSelected.
 */
class SelectEventDateView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
        EventCalendarDialog.Companion.EventSelectListener {

    constructor(context: Context) : this(context, null)

    /**
     * An inner class, so its rows can read mCurrentEvent and use this view's price formatter while
     * binding.
     */
    private val mEventAdapter = EventAdapter()

    /**
     * Compared by id in the adapter to choose the highlighted row; null means no row is
     * highlighted and smoothScroll does nothing.
     */
    private var mCurrentEvent: ActivityEventBean?
    private var mCalendarData: ChooseTicketCalendarData?
    private var couldClickEmptyTicketEvent: Boolean

    /**
     * Assigned in onFinishInflate; bindData and smoothScroll use it, so they must not run before
     * the layout has been inflated.
     */
    private lateinit var binding: SelectEventDateViewBinding

    init {
        this.mCurrentEvent = null
        this.mCalendarData = null
        this.couldClickEmptyTicketEvent = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        this.binding = SelectEventDateViewBinding.bind(this)

        mEventAdapter.apply {
            binding.rvNumbers.apply {
                // Adds a spacing decoration built from 6.px() and 0 before the adapter is attached
                // to the list.
                addItemDecoration(LinearSpacesItemDecoration(6.px(), 0))
            }.also {
                bindToRecyclerView(it)
            }

            // The item at the tapped position may be null, and a null item is ignored.
            setOnItemClickListener { _, _, position ->
                mEventAdapter.data[position]?.let {
                    // 是否可以点击无票、未售卖的演出
                    if (this@SelectEventDateView.couldClickEmptyTicketEvent || it.hasTicket) {
                        mCurrentEvent = it
                        // Redraws all rows so the old selection loses its border and the new one
                        // gains it.
                        notifyDataSetChanged()
                        smoothScroll()
                        EventBus.getDefault().post(SelectTicketDateEvent(it))
                    }
                }
            }
        }

        binding.btnCalendar.setOnClickListener {
            mCalendarData?.let { calendarData ->
                (ActivityUtils.findActivity(context) as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                    calendarData.defaultSelectedDayInMillis = mCurrentEvent?.start ?: 0L
                    EventCalendarDialog.newInstance(calendarData, couldClickEmptyTicketEvent).let { dialog ->
                        dialog.setEventSelectListener(this@SelectEventDateView)
                        dialog.show(fragmentManager, "calendar")
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps as a row tap but makes no hasTicket check, so whatever event the
     * dialog returns becomes current.
     */
    override fun onEventSelected(event: ActivityEventBean) {
        mCurrentEvent = event
        mEventAdapter.notifyDataSetChanged()
        smoothScroll()
        EventBus.getDefault().post(SelectTicketDateEvent(event))

    }

    /**
     * Replaces the list with eventList. When currentEvent is null, the first event with hasTicket
     * true becomes current; if no event has tickets, mCurrentEvent keeps its previous value. For
     * example, 12 events show the calendar button and shadow, while 10 hide them.
     */
    fun bindData(eventList: List<ActivityEventBean>, currentEvent: ActivityEventBean? = null) {
        if (currentEvent == null) {
            eventList.firstOrNull { it.hasTicket }?.let {
                mCurrentEvent = it
            }
        } else {
            mCurrentEvent = currentEvent
        }

        mEventAdapter.replaceData(eventList)
        smoothScroll()

        if (eventList.size > 10) {
            mCalendarData = ChooseTicketHelper.getChooseTicketCalendarDataWithEventList(eventList)

            binding.btnCalendar.visibility = VISIBLE
            binding.ivCalendarShadow.visibility = View.VISIBLE
        } else {
            binding.btnCalendar.visibility = GONE
            binding.ivCalendarShadow.visibility = View.GONE
        }
    }

    private fun smoothScroll() {
       if (this.mCurrentEvent == null) {
            return
        }
        // Delayed by 100 ms so the scroll starts after the rows from a preceding replaceData or
        // notifyDataSetChanged have had time to be laid out.
        binding.rvNumbers.postDelayed({
            val centerSmoothScroller = CenterSmoothScroller(context).apply {
                // The index comes from indexOf, which matches by equals, while the adapter matches
                // the highlighted row by id.
                targetPosition = mEventAdapter.data.indexOf(this@SelectEventDateView.mCurrentEvent)
            }
            binding.rvNumbers.layoutManager?.startSmoothScroll(centerSmoothScroller)
        }, 100)

    }

    /**
     * Builds the price text as the currency sign followed by StringUtils.valueOf(lowPrice). Both
     * parts get the same color and typeface. The sign is size 9 and the number size 13, both in
     * dip because the second AbsoluteSizeSpan argument is true.
     */
    private fun getPriceSpanString(lowPrice: Double): SpannableString {
        val priceStr = "¥" + StringUtils.valueOf(lowPrice)
        val spannableString = SpannableString(priceStr as CharSequence)
        val typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF2661")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(TypefaceSpan(typeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF2661")), 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(13, true), 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(TypefaceSpan(typeface), 1, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    inner class EventAdapter : BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.select_event_date_item) {

        override fun convert(helper: BaseViewHolder, item: ActivityEventBean?) {
            if (item == null) return

            val priceTv = helper.itemView.findViewById<TextView>(R.id.tv_price)
            val soldOutTv = helper.itemView.findViewById<TextView>(R.id.tv_sold_out)
            val lowestIv = helper.itemView.findViewById<ImageView>(R.id.iv_lowest_price)
            val weekTv = helper.itemView.findViewById<TextView>(R.id.tv_date)
            val monthTv = helper.itemView.findViewById<TextView>(R.id.tv_time)
            val borderView = helper.itemView.findViewById<View>(R.id.border_view)
            // Rows are recycled, so the border is cleared first and set again only for the current
            // event.
            borderView.background = null

            val currentEvent = this@SelectEventDateView.mCurrentEvent
            // The selected row gets a tinted fill and a 1.px() stroke on both the row and its
            // border view; every other row gets a plain rounded fill with no stroke.
            if (currentEvent != null && item.id == currentEvent.id) {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px().toFloat()
                    setStroke(1.px(), Color.parseColor("#FF2261"))
                    setColor(Color.parseColor("#FFF7F9"))
                }

                borderView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px().toFloat()
                    setStroke(1.px(), Color.parseColor("#FF2261"))
                    setColor(Color.TRANSPARENT)
                }
            } else {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px().toFloat()
                    setColor(Color.parseColor("#F8F8F8"))
                }
            }
            // Reset before the check because a recycled row may still show the lowest-price badge.
            lowestIv.visibility = View.GONE
            if (item.priceLowest) {
                lowestIv.visibility = View.VISIBLE
            }
            monthTv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
            if (item.hasTicket && item.status != 2) { //有票且没有卖光才显示价格
                priceTv.visibility = View.VISIBLE
                soldOutTv.visibility = View.GONE
                priceTv.text = if (item.hasTicket) getPriceSpanString(item.lowPrice) else "－－"
            } else {
                // Rows without tickets, or with status 2, hide the price and show the sold-out
                // label instead.
                priceTv.visibility = View.GONE
                soldOutTv.visibility = View.VISIBLE
            }

            // Both texts come from item.start: weekTv gets the short weekday name in the device
            // locale, and monthTv gets month and day as MM.dd, for example 03.15.
            weekTv.text = TimeUtils.millis2String(item.start, SimpleDateFormat("EEE", Locale.getDefault()))
            monthTv.text = TimeUtils.millis2String(item.start, SimpleDateFormat("MM.dd", Locale.getDefault()))
        }
    }
}
