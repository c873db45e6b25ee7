/*
 * Shows short or long toasts from text, a string resource or a custom view, keeping at most one
 * toast from this class on screen. Every show path cancels the stored toast, builds a new one on
 * the application context, applies the optional gravity and stores it in the shared static field.
 * The plain methods touch that field and the Toast API directly, so they belong on the main
 * thread. The Safe variants post the same work to the main looper from any thread.
 */
package com.obdelia.azeroth.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只显示一个 Toast，新的替换旧的。Safe 版本可在任意线程调用。
 */
@SuppressWarnings("deprecation")
public final class ToastUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever the caller's
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    /**
     * -1 means no custom gravity was set, and the toast keeps its default position.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /**
     * Applies to toasts shown after this call, not to one already on screen.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getContext().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void showToast(int resId) {
        showShort(resId);
    }

    public static void showShortSafe(final CharSequence text) {
        sHandler.post(() -> show(text, Toast.LENGTH_SHORT));
    }

    public static void showShortSafe(final int resId) {
        // The resource is resolved on the main thread inside the posted runnable.
        sHandler.post(() -> showShort(resId));
    }

    public static void showLongSafe(final CharSequence text) {
        sHandler.post(() -> show(text, Toast.LENGTH_LONG));
    }

    public static void showCustomShort(View view) {
        showView(view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        showView(view, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // Cancelling first hides a toast still on screen, so the new one replaces it instead of
        // queueing behind it.
        cancel();
        sToast = Toast.makeText(Utils.getContext(), text, duration);
        applyGravity();
        sToast.show();
    }

    private static void showView(View view, int duration) {
        cancel();
        sToast = new Toast(Utils.getContext());
        sToast.setView(view);
        sToast.setDuration(duration);
        applyGravity();
        sToast.show();
    }

    private static void applyGravity() {
        if (sGravity != -1) {
            sToast.setGravity(sGravity, sXOffset, sYOffset);
        }
    }

    private static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
