/*
 * A picker panel that lets the user choose one session of an activity and then confirm it. The two
 * show methods pick which bottom bar is visible, store the activity, size the session list, bind
 * the data and make the panel visible. Later picks of a date or a session arrive as EventBus
 * events. They update mSelectedEvent and pass it to both bottom bars through didSelectEvent. A
 * confirm in either bar goes to OnConfirmListener and then hides the panel. A show method must run
 * before any EventBus event is handled, because the handlers and isShowDate dereference
 * mActivityBean with !!.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.android.R
import com.miridor.android.databinding.SelectEventPickerBinding
import com.miridor.events.SelectTicketDateEvent
import com.miridor.events.SelectTicketSessionEvent
import com.miridor.lib.enums.TicketType
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class SelectTicketEventPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in onFinishInflate; every method that reads binding needs that call to have run first.
     */
    private lateinit var binding: SelectEventPickerBinding

    private lateinit var mCloseBtn: AppCompatImageView
    private lateinit var mSelectDateView: SelectEventDateView
    private lateinit var mSelectEventView: SelectEventView
    private lateinit var mBottomContainer: LinearLayout
    /**
     * Nullable because the layout may not contain this bar; every call on it goes through ?. so a
     * missing bar is skipped.
     */
    private var mSelectEventNumberBottomView: SelectEventNumberBottomView? = null
    private var mSelectEventConfirmBottomView: SelectEventConfirmBottomView? = null

    /**
     * The current session. The two EventBus handlers and initSelectEventViewWithEvents write it,
     * and callers outside this class can read or replace it.
     */
    var mSelectedEvent: ActivityEventBean? = null
    /**
     * Set only by showEventConfirmWithActivity. It picks the starting date and session in place of
     * the lowest-price rule.
     */
    private var mDefaultSelectEvent: ActivityEventBean? = null
    var mActivityBean: ActivityBean? = null

    private var mOnConfirmListener: OnConfirmListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before the next three calls, since all of them reach views
        // through it.
        binding = SelectEventPickerBinding.bind(this)
        findView()
        initBackground()
        setListener()
        // Registers as soon as the view is inflated, so events can arrive even before it is
        // attached to a window.
        EventBus.getDefault().register(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if a subscriber registers twice. The check covers the first attach after
        // onFinishInflate and re-registers after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    private fun initBackground() {
        val radius = px(12).toFloat()
        val gd = GradientDrawable()
        gd.setColor(Color.WHITE)
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        gd.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        binding.layoutContent.background = gd
    }

    private fun findView() {
        mCloseBtn = binding.root.findViewById(R.id.right_btn_close)
        mSelectDateView = binding.root.findViewById(R.id.select_date_view)
        mSelectEventView = binding.root.findViewById(R.id.select_event_view)
        mBottomContainer = binding.root.findViewById(R.id.layout_bottom_container)
        mSelectEventNumberBottomView = binding.root.findViewById(R.id.select_event_number_bottom_view)
        mSelectEventConfirmBottomView = binding.root.findViewById(R.id.select_event_confirm_bottom_view)
    }

    private fun setListener() {
        // A tap on the root outside any child that handles the click hides the panel.
        binding.root.setOnClickListener { dismiss() }

        mCloseBtn.setOnClickListener { dismiss() }

        // The number bar reports the session, a count and a flag, and these go to the
        // three-argument onConfirm. The panel is dismissed even when no listener is set.
        mSelectEventNumberBottomView?.setOnConfirmListener { event, numbers, continuous ->
            mOnConfirmListener?.onConfirm(event, numbers, continuous)
            dismiss()
        }

        // The confirm bar reports only the session, so the one-argument onConfirm is used.
        mSelectEventConfirmBottomView?.setOnConfirmListener {
            mOnConfirmListener?.onConfirm(it)
            dismiss()
        }
    }

    private fun updateView() {
        val activityBean = mActivityBean ?: return

        // In date mode the list shows only the sessions of one day. Otherwise it shows every
        // session.
        val showDate = isShowDate()
        if (showDate) {
            //有日期
            mSelectDateView.visibility = View.VISIBLE
            val eventDates = activityBean.eventDates
            // The default session's day must be present in eventDates, because first throws when
            // nothing matches.
            val selectedDate = mDefaultSelectEvent?.run {
                eventDates.first { TimeUtils.isSameDay(it.start, start) }
            } ?: activityBean.lowestPriceEventDate

            // Example: if selectedDate starts on a given day, only the sessions starting that same
            // day go to the list.
            val selectedDateEvents = activityBean.events.filter {
                TimeUtils.isSameDay(
                    it.start,
                    selectedDate.start
                )
            }
            mSelectDateView.bindData(eventDates, selectedDate)
            initSelectEventViewWithEvents(selectedDateEvents)
        } else {
            //无日期
            mSelectDateView.visibility = View.GONE
            val events = activityBean.events
            initSelectEventViewWithEvents(events)
        }

        // Both bars receive the activity whichever of them is visible.
        mSelectEventNumberBottomView?.bindActivityBean(activityBean)
        mSelectEventConfirmBottomView?.bindActivityBean(activityBean)
    }

    fun show() {
        // The posted runnable runs after the current message, so the panel becomes visible one
        // loop pass later.
        binding.layoutContent.post {
            visibility = View.VISIBLE
        }

        // activityId falls back to 0 and originSource to an empty string. isOpenSeatMap is true
        // only when areaTicketType equals the SEAT_TABLE code.
        PNLogger.enterEventTicketTimePage(mapOf(
            "activityId" to (mActivityBean?.id ?: 0),
            "isOpenSeatMap" to (mActivityBean?.areaTicketType == TicketType.SEAT_TABLE.code),
            "originSource" to (PNTrackRecoder.originSource ?: "")
        ))
    }

    fun dismiss() {
        // Hiding is posted the same way as showing, so a show and a dismiss posted in turn take
        // effect in that order.
        binding.layoutContent.post {
            val height = binding.layoutContent.height

            visibility = View.GONE
        }
    }

    private fun animateShowFromBottom() {
        visibility = View.INVISIBLE

        binding.layoutContent.post {
            visibility = View.VISIBLE
            val height = binding.layoutContent.height
            binding.layoutContent.translationY = height.toFloat()
            binding.layoutContent.animate().translationY(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    private fun animateDismissToBottom() {
        val height = binding.layoutContent.height.toFloat()
        binding.layoutContent.animate().translationY(height).setDuration(250)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                visibility = View.GONE
            }.start()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        mOnConfirmListener = listener
    }

    fun showEventNumberWithActivity(activityBean: ActivityBean?) {
        if (activityBean == null) return

        // The bars' visibility must be set before updateRvHeightRange, which picks the bottom
        // height from the number bar's visibility.
        mSelectEventNumberBottomView?.visibility = View.VISIBLE
        mSelectEventConfirmBottomView?.visibility = View.GONE
        // mDefaultSelectEvent is reset here, so a default left by an earlier
        // showEventConfirmWithActivity call does not apply.
        mDefaultSelectEvent = null
        // Must come before updateRvHeightRange and updateView, because both call isShowDate, which
        // dereferences mActivityBean.
        mActivityBean = activityBean
        updateRvHeightRange()
        updateView()
        show()
    }

    fun showEventConfirmWithActivity(
        activityBean: ActivityBean?,
        defaultSelectEvent: ActivityEventBean?
    ) {
        if (activityBean == null) return

        mSelectEventNumberBottomView?.visibility = View.GONE
        mSelectEventConfirmBottomView?.visibility = View.VISIBLE
        mActivityBean = activityBean
        // A null default falls back to the lowest-price session in updateView and in
        // initSelectEventViewWithEvents.
        mDefaultSelectEvent = defaultSelectEvent
        updateRvHeightRange()
        updateView()
        show()
    }

    //日期 listener
    @Subscribe
    fun onSelectTicketDateEvent(event: SelectTicketDateEvent) {
        val selectedDate = event.activityEvent
        // Requires a prior show call; with a null mActivityBean this line throws.
        val newSelectDateEvents = mActivityBean!!.events.filter {
            TimeUtils.isSameDay(
                it.start,
                selectedDate.start
            )
        }
        // Only sessions with tickets and a status other than 2 count, so a day with none of them
        // gives null.
        val defaultSelectEvent = getLowestPriceEventWithEvents(newSelectDateEvents)
        // With no eligible event on the new day, the selection is cleared, so no event from
        // another day stays selected.
        mSelectedEvent = defaultSelectEvent
        didSelectEvent(mSelectedEvent)
        // The two false flags differ from the initial bind in initSelectEventViewWithEvents. The
        // last argument is a one-session hint, chosen by mode when the day has exactly one
        // session.
        mSelectEventView.bindData(
            newSelectDateEvents,
            defaultSelectEvent,
            false,
            false,
            if (isShowDate() && newSelectDateEvents.size == 1) "当天只有一个场次哦" else (if (!isShowDate() && newSelectDateEvents.size == 1) "该演出只有一个场次哦" else null)
        )

        // Scrolling with animation happens only when the new day has an eligible session.
        defaultSelectEvent?.run {
            mSelectEventView.scrollEventToTop(defaultSelectEvent, true)
        }
    }

    //演出 listener
    @Subscribe
    fun onSelectTicketSessionEvent(event: SelectTicketSessionEvent) {
        mSelectedEvent = event.activityEvent
        // The posted session is passed straight to the bars, and its id is logged with the
        // activity id, which falls back to 0.
        didSelectEvent(mSelectedEvent!!)

        PNLogger.clickEventTicketTimeTime(
            mapOf(
                "activityId" to (mActivityBean?.id ?: 0),
                "eventId" to (mSelectedEvent?.id ?: 0)
            )
        )
    }

    /**
     * Open so subclasses can react to a selection. A null event is passed on to both bars as is.
     */
    open fun didSelectEvent(event: ActivityEventBean?) {
        mSelectEventNumberBottomView?.selectEvent(event)
        mSelectEventConfirmBottomView?.selectEvent(event)
    }

    private fun initSelectEventViewWithEvents(events: List<ActivityEventBean>) {
        // An empty list returns early, leaving mSelectedEvent and the session view as they were.
        if (events.isEmpty()) return
        val defaultSelectEvent = mDefaultSelectEvent
            ?: getLowestPriceEventWithEvents(events)
        // If no eligible session exists, mSelectedEvent keeps its previous value.
        defaultSelectEvent?.run {
            mSelectedEvent = defaultSelectEvent
            didSelectEvent(mSelectedEvent!!)
        }

        mSelectEventView.bindData(
            events,
            defaultSelectEvent,
            !isShowDate() && events.size > 1,
            !isShowDate(),
            if (isShowDate() && events.size == 1) "当天只有一个场次哦" else (if (!isShowDate() && events.size == 1) "该演出只有一个场次哦" else null)
        )
        // Equality uses ActivityEventBean.equals. A preset default is scrolled to at once without
        // animation. A computed pick is scrolled to after 350 ms with animation, reading
        // mSelectedEvent at that moment.
        if (mSelectedEvent != null && mSelectedEvent == mDefaultSelectEvent) {
            mSelectEventView.scrollEventToTop(
                mSelectedEvent!!,
                false
            )
        } else {
            postDelayed({
                mSelectedEvent?.also {
                    mSelectEventView.scrollEventToTop(it, true)
                }
            }, 350)
        }
    }

    private fun isShowDate(): Boolean {
        // Date mode starts at ten dates: nine dates show one flat list, ten or more show the date
        // picker.
        return (mActivityBean!!.eventDates.size >= 10)
    }

    private fun getLowestPriceEventWithEvents(events: List<ActivityEventBean> = ArrayList()): ActivityEventBean? {
        val eventList =
            events.filter { it.hasTicket && it.status != 2 }.takeIf { it.isNotEmpty() }
                ?: return null

        // minByOrNull returns the first of several sessions tied on lowPrice, so list order breaks
        // ties.
        return eventList.minByOrNull { it.lowPrice }
    }

    /**
     * The list height depends on the screen height, on which bar is visible and on the mode, so
     * this runs before each show.
     */
    private fun updateRvHeightRange() {
        val rvNumbers: RecyclerView =
            binding.selectEventView.root.findViewById(R.id.rv_numbers)

        //头、尾 高度
        val dm = resources.displayMetrics
        val screenHeight = dm.heightPixels
        val bottomHeight = if (mSelectEventNumberBottomView?.visibility == View.VISIBLE) {
            px(164)
        } else {
            px(56)
        }
        //计算最小高度
        var minHeight = (screenHeight * 0.5f).toInt() - px(50) - bottomHeight
        //计算最大高度
        var maxHeight = (screenHeight * 0.8f).toInt() - px(50) - bottomHeight
        if (isShowDate()) {
            // In date mode min and max are equal, so the list keeps a fixed height.
            minHeight = (screenHeight * 0.8f).toInt() - px(160) - bottomHeight
            maxHeight = (screenHeight * 0.8f).toInt() - px(160) - bottomHeight
        }

        // LayoutParams here is ConstraintLayout's, so rv_numbers must sit in a ConstraintLayout or
        // the cast throws. The max height takes effect only when the list is sized by its
        // constraints.
        val layoutParams = rvNumbers.layoutParams as LayoutParams
        layoutParams.matchConstraintMaxHeight = maxHeight
        rvNumbers.layoutParams = layoutParams
        rvNumbers.minimumHeight = minHeight
        rvNumbers.requestLayout()
    }

    /**
     * The overload called depends on which bar confirmed: one argument for the confirm bar, three
     * for the number bar.
     */
    interface OnConfirmListener {
        fun onConfirm(selectedEvent: ActivityEventBean)

        fun onConfirm(
            selectedEvent: ActivityEventBean,
            numbers: Int,
            isContinueSeat: Boolean
        )
    }

}
