/*
 * Wraps one SharedPreferences file opened by name in private mode; get returns the stored string
 * for a key, or the given default when the key is absent.
 */
package com.miridor.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named preferences file.
 */
public class DataKeeper {
    private final SharedPreferences mPrefs;

    public DataKeeper(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
