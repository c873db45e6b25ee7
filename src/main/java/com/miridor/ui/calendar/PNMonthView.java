/*
 * Month view for multi-day selection that draws the chosen days as one continuous pill. For each
 * selected cell, onDrawSelected checks whether the neighbouring days are selected, joins them with
 * bars and rounds off the ends with circles. onDrawText then draws the day number on top. Scheme
 * markers never appear, because onDrawSelected returns false and onDrawScheme is empty.
 */
package com.miridor.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;

public class PNMonthView extends MultiMonthView {
    private int mRadius;

    public PNMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // The radius is half the cell height, so circles and bars fill the full height; a 60px
        // cell gives a radius of 30.
        mRadius = mItemHeight / 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPrevious, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // There are four cases. Both neighbours selected draws a full-width bar. Only the previous
        // one draws a bar up to the centre with a round right end. Only the next one draws a bar
        // from the centre with a round left end. Neither draws a lone circle.
        if (isSelectedPrevious){
            if (isSelectedNext) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        }else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    /**
     * @param canvas        canvas
     * @param calendar      日历calendar
     * @param x             日历Card x起点坐标
     * @param y             日历Card y起点坐标
     * @param hasScheme     是否为标记的日期
     * @param isSelectedDate 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedDate) {
        int cx = x + mItemWidth / 2;
        if (isSelectedDate) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else {
            // Otherwise the paint is chosen in this order: today, then in-range days of the shown
            // month, then all other days.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 不绘制标记
     *
     * @param canvas    canvas
     * @param calendar  日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme 是否为标记的日期
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }
}
