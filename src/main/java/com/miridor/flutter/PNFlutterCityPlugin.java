/*
 * Serves the Flutter city picker: the current city and the location city as JSON strings, a city
 * name by id, and a recent-cities history. The history is stored as a JSON array under
 * recentCityList in SPUtils. saveHistoryCity puts the newest city first, removes any earlier entry
 * with the same id and keeps at most six entries. getHistoryCities returns the stored string
 * unchanged.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.CityBean;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNFlutterCityPlugin extends PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/city";
    }

    /**
     * 获取当前城市信息
     * @param methodCall
     * @param result
     */
    public void getCurrentCity(MethodCall methodCall , MethodChannel.Result result) {
        // Looks the city up by the current id. A failed lookup is sent to Dart as null rather than
        // as an error.
        JSONObject cityObj = CityHelper.getCity(CityHelper.instance().getCurrentCityId());
        if (cityObj != null) {
            result.success(JSON.toJSONString(cityObj));
        } else {
            result.success(null);
        }
    }

    /**
     * 选择城市页面获取历史城市列表
     * @param methodCall
     * @param result
     */
    public void getHistoryCities(MethodCall methodCall , MethodChannel.Result result) {
        // Returns the raw JSON string written by saveHistoryCity without parsing it. It is null or
        // empty when nothing has been saved.
        String history = SPUtils.getInstance().getString("recentCityList");
        result.success(history);
    }

    /**
     * 选择城市页面保存历史城市信息
     * @param methodCall
     * @param result
     */
    public void saveHistoryCity(MethodCall methodCall , MethodChannel.Result result) {
        try {
            Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
            // A missing city, or a city map with no entries, is rejected with INVALID_CITY.
            HashMap<String, Object> city = (HashMap<String, Object>) arguments.get("city");
            if (city == null || city.isEmpty()) {
                result.error("INVALID_CITY", "city is null", null);
                return;
            }
            // cityId must be a number. A missing or non-numeric value throws, and the outer catch
            // reports it as SAVE_ERROR.
            Integer cityId = ((Number) city.get("cityId")).intValue();
            String json = SPUtils.getInstance().getString("recentCityList");
            List<Map<String, Object>> cityList = new ArrayList<>();
            if (json != null && !json.isEmpty()) {
                try {
                    // If the stored value cannot be parsed, it is discarded and the history starts
                    // from an empty list.
                    cityList = JSON.parseObject(json, new TypeReference<List<Map<String, Object>>>(){});
                } catch (Exception ignored) {
                }
            }

            // Removes earlier entries with the same id so the city appears once. Entries whose id
            // is not a number are kept.
            cityList.removeIf(item -> {
                Object id = item.get("cityId");
                return id instanceof Number && cityId == ((Number) id).intValue();
            });

            cityList.add(0, city);

            // Keeps the six newest entries. For example, six stored cities plus a new one make
            // seven, and the oldest is cut off.
            List<Map<String, Object>> saveList = cityList.size() > 6 ? cityList.subList(0, 6) : cityList;

            SPUtils.getInstance().put("recentCityList", JSON.toJSONString(saveList));
            result.success(true);
        } catch (Exception e) {
            result.error("SAVE_ERROR", e.getMessage(), null);
        }
    }

    /**
     * 获取当前定位城市
     * @param methodCall
     * @param result
     */
    public void getCurrentLocationCity(MethodCall methodCall , MethodChannel.Result result) {
        CityBean cityBean = CityHelper.instance().getCurrentLocationCity();
        if (cityBean != null) {
            result.success(JSON.toJSONString(cityBean));
        } else {
            result.success(null);
        }
    }

    /**
     * 获取城市名称
     * @param methodCall
     * @param result
     */
    public void getCityName(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        String cityIdStr = (String) arguments.get("cityId");
        // cityId arrives as a string and is parsed. A non-numeric or missing value throws, and the
        // plugin manager reports it as PLUGIN_ERROR.
        result.success(CityHelper.getCityName(Integer.parseInt(cityIdStr)));
    }
}
