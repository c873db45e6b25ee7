// Stand-in for haibin CalendarView (com.haibin.calendarview.BaseMonthView), which is not served: the grid of one
// month (weeks from Sunday, with the neighbouring months' days filling the first and last rows).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class BaseMonthView extends BaseView {

    int mYear;
    int mMonth;
    private int mLineCount;

    public BaseMonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // Weeks always start on Sunday in this stub. The library's week_start attribute can move
        // the first column to Monday or Saturday.
        int offset = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Rows are fitted to the month here, between four and six. For example, February 2015
        // starts on a Sunday and has 28 days, which gives (0 + 28 + 6) / 7 = 4 rows. In its
        // default month mode, the library always lays out six rows.
        mLineCount = (offset + days + 6) / 7;
        date.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < mLineCount * 7; i++) {
            mItems.add(day(date, month));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refreshSchemes();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mLineCount * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            drawCell(canvas, i, x, y);
        }
    }

    protected void onLoopStart(int x, int y) {
    }

    abstract void drawCell(Canvas canvas, int index, int x, int y);
}
