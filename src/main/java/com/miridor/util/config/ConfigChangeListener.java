package com.miridor.util.config;

/**
 * 配置项变化监听器。
 */
public interface ConfigChangeListener {

    /**
     * 配置项变化
     *
     * @param key      变化的配置项key值
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onConfigChanged(String key, Object oldValue, Object newValue);
}
