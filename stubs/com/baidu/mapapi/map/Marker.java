// Stand-in for the Baidu map SDK (not served): an icon at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final BitmapDescriptor icon;
    private final LatLng position;

    Marker(BitmapDescriptor icon, LatLng position) {
        this.icon = icon;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
