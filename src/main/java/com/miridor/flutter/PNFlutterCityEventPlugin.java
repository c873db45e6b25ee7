/*
 * Pushes the current city to Flutter as a changeCurrentCity event whenever CityHelper reports a
 * city switch. It also subscribes to bottom tab clicks on EventBus. Both listeners are registered
 * in the constructor.
 */
package com.miridor.flutter;

import com.miridor.events.BottomTabClickEvent;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.model.CityBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PNFlutterCityEventPlugin extends PNFlutterEventPlugin implements CitySwitchListener {

    public PNFlutterCityEventPlugin() {
        CityHelper.addCitySwitchListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    String channelName() {
        return "com.soltebex.flutter/event_city";
    }

    /**
     * 底部tab点击事件
     * @param event
     */
    @Subscribe
    public void onBottomTabClickEvent(BottomTabClickEvent event) {
        event.getLastPosition();
    }

    @Override
    public void onCitySwitched(int cityId) {
        // The cityId argument is not read. Instead the city is taken from CityHelper, so the event
        // carries the full CityBean serialized to JSON.
        CityBean city = CityHelper.instance().getCurrentCity();
        postEvent(new PNFlutterEvent("changeCurrentCity", city));
    }
}
