/*
 * Draws a thin strip above each row of a RecyclerView, except the first row and each row whose
 * adapter position is a key in the map it is given. getItemOffsets reserves the strip's height
 * above those rows, and onDraw paints the strip into that gap. Both use hasDivider, so they always
 * agree on which rows get one. The map is held by reference and read on every layout and draw, so
 * its owner can refill it in place.
 */
package com.miridor.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;

import java.util.Map;

/**
 * Thin dividers between the rows of a grouped list. mList maps the adapter position of each
 * group's first row to its title; no divider is drawn above a group's first row, where
 * FloatingBarItemDecoration draws the title bar.
 */
public class CityItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> mList;
    private final Paint mPaint = new Paint();
    private final int mDividerHeight;
    private final int mStartMargin;

    public CityItemDecoration(Context context, Map<Integer, String> mList) {
        this.mList = mList;
        mPaint.setColor(Color.parseColor("#eeeeee"));
        // At least 1 px, so the strip stays visible if 0.5 dp converts to 0 px.
        mDividerHeight = Math.max(1, ConvertUtils.dp2px(0.5f));
        mStartMargin = ConvertUtils.dp2px(14);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        outRect.top += hasDivider(pos) ? mDividerHeight : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft() + mStartMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (hasDivider(layoutParams.getViewAdapterPosition())) {
                // The strip fills the gap above the view's top margin. Example: a view top of 100
                // with no margin and a 2 px divider fills y 98 to 100.
                int bottom = view.getTop() - layoutParams.topMargin;
                c.drawRect(left, bottom - mDividerHeight, right, bottom, mPaint);
            }
        }
    }

    private boolean hasDivider(int pos) {
        // Position 0, the first row, gets no strip. Neither does -1 (RecyclerView.NO_POSITION),
        // which a view being removed can report.
        return pos > 0 && !mList.containsKey(pos);
    }
}
