/*
 * Animates a view's layout height between 0 and the height its content measures to.
 */
package com.miridor.lib.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AnimatorUtil {

    /**
     * Grows a view from 0 to the height it wants (open) or shrinks it to 0 (close) over duration
     * milliseconds.
     */
    public static void animHeightToView(Context context, final View view, boolean open, long duration) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        // Measuring with the screen width as an upper bound and no height limit gives the height
        // the content wants, even while the view is collapsed to 0.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int full = view.getMeasuredHeight();
        // Closing starts from the current laid-out height, so a view that is partly open shrinks
        // from where it is.
        ValueAnimator animator = open ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame writes a fixed pixel height; once open, the view keeps that number rather
            // than wrap_content.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
