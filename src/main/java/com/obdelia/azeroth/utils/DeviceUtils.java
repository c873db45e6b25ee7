/*
 * Returns the device's ANDROID_ID setting, never null.
 */
package com.obdelia.azeroth.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

/**
 * 设备信息。
 */
@SuppressWarnings("deprecation")
public final class DeviceUtils {

    private DeviceUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent value becomes an empty string, so callers need no null check.
        return id == null ? "" : id;
    }
}
