/*
 * Shows a full-screen calendar sheet for picking an event day, slides it up once laid out and
 * slides it back down before dismissing. Arguments carry a ChooseTicketCalendarData and an
 * optional flag, and onCreate reads them. onViewCreated feeds the month range and per-day schemes
 * to the CalendarView, then setListener wires the clicks and the entry animation. The intercept
 * listener decides which days can be picked, and a picked day's first scheme object goes to the
 * registered listener and to the default EventBus. Background taps, the close button and
 * selections all leave through dismissAfterAnimation.
 */
package com.miridor.business.purchase.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.obdelia.azeroth.utils.expandTouchArea
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.haibin.calendarview.CalendarView
import com.miridor.android.R
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ChooseTicketCalendarData
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * couldClickEmptyEvent decides whether days whose first event has hasTicket false can be picked or
 * reported.
 */
class EventCalendarDialog(var couldClickEmptyEvent: Boolean = true) : DialogFragment() {

    companion object {

        /**
         * Leaves the flag key out, so onCreate keeps the constructor default of true.
         */
        fun newInstance(calendarData: ChooseTicketCalendarData): EventCalendarDialog {
            val dialog = EventCalendarDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", calendarData)
            dialog.arguments = bundle
            return dialog
        }

        fun newInstance(
            calendarData: ChooseTicketCalendarData,
            couldClickEmptyEvent: Boolean
        ): EventCalendarDialog {
            // The flag goes into both the constructor and the bundle; a fragment re-created by the
            // framework is built with the default value, so only the bundle copy carries the flag
            // across.
            val dialog = EventCalendarDialog(couldClickEmptyEvent)
            val bundle = Bundle()
            bundle.putBoolean("couldClickEmptyEvent", couldClickEmptyEvent)
            bundle.putSerializable("data", calendarData)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Set through setEventSelectListener; it is called just before the EventBus post for the
         * same event.
         */
        interface EventSelectListener {
            fun onEventSelected(event: ActivityEventBean)
        }

    }

    private var mCalendarData: ChooseTicketCalendarData? = null
    /**
     * Kept only in this instance and not in the arguments, so a re-created dialog has no listener
     * until one is set again.
     */
    private var mListener: EventSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, com.miridor.lib.R.style.Dialog_FullScreen)
        mCalendarData = (arguments?.getSerializable("data") as? ChooseTicketCalendarData)
        // The current value is the fallback both when the key is absent and when arguments is
        // null.
        couldClickEmptyEvent = arguments?.getBoolean("couldClickEmptyEvent", couldClickEmptyEvent) ?: couldClickEmptyEvent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.choose_ticket_event_calendar_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBackground()

        mCalendarData?.run {

            // This return leaves onViewCreated, not only the run block, so setListener and the tab
            // strip binding are skipped and no click handlers or entry animation are set.
            if (months.isEmpty()) {
                return
            }

            requireView().findViewById<CalendarView>(R.id.wv_calendar).setRange(months)
            // schemeMap is keyed by a day's toString(), and the intercept listener looks days up
            // with the same key.
            requireView().findViewById<CalendarView>(R.id.wv_calendar).setSchemeDate(schemeMap)

            // 滑动到默认选中日期
            if (defaultSelectedDayInMillis > 0) {
                // Only reached for a positive millis value; the day is read in the device's
                // default time zone.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = defaultSelectedDayInMillis
                // Calendar.MONTH is zero-based, so a March date reads 2 and is passed as 3.
                requireView().findViewById<CalendarView>(R.id.wv_calendar).scrollToCalendar(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        }

        setListener()

        // Binding the tab strip to the calendar's month pager keeps the tabs in step with the
        // month pages.
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tab_layout).setViewPager(
            requireView().findViewById<CalendarView>(R.id.wv_calendar).monthViewPager
        )

    }

    /**
     * Must run after the view exists, since every step calls requireView().
     */
    private fun setListener() {
        requireView().findViewById<View>(R.id.wv_background).setOnClickListener {
            dismissAfterAnimation()
        }

        requireView().findViewById<ImageView>(R.id.btn_close).expandTouchArea(40)
        requireView().findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismissAfterAnimation()
        }

        requireView().findViewById<CalendarView>(R.id.wv_calendar)
            .setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                // Returning true blocks the day. A day missing from schemeMap is blocked, and a
                // day present with a null or empty scheme list is allowed. Otherwise the day is
                // blocked only when its first scheme object is an ActivityEventBean with hasTicket
                // false and couldClickEmptyEvent is false; an object of another type is allowed.
                override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
                    return if (mCalendarData?.schemeMap?.containsKey(calendar.toString()) != true) {
                        // 如果没有日程
                        true
                    } else {
                        val list = mCalendarData?.schemeMap?.get(calendar.toString())?.schemes
                        return if (list?.isNullOrEmpty() != false) {
                            false
                        } else {
                            if ((list[0].obj as? ActivityEventBean)?.hasTicket == false && !couldClickEmptyEvent) {
                                true
                            } else {
                                false
                            }
                        }
                    }
                }

                override fun onCalendarInterceptClick(
                    calendar: com.haibin.calendarview.Calendar?,
                    isClick: Boolean
                ) {
                }
            })

        requireView().findViewById<CalendarView>(R.id.wv_calendar)
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
                }

                // isClick is not checked. If the day has no scheme or its first object is not an
                // ActivityEventBean, the exception is printed and nothing is sent; either way the
                // finally block schedules the dismissal 200 ms later.
                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                    try {
                        val event = calendar.schemes[0].obj as ActivityEventBean
                        // With couldClickEmptyEvent false, a day without tickets is not reported,
                        // yet the dialog still closes.
                        if (couldClickEmptyEvent || event.hasTicket) {
                            mListener?.onEventSelected(event)
                            EventBus.getDefault().post(ChooseTicketDateEvent(event))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        requireView().findViewById<CalendarView>(R.id.wv_calendar).postDelayed({
                            dismissAfterAnimation()
                        }, 200)
                    }
                }

            })

        requireView().findViewById<ConstraintLayout>(R.id.layout_content).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once so the slide-in runs only on the first layout pass, when the
                    // panel's height is already known.
                    requireView().findViewById<ConstraintLayout>(R.id.layout_content).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    // Offsetting by its own height puts the panel just below its laid-out place;
                    // for example, a 600 px panel starts 600 px down and rises to 0 in 200 ms.
                    requireView().findViewById<ConstraintLayout>(R.id.layout_content).translationY =
                        requireView().findViewById<ConstraintLayout>(R.id.layout_content).height.toFloat()

                    requireView().findViewById<ConstraintLayout>(R.id.layout_content).animate().translationY(0f)
                        .setDuration(
                            200
                        ).start()
                }
            })
    }

    /**
     * Slides the panel down by its height over 200 ms and, when that ends, dismisses with state
     * loss allowed, so it can still close after the state is saved. Any exception, such as
     * requireView() failing once the view is gone, is printed and the dialog stays as it is.
     */
    @Synchronized
    fun dismissAfterAnimation() {

        try {

            // Returns early when the layout has no content view.
            requireView().findViewById<ConstraintLayout>(R.id.layout_content) ?: return

            requireView().findViewById<ConstraintLayout>(R.id.layout_content).animate()
                .translationY(requireView().findViewById<ConstraintLayout>(R.id.layout_content).height.toFloat())
                .setDuration(
                    200
                )
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissAllowingStateLoss()
                    }
                }).start()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setEventSelectListener(listener: EventSelectListener) {
        mListener = listener
    }

    private fun initBackground() {
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded.
        val radius = toPx(8).toFloat()
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        background.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,
            0f, 0f, 0f, 0f
        )
        requireView().findViewById<ConstraintLayout>(R.id.layout_content).background = background
    }

}
