/*
 * Starts four payment flows from Flutter through PayUtils. Each one runs on the top activity with
 * the order id and that method's payment parameters. Each call answers success(null) as soon as
 * the flow is started, so the payment outcome is not returned through this channel.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.lib.thirdparty.PayUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class PNFlutterPayPlugin extends PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/pay";
    }

    /**
     * 微信支付
     * @param methodCall
     * @param result
     */
    public void wxPay(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        // orderId must arrive as an Integer. A missing value throws NullPointerException on
        // unboxing, which is reported as PLUGIN_ERROR.
        int orderId = (Integer) arguments.get("orderId");
        Map<String, Object> paymentParams = (Map<String, Object>) arguments.get("paymentParams");
        // The argument map is wrapped in a fastjson JSONObject for PayUtils, and the last argument
        // is passed as null.
        PayUtils.instance().wxPay(ActivityUtils.getTopActivity(), orderId, new JSONObject(paymentParams), null);
        result.success(null);
    }

    /**
     * 支付宝支付
     * @param methodCall
     * @param result
     */
    public void aliPay(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        int orderId = (Integer) arguments.get("orderId");
        // Unlike the other three methods, this one takes paymentParams as a ready-made order
        // string rather than a map.
        String orderString = (String) arguments.get("paymentParams");
        PayUtils.instance().aliPay(ActivityUtils.getTopActivity(), orderId, orderString, null);
        result.success(null);
    }

    /**
     * 支付宝小程序支付
     * @param methodCall
     * @param result
     */
    public void aliMPPay(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        int orderId = (Integer) arguments.get("orderId");
        Map<String, Object> paymentParams = (Map<String, Object>) arguments.get("paymentParams");
        // Uses the same map-based parameters as wxPay, routed to the mini-program payment entry.
        PayUtils.instance().aliMPPay(ActivityUtils.getTopActivity(), orderId, new JSONObject(paymentParams), null);
        result.success(null);
    }

    /**
     * 微信小程序支付
     * @param methodCall
     * @param result
     */
    public void wxMPPay(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        int orderId = (Integer) arguments.get("orderId");
        Map<String, Object> paymentParams = (Map<String, Object>) arguments.get("paymentParams");
        // Same shape as aliMPPay, for the wx mini-program path.
        PayUtils.instance().wxMPPay(ActivityUtils.getTopActivity(), orderId, new JSONObject(paymentParams), null);
        result.success(null);
    }
}
