// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). Makes each marker's view
// through the adapter for its class and places it over the map at the marker's position.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds, moves and removes marker views over the map view.
 */
public class MarkerViewManager {
    public interface OnMarkerViewClickListener {
        boolean onMarkerClick(Marker marker, View view, MapboxMap.MarkerViewAdapter adapter);
    }

    private final MapView mapView;
    private final MapboxMap map;
    private final List<MapboxMap.MarkerViewAdapter> adapters = new ArrayList<>();
    private final Map<MarkerView, View> views = new LinkedHashMap<>();
    private OnMarkerViewClickListener clickListener;

    MarkerViewManager(MapView mapView, MapboxMap map) {
        this.mapView = mapView;
        this.map = map;
    }

    public void setOnMarkerViewClickListener(OnMarkerViewClickListener listener) {
        clickListener = listener;
    }

    public void addMarkerViewAdapter(MapboxMap.MarkerViewAdapter adapter) {
        adapters.add(adapter);
    }

    public View getView(MarkerView marker) {
        return views.get(marker);
    }

    @SuppressWarnings("unchecked")
    void add(final MarkerView marker) {
        MapboxMap.MarkerViewAdapter adapter = null;
        for (MapboxMap.MarkerViewAdapter candidate : adapters) {
            if (candidate.getMarkerClass().isInstance(marker)) {
                adapter = candidate;
            }
        }
        if (adapter == null) {
            return;
        }
        final MapboxMap.MarkerViewAdapter markerAdapter = adapter;
        View view = adapter.getView(marker, views.get(marker), mapView);
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            mapView.addView(view);
        }
        // The listener's return value is ignored, whereas the SDK selects the marker when it
        // returns false.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMarkerClick(marker, v, markerAdapter);
            }
        });
        views.put(marker, view);
        place(marker, view);
    }

    void update(MarkerView marker) {
        if (views.containsKey(marker)) {
            add(marker);
        }
    }

    void remove(MarkerView marker) {
        View view = views.remove(marker);
        if (view != null) {
            mapView.removeView(view);
        }
    }

    void placeAll() {
        for (Map.Entry<MarkerView, View> entry : views.entrySet()) {
            place(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Always puts the view's bottom centre on the marker and applies neither its alpha nor its
     * rotation, which the SDK applies.
     */
    private void place(MarkerView marker, View view) {
        PointF point = map.getProjection().toScreenLocation(marker.getPosition());
        view.setX(point.x - view.getWidth() / 2f);
        view.setY(point.y - view.getHeight());
    }
}
