/*
 * RecyclerView whose interception catches IllegalArgumentException from the base class and reports
 * the event as not intercepted. A multi-touch gesture on a child then goes on instead of crashing,
 * and other events take the normal path.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放可缩放图片的列表：子视图多指缩放时偶发的 IllegalArgumentException（pointerIndex out of range）被吞掉。
 */
@SuppressWarnings("deprecation")
public class PhotoRecyclerView extends RecyclerView {

    public PhotoRecyclerView(Context context) {
        super(context);
    }

    public PhotoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            return super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
