package com.miridor.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.calendar.widget.calendar.month.MonthCalendarView;
import com.miridor.calendar.widget.calendar.week.WeekCalendarView;

/**
 * Holds the month calendar, the week calendar and the list below them, one above the other. OPEN
 * shows the month; a drag up folds it to the week of the chosen day (CLOSE), and a drag down with the
 * list at its top opens it again. A day tapped in the week is picked in the month, which reports it.
 */
public class ScheduleLayout extends LinearLayout {

    private final int mTouchSlop;
    private MonthCalendarView mMonth;
    private WeekCalendarView mWeek;
    private ScheduleRecyclerView mList;
    private ScheduleState mState = ScheduleState.OPEN;
    private float mDownX;
    private float mDownY;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMonth = find(this, MonthCalendarView.class);
        mWeek = find(this, WeekCalendarView.class);
        mList = find(this, ScheduleRecyclerView.class);
        if (mMonth != null && mWeek != null) {
            mWeek.setVisibility(GONE);
            mWeek.setOnWeekClickListener((year, month, day) -> mMonth.selectDay(year, month, day));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private void setState(ScheduleState state) {
        mState = state;
        if (state == ScheduleState.CLOSE)
            mWeek.follow(mMonth);
        mMonth.setVisibility(state == ScheduleState.OPEN ? VISIBLE : GONE);
        mWeek.setVisibility(state == ScheduleState.OPEN ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mMonth != null && mWeek != null) {
            float dy = event.getY() - mDownY;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(event.getX() - mDownX)) {
                if (dy < 0 && mState == ScheduleState.OPEN) {
                    setState(ScheduleState.CLOSE);
                    return true;
                }
                if (dy > 0 && mState == ScheduleState.CLOSE && (mList == null || !mList.canScrollVertically(-1))) {
                    setState(ScheduleState.OPEN);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a drag that starts on the layout itself, between its children, switches the same way
        return onInterceptTouchEvent(event) || event.getActionMasked() != MotionEvent.ACTION_UP;
    }
}
