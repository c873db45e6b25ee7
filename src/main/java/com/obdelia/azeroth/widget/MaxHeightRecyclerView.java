/*
 * Sizes a RecyclerView to its content but never taller than mMaxHeight, which starts at half the
 * display height; setMaxHeight changes it and requests a new layout.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容，但不超过 maxHeight（默认屏幕高度的一半，setMaxHeight 可改）。
 */
@SuppressWarnings("deprecation")
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            // The parent's height spec becomes AT_MOST the smaller limit. An EXACTLY 1200 offer
            // with an 800 cap measures at most 800, and UNSPECIFIED uses 800 alone. A cap of 0 or
            // less skips this step.
            int limit = mode == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            heightSpec = View.MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
