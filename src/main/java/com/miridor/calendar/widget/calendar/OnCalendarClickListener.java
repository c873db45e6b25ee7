package com.miridor.calendar.widget.calendar;

/**
 * Hears a calendar's day taps and page turns; month is zero-based, as java.util.Calendar counts it.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
