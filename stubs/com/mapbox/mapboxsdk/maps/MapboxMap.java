// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). The map: camera, sources and
// layers (kept in order, not drawn), markers, and queries that find the features of the given layers'
// GeoJSON sources under a view point (polygons containing it, points within 10 px).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.Geometry;
import com.mapbox.services.commons.geojson.MultiPolygon;
import com.mapbox.services.commons.geojson.Point;
import com.mapbox.services.commons.geojson.Polygon;
import com.mapbox.services.commons.models.Position;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the camera, sources, layers, markers and listeners in memory; every camera change applies
 * at once with no animation, and feature queries test GeoJSON geometry directly rather than
 * rendered tiles as the SDK does.
 */
public final class MapboxMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnScrollListener {
        void onScroll();
    }

    public abstract static class MarkerViewAdapter<U extends MarkerView> {
        private final Context context;
        private final Class<U> markerClass;

        @SuppressWarnings("unchecked")
        public MarkerViewAdapter(Context context) {
            this.context = context;
            Type type = getClass().getGenericSuperclass();
            this.markerClass = type instanceof ParameterizedType
                    ? (Class<U>) ((ParameterizedType) type).getActualTypeArguments()[0]
                    : (Class<U>) MarkerView.class;
        }

        public abstract View getView(U marker, View convertView, ViewGroup parent);

        public Context getContext() {
            return context;
        }

        public Class<U> getMarkerClass() {
            return markerClass;
        }
    }

    private static final float POINT_HIT_RADIUS_PX = 10;

    private final MapView view;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final MarkerViewManager markerViewManager;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final List<Annotation> annotations = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private LatLngBounds cameraBounds;
    private long nextAnnotationId;

    MapboxMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
        this.markerViewManager = new MarkerViewManager(view, this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        LatLng target = cameraBounds == null ? next.target : cameraBounds.clamp(next.target);
        camera = new CameraPosition(target, Math.max(minZoom, next.zoom), next.tilt, next.bearing);
        markerViewManager.placeAll();
        for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
            listener.onCameraMove();
        }
    }

    /**
     * The duration is ignored and the camera jumps at once, whereas the SDK animates over
     * durationMs.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /**
     * onFinish runs synchronously right after the jump and onCancel is never called; the SDK calls
     * onFinish when the ease ends or onCancel if it is interrupted.
     */
    public void easeCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        callback.onFinish();
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        this.cameraBounds = bounds;
    }

    /**
     * Empty in this stub; the SDK sets content padding that shifts the map centre.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MarkerViewManager getMarkerViewManager() {
        return markerViewManager;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    /**
     * Scroll listeners are stored but never called here, since this stub has no pan gesture; the
     * SDK calls them as the user drags the map.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    void click(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onMapClick(point);
        }
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public void removeSource(Source source) {
        sources.remove(source.getId());
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public void removeLayer(Layer layer) {
        layers.remove(layer.getId());
    }

    public <U extends MarkerView, T extends BaseMarkerViewOptions<U, T>> U addMarker(BaseMarkerViewOptions<U, T> options) {
        U marker = options.getMarker();
        marker.setId(nextAnnotationId++);
        marker.setMapboxMap(this);
        annotations.add(marker);
        markerViewManager.add(marker);
        return marker;
    }

    public void updateMarker(Marker marker) {
        if (marker instanceof MarkerView) {
            markerViewManager.update((MarkerView) marker);
        }
    }

    public void removeAnnotation(Annotation annotation) {
        annotation.setMapboxMap(null);
        annotations.remove(annotation);
        if (annotation instanceof MarkerView) {
            markerViewManager.remove((MarkerView) annotation);
        }
    }

    /**
     * Only layers on a GeoJsonSource are searched, so features of vector or other sources never
     * come back, unlike the SDK, which queries whatever is rendered.
     */
    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        LatLng at = projection.fromScreenLocation(point);
        List<Feature> found = new ArrayList<>();
        for (String layerId : layerIds) {
            Layer layer = layers.get(layerId);
            if (layer == null || !layer.isVisibleAt(camera.zoom)) {
                continue;
            }
            Source source = sources.get(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (hits(feature.getGeometry(), at, point)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    private boolean hits(Geometry<?> geometry, LatLng at, PointF pixel) {
        if (geometry instanceof Polygon) {
            return inPolygon(((Polygon) geometry).getCoordinates(), at);
        }
        if (geometry instanceof MultiPolygon) {
            for (List<List<Position>> polygon : ((MultiPolygon) geometry).getCoordinates()) {
                if (inPolygon(polygon, at)) {
                    return true;
                }
            }
            return false;
        }
        if (geometry instanceof Point) {
            Position position = ((Point) geometry).getCoordinates();
            PointF p = projection.toScreenLocation(new LatLng(position.getLatitude(), position.getLongitude()));
            return Math.hypot(p.x - pixel.x, p.y - pixel.y) <= POINT_HIT_RADIUS_PX;
        }
        return false;
    }

    /** Even-odd rule over every ring, so holes are left out. */
    private static boolean inPolygon(List<List<Position>> rings, LatLng at) {
        boolean inside = false;
        double x = at.getLongitude();
        double y = at.getLatitude();
        for (List<Position> ring : rings) {
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double xi = ring.get(i).getLongitude();
                double yi = ring.get(i).getLatitude();
                double xj = ring.get(j).getLongitude();
                double yj = ring.get(j).getLatitude();
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
