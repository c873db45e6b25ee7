/*
 * Holds the current app configuration as static fields that any code can read directly. refresh
 * copies each known key out of a config JSON object; ConfigService calls it at start-up with the
 * stored config and again after each fetch.
 */
package com.miridor.util.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigHelper {
    public static int ticketEnoughCount;

    public static JSONArray categories;
    public static String selfGetAddress;
    public static String selfGetTime;
    public static String contactPhone;
    public static boolean smsCaptchaOn;

    public static String expressAddress;
    public static String expressName;
    public static String expressPhone;

    public static JSONArray searchNavigation;

    public static void refresh(JSONObject jsonObject) {
        // A null object leaves every field as it was. A present object overwrites all fields, and
        // a missing key falls back to the org.json opt defaults: 0, false, an empty string, or
        // null for the two arrays.
        if(jsonObject != null) {
            ticketEnoughCount = jsonObject.optInt("ticketEnoughCount");
            categories = jsonObject.optJSONArray("categories");
            selfGetAddress = jsonObject.optString("selfGetAddress");
            contactPhone = jsonObject.optString("contactPhone");
            selfGetTime = jsonObject.optString("selfGetTime");
            expressAddress = jsonObject.optString("expressAddress");
            expressName = jsonObject.optString("expressName");
            expressPhone = jsonObject.optString("expressPhone");
            searchNavigation = jsonObject.optJSONArray("searchNavigation");
            smsCaptchaOn = jsonObject.optBoolean("smsCaptchaOn");
        }

    }
}
