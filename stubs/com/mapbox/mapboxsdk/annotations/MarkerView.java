// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A marker shown as a view
// (made by the map's MarkerViewAdapter for its class).
package com.mapbox.mapboxsdk.annotations;

public class MarkerView extends Marker {
    private float alpha;
    private float rotation;

    public MarkerView(BaseMarkerViewOptions<?, ?> options) {
        super(options);
        this.alpha = options.getAlpha();
        this.rotation = options.getRotation();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
