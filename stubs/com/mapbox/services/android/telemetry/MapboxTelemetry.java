// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). Telemetry: nothing is
// ever sent; the switch is kept.
package com.mapbox.services.android.telemetry;

public final class MapboxTelemetry {
    private static final MapboxTelemetry INSTANCE = new MapboxTelemetry();
    private boolean enabled;

    public static MapboxTelemetry getInstance() {
        return INSTANCE;
    }

    public void setTelemetryEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
