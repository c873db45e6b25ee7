// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A bounds update
// centres the box and takes the largest zoom at which it fits inside the padded view.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return map -> position;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return map -> {
            double width = Math.max(1, map.getProjection().getWidth() - paddingLeft - paddingRight);
            double height = Math.max(1, map.getProjection().getHeight() - paddingTop - paddingBottom);
            double lonSpan = Math.max(bounds.getLongitudeSpan(), 1e-9);
            double latSpan = Math.max(bounds.getLatitudeSpan(), 1e-9);
            double scale = Math.min(width / lonSpan, height / latSpan);
            double zoom = Math.log(scale * 360 / com.mapbox.mapboxsdk.maps.Projection.TILE_SIZE) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        };
    }
}
