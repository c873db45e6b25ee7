/*
 * Converts between dp and pixels and reads the screen width.
 */
package com.miridor.lib.util;

import android.content.Context;

public class DisplayUtil {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
