/*
 * Snap helper for horizontal LinearLayoutManager lists that lines an item's start up with the
 * padded start. findSnapView picks the first visible item or the next one, and
 * calculateDistanceToFinalSnap returns the gap that the base class then scrolls. Other layout
 * managers and vertical lists use LinearSnapHelper's choice of view.
 */
package com.obdelia.azeroth.widget.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表滑动停止时，让最靠左的 item 与列表左边（含 padding）对齐；到达末尾时不再对齐。
 */
@SuppressWarnings("deprecation")
public class LeftSnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            // The result is positive when the item starts past the padded edge: start 40 and
            // padding 16 give 24 px to scroll forward.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return null;
        // 最后一项已完全显示：已到末尾，不再吸附
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) return null;
        View firstView = lm.findViewByPosition(first);
        if (firstView == null) return null;
        OrientationHelper helper = getHelper(layoutManager);
        int end = helper.getDecoratedEnd(firstView);
        // 第一项露出超过一半时吸附它，否则吸附下一项
        if (end >= helper.getDecoratedMeasurement(firstView) / 2 && end > helper.getStartAfterPadding()) {
            return firstView;
        }
        return lm.findViewByPosition(first + 1);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is cached and rebuilt only when the layout manager changes.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
