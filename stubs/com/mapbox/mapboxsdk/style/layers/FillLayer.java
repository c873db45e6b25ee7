// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A fill layer.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /** The fill opacity set on the layer; 1 when none is. */
    @SuppressWarnings("unchecked")
    public PropertyValue<Float> getFillOpacity() {
        PropertyValue<?> value = getProperty("fill-opacity");
        return value != null ? (PropertyValue<Float>) value : new PropertyValue<>("fill-opacity", 1f);
    }
}
