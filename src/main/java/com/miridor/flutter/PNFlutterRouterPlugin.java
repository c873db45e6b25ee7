/*
 * Native handler for the router channel that Flutter calls: openPage passes the url argument to
 * NavigationHelper.goTo using the topmost activity, and backToHome returns to MainActivity. Both
 * methods reply success with null right after issuing the native call.
 */
package com.miridor.flutter;

import android.app.Activity;
import android.content.Intent;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.helpers.NavigationHelper;
import com.miridor.main.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * flutter调用native的插件，实现flutter中用native方法
 */
public class PNFlutterRouterPlugin extends PNFlutterPlugin {

    /**
     * flutter调用
     * com.soltebex.flutter/router 路由
     */
    @Override
    public String channelName() {
        return "com.soltebex.flutter/router";
    }

    public void openPage(MethodCall call, MethodChannel.Result result) {
        // Expects a map of strings. A missing "url" key gives null, which goTo receives unchanged.
        Map<String, String> args = call.arguments();
        String targetUrl = args.get("url");
        NavigationHelper.goTo(ActivityUtils.getTopActivity(), targetUrl);
        result.success(null);
    }

    public void backToHome(MethodCall call, MethodChannel.Result result) {
        Activity top = ActivityUtils.getTopActivity();
        Intent intent = new Intent(top, MainActivity.class);
        // With CLEAR_TOP, when a MainActivity already exists in the task, every activity above it
        // is finished, so the user lands on that existing home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        top.startActivity(intent);
        result.success(null);
    }
}
