/*
 * Highlights every calendar day from the start of today up to 30 days ahead with a
 * semi-transparent background. For each day, shouldDecorate copies the day into a reused Calendar
 * and tests it against two bounds built from the current time.
 */
package com.miridor.ui.decorators;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class HighlightOneMonthDecorator implements DayViewDecorator {

    /**
     * Reused on every shouldDecorate call, and overwritten by copyTo each time.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Drawable highlightDrawable;
    private static final int color = Color.parseColor("#66fff3f6");

    public HighlightOneMonthDecorator() {
        highlightDrawable = new ColorDrawable(color);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        day.copyTo(calendar);
        Calendar rightNowCalendar = Calendar.getInstance();
        // Truncated to midnight, so a day falling on any hour of today still passes the lower
        // bound.
        rightNowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        rightNowCalendar.set(Calendar.SECOND, 0);
        rightNowCalendar.set(Calendar.MINUTE, 0);
        rightNowCalendar.set(Calendar.MILLISECOND, 0);
        Calendar oneMonthCalendar = Calendar.getInstance();
        // The upper bound keeps the current time of day. Calendar.add carries across month ends.
        // With now at 10:00 on January 20, the bound is 10:00 on February 19, so a day copied at
        // midnight of February 19 is before it and is highlighted.
        oneMonthCalendar.add(Calendar.DAY_OF_MONTH, 30);
        // The lower test uses not-before, so today itself is included.
        return calendar.before(oneMonthCalendar) && !calendar.before(rightNowCalendar);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }
}
