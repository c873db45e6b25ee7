/*
 * Measures every attached page with unlimited height, then fixes its own height to the tallest one
 * before the normal ViewPager measure runs.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its tallest page, for use inside a scrolling parent.
 */
public class ScrolledViewPager extends ViewPager {

    public ScrolledViewPager(Context context) {
        super(context);
    }

    public ScrolledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Only pages already added as children count, so a taller page the pager has not yet
            // created does not raise the height.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the parent's height spec is kept as given.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
