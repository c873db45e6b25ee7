/*
 * Reads the device IMEI through the telephony service, as static calls only.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
        // Throwing here also blocks instantiation by reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取IMEI号，需要"android.permission.READ_PHONE_STATE"权限
     *
     * @return IMEI
     */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device has no telephony service.
        if (tm != null) {
            return tm.getDeviceId();
        }
        return null;
    }
}
