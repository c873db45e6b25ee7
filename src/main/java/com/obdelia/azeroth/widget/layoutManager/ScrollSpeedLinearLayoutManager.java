/*
 * LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller with a fixed time
 * per inch and start snapping, built anew for each call.
 */
package com.obdelia.azeroth.widget.layoutManager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 比默认慢（每英寸 {@link #MILLISECONDS_PER_INCH} 毫秒），目标项停在开头。
 */
@SuppressWarnings("deprecation")
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 100 ms divided by the screen's dots per inch. At 480 dpi that
                // is about 0.21 ms, so 1000 px take about 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // SNAP_TO_START stops with the target's leading edge on the list's start on both
                // axes, from whichever direction the target comes.
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
