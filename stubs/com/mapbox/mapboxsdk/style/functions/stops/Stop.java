// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). One stop: an input value
// and the property value it gives.
package com.mapbox.mapboxsdk.style.functions.stops;

import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public class Stop {
    public final Object in;
    public final Object out;

    private Stop(Object in, Object out) {
        this.in = in;
        this.out = out;
    }

    public static Stop stop(Object in, PropertyValue<?>... output) {
        return new Stop(in, output.length == 0 ? null : output[0].value);
    }
}
