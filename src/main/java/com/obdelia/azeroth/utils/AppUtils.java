/*
 * Reads this app's versionName from the package manager through the global context in Utils.
 */
package com.obdelia.azeroth.utils;

import android.content.pm.PackageManager;

/**
 * 应用信息。
 */
@SuppressWarnings("deprecation")
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 本应用的 versionName，读不到时为 null
     */
    public static String getAppVersionName() {
        try {
            String packageName = Utils.getContext().getPackageName();
            return Utils.getContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
