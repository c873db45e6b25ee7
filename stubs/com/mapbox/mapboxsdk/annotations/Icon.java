// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A marker image.
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public class Icon {
    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
