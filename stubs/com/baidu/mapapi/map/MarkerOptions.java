// Stand-in for the Baidu map SDK (not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private BitmapDescriptor icon;
    private LatLng position;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Ignored by newOverlay here; in the SDK the anchor places the icon.
     */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(icon, position);
    }
}
