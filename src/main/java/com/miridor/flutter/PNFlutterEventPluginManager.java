/*
 * Creates one EventChannel per event plugin on the FlutterBoost engine. Each plugin's sink is
 * attached when Dart starts listening and detached when it stops. setupPlugins reads the engine,
 * so the engine must already exist when it is called.
 */
package com.miridor.flutter;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.EventChannel;

import java.util.Arrays;
import java.util.List;

public class PNFlutterEventPluginManager {

    private static class LazyHolder {
        private static final PNFlutterEventPluginManager INSTANCE = new PNFlutterEventPluginManager();
    }

    public static PNFlutterEventPluginManager instance() {
        return PNFlutterEventPluginManager.LazyHolder.INSTANCE;
    }

    /**
     * The plugins are built when this class loads, so their EventBus and city listeners are
     * registered before any channel exists. postEvent drops any event posted before Dart listens.
     */
    private static final List<PNFlutterEventPlugin> plugins = Arrays.asList(
            new PNFlutterCityEventPlugin(),
            new PNFlutterBottomTabEventPlugin()
    );

    public void setupPlugins() {
        for (PNFlutterEventPlugin plugin : plugins) {
            EventChannel eventChannel = new EventChannel(FlutterBoost.instance().getEngine().getDartExecutor(), plugin.channelName());
            eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object o, EventChannel.EventSink eventSink) {
                    // Events start flowing only from here. Until then, postEvent sees a null sink
                    // and sends nothing.
                    plugin.setEventSink(eventSink);
                }

                @Override
                public void onCancel(Object o) {
                    plugin.setEventSink(null);
                }
            });
        }
    }
}
