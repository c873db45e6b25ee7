// Stand-in for haibin CalendarView (com.haibin.calendarview.MultiMonthView), which is not served: a month grid
// for multi-select, telling the subclass whether the days before and after a selected day are selected too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawCell(Canvas canvas, int index, int x, int y) {
        Calendar calendar = mItems.get(index);
        boolean hasScheme = calendar.hasScheme();
        boolean isSelected = isSelected(calendar);
        boolean isSelectedPre = isSelected && neighbourSelected(calendar, -1);
        boolean isSelectedNext = isSelected && neighbourSelected(calendar, 1);
        if (hasScheme) {
            boolean drawScheme = !isSelected
                    || onDrawSelected(canvas, calendar, x, y, true, isSelectedPre, isSelectedNext);
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, isSelectedPre, isSelectedNext);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    private boolean neighbourSelected(Calendar calendar, int days) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, days);
        return isSelected(day(date, mMonth));
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
