/*
 * Holds the app's remote configuration in public static fields so any screen can read a value
 * without holding a config object. refresh copies each known key out of a fastjson config object.
 * It parses a few values into PnConfig beans and keeps the rest as raw strings, arrays and
 * objects. ConfigManager calls it when it is built, using the cached or bundled config, and again
 * after each successful server response, so readers always see the values from the most recent
 * call.
 */
package com.miridor.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.model.PnConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigHelper {


    public static List<PnConfig.CategoriesBean> categoriesList;
    public static String selfGetAddress;
    public static String contactPhone;
    public static String selfGetTime;
    public static String expressAddress;
    public static String expressName;
    public static String expressPhone;
    public static JSONArray searchNavigation;
    public static PnConfig.BottomNavigatorBean bottomNavigatorBean;
    /**
     * 配置支付方式及其顺序
     */
    public static JSONArray paymentTypes;

    /**
     * 配置票品的快递和自取配送方式
     */
    public static JSONArray receiveTypes;

    // 默认是不开启的
    public static boolean smsCaptchaOn = false;

    public static JSONArray headTags;
    public static JSONObject activityIcons, paymentTips, launchScreen;
    public static boolean isTimeToDacu;
    public static String maxVideoRecordSeconds;


    public static JSONArray categories;
    public static int ticketEnoughCount;

    public static String searchStartColor;
    public static String searchEndColor;

    public static PnConfig.FqlCreditsBean fqlCreditsBean;
    // 启用网易云服务咨询
    public static boolean enabledYXChat = false;


    /**
     * Filled from the key loginAutoCheckEnable, whose name differs from this field's.
     */
    public static boolean enableLoginAutoCheck = false;

    /**
     * 刷新本地静态变量
     *
     * @param config 服务端获取的最新config信息
     */
    public static void refresh(JSONObject config) {
        // A null config, which ConfigManager.read yields when neither the cache nor the bundled
        // file parses, leaves every field at its previous value or initializer.
        if (config == null) {
            return;
        }

        // Each key is overwritten on every call, so a key missing from a newer config turns its
        // field into null, 0 or false instead of keeping the old value; a missing
        // ticketEnoughCount becomes 0.
        ticketEnoughCount = config.getIntValue("ticketEnoughCount");

        categories = config.getJSONArray("categories");
        // categoriesList is rebuilt from the same array as categories, so the raw and typed views
        // always come from one refresh. A config without categories gives an empty list, which
        // callers still clear and refill in place.
        categoriesList = categories == null ? new ArrayList<PnConfig.CategoriesBean>() : JSON.parseArray(categories.toJSONString(), PnConfig.CategoriesBean.class);

        selfGetAddress = config.getString("selfGetAddress");
        contactPhone = config.getString("contactPhone");
        selfGetTime = config.getString("selfGetTime");
        expressAddress = config.getString("expressAddress");
        expressName = config.getString("expressName");
        expressPhone = config.getString("expressPhone");

        searchNavigation = config.getJSONArray("searchNavigation");

        paymentTypes = config.getJSONArray("paymentTypes");
        receiveTypes = config.getJSONArray("receiveTypes");
        // The false initializer above only matters until the first non-null refresh, since
        // getBooleanValue also yields false for a missing key.
        smsCaptchaOn = config.getBooleanValue("smsCaptchaOn");

        launchScreen = config.getJSONObject("launchScreen");
        paymentTips = config.getJSONObject("paymentTips");
        activityIcons = config.getJSONObject("activityIcons");
        isTimeToDacu = config.getBooleanValue("isTimeToDacu");
        maxVideoRecordSeconds = config.getString("maxVideoRecordSeconds");
        headTags = config.getJSONArray("headTags");

        searchStartColor = config.getString("searchStartColor");
        searchEndColor = config.getString("searchEndColor");

        // bottomNavigator and fqlCredits arrive as nested JSON; each is taken back as its JSON
        // text and parsed into its PnConfig bean.
        bottomNavigatorBean = JSON.parseObject(config.getString("bottomNavigator"), PnConfig.BottomNavigatorBean.class);

        // 启用云信在线服务
        enabledYXChat = config.getBooleanValue("enabledYXChat");

        // 启用登录预检查
        enableLoginAutoCheck = config.getBooleanValue("loginAutoCheckEnable");

        // 分期乐配置
        fqlCreditsBean = JSON.parseObject(config.getString("fqlCredits"), PnConfig.FqlCreditsBean.class);
    }
}
