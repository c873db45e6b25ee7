/*
 * RecyclerView that decides, during each drag, whether it or its parent handles the touch. On down
 * it blocks parent interception, and on each move it allows interception only when the list can't
 * scroll in the drag's direction. On up or cancel it releases the block.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 ViewPager2 中的 RecyclerView：按下时先不让父容器拦截；拖动方向是本列表能滚动的方向时自己处理，
 * 否则（如竖向列表被横向拖动）交给父容器（ViewPager2 翻页）。
 */
@SuppressWarnings("deprecation")
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float mStartX;
    private float mStartY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mStartX;
                float dy = ev.getY() - mStartY;
                // dx and dy are measured from the down point, and the larger one picks the axis.
                // For example, dx -40 and dy 10 is a leftward horizontal drag checked with
                // canScrollHorizontally(1); a vertical list returns false there, so ViewPager2 may
                // take the drag.
                boolean horizontalDrag = Math.abs(dx) > Math.abs(dy);
                boolean canScroll = horizontalDrag ? canScrollHorizontally(dx < 0 ? 1 : -1)
                        : canScrollVertically(dy < 0 ? 1 : -1);
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
