/*
 * Captures an activity's window by drawing its decor view onto a new bitmap.
 */
package com.obdelia.azeroth.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截屏。
 */
@SuppressWarnings("deprecation")
public final class ShotUtils {

    private ShotUtils() {
    }

    /**
     * 把 Activity 的整个窗口画到一张 Bitmap 上；窗口尚未布局时为 null
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) return null;
        // ARGB_8888 uses four bytes per pixel, so a 1080 × 1920 window takes 8 294 400 bytes,
        // about 8.3 MB; the caller owns the returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
