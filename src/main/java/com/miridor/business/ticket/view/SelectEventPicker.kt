/*
 * Shows a full-screen dialog for picking a session of an ActivityBean, optionally choosing a date
 * first. Callers use showWithActivity, which stores the fragment manager and bean before showing.
 * onCreateDialog then inflates the frame, registers with EventBus, inflates the subclass-chosen
 * content layout and runs findView, initView and setListener in that order. Date and session picks
 * arrive as EventBus events. Each chosen session is stored in mSelectedEvent and passed to the
 * overridable didSelectEvent hook.
 */
package com.miridor.business.ticket.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.android.R
import com.miridor.events.SelectTicketDateEvent
import com.miridor.events.SelectTicketSessionEvent
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class SelectEventPicker : DialogFragment(), View.OnClickListener, IViewInit {

    /**
     * Assigned in onCreateDialog, so reading it earlier throws because the lateinit is unset.
     */
    lateinit var mContentView : View
    private lateinit var mBtnClose: TextView
    /**
     * Set only by showWithActivity, so calling show() before that throws.
     */
    private lateinit var mFragmentManager: FragmentManager
    var mActivityBean: ActivityBean? = null
    /**
     * Latest chosen session, updated on the initial bind and on each date or session event.
     */
    var mSelectedEvent: ActivityEventBean? = null
    /**
     * The two-argument showWithActivity resets this to null, so a reused picker does not keep an
     * old default.
     */
    private var mDefaultSelectEvent: ActivityEventBean? = null

    private lateinit var mSelectDateView: SelectEventDateView
    private lateinit var mSelectEventView: SelectEventView
    private lateinit var mCloseBtn: AppCompatImageView
    private lateinit var mLayoutContent: LinearLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_show_detail_more, null)

        // Zero heights with weights 2 and 8 give this tappable area 20% and the content 80% of the
        // height; tapping here dismisses via onClick.
        val v = view.findViewById<View>(R.id.empty_view)
        val emptyViewLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0
        )
        emptyViewLayout.weight = 2.0f
        v.layoutParams = emptyViewLayout
        v.setOnClickListener(this)

        val layout = view.findViewById<View>(R.id.fl_content) as LinearLayout
        val contentLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0
        )
        contentLayout.weight = 8.0f
        layout.layoutParams = contentLayout
        mLayoutContent = layout

        // The frame's own close button is hidden; the content's right_btn_close is wired instead
        // in setListener.
        mBtnClose = view.findViewById<View>(R.id.btn_close) as TextView
        mBtnClose.visibility = View.GONE


        val dialog = Dialog(requireActivity(), R.style.Dialog_FullScreen)
        dialog.setContentView(view)

        // Unregistered in onDestroyView, so subscribers only fire while the dialog view exists.
        EventBus.getDefault().register(this)
        // Inflating with mLayoutContent as root attaches the layout there and returns that root,
        // which findView then searches.
        mContentView = LayoutInflater.from(activity).inflate(
            contentViewLayoutId(), mLayoutContent)

        // findView must run first because initView and setListener use the views it assigns.
        findView()
        initView()
        setListener()


        return dialog
    }

    /**
     * An overriding layout must still contain right_btn_close, select_date_view and
     * select_event_view.
     */
    open fun contentViewLayoutId(): Int {
        return R.layout.select_event_picker
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun getData() {

    }

    fun show() {
        // Skips when already added; any exception from showing is only printed.
        if (!isAdded) {
            try {
                super.show(mFragmentManager, "SelectEventPicker")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both the empty area and the close button route here.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    override fun initView() {
        // Without a bean, the views stay unbound.
        if (mActivityBean == null) return

        val showsDate = isShowDate()
        if (showsDate) {
            mSelectDateView.visibility = View.VISIBLE

            val eventDates = mActivityBean!!.eventDates
            // With a default event, the date on the same day is used, and first throws if none
            // matches; otherwise lowestPriceEventDate is used.
            val currentEventDate = mDefaultSelectEvent?.let { event ->
                eventDates.first {
                    TimeUtils.isSameDay(it.start, event.start)
                }
            } ?: mActivityBean!!.lowestPriceEventDate
            val events = mActivityBean!!.events.filter { event2 ->
                TimeUtils.isSameDay(event2.start, currentEventDate.start)
            }
            mSelectDateView.bindData(eventDates, currentEventDate)
            initSelectEventViewWithEvents(events)
        } else {
            mSelectDateView.visibility = View.GONE
            initSelectEventViewWithEvents(mActivityBean!!.events)
        }
    }

    fun showWithActivity(manager: FragmentManager, activityBean: ActivityBean?) {
        if (activityBean == null) return
        mFragmentManager = manager
        mActivityBean = activityBean
        mDefaultSelectEvent = null
        show()
    }

    fun showWithActivity(
        manager: FragmentManager,
        activityBean: ActivityBean?,
        defaultSelectEvent: ActivityEventBean?
    ) {
        if (activityBean == null) return
        mFragmentManager = manager
        mActivityBean = activityBean
        mDefaultSelectEvent = defaultSelectEvent
        show()
    }


    override fun findView() {
        mCloseBtn = mContentView.findViewById(R.id.right_btn_close)
        mSelectDateView = mContentView.findViewById(R.id.select_date_view)
        mSelectEventView = mContentView.findViewById(R.id.select_event_view)
    }

    override fun updateView() {

    }

    override fun setListener() {
        mCloseBtn.setOnClickListener(this)
    }

    @Subscribe
    fun onSelectTicketDateEvent(selectTicketDateEvent: SelectTicketDateEvent) {
        // Rebinds the sessions for the picked day and auto-selects the cheapest sellable one. If
        // none is sellable, the selection stays unchanged and the list binds with no current
        // event.
        val currentEventDate = selectTicketDateEvent.activityEvent
        val events = mActivityBean!!.events.filter { event ->
            TimeUtils.isSameDay(event.start, currentEventDate.start)
        }
        val currentEvent = getLowestPriceEventWithEvents(events)
        currentEvent?.let {
            mSelectedEvent = it
            didSelectEvent(it)
        }
        mSelectEventView.bindData(events, currentEvent, needShowLowestPriceTag = false)
    }

    @Subscribe
    fun onSelectTicketSessionEvent(selectTicketSessionEvent: SelectTicketSessionEvent) {
        // The choice is forwarded to the hook and logged, with 0 for any missing id.
        mSelectedEvent = selectTicketSessionEvent.activityEvent
        didSelectEvent(mSelectedEvent!!)
        PNLogger.clickEventTicketTimeTime(
            mapOf(
                "activityId" to (mActivityBean?.id ?: 0),
                "eventId" to (mSelectedEvent?.id ?: 0),
            )
        )
    }

    private fun initSelectEventViewWithEvents(events: List<ActivityEventBean>) {
        if (events.isEmpty()) return
        // The caller's default wins even if it is not in events or not sellable; otherwise the
        // cheapest sellable session is chosen.
        val currentEvent = mDefaultSelectEvent ?: getLowestPriceEventWithEvents(events)
        currentEvent?.let {
            mSelectedEvent = it
            didSelectEvent(it)
        }
        // The title shows only in the flat list, with no date row and more than one session.
        val isShowSelectTitleView = (!isShowDate() && events.size > 1)
        mSelectEventView.bindData(events, currentEvent, isShowSelectTitleView)
    }

    private fun isShowDate(): Boolean {
        // Ten or more dates switch to the date-then-session layout; with nine, all sessions show
        // in one list.
        return mActivityBean!!.eventDates.size >= 10
    }

    private fun getLowestPriceEventWithEvents(events: List<ActivityEventBean> = arrayListOf()): ActivityEventBean? {
        // Keeps events with hasTicket and status other than 2. For example, prices 30, 20 (status
        // 2) and 25 give 25.
        val canSales = events.filter { event -> event.hasTicket && event.status != 2 }
        if (canSales.isNullOrEmpty()) {
            return null
        }
        // Only a strictly lower price replaces acc, so ties keep the earlier event.
        return canSales.reduce { acc, eventBean ->
            if (eventBean.lowPrice < acc.lowPrice) {
                eventBean
            } else {
                acc
            }
        }
    }

    /**
     * Called on each selection; does nothing here.
     */
    open fun didSelectEvent(event: ActivityEventBean) {

    }
}
