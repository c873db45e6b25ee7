/*
 * Converts between dp, sp and pixels using display metrics, from the global context in Utils or
 * from a given context.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;

/**
 * dp、sp 与 px 换算（按屏幕密度，四舍五入）。
 */
@SuppressWarnings("deprecation")
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    public static int dp2px(float dpValue) {
        return dp2px(dpValue, Utils.getContext());
    }

    public static int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer; e.g. 10dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(int pxValue) {
        return px2dp((float) pxValue);
    }

    public static int px2dp(float pxValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        // Example: 100px at density 3 is 33.83, rounded to 34.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, unlike density; e.g. 14sp at 3.0
        // gives 42.
        final float fontScale = Utils.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
