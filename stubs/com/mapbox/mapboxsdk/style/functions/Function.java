// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A property value that
// depends on the zoom or on a feature property.
package com.mapbox.mapboxsdk.style.functions;

import com.mapbox.mapboxsdk.style.functions.stops.Stops;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public class Function<I, O> {
    public final String property;
    public final Stops stops;
    private Object defaultValue;

    private Function(String property, Stops stops) {
        this.property = property;
        this.stops = stops;
    }

    public static <I, O> Function<I, O> property(String property, Stops stops) {
        return new Function<>(property, stops);
    }

    public static <O> Function<Float, O> zoom(Stops stops) {
        return new Function<>(null, stops);
    }

    public Function<I, O> withDefaultValue(PropertyValue<?> value) {
        this.defaultValue = value.value;
        return this;
    }
}
