/*
 * Forwards bottom tab clicks from EventBus to Flutter as bottomTabIndexChange events on its event
 * channel.
 */
package com.miridor.flutter;

import com.miridor.events.BottomTabClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PNFlutterBottomTabEventPlugin extends PNFlutterEventPlugin{

    public PNFlutterBottomTabEventPlugin() {

        EventBus.getDefault().register(this);
    }

    @Override
    String channelName() {
        return "com.soltebex.flutter/event_bottom_tab";
    }

    /**
     * 底部tab点击事件
     * @param event
     */
    @Subscribe
    public void onBottomTabClickEvent(BottomTabClickEvent event) {
        // The whole click event is serialized as the payload. Nothing is sent until Flutter has
        // started listening.
        postEvent(new PNFlutterEvent("bottomTabIndexChange", event));
    }
}
