/*
 * Hands touch handling to ViewPager unchanged, except that an IllegalArgumentException from either
 * touch method is caught.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放可缩放图片的 ViewPager：多指缩放时偶发的 IllegalArgumentException（pointerIndex out of range）被吞掉。
 */
@SuppressWarnings("deprecation")
public class FixViewPager extends ViewPager {

    public FixViewPager(Context context) {
        super(context);
    }

    public FixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // false reports the event as not consumed; the failed event is dropped and the gesture
            // continues with the next one.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // false here means the pager does not intercept, so the event keeps going to the child
            // view.
            return false;
        }
    }
}
