/*
 * Month view that marks the selected day with a filled circle and flags scheme days with a small
 * bitmap badge near the top right of the cell. Both onDrawSelected, for selected days that have a
 * scheme, and onDrawScheme, for the others, draw the badge through drawBitmap. A selected day that
 * is today shows 今天 instead of its number.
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
import com.haibin.calendarview.MonthView;
import com.miridor.android.R;

public class SimpleMonthView extends MonthView {
    private int mRadius;
    /**
     * Badge size in pixels, 22dp by 12dp. Field initializers run after the super constructor, so
     * getContext and getResources are usable here.
     */
    private int mBitmapWidth = DisplayUtils.dp2Px(getContext(), 22f);
    private int mBitmapHeight = DisplayUtils.dp2Px(getContext(), 12f);

    /**
     * Source rectangle: the top-left mBitmapWidth by mBitmapHeight pixels of the decoded bitmap.
     */
    private Rect mBitmapRect = new Rect(0, 0, mBitmapWidth, mBitmapHeight);
    /**
     * A single destination rectangle, reset on each badge draw instead of being allocated per
     * cell.
     */
    private Rect mDestRect = new Rect();

    private Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.super_value);

    public SimpleMonthView(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // For a 50px cell the radius is 20px, which leaves a margin above and below the circle.
        mRadius = (int) (mItemHeight / 2.5);
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // The badge is drawn here because returning false stops onDrawScheme from running for a
        // selected cell.
        if (hasScheme) {
            drawBitmap(canvas, x, y);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        drawBitmap(canvas, x, y);
    }

    private void drawBitmap(Canvas canvas, int offsetX, int offsetY) {
        // The badge's left edge sits 7dp right of the cell centre and its top at the cell top. For
        // a 150px cell at density 2, it spans 89 to 133px from the cell's left edge.
        int bitmapOffsetX = mItemWidth / 2 + DisplayUtils.dp2Px(getContext(), 7f);
        mDestRect.set(offsetX + bitmapOffsetX, offsetY, offsetX + mBitmapWidth + bitmapOffsetX, offsetY + mBitmapHeight);

        canvas.drawBitmap(mBitmap, mBitmapRect, mDestRect, mSelectedPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            // A selected day that is today shows 今天 instead of its number.
            String day = calendar.isCurrentDay() ? "今天" : String.valueOf(calendar.getDay());
            canvas.drawText(day, cx, baselineY, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }
}
