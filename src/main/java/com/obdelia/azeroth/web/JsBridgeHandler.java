package com.obdelia.azeroth.web;

import com.alibaba.fastjson.JSONObject;

/**
 * JsBridge 处理器接口
 */
public interface JsBridgeHandler {

    /**
     * 开始执行系统处理方法
     */
    void doExec();

    /**
     * 获取 JsBridgeBean
     * @return JsBridgeBean
     */
    JsBridgeBean jsBridgeBean();

    /**
     * 设置 JsBridgeWebView
     * @param webView : JsBridgeWebView
     */
    void setWebView(JsBridgeWebView webView);

    /**
     * 获取 JsBridgeWebView
     * @return JsBridgeWebView
     */
    JsBridgeWebView getWebView();

    /**
     * 获取 JsBridgeHost 对象
     * @return JsBridgeHost
     */
    JsBridgeHost getJsBridgeHost();

    /**
     * 设置 JsBridgeHost 对象
     * @param bridgeHost : JsBridgeHost
     */
    void setJsBridgeHost(JsBridgeHost bridgeHost);

    /**
     * js 回调
     * @param data : json string
     */
    void jsCallback(String data);

    /**
     * js 回调
     * @param jsonObject : json object
     */
    void jsCallback(JSONObject jsonObject);

    /**
     * js 回调
     */
    void jsCallback();
}
