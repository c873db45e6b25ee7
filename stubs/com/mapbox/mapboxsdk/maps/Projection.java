// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). Maps degrees to view
// pixels around the camera target: 512 px per 360 degrees at zoom 0, doubling with each zoom level
// (the map stays flat: no mercator stretch).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    public static final double TILE_SIZE = 512;

    private final MapboxMap map;
    private final MapView view;

    Projection(MapboxMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double scale() {
        return TILE_SIZE * Math.pow(2, map.getCameraPosition().zoom) / 360;
    }

    public PointF toScreenLocation(LatLng location) {
        LatLng target = map.getCameraPosition().target;
        double s = scale();
        return new PointF((float) (getWidth() / 2.0 + (location.getLongitude() - target.getLongitude()) * s),
                (float) (getHeight() / 2.0 - (location.getLatitude() - target.getLatitude()) * s));
    }

    public LatLng fromScreenLocation(PointF point) {
        LatLng target = map.getCameraPosition().target;
        double s = scale();
        return new LatLng(target.getLatitude() - (point.y - getHeight() / 2.0) / s,
                target.getLongitude() + (point.x - getWidth() / 2.0) / s);
    }

    public void invalidateContentPadding(int[] padding) {
    }
}
