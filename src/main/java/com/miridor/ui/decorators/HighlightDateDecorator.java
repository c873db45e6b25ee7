/*
 * Gives one chosen date a semi-transparent background in a calendar view. The view calls
 * shouldDecorate for each day and applies decorate to the days that match.
 */
package com.miridor.ui.decorators;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * 高亮显示某一天
 */
public class HighlightDateDecorator implements DayViewDecorator {

    private final Date date;
    private final Drawable highlightDrawable;
    /**
     * Parsed as ARGB, so the leading 66 byte gives the color partial opacity.
     */
    private static final int color = Color.parseColor("#66fff3f6");


    public HighlightDateDecorator(Date date) {
        this.date = date;
        // One drawable is built per decorator and shared by every day it matches.
        highlightDrawable = new ColorDrawable(color);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Date.compareTo compares exact millisecond instants, so the stored date matches only if
        // it equals the day's Date to the millisecond. The date must not be null.
        return date.compareTo(day.getDate()) == 0;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }
}
