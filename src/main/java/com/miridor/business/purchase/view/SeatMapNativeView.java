/*
 * Shows a venue seat map in a Mapbox MapView, drawing GeoJSON layers for filled features,
 * sections, section labels and texts, and placing one price marker per ticket area. The host must
 * call onCreate first: it forwards to the MapView and asynchronously runs initWithMap, which
 * stores the MapboxMap that nearly every other method dereferences. setData loads the GeoJSON and
 * fits the camera, setActiveTickets recolors sections and rebuilds the price markers, and
 * setTicket marks one area's marker as selected. Map work is often deferred with post, so ordering
 * rests on the message queue: setActiveTickets reads mSectionGeoJSON, which is assigned by work
 * that setData queued earlier. Taps on the map become handler.onSelectArea calls.
 */
package com.miridor.business.purchase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.business.purchase.view.seatmap.MapGeoFeatureHelper;
import com.miridor.business.purchase.view.seatmap.MapGeoHelper;
import com.miridor.business.purchase.view.seatmap.MapStyle;
import com.miridor.business.purchase.view.seatmap.Point;
import com.miridor.business.purchase.view.seatmap.PriceMarkerOption;
import com.miridor.business.purchase.view.seatmap.PriceMarkerViewAdapter;
import com.miridor.business.purchase.view.seatmap.SeatMapHelper;
import com.miridor.business.purchase.view.service.SeatMapBean;
import com.miridor.business.purchase.view.service.TicketArea;
import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.constants.MapboxConstants;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.commons.geojson.Feature;

import java.util.ArrayList;
import java.util.List;

public class SeatMapNativeView extends FrameLayout implements ISeatMapView,
        LifecycleObserver {

    /**
     * Full seat-map GeoJSON from the last setData; section markers, labels and filtered sections
     * are all derived from it.
     */
    private JSONObject mGeoJSON;
    /**
     * One TicketArea per active ticket, in setActiveTickets order with duplicates kept; it is
     * passed along when looking up section marker points.
     */
    private List<TicketArea> ticketAreas = new ArrayList<>();

    private List<TicketGroup> mActiveTickets = new ArrayList<>();
    /**
     * Lowest-priced ticket of each area among the active tickets; these are the tickets that get
     * price markers and that setTicket searches.
     */
    private List<TicketGroup> mPriceTipActiveTickets = new ArrayList<>();
    /**
     * Ticket whose marker is drawn as selected, or null when none is.
     */
    private TicketGroup mCurrentTicket;

    private SeatMapViewHandler handler;

    private MapView mMapView;
    private MapboxMap mapboxMap;
    /**
     * Sections extracted in addLayersToMap; it stays null until that posted work runs, and
     * setActiveTickets skips map updates while it is null.
     */
    private JSONObject mSectionGeoJSON;
    private JSONObject mActiveSectionGeoJSON;
    private JSONObject mActiveSectionLableGeoJSON;

    /**
     * Bounds of all features, set by setData; it is used to fit the camera and clamp its target,
     * and is null before setData.
     */
    private LatLngBounds bounds;

    /**
     * Markers currently added to the map, keyed by ticket area id.
     */
    private SparseArray<Annotation> priceAnnotationMap = new SparseArray<>();
    /**
     * Marker options keyed by ticket area id; they are kept while markers are hidden so that
     * showShowPriceMarker can redraw them.
     */
    private SparseArray<PriceMarkerOption> priceOptionMap = new SparseArray<>();

    /**
     * Id of the last tapped section that had a numeric id; it is 0 until such a tap.
     */
    private int areaSelectedId;

    private double originZoom;

    private boolean shouldShowPriceMarker = true;

    public SeatMapNativeView(Context context) {
        super(context);
        init();
    }


    public SeatMapNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeatMapNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the layout is set up here; the map becomes usable once onCreate has triggered
     * initWithMap.
     */
    private void init() {
        inflate(getContext(), R.layout.seat_map_native_view, this);

        mMapView = findViewById(R.id.mapview);


    }

    @SuppressLint("CheckResult")
    public void initWithMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        originZoom = mapboxMap.getCameraPosition().zoom;
        // The fixed point (500, 200) is converted by MapGeoHelper, and its y becomes the latitude
        // and its x the longitude of the starting camera target.
        Point warp = MapGeoHelper.convertPoint(new Point(500,200));
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(warp.y, warp.x)) // Sets the new camera position
                .zoom(17) // Sets the zoom
                .build(); // Creates a CameraPosition from the builder

        this.mapboxMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(position), 500);

        this.mapboxMap.addOnMapClickListener(this::handleMapClick);
        // A tap on a price marker is handled as a tap at the marker's position, so it selects the
        // section underneath.
        mapboxMap.getMarkerViewManager().setOnMarkerViewClickListener((marker, view, adapter) -> {
            handleMapClick(marker.getPosition());
            return false;
        });
        this.mapboxMap.addOnCameraMoveListener(() -> {

            if (getHandler() != null) {
                // The zoom read is posted, so it runs after the current camera-move callback has
                // returned.
                getHandler().post(()->{
                    this.originZoom = this.mapboxMap.getCameraPosition().zoom;
                });

            }
        });
        UiSettings uiSettings = this.mapboxMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setAttributionEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(true);

        // onReady is sent only once, from this asynchronous callback, so a handler set afterwards
        // never receives it.
        if (handler != null) {
            handler.onReady();
        }
        // Registering this adapter lets the PriceMarkerOption markers added later be drawn through
        // PriceMarkerViewAdapter.
        priceMarkerViewAdapter = new PriceMarkerViewAdapter(getContext());
        mapboxMap.getMarkerViewManager().addMarkerViewAdapter(priceMarkerViewAdapter);
    }

    @Override
    public void setHandler(SeatMapViewHandler handler) {
        this.handler = handler;
    }


    // public api
    @Override
    public void setData(SeatMapBean seatMapBean) {
        // Old layers and markers go first, so repeated calls replace the map rather than stacking
        // layers with the same ids.
        clearMap();
        mGeoJSON = seatMapBean.getGeoJson();
        addLayersToMap(mGeoJSON);
        // Padding is reset so that the bounds fit below uses the whole view.
        mapboxMap.setPadding(0,0,0,0);
        mapboxMap.getProjection().invalidateContentPadding(new int[]{0,0,0,0});
        bounds = MapGeoFeatureHelper.featureBounds(mGeoJSON);
        int padding = ConvertUtils.dp2px(20);
        mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds,padding),
                MapboxConstants.ANIMATION_DURATION, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        // Both on cancel and on finish, the minimum zoom becomes the fitted zoom
                        // minus 0.5, so a fit at 16.2 lets the user zoom out only to 15.7.
                        mapboxMap.setMinZoomPreference(mapboxMap.getCameraPosition().zoom - 0.5);
                    }

                    @Override
                    public void onFinish() {
                        mapboxMap.setMinZoomPreference(mapboxMap.getCameraPosition().zoom - 0.5);
                    }
                });
        // The camera target is kept inside the seat map's bounds.
        mapboxMap.setLatLngBoundsForCameraTarget(bounds);
    }

    /**
     * The four margins are passed on in the order received, and no duration or callback is given.
     */
    private void setCameraPadding(LatLngBounds bounds,int marginRight,int marginTop,int marginLeft,int marginBottom) {
        mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds,marginRight,marginTop,marginLeft,marginBottom));
    }

    /**
     * Uses 20dp on both outer sides; the first argument goes into the top margin slot and the
     * second into the bottom slot. It needs setData to have set bounds.
     */
    public void setMapPaddingBottom(int duration,int padding) {
        int horPadding = ConvertUtils.dp2px(20);
        setCameraPadding(bounds,horPadding,duration,horPadding,padding);
    }

    /**
     * The ticket lists are rebuilt right away, while the map changes are posted so they run after
     * setData's queued layer work.
     */
    public void setActiveTickets(List<TicketGroup> activeTickets) {
        mActiveTickets.clear();
        ticketAreas.clear();
        for (TicketGroup ticket : activeTickets) {
            ticketAreas.add(new TicketArea(ticket.getTicketAreaId()));
        }
        mActiveTickets.addAll(activeTickets);
        post(() -> {
            if (mSectionGeoJSON == null) return;
            // With no active tickets, all sections are shown unfiltered.
            if (mActiveTickets.size() > 0) {
                mActiveSectionGeoJSON = MapGeoFeatureHelper.getActiveSectionGeoJSON(mSectionGeoJSON,
                        mActiveTickets);
                SeatMapHelper.addLayerWithIdentifier("sections", mActiveSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
            } else {
                SeatMapHelper.addLayerWithIdentifier("sections", mSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
            }
            mActiveSectionLableGeoJSON = MapGeoFeatureHelper.filterActiveAreaWithPropertySection(mGeoJSON, mActiveTickets);
            SeatMapHelper.addLayerWithIdentifier("sectionLabels", mActiveSectionLableGeoJSON, mapboxMap, MapStyle.Text);
            mPriceTipActiveTickets = SeatMapHelper.filterTicketsWithLowestPriceOfEachArea(mActiveTickets);
            // Markers are rebuilt from scratch with no area selected; mCurrentTicket is left as it
            // was.
            clearPriceMarkers();
            addAllPriceMarker(mPriceTipActiveTickets,priceAnnotationMap);
        });

    }

    /**
     * Runs synchronously, unlike setActiveTickets, so mSectionGeoJSON must already have been set
     * by setData's posted work.
     */
    public void resetToNormal() {
        if (mActiveTickets.size() > 0) {
            mActiveSectionGeoJSON = MapGeoFeatureHelper.getActiveSectionGeoJSON(mSectionGeoJSON,
                    mActiveTickets);
            SeatMapHelper.addLayerWithIdentifier("sections", mActiveSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
        } else {
            SeatMapHelper.addLayerWithIdentifier("sections", mSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
        }
    }

    public void setSelectedTickets(List<TicketGroup> selectedTicket) {
        // Posted so that it runs after any queued setActiveTickets work that assigns
        // mActiveSectionGeoJSON.
        post(() ->{
            MapGeoFeatureHelper.getSelectedSectionGeoJSONWithTickets(mActiveSectionGeoJSON, selectedTicket);
            SeatMapHelper.addLayerWithIdentifier("sections", mActiveSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
        });
    }

    public void fillAllSectionWithUnSelected(){
        post(() -> {
            // The highlighted section comes from areaSelectedId, the last tapped section.
            SeatMapHelper.addLayerWithIdentifier("sections",
                    MapGeoFeatureHelper.getSelectedSectionGeoJSON(mActiveSectionGeoJSON, areaSelectedId),
                    mapboxMap, MapStyle.FillIdentity);
        });
    }

    /**
     * The four layers are added in this order: white filled features, sections, section labels,
     * texts. mSectionGeoJSON is assigned here, inside the posted work.
     */
    private void addLayersToMap(JSONObject geoJSON) {
        post(() -> {


            JSONObject featuredData = MapGeoFeatureHelper.featuresDataFromJSON(geoJSON);
            mSectionGeoJSON = MapGeoFeatureHelper.sectionsFromJSON(geoJSON);
            JSONObject sectionLabelsData = MapGeoFeatureHelper.sectionLabels(geoJSON);
            JSONObject textData = MapGeoFeatureHelper.texts(geoJSON);

            SeatMapHelper.addLayerWithIdentifier("filledFeature", featuredData, mapboxMap, MapStyle.FillWhite);
            SeatMapHelper.addLayerWithIdentifier("sections", mSectionGeoJSON, mapboxMap, MapStyle.FillIdentity);
            SeatMapHelper.addLayerWithIdentifier("sectionLabels", sectionLabelsData, mapboxMap, MapStyle.Text);
            SeatMapHelper.addLayerWithIdentifier("texts", textData, mapboxMap, MapStyle.Text);
        });
    }

    public void clearMap() {
        // Does nothing before initWithMap has supplied the map.
        if (mapboxMap == null) return;

        clearPriceMarkers();

        List<String> sourceIdentifiers = new ArrayList<>();
        sourceIdentifiers.add("filledFeatures");
        sourceIdentifiers.add("sections");
        sourceIdentifiers.add("rows");
        sourceIdentifiers.add("features");
        sourceIdentifiers.add("rowsLine");
        sourceIdentifiers.add("rowMarkers");
        sourceIdentifiers.add("sectionMarkers");
        sourceIdentifiers.add("sectionLabels");
        sourceIdentifiers.add("rowLabels");
        sourceIdentifiers.add("texts");

        for (int i = 0; i < sourceIdentifiers.size(); i++) {
            String identifier = sourceIdentifiers.get(i);
            Source tempSource = this.mapboxMap.getSource(identifier);
            Layer tempLayer = this.mapboxMap.getLayer(identifier);

            // Each id's layer is removed before its source, since a source still in use by a layer
            // cannot be removed; ids that are absent are skipped.
            if (tempLayer != null) {
                this.mapboxMap.removeLayer(tempLayer);
            }

            if (tempSource != null) {
                this.mapboxMap.removeSource(tempSource);
            }
        }
    }

    /**
     * The tap is converted to a screen pixel and queried against the rendered "sections" layer,
     * and only the first feature returned is used.
     */
    private void handleMapClick(@NonNull LatLng point) {
        PointF pixel = mapboxMap.getProjection().toScreenLocation(point);
        List<Feature> features = mapboxMap.queryRenderedFeatures(pixel, "sections");

        int tagID = -1;
        String tagTitle = "";
        if (features.size() > 0) {
            Feature feature = features.get(0);
            Number tagIDNumber = feature.getNumberProperty("id");
            // A section without a numeric id ignores the tap entirely, and the handler is not
            // called.
            if (tagIDNumber == null) return;

            tagID = tagIDNumber.intValue();
            tagTitle = feature.getStringProperty("name");
            tagTitle = TextUtils.isEmpty(tagTitle) ? "" : tagTitle;
            handler.onSelectArea(tagID, tagTitle);
           areaSelectedId = tagID;
        } else {
            // A tap outside every section reports area 0 with an empty name, and areaSelectedId
            // keeps its previous value.
            handler.onSelectArea(0, "");
        }

    }

    PriceMarkerViewAdapter priceMarkerViewAdapter;

    /**
     * Any existing marker for the area is removed first, so calling this again flips the selected
     * state without leaving a duplicate marker. If no point is found, the old marker is still
     * gone.
     */
    private void addPriceMarker(TicketGroup ticket, SparseArray<Annotation> map, boolean isSelected) {
        if (ticket == null) return;
        Annotation sa = getSpecificPriceAnnotation(ticket, map);
        if (sa != null) {
            sa.remove();
        }
        JSONObject area = MapGeoFeatureHelper.sectionMarkersWithTicketArea(mGeoJSON, ticketAreas, ticket);
        JSONArray array = getAreaPointFromTicket(area, ticket);
        if (array == null) return;
        double price = ticket.getSalePrice();
        // Coordinates are stored as [x, y], so index 1 becomes the latitude and index 0 the
        // longitude.
        double y = array.getDouble(1);
        double x = array.getDouble(0);
        final PriceMarkerOption priceMarkerOption = new PriceMarkerOption()
                .position(new LatLng(y, x))
                .setAreaSelected(isSelected)
                .setPrice(price);

        // SparseArray.append with an existing key replaces that key's option, so there is one
        // option per area.
        priceOptionMap.append(ticket.getTicketAreaId(),priceMarkerOption);
        updatePriceMarker(priceMarkerOption,ticket.getTicketAreaId());

    }

    /**
     * The marker is always recorded in priceAnnotationMap, whatever map the caller looked it up
     * in; when markers are hidden, the option stays stored and no marker is added.
     */
    private void updatePriceMarker(PriceMarkerOption priceMarkerOption,int areaId) {
        if(shouldShowPriceMarker) {
            MarkerView markerView = mapboxMap.addMarker(priceMarkerOption);
            priceAnnotationMap.append(areaId, markerView);
        }else {
            clearAllPriceMarkers();
        }
    }

    private void updateAllPriceMarker(SparseArray<PriceMarkerOption> map){
        if(shouldShowPriceMarker) {
            for (int i = 0; i < map.size(); i++) {
                updatePriceMarker(map.valueAt(i), map.keyAt(i));
            }
        }
        else {
            clearAllPriceMarkers();
        }
    }

    /**
     * An area is drawn as selected only when its id equals selectedTicketAreaId; the two-argument
     * overload passes -1.
     */
    private void addAllPriceMarker(List<TicketGroup> tickets, SparseArray<Annotation> map, int selectedTicketAreaId) {
        if (tickets == null || tickets.size() == 0) return;
        for (TicketGroup ticketGroup : tickets) {
            addPriceMarker(ticketGroup,
                    map,
                    ticketGroup.getTicketAreaId() == selectedTicketAreaId ? true : false);
        }
    }

    private void addAllPriceMarker(List<TicketGroup> tickets, SparseArray<Annotation> map) {
        addAllPriceMarker(tickets, map, -1);
    }

    /**
     * Returns null when the ticket or the map is null, or when no marker is stored for the
     * ticket's area.
     */
    private Annotation getSpecificPriceAnnotation(TicketGroup ticket, SparseArray<Annotation> map) {
        if (ticket == null || map == null)
            return null;
        Annotation sa = map.get(ticket.getTicketAreaId());
        if (sa == null) return null;
        return sa;
    }

    // markerView
    private void clearPriceMarkers() {
        clearAllPriceMarkers();
        priceAnnotationMap.clear();
        priceOptionMap.clear();
    }

    /**
     * Only removes the markers from the map; both arrays keep their entries, which
     * showShowPriceMarker relies on to redraw them.
     */
    private void clearAllPriceMarkers() {
        if (priceAnnotationMap.size() > 0) {
            for (int i = 0; i < priceAnnotationMap.size(); i++) {
                mapboxMap.removeAnnotation(priceAnnotationMap.valueAt(i));
            }
        }
    }

    /**
     * When shown again, every stored option is redrawn as unselected, and then
     * setTicket(mCurrentTicket) draws the current area's marker as selected once more.
     */
    public void showShowPriceMarker(boolean shouldShowPriceMarker) {
        this.shouldShowPriceMarker = shouldShowPriceMarker;
        if(shouldShowPriceMarker) {
            updateAllPriceMarker(priceOptionMap);
            setTicket(mCurrentTicket);
        }
        else {
            clearAllPriceMarkers();
        }
    }

    /**
     * Scans the features for a properties.ticketAreaId equal to the ticket's area id. Features
     * missing properties or that id throw inside the try and are skipped. The first match's
     * geometry coordinates are returned, or null when nothing matches.
     */
    private JSONArray getAreaPointFromTicket(JSONObject areaGeoJSON, TicketGroup ticket) {
        if (ticket == null)
            return null;
        int ticketRowId = ticket.getTicketRowId();
        int ticketAreaId = ticket.getTicketAreaId();

        JSONArray areaArrays = areaGeoJSON.getJSONArray("features");
        JSONArray filters = new JSONArray();
        for (int i = 0; i < areaArrays.size(); i++) {
            JSONObject is = areaArrays.getJSONObject(i);
            try {
                if(is.getJSONObject("properties").getInteger("ticketAreaId").equals(ticketAreaId))
                {
                    filters.add(is);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(filters.size() >0)
        return filters.getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates");
        else return null;
    }

    @Override
    public void setTicket(TicketGroup ticket) {
        if (ticket == null) {
            addPriceMarker(mCurrentTicket, priceAnnotationMap, false);
            mCurrentTicket = null;
            return;
        }
        TicketGroup other = SeatMapHelper.filterTicketWithSameAreaId(mPriceTipActiveTickets,ticket.getTicketAreaId());
        addPriceMarker(mCurrentTicket, priceAnnotationMap, false);
        addPriceMarker(other, priceAnnotationMap, true);
        mCurrentTicket = other;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this::initWithMap);
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
    }

    /**
     * The observer only forwards start, stop, pause and resume; onCreate, onSaveInstanceState,
     * onDestroy and onLowMemory must still be called by the host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePause() {
        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResume() {
        onResume();
    }
}
