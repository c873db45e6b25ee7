/*
 * Returns the ad event base data to Flutter as a JSON string through a single getAdsParams call,
 * which reads no arguments.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSON;
import com.miridor.ad.PNADEventManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PNFlutterAdsPlugin extends  PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/ads";
    }

    public void getAdsParams(MethodCall methodCall, MethodChannel.Result result) {
        result.success(JSON.toJSONString(PNADEventManager.getADEventBaseData()));
    }


}
