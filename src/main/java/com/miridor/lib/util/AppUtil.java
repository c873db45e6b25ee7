package com.miridor.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obdelia.azeroth.utils.Utils;

public class AppUtil {

    /**
     * This app's version code, 0 if the package manager does not know it.
     */
    public static int getVersionCode() {
        Context context = Utils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
