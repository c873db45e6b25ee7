/*
 * Adds space between neighbouring items of a linear list by giving every item except the first a
 * leading offset on the list's axis.
 */
package com.obdelia.azeroth.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的间距：相邻 item 之间留 space，第一项之前和最后一项之后不留。
 */
@SuppressWarnings("deprecation")
public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;

    /**
     * @param orientation RecyclerView.VERTICAL 或 RecyclerView.HORIZONTAL
     */
    public LinearSpacesItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, 0);
        // Offsets start at zero, and position 0 and NO_POSITION (-1) get none. For example, with
        // space 16 in a vertical list, item 3 gets top 16.
        if (position <= 0) return;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
