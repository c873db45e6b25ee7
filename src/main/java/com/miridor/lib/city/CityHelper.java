package com.miridor.lib.city;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.model.CityBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.CityService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;

/**
 * The current city (kept across starts), the city list from the server, and the listeners told
 * when the current city changes. The current id also goes to the API as the "cityId" cookie.
 */
public class CityHelper {
    private static final String PREFS = "city";
    private static final String KEY_CURRENT_CITY_ID = "current_city_id";
    private static final String KEY_CITY_LIST = "city_list";

    private static CityHelper sInstance;
    private static final List<CitySwitchListener> sListeners = new ArrayList<>();

    private final SharedPreferences mPrefs;
    private volatile JSONArray mCities;
    private int mLocationCityId;

    public int mCurrentCityId;
    public double latitude;
    public double longitude;

    public static synchronized CityHelper instance() {
        if (sInstance == null) {
            sInstance = new CityHelper(Utils.getContext());
        }
        return sInstance;
    }

    private CityHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mCurrentCityId = mPrefs.getInt(KEY_CURRENT_CITY_ID, 0);
        try {
            mCities = JSON.parseArray(mPrefs.getString(KEY_CITY_LIST, "[]"));
        } catch (RuntimeException e) {
            mCities = null;
        }
        if (mCities == null) {
            mCities = new JSONArray();
        }
    }

    public static void addCitySwitchListener(CitySwitchListener listener) {
        synchronized (sListeners) {
            if (listener != null && !sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public static void removeCitySwitchListener(CitySwitchListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }

    public int getCurrentCityId() {
        return mCurrentCityId;
    }

    public static boolean hasCurrentCity() {
        return instance().mCurrentCityId > 0;
    }

    /**
     * Makes the city current, stores it and tells every listener, if it differs from the current one.
     */
    public static void setCurrentCityId(int cityId) {
        CityHelper helper = instance();
        if (cityId <= 0 || cityId == helper.mCurrentCityId) {
            return;
        }
        helper.mCurrentCityId = cityId;
        helper.mPrefs.edit().putInt(KEY_CURRENT_CITY_ID, cityId).apply();
        helper.putCurrentCityToCookie();
        List<CitySwitchListener> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (CitySwitchListener listener : listeners) {
            listener.onCitySwitched(cityId);
        }
    }

    /**
     * Makes a city current, adding it to the known cities first if the list lacks it.
     */
    public void setCurrentCity(CityBean city) {
        if (city == null) {
            return;
        }
        if (getCity(city.getCityId()) == null) {
            mCities.add(JSON.toJSON(city));
        }
        setCurrentCityId(city.getCityId());
    }

    public CityBean getCurrentCity() {
        JSONObject city = getCity(mCurrentCityId);
        return city == null ? null : city.toJavaObject(CityBean.class);
    }

    /**
     * The city found at the device's location, as last checked with checkCurrentCityNeedChange.
     */
    public CityBean getCurrentLocationCity() {
        JSONObject city = getCity(mLocationCityId);
        return city == null ? null : city.toJavaObject(CityBean.class);
    }

    /**
     * Records the located city; true when it is not the current city.
     */
    public boolean checkCurrentCityNeedChange(int locationCityId) {
        mLocationCityId = locationCityId;
        return locationCityId > 0 && locationCityId != mCurrentCityId;
    }

    public static JSONObject getCity(int cityId) {
        JSONArray cities = instance().mCities;
        for (int i = 0; i < cities.size(); i++) {
            JSONObject city = cities.getJSONObject(i);
            if (city != null && city.getIntValue("cityId") == cityId) {
                return city;
            }
        }
        return null;
    }

    /**
     * The name of a known city, "" for an unknown id.
     */
    public static String getCityName(int cityId) {
        JSONObject city = getCity(cityId);
        if (city == null || city.getString("cityName") == null) {
            return "";
        }
        return city.getString("cityName");
    }

    public static String getCityName(long cityId) {
        return getCityName((int) cityId);
    }

    public static String getCurrentCityName() {
        return getCityName(instance().mCurrentCityId);
    }

    /**
     * Loads the city list from the server and keeps it for later starts. A failed load keeps the
     * list from before.
     */
    public void fetchCityList() {
        OkHttpUtil.createService(CityService.class).getCityList()
                .subscribeOn(Schedulers.io())
                .subscribe(cities -> {
                    JSONArray array = (JSONArray) JSON.toJSON(cities);
                    mCities = array;
                    mPrefs.edit().putString(KEY_CITY_LIST, array.toJSONString()).apply();
                }, Throwable::printStackTrace);
    }

    public void putCurrentCityToCookie() {
        OkHttpUtil.addCookie(new Cookie.Builder().name("cityId").value(String.valueOf(mCurrentCityId))
                .domain("tickets.example").expiresAt(253402300799999L).build());
    }
}
