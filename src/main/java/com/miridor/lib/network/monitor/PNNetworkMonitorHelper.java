/*
 * Holds constants computed once, when the class loads, which every monitor record copies: the app
 * version name and whether an HTTP proxy is configured.
 */
package com.miridor.lib.network.monitor;

import android.text.TextUtils;

import com.obdelia.azeroth.utils.AppUtils;

public class PNNetworkMonitorHelper {

    public static final String VERSION_NAME = AppUtils.getAppVersionName();
    /**
     * True when the http.proxyHost system property is set and not empty; it is read only once.
     */
    public static final boolean USE_PROXY = !TextUtils.isEmpty(System.getProperty("http.proxyHost"));

}
