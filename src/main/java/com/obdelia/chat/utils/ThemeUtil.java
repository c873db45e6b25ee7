/*
 * Sets the status bar color and whether its text and icons are dark, using standard window flags
 * and, where a device has them, two vendor hooks reached by reflection. statusBarLightMode applies
 * the color and the mode, tries MIUISetStatusBarLightMode, and calls FlymeSetStatusBarLightMode
 * only when that returns false. setStatusBarDarkText is a separate entry point that only toggles
 * dark text. Both reflection helpers swallow every exception and return false, so a device without
 * those hooks keeps just the standard settings.
 */
package com.obdelia.chat.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ThemeUtil {

    /**
     * 更新状态栏颜色
     */
    public static void statusBarLightMode(Activity activity, boolean dark, int colorId) {
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect; the
        // translucent flag added here is cleared again after the visibility change.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        if (dark) {
            // setSystemUiVisibility replaces all visibility bits, so either branch discards any
            // flags set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // colorId must already be an ARGB color value, because setStatusBarColor uses it as given.
        window.setStatusBarColor(colorId);
        //厂商私有接口：先尝试MIUI，失败再尝试Flyme
        if (!MIUISetStatusBarLightMode(activity.getWindow(), dark)){
            FlymeSetStatusBarLightMode(activity.getWindow(), dark);
        }
    }

    /**
     * 设置状态栏文字颜色，android 11以上使用WindowInsetsController
     *
     * @param activity    当前Activity
     * @param isDarkColor 状态栏文字等是否为深色
     */
    public static void setStatusBarDarkText(Activity activity, boolean isDarkColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller =
                    activity.getWindow().getInsetsController();
            if (controller != null) {
                // The mask limits the change to the light-status-bar bit, so passing 0 clears only
                // that bit and leaves other appearance flags alone.
                controller.setSystemBarsAppearance(isDarkColor ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0
                        , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            View view = activity.getWindow().getDecorView();
            int vis = view.getSystemUiVisibility();
            // The current bits are read first so that only the light-status-bar bit is set or
            // cleared and the rest are kept.
            view.setSystemUiVisibility(isDarkColor ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * MIUI
     * 修改状态栏文字及图标颜色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            // Reads a flag constant from a vendor LayoutParams class and calls the window's
            // setExtraFlags(value, mask) with the flag as the mask, so dark sets the bit and 0
            // clears it. A missing class, field or method lands in the catch, leaving result
            // false.
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Flyme
     * 修改状态栏文字及图标颜色
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Reads the dark-icon bit from a static hidden field and the window's current
                // value of a per-window hidden field, then sets or clears that bit. A missing
                // field leads to the catch and a false result.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed value is written back to lp and reapplied so the window is notified
                // of it.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
