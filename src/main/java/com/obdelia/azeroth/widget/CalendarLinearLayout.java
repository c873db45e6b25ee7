/*
 * Tells CalendarLayout whether scrolling may hand over to the calendar by asking the fragment
 * currently shown in the adapter.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarLayout;

/**
 * <b>类描述：</b>向CalendarLayout报告当前页面是否已滚动到顶部<br/>
 */
public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {

    private FragmentAdapter mAdapter;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public boolean isScrollToTop() {
        // When no adapter was set, it is taken from a ViewPager at child index 1.
        if (null == mAdapter && getChildCount() > 1 && getChildAt(1) instanceof ViewPager) {
            mAdapter = (FragmentAdapter) ((ViewPager) getChildAt(1)).getAdapter();
        }
        // The current fragment must implement CalendarScrollView or this cast throws. With no
        // adapter, the answer is always false.
        if (null == mAdapter || !((CalendarLayout.CalendarScrollView) mAdapter.getCurFragment()).isScrollToTop()) {
            return false;
        }
        return true;
    }
}
