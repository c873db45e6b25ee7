/*
 * Returns the screen width by forwarding to DisplayUtils.getScreenWidth, adding no logic of its
 * own.
 */
package com.obdelia.azeroth.utils;

/**
 * 屏幕相关。
 */
@SuppressWarnings("deprecation")
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }
}
