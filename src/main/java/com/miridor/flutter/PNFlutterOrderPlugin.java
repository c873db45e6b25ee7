/*
 * Lets Flutter tell native screens that an order changed or that ticket choice data needs
 * reloading. It posts the matching event on EventBus and answers true.
 */
package com.miridor.flutter;

import com.miridor.events.ChooseTicketRefreshEvent;
import com.miridor.events.OrderStatusChangeEvent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PNFlutterOrderPlugin extends PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/order";
    }

    public void notifyOrderStatusChanged(MethodCall methodCall , MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        // orderId is read as a string. Any other type fails the cast, and the plugin manager
        // reports it as PLUGIN_ERROR.
        String orderId = (String) arguments.get("orderId");
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId));
        result.success(true);
    }

    public void refreshChooseTicketData(MethodCall methodCall , MethodChannel.Result result) {
        // Carries no data. Subscribers decide for themselves what to reload.
        EventBus.getDefault().post(new ChooseTicketRefreshEvent());
        result.success(true);
    }
}
