/*
 * Smooth-scrolls a RecyclerView so that a given child of its ViewPagerLayoutManager becomes the
 * centred page. It does nothing for other layout managers.
 */
package com.obdelia.azeroth.widget.viewpagerLayoutManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 把 {@link ViewPagerLayoutManager} 中的某一项平滑滚到中间。
 */
@SuppressWarnings("deprecation")
public final class ScrollHelper {

    private ScrollHelper() {
    }

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof ViewPagerLayoutManager)) return;
        // The distance is already in RecyclerView pixels, divided by moveSpeed. Views missing from
        // the latest layout pass give 0 and no scroll.
        int dx = ((ViewPagerLayoutManager) lm).getDistanceToCenter(targetView);
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }
}
