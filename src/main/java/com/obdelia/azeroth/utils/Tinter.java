/*
 * Makes an activity's window draw its content under a transparent status bar, and switches the
 * status-bar icons between dark and light. Each method reads the decor view's current system-UI
 * flags and sets or clears only its own bits, so the calls combine in any order. Each returns
 * without effect below the API level it needs.
 */
package com.obdelia.azeroth.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：透明状态栏、内容延伸到状态栏下；切换状态栏图标深浅。
 */
@SuppressWarnings("deprecation")
public final class Tinter {

    private Tinter() {
    }

    /**
     * Android 5.0 及以上把状态栏设为透明，内容布局延伸到状态栏下方
     */
    public static void enableIfSupport(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps the
        // insets given to the content from changing when system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色背景：状态栏图标、文字变为深色（Android 6.0 及以上）
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 深色背景：状态栏图标、文字恢复为浅色
     */
    public static void setDarkStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        // Clears only the light-status bit, leaving the layout flags set by enableIfSupport
        // intact.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
