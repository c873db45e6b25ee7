/*
 * Wraps one private SharedPreferences file per name and caches the wrapper, so every caller asking
 * for the same name shares one instance. getInstance normalises the name and fills the cache under
 * the class lock. Puts each go through a fresh editor and apply, so the in-memory values update at
 * once while the disk write is queued. Getters supply the fixed defaults listed above when a key
 * is absent, and Utils.init must have run before the first instance is built.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具，每个文件名一个实例；默认文件名 "spUtils"。
 * 未存过的键：String 为 ""，int/long 为 -1，boolean 为 false，Set 为空集合。
 */
@SuppressWarnings("deprecation")
public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    /**
     * Name-to-instance cache; it is only touched inside the synchronized getInstance(String),
     * which keeps concurrent first calls from racing on the HashMap.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(String spName) {
        // A null or blank name maps to the default file, so getInstance(null) and getInstance()
        // return the same object.
        if (spName == null || spName.trim().isEmpty()) spName = DEFAULT_NAME;
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public void put(String key, String value) {
        // Each put applies its own editor, so consecutive puts are separate writes and none waits
        // for the disk.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        // When the key is absent the result is an immutable empty set, so adding to it throws
        // UnsupportedOperationException.
        return sp.getStringSet(key, Collections.<String>emptySet());
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
