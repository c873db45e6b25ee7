/*
 * Loads the app configuration, keeps it in memory and in the SPUtils store named config, and
 * pushes every copy into ConfigHelper's static fields. The eager singleton's constructor runs when
 * the class loads. read takes the cached JSON string, or the bundled default_config.json asset
 * when the cache is empty, and ConfigHelper.refresh is applied before getInstance can return.
 * refresh then fetches v2/config asynchronously. On a successful non-null body, listeners added
 * through addListener receive the old and new objects, the new one is cached and ConfigHelper is
 * refreshed again.
 */
package com.miridor.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.network.OkHttpUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 配置管理：
 * 支持本地应用缓存及程序内置默认配置文件打包功能
 * 支持服务端配置信息获取刷新，拉取后及时刷新本地缓存
 * 支持配置更新监听
 */
public class ConfigManager {
    private final String TAG = ConfigManager.class.getSimpleName();


    /**
     * 全局config信息持有器
     */
    private static ConfigManager instance = new ConfigManager();

    /**
     * 全局配置监听器列表
     */
    private List<ConfigChangeListener> listeners = new ArrayList<>();
    /**
     * 服务端配置信息获取请求
     */
    private Call<JSONObject> mConfigRequest;
    /**
     * 持久化存储
     */
    private final SPUtils sp = SPUtils.getInstance("config");

    /**
     * 临时持仓容器，用于与配置更新容器比较，如发生配置变更，则派发更新
     */
    private JSONObject currentConfig;

    private ConfigManager() {
        currentConfig = read();
        ConfigHelper.refresh(currentConfig);
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * 刷新配置信息
     * 从服务端拉取最新配置信息
     */
    public void refresh() {
        // Cancelling a request still in flight lets only the newest fetch deliver a body; the
        // cancelled call ends in onFailure, which does nothing.
        if (mConfigRequest != null) {
            mConfigRequest.cancel();
        }

        mConfigRequest = OkHttpUtil.createService(ConfigInterface.class).fetchConfig("11");
        mConfigRequest.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject object = response.body();
                        if (object != null) {
                            // dispatchConfigChange replaces currentConfig, so the following write
                            // persists the new object, not the previous one.
                            dispatchConfigChange(object);
                            write(currentConfig);
                        }
                        // Runs even when the body is null, in which case ConfigHelper is refreshed
                        // again from the unchanged currentConfig.
                        ConfigHelper.refresh(currentConfig);
                    } else {
                        // A non-2xx status only logs the error body; currentConfig, the cache and
                        // the listeners stay untouched.
                        LogUtils.d(TAG, response.errorBody().string());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });

    }

    /**
     * 响应配置信息发生变更则通知业务
     *
     * @param object 从远端拉取且经过解析的实体配置对象
     */
    private void dispatchConfigChange(JSONObject object) {
        JSONObject previousConfig = currentConfig;

        currentConfig = object;
        // Each non-null response notifies every listener, even if its content equals the previous
        // config; previousConfig is null when nothing could be read at startup.
        for (ConfigChangeListener listener : getInstance().listeners) {
            listener.onConfigChanged(previousConfig, currentConfig);
        }
    }

    /**
     * 从持久化存储读取配置，无缓存时读取内置默认配置文件
     */
    private JSONObject read() {
        String config = sp.getString("config", "");
        if (TextUtils.isEmpty(config)) {
            try {
                InputStream is = Utils.getContext().getAssets().open("default_config.json");
                // The asset is read with a single call into a buffer sized by available(), then
                // decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return JSON.parseObject(new String(buffer, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                // A cached string that fails to parse returns null rather than falling back to the
                // bundled asset.
                return JSON.parseObject(config);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 更新配置信息至持久化存储
     */
    private void write(JSONObject object) {
        // Stores the whole object as one JSON string under the key config, which read parses back
        // on the next start.
        sp.put("config", object.toJSONString());
    }

    private interface ConfigInterface {
        @GET("v2/config")
        Call<JSONObject> fetchConfig(@Query("ct") String ct);
    }

    /**
     * 添加一个配置监听
     */
    public static void addListener(ConfigChangeListener listener) {
        // Listeners are kept in a plain list with no duplicate check, so a listener added twice is
        // called twice until removed.
        getInstance().listeners.add(listener);
    }

    /**
     * 移除一个配置监听
     */
    public static void removeListener(ConfigChangeListener listener) {
        getInstance().listeners.remove(listener);
    }
}
