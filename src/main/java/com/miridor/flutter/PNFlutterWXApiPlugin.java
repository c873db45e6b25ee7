/*
 * Opens WeChat mini programs from Flutter: openPnWxMiniProgram passes a path to WXUtils for the
 * app's own mini program, and openWxMiniProgram also passes a mini program name. The integer
 * "type" argument is turned into a boolean before the call. Neither method replies through result.
 */
package com.miridor.flutter;

import android.content.Context;

import com.obdelia.azeroth.utils.Utils;
import com.miridor.sso.wx.WXUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

// flutter调用native打开微信小程序
public class PNFlutterWXApiPlugin extends PNFlutterPlugin {

    @Override
    public String channelName()  {
        return "com.soltebex.flutter/wxapi";
    }

    final Context context = Utils.getContext();

    /**
     * 打开票牛微信小程序
     * @param call 存的参数值
     * @param result 返回值，MethodChannel.Result
     */
    public void openPnWxMiniProgram(MethodCall call, MethodChannel.Result result) {

        final Map<String, Object> values = call.arguments();
        // The arguments arrive as an Object map, so the path is cast to String.
        String path = (String) values.get("path");
        // type 非0时为 true
        boolean type = (int) values.get("type") != 0;
        WXUtils.openPnWxMiniProgram(context, path, type);

    }

    /**
     * 打开第三方小程序
     * @param call 存的参数值
     * @param result 返回值
     */
    public void openWxMiniProgram(MethodCall call, MethodChannel.Result result) {
        final Map<String, Object> values = call.arguments();
        String userName = (String) values.get("name");
        String path = (String) values.get("path");
        // Unboxing the "type" value as int throws when the key is missing. Any nonzero value, such
        // as 2, gives true.
        boolean type = (int) values.get("type") != 0;
        WXUtils.openWxMiniProgram(context, userName, path, type);

    }

}
