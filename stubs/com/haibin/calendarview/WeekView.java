// Stand-in for haibin CalendarView (com.haibin.calendarview.WeekView), which is not served: one row of seven
// days (from Sunday) whose subclass draws each day's selection, marks and text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week (Sunday to Saturday) that holds the given day. */
    void setWeek(int year, int month, int day) {
        mItems.clear();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        // The week always begins on Sunday (DAY_OF_WEEK 1), so a Wednesday steps back 3 days,
        // unlike haibin CalendarView, which starts it on the configured first day: Sunday, Monday
        // or Saturday.
        date.add(java.util.Calendar.DAY_OF_MONTH, -(date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 7; i++) {
            mItems.add(day(date, month));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refreshSchemes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelected(calendar);
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
