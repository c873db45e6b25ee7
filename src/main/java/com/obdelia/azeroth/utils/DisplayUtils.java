/*
 * Screen size helpers: width and app-usable height come from the system display metrics, full
 * height comes from the default display's real size, and dp conversion delegates to ConvertUtils.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与 dp 换算。
 */
@SuppressWarnings("deprecation")
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2Px(Context context, float dp) {
        return ConvertUtils.dp2px(dp, context);
    }

    public static int getScreenWidth() {
        // Resources.getSystem gives the system's metrics, independent of any activity's
        // configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(true);
    }

    /**
     * @param includeDecor true 时为整屏高度（含状态栏、导航栏），false 时为应用可用高度
     */
    public static int getScreenHeight(boolean includeDecor) {
        if (!includeDecor) {
            // heightPixels from the metrics serves as the app-usable height.
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        // getRealSize exists from API 17 and includes the status and navigation bars; older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
