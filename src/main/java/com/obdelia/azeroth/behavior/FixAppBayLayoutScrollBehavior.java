/*
 * Makes a touch-down on the app bar stop any fling still running, by reading a private scroller
 * field through reflection and aborting it before the normal intercept logic runs.
 */
package com.obdelia.azeroth.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBayLayoutScrollBehavior extends AppBarLayout.Behavior {
    public FixAppBayLayoutScrollBehavior() {
        super();
    }

    public FixAppBayLayoutScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent,
                                         AppBarLayout child, MotionEvent ev) {
        // Only ACTION_DOWN triggers the abort; if the field isn't found, null comes back and the
        // event is handled as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object object = getSuperSuperSuperField(this,"scroller");
            if(object != null && object instanceof OverScroller){
                ((OverScroller) object).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private Object getSuperSuperSuperField(Object object, String name) {
        Object param = null;
        try {
            // getClass() is the runtime class, so a subclass of this behavior shifts the lookup
            // one level up and finds a different field or none.
            Field f = object.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(name);
            f.setAccessible(true);
            param = f.get(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return param;
    }
}
