/*
 * Answers the setting channel's isBeta call with DebugHelper's beta-API flag, so Flutter code can
 * tell which API environment the native side uses.
 */
package com.miridor.flutter;

import com.miridor.lib.helpers.DebugHelper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

//获取native中的设置信息
public class PNFlutterSettingPlugin extends PNFlutterPlugin {
    @Override
    public String channelName() {
        return "com.soltebex.flutter/setting";
    }

    public void isBeta(MethodCall call, MethodChannel.Result result) {
        result.success(DebugHelper.INSTANCE.isBetaApi());
    }
}
