// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). The options a MarkerView is
// made from.
package com.mapbox.mapboxsdk.annotations;

import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLng;

public abstract class BaseMarkerViewOptions<U extends MarkerView, T extends BaseMarkerViewOptions<U, T>>
        implements Parcelable {
    protected LatLng position;
    protected String snippet;
    protected String title;
    protected Icon icon;
    protected boolean flat;
    protected float anchorU = 0.5f;
    protected float anchorV = 1f;
    protected float infoWindowAnchorU = 0.5f;
    protected float infoWindowAnchorV;
    protected float rotation;
    /**
     * No alpha setter exists in this stub, so alpha stays 1, unlike Mapbox, whose options set it
     * through alpha(float).
     */
    protected float alpha = 1f;
    /**
     * Nothing here sets or reads selected, so it stays false, unlike Mapbox, whose options take it
     * through selected(boolean).
     */
    protected boolean selected;

    public T position(LatLng position) {
        this.position = position;
        return getThis();
    }

    public T snippet(String snippet) {
        this.snippet = snippet;
        return getThis();
    }

    public T title(String title) {
        this.title = title;
        return getThis();
    }

    public T icon(Icon icon) {
        this.icon = icon;
        return getThis();
    }

    public T flat(boolean flat) {
        this.flat = flat;
        return getThis();
    }

    public T anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return getThis();
    }

    public T infoWindowAnchor(float u, float v) {
        this.infoWindowAnchorU = u;
        this.infoWindowAnchorV = v;
        return getThis();
    }

    public T rotation(float rotation) {
        this.rotation = rotation;
        return getThis();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getInfoWindowAnchorU() {
        return infoWindowAnchorU;
    }

    public float getInfoWindowAnchorV() {
        return infoWindowAnchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public abstract T getThis();

    public abstract U getMarker();
}
