// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). 
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public final class IconFactory {
    private IconFactory() {
    }

    public static Icon recreate(String id, Bitmap bitmap) {
        return new Icon(id, bitmap);
    }
}
