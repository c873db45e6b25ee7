/*
 * Draws a venue seat map on a Mapbox MapView from GeoJSON and overlays price markers for ticket
 * groups. Lifecycle calls go straight to the MapView. onCreate requests the map asynchronously,
 * and initWithMap then stores the MapboxMap, sets the camera and listeners, and tells the handler
 * it is ready. setData turns a SeatMapBean into GeoJSON and adds one layer per feature group.
 * setMapPaddingBottom fits the camera to the data bounds and reloads the active tickets, which
 * rebuilds the price markers. Taps on ticket-linked layers or markers are reported to the
 * SeatMapViewHandler as an area id and name, and the select methods then dim or highlight areas
 * and markers.
 */
package com.miridor.business.ticket.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.business.purchase.view.ISeatMapView;
import com.miridor.business.purchase.view.SeatMapViewHandler;
import com.miridor.business.purchase.view.seatmap.MapGeoFeatureHelper;
import com.miridor.business.purchase.view.seatmap.MapGeoHelper;
import com.miridor.business.purchase.view.seatmap.MapStyle;
import com.miridor.business.purchase.view.seatmap.Point;
import com.miridor.business.purchase.view.seatmap.SeatMapHelper;
import com.miridor.business.purchase.view.service.SeatMapBean;
import com.miridor.business.purchase.view.service.TicketArea;
import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.android.telemetry.MapboxTelemetry;
import com.mapbox.services.commons.geojson.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ISeatMapView so a handler can drive it, and LifecycleObserver so an owner can observe
 * it. Only start, stop, pause and resume are wired through annotations, so the host must call
 * create, destroy, save state and low memory itself.
 */
public class TicketSeatMapView extends FrameLayout implements ISeatMapView, LifecycleObserver {

    /**
     * Inflated in init; it receives every lifecycle call the view gets.
     */
    private MapView mMapView;
    /**
     * Stays null until the getMapAsync callback runs; most public methods return early while it is
     * null.
     */
    private MapboxMap mapboxMap;
    /**
     * GeoJSON built from the current SeatMapBean. It feeds the layers, the bounds, the tap
     * hit-testing and the price marker positions.
     */
    private JSONObject mGeoJSON;
    private JSONObject mSectionGeoJSON;
    /**
     * Recomputed in setActiveTickets only when the active ticket list is non-empty, so an empty
     * list leaves the previous value in place.
     */
    private JSONObject mActiveSectionGeoJSON;
    private JSONObject mActiveSectionLableGeoJSON;

    /**
     * Holds one TicketArea per active ticket's area id, in ticket order, and is passed to
     * sectionMarkersWithTicketArea to locate marker points.
     */
    private List<TicketArea> ticketAreas = new ArrayList<>();
    private List<TicketGroup> mActiveTickets = new ArrayList<>();
    /**
     * Tickets reduced per area by filterTicketsWithLowestPriceOfEachArea. These are the tickets
     * that get price markers and whose areas respond to taps.
     */
    private List<TicketGroup> mPriceTipActiveTickets = new ArrayList<>();

    /**
     * Ticket whose marker setTicket last added in the selected state; its marker is re-added
     * unselected when the selection moves.
     */
    private TicketGroup mCurrentTicket;

    private SeatMapBean mSeatMapBean;
    /**
     * Set by setData from featureBounds and used by setMapPaddingBottom; it stays null until
     * setData runs with a ready map.
     */
    private LatLngBounds bounds;
    private SeatMapViewHandler handler;
    /**
     * Camera zoom taken when the map is ready and refreshed after each camera move.
     */
    private double originZoom;
    /**
     * Map annotations keyed by ticket area id. Entries are replaced on re-add and only emptied by
     * clearPriceMarkers.
     */
    private SparseArray<Annotation> annotationMap = new SparseArray<>();
    /**
     * Cached marker options keyed by ticket area id, so markers can be re-added after they are
     * hidden without looking up their points again.
     */
    private SparseArray<SeatMapMarkerOption> markerOptionMap = new SparseArray<>();

    SeatMapMarkerAdapter seatMapMarkerAdapter;
    /**
     * Area id of the last tap that hit a ticket-linked layer.
     */
    private int areaSelectedId;
    /**
     * Toggled by showShowPriceMarker; while false, updatePriceMarker removes markers instead of
     * adding them.
     */
    private boolean shouldShowPriceMarker = true;
    /**
     * Stored even when the map is not ready, so showShowPriceMarker can later restore each
     * marker's selected look.
     */
    private List<Integer> mSelectedMarkAreaIds = new ArrayList<>();


    public TicketSeatMapView(Context context) {
        super(context);
        init();
    }

    public TicketSeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketSeatMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Only inflates the layout; the map itself does not exist until onCreate and getMapAsync
     * complete.
     */
    private void init() {
        inflate(getContext(), R.layout.seat_map_native_view, this);
        mMapView = findViewById(R.id.mapview);
    }


    /**
     * Receives the map from getMapAsync. The order is: store the map, set the camera, add
     * listeners, set UI options, call handler.onReady, then register the marker adapter. A null
     * map leaves everything unset.
     */
    public void initWithMap(com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap) {
        if (mapboxMap == null) {
            return;
        }
        this.mapboxMap = mapboxMap;

        // Read before the animation below, so this is the zoom the map had on creation.
        originZoom = this.mapboxMap.getCameraPosition().zoom;

        // Converts a seat-map plane point into a geographic point. y becomes latitude and x
        // longitude, the same [x, y] order used for marker positions.
        Point targetPoint = MapGeoHelper.convertPoint(new Point(500.0, 200.0));//添加默认地图视野

        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(targetPoint.y, targetPoint.x)) // Sets the new camera position
                .zoom(16) // Sets the zoom
                .build(); // Creates a CameraPosition from the builder

        this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 500);

        this.mapboxMap.addOnMapClickListener(this::handleMapClick);

        // Marker views are cast to SeatMapMarkerView, so only that type may be added as a marker
        // view.
        this.mapboxMap.getMarkerViewManager().setOnMarkerViewClickListener((marker, view, adapter) -> {
            handleClickMarker((SeatMapMarkerView) marker);
            return false;
        });

        this.mapboxMap.addOnCameraMoveListener(() -> {
            // getHandler() is View's android.os.Handler, not the handler field. It is null while
            // the view is detached, and then the zoom is not refreshed.
            if (getHandler() == null) return;
            getHandler().post(() -> originZoom = this.mapboxMap.getCameraPosition().zoom);
        });

        this.mapboxMap.addOnScrollListener(new MapboxMap.OnScrollListener() {
            @Override
            public void onScroll() {
                // Scroll events reach the handler only when one has been set.
                if (handler != null) {
                    handler.onMapScroll();
                }
            }
        });
        UiSettings uiSettings = this.mapboxMap.getUiSettings();
        // Compass, logo and attribution are hidden, and tilt and rotation gestures are turned off,
        // so the map stays flat and north-up.
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setAttributionEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        //通知地图已准备好接受setter
        if (handler != null) {
            // Fires after the listeners and UI settings are in place but before the marker view
            // adapter is registered.
            handler.onReady();
        }
        // Any failure to create or register the adapter is printed and swallowed, so initWithMap
        // still completes.
        try {
            seatMapMarkerAdapter = new SeatMapMarkerAdapter(getContext());
            this.mapboxMap.getMarkerViewManager().addMarkerViewAdapter(seatMapMarkerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHandler(SeatMapViewHandler value) {
        handler = value;
    }


    @Override
    public void setData(SeatMapBean mapBean) {
        // A null bean keeps the previous data and layers.
        if (mapBean == null) {
            return;
        }
        this.mSeatMapBean = mapBean;
        // clearMap reads mGeoJSON, which still holds the previous data. The per-feature layers it
        // removes are the ones named in the previous data, plus the fixed names.
        clearMap();
        // mGeoJSON is replaced even if the map is not ready. In that case no layers or bounds are
        // built, so setData must be called again after initWithMap to draw anything.
        mGeoJSON = MapGeoFeatureHelper.formatterGeoJson(mapBean);
        //初始化图层
        if (mapboxMap == null) {
            return;
        }
        // Layers are added in a posted task and appear later, while the bounds below are computed
        // at once.
        addLayersToMap(mGeoJSON);
        bounds = MapGeoFeatureHelper.featureBounds(mGeoJSON);
    }

    /**
     * Reloads the bean's tickets first, which rebuilds every price marker, then fits the camera to
     * the bounds. An exception from either step, such as a null mSeatMapBean, is printed and
     * swallowed.
     */
    private void setCameraPadding(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (mapboxMap == null) return;
        try {
            setActiveTickets(mSeatMapBean.getTickets());
            // A 1 ms duration makes the camera fit effectively immediate.
            mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left and right padding are fixed at 20dp converted to pixels; top and bottom come from the
     * caller in pixels. For example, on a density-3 screen each side gets 60px.
     */
    public void setMapPaddingBottom(int topPadding, int bottomPadding) {
        int leftOrRightPadding = ConvertUtils.dp2px(20.0F);
        setCameraPadding(bounds, leftOrRightPadding, topPadding, leftOrRightPadding, bottomPadding);
    }

    /**
     * Clears the previous tickets, areas and markers, then rebuilds them from data, which must be
     * non-null. An empty list leaves no areas and no markers.
     */
    public void setActiveTickets(List<TicketGroup> data) {
        mActiveTickets.clear();
        this.ticketAreas.clear();
        clearPriceMarkers();
        for (TicketGroup ticket : data) {
            ticketAreas.add(new TicketArea(ticket.getTicketAreaId()));
        }
        mActiveTickets.addAll(data);//重新装载数据

        JSONObject sectionGeoJSON = MapGeoFeatureHelper.sectionsFromJSON(mGeoJSON);

        // Without GeoJSON, only the ticket lists are reloaded; no section data or markers are
        // built.
        if (null == mGeoJSON) return;
        //获取激活的区域geoJson
        if (!mActiveTickets.isEmpty()) {
            mActiveSectionGeoJSON = MapGeoFeatureHelper.getActiveSectionGeoJSON(sectionGeoJSON, mActiveTickets);
        }
        //设置可用的标签区域几何图形
        mActiveSectionLableGeoJSON = MapGeoFeatureHelper.filterActiveAreaWithPropertySection(mGeoJSON, mActiveTickets);

        // Markers are keyed by area id, so this per-area reduction gives one marker per area.
        mPriceTipActiveTickets = SeatMapHelper.filterTicketsWithLowestPriceOfEachArea(mActiveTickets);

        // Every marker is added unselected; selection is applied later by setTicket or
        // selectMarksWithAreaIds.
        addAllPriceMarker(mPriceTipActiveTickets, annotationMap);

    }

    /**
     * Walks the cached options by index and reads annotationMap at the same index, so the two
     * arrays are paired by position. Both use area ids as keys.
     */
    public void selectMarksWithAreaIds(List<Integer> areaIds) {
        mSelectedMarkAreaIds = areaIds;

        if (mapboxMap == null) {
            return;
        }
        if (shouldShowPriceMarker) {
            for (int i = 0; i < markerOptionMap.size(); i++) {
                int key = markerOptionMap.keyAt(i);
                SeatMapMarkerOption item = markerOptionMap.valueAt(i);
                // areaIds must be non-null; each key is boxed and compared with equals.
                boolean isSelected = areaIds.contains(key);

                SeatMapMarkerView annotation = (SeatMapMarkerView) annotationMap.valueAt(i);
                if (null != annotation) {
                    View view = mapboxMap.getMarkerViewManager().getView(annotation);
                    // Markers without a created view are skipped and keep their previous selected
                    // flag.
                    if (view == null) {
                        continue;
                    }

                    // The view's tag must hold the adapter's ViewHolder, set when the adapter
                    // builds the view.
                    SeatMapMarkerAdapter.ViewHolder viewHolder = (SeatMapMarkerAdapter.ViewHolder) view.getTag();

                    if (isSelected) {
                        mapboxMap.getMarkerViewManager().getView(annotation);
                        viewHolder.background.setBackgroundResource(R.drawable.icon_ticket_seat_selected);
                    } else {
                        viewHolder.background.setBackgroundResource(R.drawable.icon_ticket_seat_unselected);
                    }
                    // Updating both the cached option and the live annotation keeps later re-adds
                    // in showShowPriceMarker consistent with what is shown now.
                    item.setAreaSelected(isSelected);
                    annotation.setAreaSelected(isSelected);
                    mapboxMap.updateMarker(annotation);
                }

            }
        }
    }

    /**
     * For each feature drawn as a FillLayer named by its identifier, unlisted areas are dimmed
     * from full opacity to 0.2 and listed ones are raised to 1.0. For example, with ids [5, 7],
     * area 12 at 1.0 drops to 0.2; a later call with [12] brings it back to 1.0. Stage and
     * background features are never changed.
     */
    public void selectAreasWithAreaIds(List<Integer> areaIds) {
        if (mapboxMap == null || mGeoJSON == null) return;

        JSONArray features = MapGeoFeatureHelper.allFeaturesFromJSON(mGeoJSON);
        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            String id = properties.getString("id");
            String identifier = properties.getString("identifier");

            properties.getString("fill");
            String subType = properties.getString("subType");
            // getLayer gives null for a name with no layer, and the instanceof check below then
            // skips the feature.
            Layer layer = mapboxMap.getLayer(identifier);

            if (layer instanceof FillLayer) {
                //stage  background  exclude
                if ((subType == null) ||
                        (!subType.equals("stage") && !subType.equals("background"))) {
                    // A feature with no id counts as unselected. A non-numeric id makes parseInt
                    // throw.
                    if (id == null || !areaIds.contains(Integer.parseInt(id))) {
                        float opacity = ((FillLayer) layer).getFillOpacity().value;
                        // Only exactly 1.0 is dimmed, so a layer at any other opacity stays as it
                        // is when not selected.
                        if (opacity == 1.0f) {
                            layer.setProperties(PropertyFactory.fillOpacity(0.2f));
                        }
                    } else {
                        float opacity = ((FillLayer) layer).getFillOpacity().value;
                        if (opacity < 1.0f) {
                            layer.setProperties(PropertyFactory.fillOpacity(1.0f));
                        }
                    }
                }
            }
        }

    }


    /**
     * 将座位和文本图层添加到现有数据和样式
     */
    private void addLayersToMap(JSONObject geoJSON) {
        // Runs on the UI thread later and uses the geoJSON argument, not the field, so a later
        // setData does not change this run's input. Layers are added in draw order, with later
        // ones drawn on top: background, boxes, mask, sections, empty areas, labels, lines, texts,
        // then stages.
        post(() -> {
            if (mapboxMap == null || geoJSON == null) return;

            //--------------------------------
            // 地图背景层
            //--------------------------------
            JSONObject background = MapGeoFeatureHelper.backgroundFromJSON(geoJSON);
            SeatMapHelper.addLayerWithIdentifier("bg", background, mapboxMap, MapStyle.FillIdentity);

            //--------------------------------
            // 包房区域和排区域
            //--------------------------------
            JSONObject boxDatas = MapGeoFeatureHelper.circleBaoXiangFromJSON(geoJSON);

            // Each box feature gets its own layer named by its identifier, so taps and opacity
            // changes can target it. A missing or empty feature list adds none.
            JSONArray boxArrays = ((JSONArray) boxDatas.get("features"));
            if (boxArrays != null && !boxArrays.isEmpty()) {
                for (int i = 0; i < boxArrays.size(); i++) {
                    JSONObject boxJsonFeature = boxArrays.getJSONObject(i);
                    JSONObject properties = boxJsonFeature.getJSONObject("properties");
                    String identifier = properties.getString("identifier");
                    SeatMapHelper.addLayerWithIdentifier(identifier, boxJsonFeature, mapboxMap,
                            MapStyle.FillSection);
                }
            }
            //--------------------------------
            // 包房中心区域
            //--------------------------------
            JSONObject circleBg = MapGeoFeatureHelper.circleBaoXiangMaskFromJSON(geoJSON);
            // This layer name is the one handleMapClick queries to absorb taps that land on the
            // mask.
            SeatMapHelper.addLayerWithIdentifier("circleBaoXiangMask", circleBg, mapboxMap,
                    MapStyle.FillIdentity);

            //--------------------------------
            // 看台区域
            //--------------------------------
            JSONObject sections = MapGeoFeatureHelper.sectionsFromJSON(geoJSON);
            // These per-section layer names are the same identifiers that allLayerIdentifiers and
            // ticketLayerIdentifiers collect later.
            JSONArray features = sections.getJSONArray("features");
            for (int i = 0; i < features.size(); i++) {
                JSONObject feature = features.getJSONObject(i);
                JSONObject properties = feature.getJSONObject("properties");
                String identifier = properties.getString("identifier");
                SeatMapHelper.addLayerWithIdentifier(identifier, feature, mapboxMap, MapStyle.FillSection);
            }
            //--------------------------------
            // 空座位区域
            //--------------------------------
            JSONObject rest = MapGeoFeatureHelper.emptyAreasFromJSON(geoJSON);
            SeatMapHelper.addLayerWithIdentifier("emptyAreas", rest, mapboxMap, MapStyle.FillSection);

            //--------------------------------
            // 区域标签
            //--------------------------------
            if ((mSeatMapBean.getSeatMapDivisionType() == null)
                    || (mSeatMapBean.getDisplayType() != 0)) {

                JSONObject labels = MapGeoFeatureHelper.sectionLabels(geoJSON);
                SeatMapHelper.addLayerWithIdentifier("sectionLabels", labels, mapboxMap, MapStyle.Text);
            } else {
                JSONObject JSONLablesObj = MapGeoFeatureHelper.getGeoJSONWithFeatures(new JSONArray());
                SeatMapHelper.addLayerWithIdentifier("sectionLabels", JSONLablesObj, mapboxMap, MapStyle.Text);
            }

            //--------------------------------
            // 其他线条层
            //--------------------------------
            JSONObject lines = MapGeoFeatureHelper.linesFromJSON(geoJSON);
            SeatMapHelper.addLayerWithIdentifier("lines", lines, mapboxMap, MapStyle.Line);

            //--------------------------------
            // 文字文本标注层
            //--------------------------------
            JSONObject texts = MapGeoFeatureHelper.textLabelsFromJSON(geoJSON);
            SeatMapHelper.addLayerWithIdentifier("textLabels", texts, mapboxMap, MapStyle.Text);

            //--------------------------------
            // 舞台
            //--------------------------------

            JSONObject stages = MapGeoFeatureHelper.stagesFromJSON(geoJSON);
            JSONObject stageLabels = MapGeoFeatureHelper.stageLabelsFromJSON(geoJSON);

            SeatMapHelper.addLayerWithIdentifier("stages", stages, mapboxMap, MapStyle.FillIdentity);
            SeatMapHelper.addLayerWithIdentifier("stageLabels", stageLabels, mapboxMap, MapStyle.StageText);

        });
    }

    /**
     * 获取价格标记票档所关联的全部区域id
     */
    private List<Integer> ticketAreaIds() {
        // Expands each price-marker ticket's area id into the group of area ids from
        // groupAreaIdsWithAreaId. Ids of zero or below are skipped, and duplicates are kept.
        List<Integer> areaIds = new ArrayList<>();

        for (TicketGroup ticket : mPriceTipActiveTickets) {
            int ticketAreaId = ticket.getTicketAreaId();
            if (ticketAreaId > 0) {
                List<Integer> tempAIds = MapGeoFeatureHelper.groupAreaIdsWithAreaId(mGeoJSON, ticketAreaId);
                areaIds.addAll(tempAIds);
            }
        }
        return areaIds;
    }

    /**
     * 与ticket数组关联的所有图层id
     *
     * @return 图层id数组
     */
    private List<String> ticketLayerIdentifiers() {
        // Collects the layer names of features whose numeric id is among ticketAreaIds(); these
        // are the layers a tap can select. A non-numeric id makes parseInt throw.
        if (mGeoJSON == null) return new ArrayList<>();

        JSONArray features = MapGeoFeatureHelper.allFeaturesFromJSON(mGeoJSON);
        List<String> identifiers = new ArrayList<>();

        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            String id = properties.getString("id");
            String identifier = properties.getString("identifier");

            if (id != null && identifier != null && ticketAreaIds().contains(Integer.parseInt(id))) {
                identifiers.add(identifier);
            }
        }
        return identifiers;
    }

    /**
     * Fixed layer names plus every feature's identifier, used by clearMap. Names with no layer or
     * source are skipped there by its null checks.
     */
    private List<String> allLayerIdentifiers() {
        if (mGeoJSON == null) return new ArrayList<>();
        JSONArray features = MapGeoFeatureHelper.allFeaturesFromJSON(mGeoJSON);
        List<String> identifiers = new ArrayList<>();
        identifiers.add("filledFeatures");
        identifiers.add("sections");
        identifiers.add("rows");
        identifiers.add("features");
        identifiers.add("rowsLine");
        identifiers.add("rowMarkers");
        identifiers.add("sectionMarkers");
        identifiers.add("sectionLabels");
        identifiers.add("rowLabels");
        identifiers.add("texts");
        identifiers.add("bg");
        identifiers.add("stages");
        identifiers.add("stageLabels");
        identifiers.add("circleBaoXiangMask");
        identifiers.add("emptyAreas");
        identifiers.add("sectionLabels");
        identifiers.add("lines");
        identifiers.add("textLabels");

        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            String identifier = properties.getString("identifier");
            if (identifier != null) {
                identifiers.add(identifier);
            }
        }
        return identifiers;
    }

    /**
     * Does nothing while the map is null, and then the marker caches are also left untouched.
     */
    public void clearMap() {
        if (mapboxMap == null) {
            return;
        }
        clearPriceMarkers();

        List<String> identifiers = allLayerIdentifiers();

        for (int i = 0; i < identifiers.size(); i++) {
            String lid = identifiers.get(i);

            Source style = mapboxMap.getSource(lid);
            Layer layer = mapboxMap.getLayer(lid);

            // Removing the layer before the source of the same name means the source is no longer
            // referenced when it is removed.
            if (layer != null) {
                mapboxMap.removeLayer(layer);
            }
            if (style != null) {
                mapboxMap.removeSource(style);
            }
        }
    }

    /**
     * Converts the tap to a screen point and checks the mask layer first, then queries only
     * ticket-linked layers. A hit reports the feature's id and name; a miss reports area 0 with an
     * empty name so the handler can clear its selection.
     */
    private void handleMapClick(LatLng point) {
        if (mapboxMap == null) {
            return;
        }

        PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);
        List<Feature> paopaoFeatures = mapboxMap.queryRenderedFeatures(screenPoint, "circleBaoXiangMask");

        // A tap on the mask is absorbed: nothing is reported, not even a clearing selection.
        if (!paopaoFeatures.isEmpty()) {
            return;
        }

        if (ticketLayerIdentifiers().isEmpty()) {
            return;
        }
        //从地图位置获取与ticket属性关联的图层
        String[] arr = ticketLayerIdentifiers().toArray(new String[0]);
        List<Feature> features = mapboxMap.queryRenderedFeatures(screenPoint, arr);

        if (!features.isEmpty()) {
            Feature feature = features.get(0);
            Number id = feature.getNumberProperty("id");
            int areaId;
            // A hit feature without an id returns silently and does not clear the selection.
            if (id == null) {
                return;
            } else {
                areaId = id.intValue();
            }
            String name = feature.getStringProperty("name");
            // A null or empty name is passed on as "".
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            handler.onSelectArea(areaId, name);
            areaSelectedId = areaId;
        } else {
            //这里支持清除区域
            handler.onSelectArea(0, "");
        }
    }

    /**
     * Reports the ticket attached to the tapped marker's option; that ticket must be non-null.
     */
    private void handleClickMarker(SeatMapMarkerView marker) {
        TicketGroup ticket = marker.getTicket();
        handler.onSelectArea(ticket.getTicketAreaId(), ticket.getAreaName());
    }

    //Markers
    private void addPriceMarker(TicketGroup ticket, SparseArray<Annotation> annotationMap, boolean isPriceMarkerSelected) {
        if (null == mGeoJSON) return;
        if (ticket == null) return;

        //advanced marker 高级标记
        Annotation adMarker = getSpecificPriceAnnotation(ticket, annotationMap);
        if (adMarker != null) {
            // Without this removal, re-adding an area with a new selected state would stack two
            // markers at one point.
            adMarker.remove();
        }

        //在引用section属性的多边形中查找包含此票据ID的部分
        JSONObject sectionFeatures = MapGeoFeatureHelper.sectionMarkersWithTicketArea(mGeoJSON, ticketAreas, ticket);

        JSONArray point = getAreaPointFromTicket(sectionFeatures, ticket);
        // With no section marker for this area, nothing is added or cached.
        if (point == null) {
            return;
        }

        double price = ticket.getSalePrice();
        double y = point.getDouble(1);// 坐标顺序为[x, y]
        double x = point.getDouble(0);

        SeatMapMarkerOption markerOption = new SeatMapMarkerOption()
                .position(new LatLng(y, x))
                .setAreaSelected(isPriceMarkerSelected)
                .setPrice(price)
                .setTicket(ticket);

        //缓存数据，用来更新价格Marker
        markerOptionMap.append(ticket.getTicketAreaId(), markerOption);
        updatePriceMarker(markerOption, ticket.getTicketAreaId());
    }

    /**
     * When markers are hidden, this removes every shown marker rather than adding this one; the
     * option stays cached in markerOptionMap.
     */
    private void updatePriceMarker(SeatMapMarkerOption markerOption, int ticketAreaId) {
        if (mapboxMap == null) return;

        if (shouldShowPriceMarker) {
            Annotation adMarker = mapboxMap.addMarker(markerOption);
            annotationMap.append(ticketAreaId, adMarker);
        } else {
            clearAllPriceMarkers();
        }
    }

    /**
     * Re-adds each cached option under its area id, or removes all markers when they are hidden.
     */
    private void updateAllPriceMarker(SparseArray<SeatMapMarkerOption> seatMapMarkerOptionMap) {
        if (shouldShowPriceMarker) {
            for (int i = 0; i < seatMapMarkerOptionMap.size(); i++) {
                int key = seatMapMarkerOptionMap.keyAt(i);
                SeatMapMarkerOption markerOption = seatMapMarkerOptionMap.valueAt(i);
                updatePriceMarker(markerOption, key);
            }
        } else {
            clearAllPriceMarkers();
        }
    }

    /**
     * Adds each ticket's marker unselected; a null or empty list adds none.
     */
    private void addAllPriceMarker(List<TicketGroup> tickets, SparseArray<Annotation> annotationMap, int selectTicketId) {
        if (tickets == null || tickets.size() == 0) {
            return;
        }
        for (TicketGroup ticket : tickets) {
            addPriceMarker(ticket, annotationMap, false);
        }
    }

    private void addAllPriceMarker(List<TicketGroup> tickets, SparseArray<Annotation> annotationMap) {
        addAllPriceMarker(tickets, annotationMap, -1);
    }

    /**
     * Looks up the annotation for the ticket's area id, returning null for a null ticket, a null
     * map or no entry.
     */
    private Annotation getSpecificPriceAnnotation(TicketGroup ticket, SparseArray<Annotation> annotationMap) {
        if (ticket == null || annotationMap == null) {
            return null;
        }
        Annotation adMarker = annotationMap.get(ticket.getTicketAreaId());
        if (adMarker == null) {
            return null;
        }
        return adMarker;
    }

    /**
     * Removes markers from the map and then empties both caches. clearAllPriceMarkers alone keeps
     * the caches so markers can be re-added.
     */
    private void clearPriceMarkers() {
        clearAllPriceMarkers();
        annotationMap.clear();
        markerOptionMap.clear();
    }

    private void clearAllPriceMarkers() {
        if (mapboxMap == null) {
            return;
        }

        // Annotations are only taken off the map here; their entries stay in annotationMap.
        if (annotationMap.size() > 0) {
            for (int i = 0; i < annotationMap.size(); i++) {
                Annotation annotation = annotationMap.valueAt(i);
                mapboxMap.removeAnnotation(annotation);
            }
        }
    }

    /**
     * While the map is null, even the flag is left unchanged. When showing, each cached option is
     * re-added with its selected flag taken from mSelectedMarkAreaIds. For example, with cached
     * areas {3, 8} and selection [8], area 3 is unselected and area 8 is selected.
     */
    public void showShowPriceMarker(boolean show) {
        if (mapboxMap == null) {
            return;
        }
        shouldShowPriceMarker = show;
        if (show) {
            clearAllPriceMarkers();
            for (int i = 0; i < markerOptionMap.size(); i++) {
                int key = markerOptionMap.keyAt(i);
                boolean isSelected = mSelectedMarkAreaIds.contains(key);

                SeatMapMarkerOption item = markerOptionMap.valueAt(i);
                item.setAreaSelected(isSelected);
                Annotation adMarker = mapboxMap.addMarker(item);
                // The new annotation replaces the removed one under the same key.
                annotationMap.append(key, adMarker);
            }
        } else {
            clearAllPriceMarkers();
        }
    }

    /**
     * Returns the coordinates of the first feature whose properties.ticketAreaId equals the
     * ticket's area id, in [x, y] order, or null when none match. The collection must be non-null
     * and have a features array.
     */
    private JSONArray getAreaPointFromTicket(JSONObject featureCollection, TicketGroup ticket) {
        if (ticket == null) {
            return null;
        }
        ticket.getTicketRowId();
        int ticketAreaId = ticket.getTicketAreaId();

        JSONArray features = featureCollection.getJSONArray("features");
        JSONArray sectionFeatures = new JSONArray();

        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);

            try {
                // getInteger yields null for a missing ticketAreaId. The resulting exception is
                // caught and printed, and that feature is skipped.
                if (feature.getJSONObject("properties").getInteger("ticketAreaId").equals(ticketAreaId)) {
                    sectionFeatures.add(feature);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sectionFeatures.size() > 0) {
            JSONObject geometry = sectionFeatures.getJSONObject(0).getJSONObject("geometry");
            return geometry.getJSONArray("coordinates");
        } else {
            return null;
        }
    }

    @Override
    public void setTicket(TicketGroup ticket) {
        // A null ticket only deselects the current marker and clears the state.
        if (ticket == null) {
            addPriceMarker(mCurrentTicket, annotationMap, false);
            // 状态更改
            mCurrentTicket = null;
            return;
        }
        TicketGroup selectedTicket = SeatMapHelper.filterTicketWithSameAreaId(mPriceTipActiveTickets, ticket.getTicketAreaId());

        addPriceMarker(mCurrentTicket, annotationMap, false);
        addPriceMarker(selectedTicket, annotationMap, true);
        //状态更改
        mCurrentTicket = selectedTicket;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Telemetry is turned off before the MapView is created; the ready map is then handed to
        // initWithMap.
        MapboxTelemetry.getInstance().setTelemetryEnabled(false);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this::initWithMap);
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
     * Only these four events are forwarded from an observed Lifecycle.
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
