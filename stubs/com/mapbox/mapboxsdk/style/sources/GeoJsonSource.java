// Stand-in for the Mapbox Android SDK 5.5.1 (com.mapbox.mapboxsdk:mapbox-android-sdk is served, but its map
// renders through the native libmapbox-gl, built for Android ABIs only, and its POM asks the old support
// library). GeoJSON features, parsed
// with the served mapbox-java-geojson.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;

import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    public void setGeoJson(String json) {
        if (json == null || json.isEmpty()) {
            features = Collections.emptyList();
        } else if (json.contains("\"FeatureCollection\"")) {
            List<Feature> parsed = FeatureCollection.fromJson(json).getFeatures();
            features = parsed == null ? Collections.emptyList() : parsed;
        } else {
            features = Collections.singletonList(Feature.fromJson(json));
        }
    }

    public List<Feature> getFeatures() {
        return features;
    }
}
