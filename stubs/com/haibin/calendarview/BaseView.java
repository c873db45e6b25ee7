// Stand-in for haibin CalendarView (com.haibin.calendarview.BaseView), which is not served: the paints, cell
// size and touch handling shared by the month and week views; subclasses draw the cells.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = textPaint();
    protected Paint mOtherMonthTextPaint = textPaint();
    protected Paint mCurMonthLunarTextPaint = textPaint();
    protected Paint mSelectedLunarTextPaint = textPaint();
    protected Paint mOtherMonthLunarTextPaint = textPaint();
    protected Paint mSchemeLunarTextPaint = textPaint();
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = textPaint();
    protected Paint mSelectTextPaint = textPaint();
    protected Paint mCurDayTextPaint = textPaint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    final List<Calendar> mItems = new ArrayList<>();
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
    }

    private static Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        return paint;
    }

    /** Takes the calendar's colours, sizes and cell height, then lets the subclass adjust. */
    void setup(CalendarView delegate) {
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.currentMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.currentDayTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mCurMonthLunarTextPaint.setColor(delegate.lunarTextColor);
        // The lunar paints borrow the plain colours here. Other-month lunar text takes the
        // other-month day colour, scheme lunar text takes lunar_text_color, and selected lunar
        // text takes selected_text_color. The library reads other_month_lunar_text_color,
        // scheme_lunar_text_color and selected_lunar_text_color for these.
        mOtherMonthLunarTextPaint.setColor(delegate.otherMonthTextColor);
        mSchemeLunarTextPaint.setColor(delegate.lunarTextColor);
        mSelectedLunarTextPaint.setColor(delegate.selectedTextColor);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSelectTextPaint, mSchemeTextPaint}) {
            paint.setTextSize(delegate.dayTextSize);
        }
        for (Paint paint : new Paint[]{mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint,
                mSchemeLunarTextPaint, mSelectedLunarTextPaint}) {
            paint.setTextSize(delegate.lunarTextSize);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(delegate.schemeThemeColor);
        mSchemePaint.setStrokeWidth(2);
        mItemHeight = delegate.itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.isSelected(calendar);
    }

    /** Fresh marks from the calendar's scheme map. */
    void refreshSchemes() {
        for (Calendar item : mItems) {
            item.clearScheme();
            if (mDelegate != null && mDelegate.schemeMap != null) {
                item.mergeScheme(mDelegate.schemeMap.get(item.toString()));
            }
        }
        invalidate();
    }

    static Calendar day(java.util.Calendar date, int month) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentMonth(calendar.getMonth() == month);
        java.util.Calendar today = java.util.Calendar.getInstance();
        calendar.setCurrentDay(calendar.getYear() == today.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only short taps are handled in this stub, so a long press selects nothing. The library's
        // month views also take long clicks and report them to a long-click listener.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    Calendar calendar = itemAt(event.getX(), event.getY());
                    if (calendar != null && mDelegate != null) {
                        mDelegate.onDayClick(calendar);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7; // as laid out, so a grid not drawn yet still finds the touched day
    }

    private Calendar itemAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + (int) (x / mItemWidth);
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

}
