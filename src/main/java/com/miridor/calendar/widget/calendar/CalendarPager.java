/*
 * Lays a span of dates out as ViewPager pages of canvas-drawn day grids; subclasses set the rows
 * per page and the page-to-day mapping through weeks(), pageStart() and pageOf(). init() stores
 * the span and the event map and installs a new adapter, whose page count follows pageOf() of the
 * end day. A tap on a day with events on its own page goes through selectDay(), which turns to
 * that page, redraws the built grids and reports the day by onDateClick(); page turns report
 * through the listener. follow() copies another pager's span, map and selection.
 */
package com.miridor.calendar.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * Pages of day grids (a month or a week a page) between two dates: draws the days, marks those the
 * event map holds, rings the chosen one, and reports taps on days with events and page turns.
 */
public abstract class CalendarPager extends ViewPager {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mCellHeight;
    /**
     * Midnight of the first day of the span, from which subclasses count pages; it is today until
     * init() runs.
     */
    protected Calendar mStart = day(System.currentTimeMillis());
    private Calendar mEnd = mStart;
    /**
     * Keys are days written as yyyyMMdd with a one-based month; only the presence of a key is
     * tested here.
     */
    private Map<String, ?> mEventMap = Collections.emptyMap();
    private Calendar mSelected;
    private OnCalendarClickListener mListener;

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCellHeight = 44 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * density);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports the selected day when the new page holds it, otherwise the page's first
                // day. So a month pager turned away from the selection reports day 1 of the new
                // month.
                Calendar day = mSelected != null && pageOf(mSelected) == position ? mSelected : pageStart(position);
                if (mListener != null)
                    mListener.onPageChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            }
        });
    }

    /** Rows of a page. */
    protected abstract int weeks();

    /** The first day that belongs to the page. */
    protected abstract Calendar pageStart(int page);

    /** The page that holds the day (may lie outside the pages). */
    protected abstract int pageOf(Calendar day);

    protected CharSequence titleOf(int page) {
        return null;
    }

    protected boolean showsWeekdays() {
        return false;
    }

    protected void onDateClick(int year, int month, int day) {
        if (mListener != null)
            mListener.onClickDate(year, month, day);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /** Pages from the day of start to the day of end; the map's keys are the days as yyyyMMdd. */
    protected void init(long start, long end, Map<String, ?> eventMap) {
        // Both ends are cut to midnight so that days compare by millisecond value; an end before
        // the start collapses the span to the start day.
        mStart = day(start);
        mEnd = end < start ? mStart : day(end);
        mEventMap = eventMap == null ? Collections.<String, Object>emptyMap() : eventMap;
        setAdapter(new Pages());
    }

    /** Turns to the day's page, rings it and reports it as tapped. */
    public void selectDay(int year, int month, int day) {
        // Month is zero-based. Calendar's default leniency rolls overflow over, so month 12
        // becomes January of the next year.
        mSelected = day(year, month, day);
        // clamp puts a day outside the span on the first or last page rather than on an index the
        // adapter lacks; false turns the page without animation.
        setCurrentItem(clamp(pageOf(mSelected)), false);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).invalidate();
        onDateClick(year, month, day);
    }

    /** Takes the other calendar's dates, events and chosen day, reporting nothing. */
    public void follow(CalendarPager other) {
        init(other.mStart.getTimeInMillis(), other.mEnd.getTimeInMillis(), other.mEventMap);
        // After this both pagers refer to one Calendar; it is never changed in place, since
        // selectDay() assigns a new one.
        mSelected = other.mSelected;
        if (mSelected != null)
            setCurrentItem(clamp(pageOf(mSelected)), false);
    }

    private int clamp(int page) {
        // Bounds a page to 0..count-1, e.g. -2 gives 0, and 15 with 12 pages gives 11; with no
        // adapter every page gives 0.
        return Math.max(0, Math.min(page, getAdapter() == null ? 0 : getAdapter().getCount() - 1));
    }

    protected static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    protected static Calendar day(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The Sunday on or before the day. */
    protected static Calendar firstOfWeek(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the shift is 0 to -6 days; e.g. a
        // Wednesday (4) moves back 3.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    protected static int daysBetween(Calendar from, Calendar to) {
        // Rounding absorbs an hour lost or gained across a daylight-saving change, e.g. 6 days 23
        // hours counts as 7.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY);
    }

    private boolean hasEvents(Calendar day) {
        // The month gets 1 added, e.g. zero-based month 2 on day 5 ends the key in 0305.
        return mEventMap.containsKey(String.format("%04d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
    }

    private float headerHeight() {
        return showsWeekdays() ? mCellHeight * 0.6f : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set from the rows only when the parent leaves it open. A month's 6 rows of
        // 44 dp plus a 26.4 dp header give 290.4 dp, plus padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (headerHeight() + weeks() * mCellHeight) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(1, pageOf(mEnd) + 1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new DayGrid(container.getContext(), position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleOf(position);
        }
    }

    /** One page: 7 columns from Sunday, weeks() rows. */
    private class DayGrid extends View {
        private final int mPage;

        DayGrid(Context context, int page) {
            super(context);
            mPage = page;
        }

        /**
         * Cells start at the Sunday on or before the page's first day, so the leading cells may
         * belong to the previous period.
         */
        private Calendar cell(int index) {
            Calendar calendar = firstOfWeek(pageStart(mPage));
            calendar.add(Calendar.DAY_OF_MONTH, index);
            return calendar;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth() / 7f;
            float top = headerHeight();
            // drawText places the baseline and ascent is negative, so this offset centres the
            // text's height on a given y.
            float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2;
            mPaint.setColor(0xFF999999);
            for (int i = 0; top > 0 && i < 7; i++)
                canvas.drawText(WEEKDAYS[i], width * (i + 0.5f), top / 2 + textOffset, mPaint);
            for (int i = 0; i < weeks() * 7; i++) {
                Calendar day = cell(i);
                float x = width * (i % 7 + 0.5f);
                float y = top + mCellHeight * (i / 7 + 0.5f);
                boolean onPage = pageOf(day) == mPage;
                boolean chosen = onPage && mSelected != null && day.getTimeInMillis() == mSelected.getTimeInMillis();
                boolean hasEvents = hasEvents(day);
                if (chosen) {
                    mPaint.setColor(0xFFFF3C5A);
                    canvas.drawCircle(x, y, mCellHeight * 0.4f, mPaint);
                } else if (onPage && hasEvents) {
                    mPaint.setColor(0xFFFF3C5A);
                    canvas.drawCircle(x, y + mCellHeight * 0.32f, mCellHeight * 0.05f, mPaint);
                }
                mPaint.setColor(chosen ? Color.WHITE : !onPage ? 0xFFDDDDDD : hasEvents ? 0xFF333333 : 0xFF999999);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), x, y + textOffset, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The column comes from the touch x, e.g. half the width gives column 3. floor
                // turns a touch in the header into a negative row, which is rejected.
                int column = (int) (event.getX() * 7 / getWidth());
                int row = (int) Math.floor((event.getY() - headerHeight()) / mCellHeight);
                if (column >= 0 && column < 7 && row >= 0 && row < weeks()) {
                    Calendar day = cell(row * 7 + column);
                    // Only days of this page that have events can be picked; every other tap is
                    // consumed with no effect.
                    if (pageOf(day) == mPage && hasEvents(day))
                        selectDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                }
            }
            return true;
        }
    }
}
