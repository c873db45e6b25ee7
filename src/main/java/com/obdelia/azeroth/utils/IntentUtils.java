/*
 * Builds a map of a URI's query parameters, and an intent that opens an app's system details page.
 */
package com.obdelia.azeroth.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Intent 与链接参数。
 */
@SuppressWarnings("deprecation")
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 链接的查询参数（名 → 第一个值）；uri 为 null 或非层级链接时为空 Map
     */
    public static Map<String, String> getQueryParameter(Uri uri) {
        // LinkedHashMap keeps the parameters in the order the link lists them.
        Map<String, String> params = new LinkedHashMap<>();
        if (uri == null || uri.isOpaque()) return params;
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name only the first value is kept; e.g. "?a=1&a=2" maps a to "1".
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 打开应用详情设置页
     */
    public static Intent getAppDetailsSettingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as
        // the application context.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
