/*
 * Lets Flutter hide or show the native bottom tab bar by posting a BottomTabBarVisibleEvent on
 * EventBus and answering true right away.
 */
package com.miridor.flutter;

import com.miridor.events.BottomTabBarVisibleEvent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;

public class PNFlutterHomeBottomTabBarPlugin extends PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/home_bottom_tab_bar";
    }

    /**
     * 隐藏底部tab
     * @param methodCall
     * @param result
     */
    public void hideTabBar(MethodCall methodCall , MethodChannel.Result result) {
        BottomTabBarVisibleEvent event = new BottomTabBarVisibleEvent();
        event.setVisible(false);
        // With EventBus's default posting mode, subscribers run on this thread before post
        // returns, so they have finished before success is sent. The reply does not report whether
        // any subscriber existed.
        EventBus.getDefault().post(event);
        result.success(true);
    }

    /**
     * 显示底部tab
     * @param methodCall
     * @param result
     */
    public void showTabBar(MethodCall methodCall , MethodChannel.Result result) {
        BottomTabBarVisibleEvent event = new BottomTabBarVisibleEvent();
        event.setVisible(true);
        // Same flow as hideTabBar, with only the visibility flag reversed.
        EventBus.getDefault().post(event);
        result.success(true);
    }
}
