/*
 * Reads a custom API address kept in a DataKeeper store named by KEY; any non-empty stored value
 * counts as beta mode.
 */
package com.miridor.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.miridor.lib.data.DataKeeper;

public class DebugUtil {

    private final static String KEY = "debug";

    private static DataKeeper mDataKeeper;

    public static boolean isBetaApi(Context context) {
        return !TextUtils.isEmpty(getDataKeeper(context).get("debug_custom_api", ""));
    }

    public static String getBetaApi(Context context) {
        return getDataKeeper(context).get("debug_custom_api", "");
    }

    /**
     * The store is created on the first call and reused afterwards, so any context passed later is
     * ignored.
     */
    public static DataKeeper getDataKeeper(Context context) {
        if (mDataKeeper == null) {
            mDataKeeper = new DataKeeper(context, KEY);
        }

        return mDataKeeper;
    }

}
