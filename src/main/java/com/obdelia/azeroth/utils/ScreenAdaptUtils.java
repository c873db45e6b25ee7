/*
 * Rewrites the density fields of the application's and the activity's DisplayMetrics so that the
 * screen width spans 360 dp. The first call records the device's own density and scaledDensity,
 * and registers a callback that re-reads scaledDensity after a font-scale change. Every call then
 * derives the target values from the current width and that recorded ratio. Only dimension
 * conversions made after a call use the new values, so views inflated before it keep their old
 * sizes.
 */
package com.obdelia.azeroth.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度 360dp 改写 density，使 1dp 在各种屏幕上占相同比例的宽度。
 */
@SuppressWarnings("deprecation")
public final class ScreenAdaptUtils {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    private ScreenAdaptUtils() {
    }

    public static void setCustomDensity(Activity activity, final Application application) {
        if (activity == null || application == null) return;
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Zero means the originals are not yet recorded; recording them only once keeps later
        // calls from reading back values this method already overwrote.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // The refreshed value is used from the next setCustomDensity call on;
                        // metrics already set are not touched here.
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // Example: widthPixels 1080 gives density 3.0 and densityDpi 480; with a recorded density
        // of 2.75 and scaledDensity of 3.025 (font scale 1.1), scaledDensity becomes 3.0 × 1.1 =
        // 3.3, keeping the user's font scale.
        final float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
