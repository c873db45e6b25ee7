/*
 * Outer RecyclerView that stops intercepting upward finger drags once it can't scroll further
 * down, so the drag goes on to a scrollable child inside its last item.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 外层列表，最后一项里还有可滚动的内层列表：滚到底之后不再拦截竖向拖动，交给内层列表滚动。
 */
@SuppressWarnings("deprecation")
public class NestedContainerRecyclerView extends RecyclerView {

    private float mLastY;

    public NestedContainerRecyclerView(Context context) {
        super(context);
    }

    public NestedContainerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedContainerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // mLastY is set only on ACTION_DOWN, so upward means the finger is above where it went
            // down. Returning false here leaves the move with the child, while other moves use the
            // normal interception.
            boolean upward = e.getY() < mLastY;
            if (upward && !canScrollVertically(1)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
