/*
 * Shows short toasts with the application context, either as a new Toast on each call or through
 * one shared static Toast whose text is swapped.
 */
package com.miridor.lib.assist;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The singleton toast reuses one Toast, so a new message replaces the one showing.
 */
public class Toastor {
    /**
     * Created on the first singleton call and kept for the process, from the application context
     * so it holds no activity.
     */
    private static Toast sToast;

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showSingletonToast(Context context, int resId) {
        showSingletonToast(context, context.getString(resId));
    }

    public static void showSingletonToast(Context context, String text) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }
}
