/*
 * Keeps the app configuration in step with the server and tells interested code when it changes.
 * The single instance, built on first use, loads the last saved config from private
 * SharedPreferences and pushes it into ConfigHelper's static fields. refresh() starts a network
 * request. On success the reply becomes currentConfig, listeners registered for ANY or for a
 * single key hear what changed, the new config is saved, and ConfigHelper is updated again.
 * Listeners live in a map from key to list that is locked while listeners are added or removed.
 */
package com.miridor.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.main.PNApplication;
import com.miridor.util.base.Utils;
import com.miridor.util.log.TLog;
import com.miridor.util.network.HttpService;
import com.miridor.util.network.RequestListener;
import com.miridor.util.network.RichRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置服务，刷新配置项，并在配置项发生变化时提供反馈。
 */
public class ConfigService implements RequestListener {

    /**
     * 以该配置项作为监听关键词时，表示监听全部配置项的改变
     */
    public static final String ANY = "*";
    private static final String TAG = ConfigService.class.getSimpleName();
    private final Context mContext;
    private final SharedPreferences prefs;
    /**
     * Keyed by config key or ANY; a listener added twice sits twice in its list and is called
     * twice.
     */
    private HashMap<String, ArrayList<ConfigChangeListener>> listeners = new HashMap<>();
    /**
     * Last applied config; it is null when nothing stored could be parsed and no fetch has
     * succeeded yet.
     */
    private JSONObject currentConfig;

    /**
     * Applies the saved config to ConfigHelper before any fetch, so the static fields hold the
     * last known values as soon as the service exists.
     */
    private ConfigService() {
        mContext = PNApplication.instance().getApplicationContext();
        prefs = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        currentConfig = read();
        ConfigHelper.refresh(currentConfig);
    }

    /**
     * 单例
     *
     * @return 单例对象
     */
    public static ConfigService getInstance() {
        // The JVM initialises the holder class only on first access, which creates the one
        // instance lazily without explicit locking.
        return ConfigServiceInner.INSTANCE;
    }

    /**
     * 刷新配置
     */
    public static void refresh() {
        // Only one config request is tracked: a still-running earlier request is cancelled and
        // mConfigRequest is replaced, so onSuccess can tell the newest request apart from older
        // ones.
        if (getInstance().mConfigRequest != null) {
            getInstance().mConfigRequest.cancel();
        }
        getInstance().mConfigRequest =
                new RichRequest("https://api.ticketapp.example/v1/config", getInstance());
        HttpService.exec(getInstance().mConfigRequest);
    }

    private RichRequest mConfigRequest;

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // A reply is applied only if it came from the request that refresh() started last.
        if (mConfigRequest == request && response != null) {
            JSONObject jsonObject = Utils.parseJSONResponse(response);
            if (jsonObject != null) {
                // dispatchConfigChange replaces currentConfig with the new object, so the write
                // below persists the new config, not the old one.
                dispatchConfigChange(jsonObject);
                write(currentConfig);
            }

        }
        // Runs even for dropped or unparsable replies and then reapplies the current config
        // unchanged.
        ConfigHelper.refresh(currentConfig);
    }

    private void dispatchConfigChange(JSONObject jsonObject) {
        JSONObject old = currentConfig;
        currentConfig = jsonObject;

        // Whole-config listeners are called first, once for each applied reply, with ANY as the
        // key and the full old and new objects, whether or not any value differs.
        ArrayList<ConfigChangeListener> list = listeners.get(ANY);
        if (list != null) {
            for (ConfigChangeListener l : list) {
                l.onConfigChanged(ANY, old, currentConfig);
            }
        }

        for (Map.Entry<String, ArrayList<ConfigChangeListener>> e : listeners.entrySet()) {
            String key = e.getKey();
            // Skips the ANY entry, which was handled above.
            if (!"*".equals(key)) {
                // no stored config yet: every key counts as previously unset
                Object v1 = old == null ? null : old.opt(key);
                Object v2 = currentConfig.opt(key);
                // Fires when the key's value was added, removed or changed. Example: old
                // smsCaptchaOn false and new true gives onConfigChanged("smsCaptchaOn", false,
                // true). A key absent from both objects gives null and null, so no call is made. A
                // key dropped from the new config passes the old value and null.
                if (v1 == null ? v2 != null : !v1.equals(v2)) {
                    ArrayList<ConfigChangeListener> list1 = e.getValue();
                    TLog.i("config",
                            "config changed, " + key + " has " + list1.size() + " listeners");
                    for (ConfigChangeListener l : list1) {
                        l.onConfigChanged(key, v1, v2);
                    }
                }
            }
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // Failures are only logged, and currentConfig and ConfigHelper keep their previous values.
        // The reply body is logged when the server answered; otherwise a no-network message is
        // logged.
        if (error.networkResponse != null) {
            TLog.e(TAG, "refresh error: " + Utils.parseStringResponse(error.networkResponse));
        } else {
            TLog.e(TAG, "refresh error:网络不通");
        }
    }

    /**
     * 从配置文件中获取当前配置项
     *
     * @return 配置项
     */
    public JSONObject read() {
        // If the stored text fails to parse, the exception is printed and null is returned. The
        // constructor then passes that null to ConfigHelper.refresh, which leaves its fields
        // unchanged.
        String jsonString = prefs.getString("config", "");
        JSONObject object;
        try {
            object = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    /**
     * 将配置项持久化到配置文件中
     *
     * @param jsonObject 配置项
     */
    public void write(JSONObject jsonObject) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read() right after sees the new value. A null argument throws.
        prefs.edit().putString("config", jsonObject.toString()).apply();
    }

    /**
     * 添加配置项变化监听器。
     *
     * @param key      配置项关键词。请使用{@link ConfigService#ANY}作为关键词表示监听全部配置项的改变
     * @param listener 配置项监听器
     */
    public static void addListener(String key, ConfigChangeListener listener) {
        // Locks the listener map so that registrations from different threads don't interleave; a
        // key's list is created on first use.
        synchronized (getInstance().listeners) {
            ArrayList<ConfigChangeListener> list = getInstance().listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                getInstance().listeners.put(key, list);
            }
            list.add(listener);
        }
    }

    /**
     * 移除配置项变化监听器
     *
     * @param key      配置项关键词
     * @param listener 配置项监听器
     */
    public static void removeListener(String key, ConfigChangeListener listener) {
        synchronized (getInstance().listeners) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two calls. An emptied list also removes its key, so dispatch no longer visits
            // that key.
            ArrayList<ConfigChangeListener> list = getInstance().listeners.get(key);
            if (list != null) {
                list.remove(listener);
                if (list.isEmpty()) {
                    getInstance().listeners.remove(key);
                }
            }
        }
    }

    private static class ConfigServiceInner {
        private static ConfigService INSTANCE = new ConfigService();
    }
}
