// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A camera change.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
