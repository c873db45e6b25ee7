/*
 * Lays out items of ViewPagerLayoutManager so the centred one keeps full size and each neighbour
 * shrinks linearly with its distance from the centre. getInterval spaces item centres so that a
 * neighbour shrunk to minScale sits itemSpace away from the full-size centre item.
 * setItemViewProperty uses the same interval to map distance to scale. setMinScale relays out so
 * both take the new value.
 */
package com.obdelia.azeroth.widget.viewpagerLayoutManager;

import android.content.Context;
import android.view.View;

/**
 * 居中项原大，两侧项随距离缩小到 minScale，相邻两项（缩放后）间隔 itemSpace。
 */
@SuppressWarnings("deprecation")
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final int mItemSpace;
    private float mMinScale = 0.8f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        mItemSpace = itemSpace;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
        requestLayout();
    }

    @Override
    protected float getInterval() {
        // Half the full width of the centre item, plus half the width of a neighbour at minScale,
        // plus the gap; for example, width 200, minScale 0.8 and space 20 give 200 * 1.8 / 2 + 20
        // = 200.
        return mDecoratedWidth * (1 + mMinScale) / 2f + mItemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float interval = getInterval();
        float fraction = interval <= 0 ? 0 : Math.min(1f, Math.abs(targetOffset) / interval);
        // Scale drops from 1 at the centre to minScale at one interval and stays at minScale
        // beyond it; with interval 200, an item 100 px away gets 1 - 0.2 * 0.5 = 0.9.
        float scale = 1f - (1f - mMinScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
