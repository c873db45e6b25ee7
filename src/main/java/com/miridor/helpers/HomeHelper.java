/*
 * Caches a HomeBean as JSON under the key "home" in the private "data" preferences file and reads
 * it back. getHomeData returns null both when nothing is stored and when the stored text fails to
 * parse.
 */
package com.miridor.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.model.HomeBean;

public class HomeHelper {
    public static void saveHomeData(Context context, HomeBean data) {
        SharedPreferences sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but a read right after it already sees the new
        // in-memory value.
        sharedPref.edit().putString("home", JSON.toJSONString(data)).apply();
    }

    public static HomeBean getHomeData(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String data = sharedPref.getString("home", "");
        if (TextUtils.isEmpty(data)) return null;
        try {
            return JSON.parseObject(data, HomeBean.class);
        } catch (Exception e) {
            return null;
        }

    }
}
