/*
 * Week pager: page 0 is the Sunday-first week holding the span's first day, and each further page
 * adds seven days. A tap goes to the common listener first and then to the week listener.
 */
package com.miridor.calendar.widget.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import com.miridor.calendar.widget.calendar.CalendarPager;

import java.util.Calendar;

/**
 * Week calendar, a week a page (Sunday first) over the same dates; a tap picks a day and is told
 * to the {@link OnWeekClickListener}.
 */
public class WeekCalendarView extends CalendarPager {

    private OnWeekClickListener mOnWeekClickListener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        mOnWeekClickListener = listener;
    }

    @Override
    protected void onDateClick(int year, int month, int day) {
        super.onDateClick(year, month, day);
        if (mOnWeekClickListener != null)
            mOnWeekClickListener.onClickDate(year, month, day);
    }

    @Override
    protected int weeks() {
        return 1;
    }

    @Override
    protected Calendar pageStart(int page) {
        Calendar calendar = firstOfWeek(mStart);
        calendar.add(Calendar.DAY_OF_MONTH, 7 * page);
        return calendar;
    }

    @Override
    protected int pageOf(Calendar day) {
        // floorDiv rather than / sends days before that first Sunday to page -1 instead of 0: -3
        // days gives -1, while -3 / 7 would give 0.
        return Math.floorDiv(daysBetween(firstOfWeek(mStart), day), 7);
    }
}
