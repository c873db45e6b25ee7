// Stand-in for material-calendarview 1.4 (served as com.prolificinteractive:material-calendarview:1.4.3, but
// built on the old support library, whose resources Debian's aapt can't compile together with AndroidX's). One day
// (month 0-based, as java.util.Calendar).
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    /** Sets the calendar to midnight at the start of this day. */
    public void copyTo(Calendar calendar) {
        calendar.clear();
        calendar.set(year, month, day);
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        copyTo(calendar);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month
                && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
