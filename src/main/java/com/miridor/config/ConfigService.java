/*
 * Keeps the app's configuration as a fastjson object, loaded from the "config" SharedPreferences
 * entry when the singleton is created and handed to ConfigHelper. refresh() requests a fresh copy;
 * a successful parse replaces currentConfig, tells each registered ConfigChangeListener the old
 * and new objects, then saves the new text back to preferences. All the static methods go through
 * getInstance(), so the first call to any of them builds the instance and reads the stored copy.
 */
package com.miridor.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.lib.base.BaseApplication;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.TLog;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/*
 * 配置接口
 */
public class ConfigService implements RequestListener {
    private static final String TAG = ConfigService.class.getSimpleName();

    /**
     * The most recent refresh request; onSuccess acts only on a response to this exact object.
     */
    private RichRequest mConfigRequest;
    private List<ConfigChangeListener> listeners = new ArrayList<>();

    private final Context mContext = BaseApplication.instance().getApplicationContext();
    private final SharedPreferences prefs = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);

    /**
     * Field initialisers run in order, so prefs is set before read(). currentConfig is null when
     * nothing is stored or the stored text is not valid JSON.
     */
    private JSONObject currentConfig = read();

    /**
     * Private, so only the holder class creates the instance; it pushes the stored copy, possibly
     * null, to ConfigHelper before any network refresh.
     */
    private ConfigService() {
        ConfigHelper.refresh(currentConfig);
    }

    public static ConfigService getInstance() {
        return ConfigServiceInner.INSTANCE;
    }

    /*
     * 刷新配置
     */
    public static void refresh() {
        // Cancelling the previous request before replacing it lets a second refresh() supersede
        // the first; a late reply to the old request fails the identity check in onSuccess.
        if (getInstance().mConfigRequest != null) {
            getInstance().mConfigRequest.cancel();
        }
        getInstance().mConfigRequest = new RichRequest("https://api.ticketapp.example/v1/config", getInstance());
        getInstance().mConfigRequest.addParam("ct", "11");
        HttpService.exec(getInstance().mConfigRequest);
    }

    /*
     * 网络请求回调
     */
    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (mConfigRequest == request) {
            if (response != null) {
                JSONObject jsonObject = Utils.parseJSONResponse(response);
                if (jsonObject != null) {
                    dispatchConfigChange(jsonObject);
                    // dispatchConfigChange has already set currentConfig to the new object, so this
                    // stores the new config.
                    write(currentConfig);
                }
            }

        }
        // This runs even for a stale request and pushes whatever currentConfig holds.
        ConfigHelper.refresh(currentConfig);
    }

    // 通知配置变化
    private void dispatchConfigChange(JSONObject jsonObject) {
        // Listeners receive the previous object, which is null on a run with nothing stored, and
        // the new one, in the order they were added.
        JSONObject old = currentConfig;
        currentConfig = jsonObject;
        for (ConfigChangeListener l : getInstance().listeners) {
            l.onConfigChanged(old, currentConfig);
        }
    }

    /*
     * 网络请求回调
     */
    @Override
    public void onError(RichRequest request, VolleyError error) {
        // Only logs: currentConfig and the stored copy stay as they were, so the last known config
        // remains in use.
        if (error.networkResponse != null) {
            TLog.e(TAG, "refresh error: " + Utils.parseStringResponse(error.networkResponse));
        } else {
            TLog.e(TAG, "refresh error:网络不通");
        }
    }

    // 获取配置
    private JSONObject read() {
        String jsonString = prefs.getString("config", "");
        JSONObject object;
        // A missing key reads as the empty default and yields null, the same result as unparsable
        // text.
        if (TextUtils.isEmpty(jsonString)) {
            object = null;
        } else {
            try {
                object = JSON.parseObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
        }

        return object;
    }

    // 保存配置
    private void write(JSONObject jsonObject) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("config", jsonObject.toString()).apply();
    }

    public static void addListener(ConfigChangeListener listener) {
        getInstance().listeners.add(listener);
    }

    public static void removeListener(ConfigChangeListener listener) {
        getInstance().listeners.remove(listener);
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first used, on the first getInstance()
     * call, and JVM class initialisation runs that only once.
     */
    private static class ConfigServiceInner {
        private static ConfigService INSTANCE = new ConfigService();
    }
}
