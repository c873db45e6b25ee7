/*
 * Month pager: page 0 is the month of the span's first day and each later page is the next month,
 * drawn as six Sunday-first weeks under a weekday header. A day is picked through selectDay().
 */
package com.miridor.calendar.widget.calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import com.miridor.calendar.widget.calendar.CalendarPager;
import com.miridor.lib.model.ChooseTicketCalendarData;

import java.util.Calendar;

/**
 * Month calendar, a month a page from the first event's month to the last's; a tap picks a day.
 */
public class MonthCalendarView extends CalendarPager {

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMonthAdapter(long start, long end, ChooseTicketCalendarData data) {
        init(start, end, data == null ? null : data.getEventMap());
    }

    public void setDefaultDaytoView(Calendar calendar) {
        selectDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected int weeks() {
        return 6;
    }

    @Override
    protected boolean showsWeekdays() {
        return true;
    }

    @Override
    protected Calendar pageStart(int page) {
        // Month overflow is left to Calendar, e.g. for a span starting in November, page 3 is
        // February of the next year.
        return day(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH) + page, 1);
    }

    @Override
    protected int pageOf(Calendar day) {
        // Counts the months from the start's month to the day's, e.g. with a start in November and
        // a day in the following February: 1*12 + 1 - 10 = 3.
        return (day.get(Calendar.YEAR) - mStart.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - mStart.get(Calendar.MONTH);
    }

    @Override
    protected CharSequence titleOf(int page) {
        Calendar month = pageStart(page);
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }
}
