/*
 * Converts dp to pixels, rounding to nearest: 11 dp at density 2.75 gives (int)(30.25 + 0.5) = 30.
 */
package com.obdelia.azeroth.widget.badgeview;

import android.content.Context;

/**
 * dp 转 px。
 */
@SuppressWarnings("deprecation")
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
