/*
 * Keeps everything PnJsBridgeWebView sets up, including the user agent, schemes and height cap,
 * but registers an empty handler map, so pages shown in it can call no bridge methods.
 */
package com.miridor.web;

import android.content.Context;
import android.util.AttributeSet;

import com.obdelia.azeroth.web.JsBridgeHandler;

import java.util.Map;

public class SeatmapJsBridgeWebView extends PnJsBridgeWebView {

    public SeatmapJsBridgeWebView(Context context) {
        super(context);
    }

    public SeatmapJsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatmapJsBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerHandler(Map<String, JsBridgeHandler> configMap) {
        // no bridge handlers for the seat map
    }
}
