/*
 * Base for native-to-Flutter event streams. Subclasses name a channel and call postEvent, which
 * sends the event as a JSON string only while a sink is attached.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSON;

import io.flutter.plugin.common.EventChannel;

public class PNFlutterEventPlugin {
    private EventChannel.EventSink mEventSink;
    String channelName() {
        return "";
    }

    void postEvent(PNFlutterEvent event) {
        if (mEventSink != null && event != null) {
            mEventSink.success(JSON.toJSONString(event));
        }
    }

    void setEventSink(EventChannel.EventSink eventSink) {
        this.mEventSink = eventSink;
    }

    EventChannel.EventSink getEventSink() {
        return mEventSink;
    }
}
