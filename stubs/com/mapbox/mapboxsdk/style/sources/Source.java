// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A data source of the style.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
