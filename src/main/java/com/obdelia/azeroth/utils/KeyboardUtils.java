/*
 * Shows and hides the soft keyboard through InputMethodManager, and can clear focus and then run a
 * callback on the main thread.
 */
package com.obdelia.azeroth.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏。
 */
@SuppressWarnings("deprecation")
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, which still closes the
        // keyboard for that window.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 收起键盘、清除焦点，随后（下一帧）执行 then
     */
    public static void hideKeyboardAndClearFocus(Activity activity, Runnable then) {
        // Focus is read before hiding so the same view can be cleared afterwards.
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity);
        if (focus != null) {
            focus.clearFocus();
        }
        if (then != null) {
            // Posting to the decor view runs then on the main thread after the current message,
            // once the hide and the focus change have been issued.
            activity.getWindow().getDecorView().post(then);
        }
    }
}
