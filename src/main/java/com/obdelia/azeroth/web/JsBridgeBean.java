package com.obdelia.azeroth.web;

import com.alibaba.fastjson.JSONObject;

/**
 * JsBridge 数据对象
 */
public class JsBridgeBean {
    public String url; //请求完整url
    public String params; //请求参数数据
    public JSONObject jsonObject; //类型转换后的 params
    public String method; //方法名
    public String callback; //回调名
}
