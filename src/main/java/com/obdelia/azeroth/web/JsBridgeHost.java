package com.obdelia.azeroth.web;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * JsBridge 宿主接口
 * 所有依赖 JsBridgeHandler 中的 UI 展示功能为 JsBridge 调用时，
 * 必须实现此接口。并在 JsBridgeWebView 中调用 setJsBridgeHost
 * 传递给 JsBridgeHandler
 */
public interface JsBridgeHost {

    /**
     * 获取主机的 Context
     * @return Context
     */
    Context getContext();


    /**
     * 初始化分享
     * @param bean : 分享数据
     */
    void initShare(JSONObject bean);

    /**
     * 结束主机自身
     */
    void finish();

    /**
     * 展示一个新的 Activity
     * @param url : Activity url, 根据内部处理的 activity url 规则进行处理
     */
    void startActivity(String url);
}
