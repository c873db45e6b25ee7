/*
 * Watches layout of the activity's content and sets its height to the visible window area while
 * the keyboard covers more than a quarter of the root view, and back to match_parent otherwise.
 */
package com.miridor.lib.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen window the soft keyboard does not resize the content (Android issue 5497).
 * This shrinks the content to the visible area while the keyboard shows.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The layout listener refers to the instance and keeps it alive. Call this after
        // setContentView, so the content already has a child.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the part of the window the keyboard does not cover.
        int usableHeight = r.bottom;
        // It acts only when that value changes, so its own requestLayout does not start another
        // resize.
        if (usableHeight != mUsableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            int hidden = fullHeight - usableHeight;
            // Example: a 2000px root with the visible bottom at 1200 hides 800px, more than 500,
            // so the content gets 1200px; a smaller gap, such as a navigation bar, keeps
            // match_parent.
            if (hidden > fullHeight / 4) {
                // The keyboard is up.
                mLayoutParams.height = fullHeight - hidden;
            } else {
                mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
