/*
 * Smooth-scrolls a RecyclerView so that the target item's centre lands on the centre of the
 * visible area.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动，使目标项停在列表中间。
 */
@SuppressWarnings("deprecation")
public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0–1000 and view 100–300 give 500 − 200 = 300; snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
