/*
 * Week view that works like SimpleMonthView in a single row: a filled circle marks the selected
 * day, a small bitmap badge flags scheme days, and a selected today reads 今天. With only one row,
 * vertical positions are measured from the top of the view, with no per-cell y. The badge's size
 * and source rectangle are set once from dp values, and its destination rectangle is reused for
 * every draw.
 */
package com.miridor.ui.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.obdelia.azeroth.utils.DisplayUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.miridor.android.R;

public class SimpleWeekView extends WeekView {
    private int mRadius;
    private int mBitmapWidth = DisplayUtils.dp2Px(getContext(), 22f);
    private int mBitmapHeight = DisplayUtils.dp2Px(getContext(), 12f);

    private Rect mBitmapRect = new Rect(0, 0, mBitmapWidth, mBitmapHeight);
    private Rect mDestRect = new Rect();

    private Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.super_value);

    public SimpleWeekView(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // For a 50px row the radius is 20px.
        mRadius = (int) (mItemHeight / 2.5);
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The view is one row, so the centre is half the item height with no y offset.
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Selected scheme days get the badge here, because returning false means onDrawScheme is
        // not called for them.
        if (hasScheme) {
            drawBitmap(canvas, x);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        drawBitmap(canvas, x);
    }

    private void drawBitmap(Canvas canvas, int offsetX) {
        int bitmapOffsetX = mItemWidth / 2 + DisplayUtils.dp2Px(getContext(), 7f);
        // The badge top is fixed at 0, and its left edge sits 7dp right of the cell centre.
        mDestRect.set(offsetX + bitmapOffsetX, 0, offsetX + mBitmapWidth + bitmapOffsetX, mBitmapHeight);

        canvas.drawBitmap(mBitmap, mBitmapRect, mDestRect, mSelectedPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is used as is, with no row offset.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            String day = calendar.isCurrentDay() ? "今天" : String.valueOf(calendar.getDay());
            canvas.drawText(day, cx, baselineY, mSelectTextPaint);
        } else {
            // Unselected days use one of three paints: today, in-range days of the current month,
            // or any other day.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
