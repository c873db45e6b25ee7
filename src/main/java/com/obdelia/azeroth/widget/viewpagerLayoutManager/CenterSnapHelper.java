/*
 * Snaps a RecyclerView laid out by ViewPagerLayoutManager so the nearest page ends up centred each
 * time scrolling comes to rest. attachToRecyclerView moves one shared scroll listener from the
 * previous RecyclerView to the new one. On the idle state the listener asks the layout manager for
 * the pixel distance to the nearest page and smooth-scrolls by it.
 */
package com.obdelia.azeroth.widget.viewpagerLayoutManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 配合 {@link ViewPagerLayoutManager}：滑动停止后把最近的一项滚到中间。
 */
@SuppressWarnings("deprecation")
public class CenterSnapHelper {

    /**
     * The RecyclerView currently carrying the listener; snapToCenter runs only from that listener,
     * so this is non-null whenever it runs.
     */
    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToCenter();
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same RecyclerView again returns here, so the listener is never added
        // twice.
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        // Passing null only detaches the listener from the previous RecyclerView.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private void snapToCenter() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (!(lm instanceof ViewPagerLayoutManager)) return;
        int dx = ((ViewPagerLayoutManager) lm).getDistanceToNearestPage();
        // The smooth scroll ends in another idle state that calls back here; a zero distance must
        // not start a further scroll.
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }
}
