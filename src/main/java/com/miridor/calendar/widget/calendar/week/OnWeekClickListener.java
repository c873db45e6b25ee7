/*
 * Callback receiving the year, month and day of a clicked date.
 */
package com.miridor.calendar.widget.calendar.week;

public interface OnWeekClickListener {
    void onClickDate(int year, int month, int day);
}
