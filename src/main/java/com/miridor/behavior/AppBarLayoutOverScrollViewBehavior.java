package com.miridor.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behaviour that lets a fully expanded header be pulled further down. While the
 * finger pulls, the listener gets the pull as progress (0..1 of the title bar height, or of 100dp
 * while that is unknown); when the finger lets go it gets the last progress with isRelease set and
 * the header springs back.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    public interface OnProgressChangeListener {
        void onProgressChange(float progress, boolean isRelease);
    }

    private OnProgressChangeListener onProgressChangeListener;
    private int titleBarHeight;
    private float overScroll;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    /**
     * Starts over with the given header: no pull, no offset.
     */
    public void initial(AppBarLayout appBarLayout) {
        overScroll = 0;
        appBarLayout.setTranslationY(0);
    }

    private float progress(View child) {
        float full = titleBarHeight > 0 ? titleBarHeight : 100 * child.getResources().getDisplayMetrics().density;
        return Math.min(1f, overScroll / full);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        boolean pulling = type == ViewCompat.TYPE_TOUCH && getTopAndBottomOffset() == 0
                && !target.canScrollVertically(-1) && (dy < 0 || overScroll > 0);
        if (!pulling) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            return;
        }
        overScroll = Math.max(0, overScroll - dy);
        consumed[1] = dy;
        child.setTranslationY(overScroll / 2);
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChange(progress(child), false);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                   @NonNull View target, int type) {
        if (overScroll > 0) {
            float progress = progress(abl);
            initial(abl);
            if (onProgressChangeListener != null) {
                onProgressChangeListener.onProgressChange(progress, true);
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
}
