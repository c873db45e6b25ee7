/*
 * Shows an activity's sessions as a horizontal list, keeps one of them selected, and lets the user
 * change the selection by tapping an item or, when there are more than ten sessions, through a
 * calendar dialog. The two bindData overloads choose the first selection, replace the adapter data
 * and decide whether the calendar button shows. Taps, the dialog callback and binding all write
 * mCurrentEvent, then redraw every item and centre the selected one with smoothScroll. Only taps
 * and the event-list overload post ChooseTicketDateEvent on the default EventBus; the dialog
 * callback does not.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.widget.CenterSmoothScroller
import com.miridor.android.R
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.business.purchase.dialog.EventCalendarDialog
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ChooseTicketCalendarData
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class EventsHorizontalView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
  EventCalendarDialog.Companion.EventSelectListener {
  private val textRed = ContextCompat.getColor(context, com.miridor.lib.R.color.text_red)
  private val text262 = ContextCompat.getColor(context, com.miridor.lib.R.color.text_0)
  private val text666 = ContextCompat.getColor(context, com.miridor.lib.R.color.text_2)
  private val text999 = ContextCompat.getColor(context, com.miridor.lib.R.color.text_3)
  /**
   * When false, sessions without tickets cannot be chosen by tap, and the same flag is passed into
   * the calendar dialog.
   */
  var couldClickEmptyTicketEvent = true

  private val mEventAdapter = EventAdapter()
  private var mActivityBean: ActivityBean? = null
  private var mCurrentEvent: ActivityEventBean? = null
  private var mCalendarData: ChooseTicketCalendarData? = null

  init {
    LayoutInflater.from(context)
      .inflate(R.layout.choose_ticket_horizontal_events, this)
    mEventAdapter.bindToRecyclerView(findViewById(R.id.rv_events_horizontal))
    mEventAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
      val eventBean = mEventAdapter.data[position]
      // Null items are ignored, and so are ticketless items while couldClickEmptyTicketEvent is
      // false; in both cases the selection stays unchanged.
      if (eventBean != null && (couldClickEmptyTicketEvent || eventBean.hasTicket)) {
        mCurrentEvent = eventBean
        // A full redraw is needed because the old and new selected rows change colour, and the
        // neighbouring dividers depend on which row is selected.
        mEventAdapter.notifyDataSetChanged()
        smoothScroll()
        EventBus.getDefault().post(ChooseTicketDateEvent(eventBean))
      }
    }
    findViewById<SuperTextView>(R.id.btn_calendar)
      .setOnClickListener(View.OnClickListener {
        val calendarData = mCalendarData
        // Calendar data is set only by a bind with more than ten sessions; before that, clicking
        // the button does nothing.
        if (calendarData != null) {
          (ActivityUtils.findActivity(context) as? FragmentActivity)?.let { activity ->
            activity.supportFragmentManager?.let {
              // Preselects the current session's day in the calendar; with no selection, 0L is
              // passed.
              calendarData.defaultSelectedDayInMillis = mCurrentEvent?.start ?: 0L
              val dialogFragment = EventCalendarDialog.newInstance(
                calendarData, couldClickEmptyTicketEvent
              )
              dialogFragment.setEventSelectListener(this@EventsHorizontalView)
              dialogFragment.show(it, "calendar")
            }
          }
        }
      })
  }

  /**
   * Called back by the calendar dialog; unlike a tap, it does not post ChooseTicketDateEvent.
   */
  override fun onEventSelected(event: ActivityEventBean) {
    mCurrentEvent = event
    mEventAdapter.notifyDataSetChanged()
    smoothScroll()
  }

  fun bindData(activityBean: ActivityBean, currentEvent: ActivityEventBean? = null) {
    mActivityBean = activityBean
    if (activityBean != null) {
      // With no session given, the first session that has tickets is selected; if none has
      // tickets, the earlier selection is kept.
      if (currentEvent == null) {
        val event = activityBean.events?.firstOrNull { event ->
          event.hasTicket
        }
        if (event != null) {
          mCurrentEvent = event
        }
      } else {
        mCurrentEvent = currentEvent
      }
      mEventAdapter.replaceData(activityBean.events ?: arrayListOf())

      smoothScroll()

      // For example, 11 sessions show the calendar button and 10 hide it; mCalendarData from an
      // earlier bind is not cleared when the button is hidden.
      if ((activityBean?.events?.size ?: 0) > 10) {
        mCalendarData = ChooseTicketHelper.getChooseTicketCalendarData(activityBean)
        findViewById<SuperTextView>(R.id.btn_calendar).visibility = View.VISIBLE
      } else {
        findViewById<SuperTextView>(R.id.btn_calendar).visibility = View.GONE
      }
    }
  }

  /**
   * Unlike the ActivityBean overload, this one posts ChooseTicketDateEvent when it picks the first
   * session with tickets itself, but not when a session is passed in.
   */
  fun bindData(
    eventList: List<ActivityEventBean>, currentEvent: ActivityEventBean? = null
  ) {
    if (currentEvent == null) {
      val event = eventList.firstOrNull { event ->
        event.hasTicket
      }
      if (event != null) {
        mCurrentEvent = event
        EventBus.getDefault().post(ChooseTicketDateEvent(event))
      }
    } else {
      mCurrentEvent = currentEvent
    }
    mEventAdapter.replaceData(eventList)

    smoothScroll()

    if (eventList.size > 10) {
      mCalendarData = ChooseTicketHelper.getChooseTicketCalendarDataWithEventList(eventList)
      findViewById<SuperTextView>(R.id.btn_calendar).visibility = View.VISIBLE
    } else {
      findViewById<SuperTextView>(R.id.btn_calendar).visibility = View.GONE
    }
  }

  private fun smoothScroll() {
    if (mCurrentEvent == null) return
    // Posting defers the scroll until the RecyclerView has processed the data just replaced.
    findViewById<RecyclerView>(R.id.rv_events_horizontal).post(object : Runnable {
      override fun run() {
        val smoothScroller =
          CenterSmoothScroller(context)
        // The index is looked up when the runnable runs, so it reflects the data and selection at
        // that moment rather than when it was queued.
        smoothScroller.targetPosition = mEventAdapter.data.indexOf(mCurrentEvent)
        findViewById<RecyclerView>(R.id.rv_events_horizontal).layoutManager
          ?.startSmoothScroll(smoothScroller)
      }
    })
  }

  inner class EventAdapter :
    BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.choose_ticket_horizontal_events_item) {
    override fun convert(
      helper: BaseViewHolder, item: ActivityEventBean?
    ) {
      if (item != null) {
        // Selection is matched by id rather than by object, so a session passed in from elsewhere
        // is still highlighted if its id matches.
        val selected = item.id == mCurrentEvent?.id
        with(helper.itemView) {
          if (selected) {
            findViewById<TextView>(R.id.tv_date).setTextColor(textRed)
            findViewById<TextView>(R.id.tv_time).setTextColor(textRed)
            findViewById<TextView>(R.id.tv_price).setTextColor(textRed)
            findViewById<View>(R.id.label).visibility = View.VISIBLE
            findViewById<View>(R.id.wv_background).visibility = View.VISIBLE
          } else {
            findViewById<TextView>(R.id.tv_date).setTextColor(text262)
            findViewById<TextView>(R.id.tv_time).setTextColor(text999)
            findViewById<TextView>(R.id.tv_price).setTextColor(text666)
            findViewById<View>(R.id.label).visibility = View.INVISIBLE
            findViewById<View>(R.id.wv_background).visibility = View.INVISIBLE
            // Example: with 5 items and item 2 selected, item 1 hides its divider because the next
            // item is selected, and item 4 hides its divider because it is last; items 0 and 3
            // show theirs.
            val position = helper.layoutPosition
            // No divider after the last item or before the selected one
            helper.setVisible(
              com.miridor.map.R.id.divider, position < mData.size - 1 &&
                mData[position + 1].id != mCurrentEvent?.id
            )
          }
          findViewById<TextView>(R.id.tv_date).text =
            TimeUtils.millis2String(item.start, SimpleDateFormat("MM.dd EEE", Locale.getDefault()))
          findViewById<TextView>(R.id.tv_time).text =
            TimeUtils.millis2String(item.start, SimpleDateFormat("HH:mm", Locale.getDefault()))
          // Sessions without tickets show a placeholder instead of the lowest price.
          findViewById<TextView>(R.id.tv_price).text =
            if (item.hasTicket) "¥" + StringUtils.valueOf(item.lowPrice) else "－－"
        }
      }
    }
  }
}
