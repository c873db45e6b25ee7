// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). How a function maps its
// input: the input itself (identity), an exact match (categorical) or interpolation (exponential).
package com.mapbox.mapboxsdk.style.functions.stops;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Stops {
    public final String type;
    public final List<Stop> stops;

    private Stops(String type, Stop... stops) {
        this.type = type;
        this.stops = Collections.unmodifiableList(Arrays.asList(stops));
    }

    public static Stops identity() {
        return new Stops("identity");
    }

    public static Stops categorical(Stop... stops) {
        return new Stops("categorical", stops);
    }

    public static Stops exponential(Stop... stops) {
        return new Stops("exponential", stops);
    }
}
