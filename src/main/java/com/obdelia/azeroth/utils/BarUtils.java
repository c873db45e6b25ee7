/*
 * Reads the status bar height from the platform's status_bar_height dimension.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏相关。
 */
@SuppressWarnings("deprecation")
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, so such devices get 0 instead of a
        // lookup error.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
