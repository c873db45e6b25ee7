/*
 * Pads all four sides of every item with the same split of space, regardless of position or
 * layout.
 */
package com.obdelia.azeroth.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格、瀑布流的间距：每个 item 四周各留 space 的一半，相邻 item 之间即为 space。
 */
@SuppressWarnings("deprecation")
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // An odd space splits unevenly: 9 becomes 4 and 5, so neighbours still sum to 9. The outer
        // edges of the list get only about half.
        outRect.set(half, half, space - half, space - half);
    }
}
