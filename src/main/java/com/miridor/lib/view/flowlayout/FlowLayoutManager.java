/*
 * Lays out every item on each layout pass, left to right in rows, wrapping when an item would
 * cross the right padding edge, and records the total content height. Scrolling only shifts the
 * children already laid out, and mScrollY stays between 0 and the content height minus the list
 * height. Auto-measure lets RecyclerView size a wrap_content list from these laid-out children.
 */
package com.miridor.lib.view.flowlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new row when the next one does not fit; scrolls
 * vertically when the rows are taller than the list. In a wrap_content list it is as tall as
 * its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int mScrollY;
    private int mContentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped and every item re-added, so all items stay attached whatever part
        // of the list is on screen.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left check stops a wrap when the row is still empty, so an item wider than
            // the list starts a row of its own instead of leaving an empty row.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Rows are placed in content coordinates, shifted up by the current scroll.
            layoutDecoratedWithMargins(child, x, y - mScrollY, x + w, y + h - mScrollY);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = y + rowHeight + getPaddingBottom();
        int oldScrollY = mScrollY;
        // Re-clamps after the content changed: a scroll of 500 with content now 900 tall and a 600
        // px list becomes 300, and the children move down by 200.
        mScrollY = Math.max(0, Math.min(mScrollY, mContentHeight - getHeight()));
        offsetChildrenVertical(oldScrollY - mScrollY);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(mScrollY + dy, max));
        int moved = target - mScrollY;
        mScrollY = target;
        // Children move opposite to dy: scrolling by +30 moves them up 30. The return value is the
        // distance actually consumed, which is less at either end.
        offsetChildrenVertical(-moved);
        return moved;
    }
}
