// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). A box in degrees.
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    final double latNorth;
    final double lonEast;
    final double latSouth;
    final double lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public LatLng getCenter() {
        return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
    }

    public double getLatitudeSpan() {
        return Math.abs(latNorth - latSouth);
    }

    public double getLongitudeSpan() {
        return Math.abs(lonEast - lonWest);
    }

    /** The nearest point inside the box. */
    public LatLng clamp(LatLng point) {
        return new LatLng(Math.max(latSouth, Math.min(latNorth, point.getLatitude())),
                Math.max(lonWest, Math.min(lonEast, point.getLongitude())));
    }

    public static final class Builder {
        private double latNorth = -Double.MAX_VALUE;
        private double lonEast = -Double.MAX_VALUE;
        private double latSouth = Double.MAX_VALUE;
        private double lonWest = Double.MAX_VALUE;
        private int count;

        public Builder include(LatLng latLng) {
            latNorth = Math.max(latNorth, latLng.getLatitude());
            latSouth = Math.min(latSouth, latLng.getLatitude());
            lonEast = Math.max(lonEast, latLng.getLongitude());
            lonWest = Math.min(lonWest, latLng.getLongitude());
            count++;
            return this;
        }

        public LatLngBounds build() {
            if (count < 2) {
                throw new IllegalArgumentException("Cannot create a LatLngBounds from less than two points");
            }
            return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
        }
    }
}
