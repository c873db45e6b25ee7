package com.miridor.config;

import com.alibaba.fastjson.JSONObject;

/**
 * 全局配置信息生效通知监听器
 */
public interface ConfigChangeListener {
    /**
     * 配置信息发送改变调用
     *
     * @param before 切换前的配置信息
     * @param after  切换后的最新配置信息
     */
    void onConfigChanged(JSONObject before, JSONObject after);
}
