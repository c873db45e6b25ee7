/*
 * Splits a seat map's GeoJSON FeatureCollection into the smaller collections a Mapbox map draws as
 * separate layers: sections, rows, texts, stages, boxes, lines, and the name or marker points
 * placed on them. Most methods pick features by the "type" or "subType" in their properties,
 * through featureFilterType or featureFilterSubType, and wrap the result with
 * getGeoJSONWithFeatures. Label and marker points come from MapGeoHelper.getCenter. Some methods
 * build new features, some return the input's own feature objects, and several recolor or add
 * properties on the passed JSON in place. getActiveSectionGeoJSON and the int overload of
 * getSelectedSectionGeoJSON work on a deep copy instead. featureBounds walks every coordinate to
 * give the camera a box around the whole map.
 */
package com.miridor.business.purchase.view.seatmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ColorUtils;
import com.miridor.business.purchase.view.service.SeatMapBean;
import com.miridor.business.purchase.view.service.TicketArea;
import com.miridor.business.purchase.view.service.TicketRow;
import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no state; every method is static and works only on the JSON and lists passed in.
 */
public class MapGeoFeatureHelper {

    /**
     * The array is put in as it is, not copied, so later edits to it show in the returned
     * collection.
     */
    public static JSONObject getGeoJSONWithFeatures(JSONArray features) {
        JSONObject data = new JSONObject();
        data.put("type", "FeatureCollection");
        data.put("features", features);

        return data;
    }

    // A bound value of 0 means it has not been set yet, so the point's value is taken as is.
    private static List<List<Double>> newBounds(List<List<Double>> bounds, JSONArray point) {
        // The point's first value, which is GeoJSON longitude, widens the y slots, and its second
        // value, latitude, widens the x slots. So x ends up holding latitude, which matches the
        // (latitude, longitude) order featureBounds hands to LatLng. E.g. unset bounds then
        // [121.4, 31.2] give x 31.2..31.2 and y 121.4..121.4; a next point [121.5, 31.1] widens
        // them to x 31.1..31.2 and y 121.4..121.5. The list passed in is only read; a new one is
        // returned.
        double x = point.getDouble(0);
        double y = point.getDouble(1);
        List<Double> p1 = bounds.get(0);
        var min_x = p1.get(0);
        var min_y = p1.get(1);

        List<Double> p2 = bounds.get(1);
        var max_x = p2.get(0);
        var max_y = p2.get(1);

        if (max_y == (double) 0) {
            max_y = x;
        } else {
            max_y = Math.max(x, max_y);
        }

        if (min_y == (double) 0) {
            min_y = x;
        } else {
            min_y = Math.min(x, min_y);
        }

        if (min_x == (double) 0) {
            min_x = y;
        } else {
            min_x = Math.min(y, min_x);
        }

        if (max_x == (double) 0) {
            max_x = y;
        } else {
            max_x = Math.max(y, max_x);
        }

        return boundsWithPoints(min_x, min_y, max_x, max_y);
    }

    /**
     * Builds [[min_x, min_y], [max_x, max_y]], the shape newBounds and featureBounds read back by
     * index.
     */
    private static List<List<Double>> boundsWithPoints(double min_x, double min_y, double max_x, double max_y) {
        List<Double> p1 = new ArrayList<>();
        p1.add(min_x);
        p1.add(min_y);

        List<Double> p2 = new ArrayList<>();
        p2.add(max_x);
        p2.add(max_y);

        List<List<Double>> bounds = new ArrayList<>();
        bounds.add(p1);
        bounds.add(p2);

        return bounds;
    }


    /**
     * Only Point, Polygon and MultiPolygon geometries add to the box; any other geometry type is
     * passed over.
     */
    public static LatLngBounds featureBounds(JSONObject jsonObject) {
        // [(0, 0), (0, 0)]
        JSONArray features = getFeatures(jsonObject);
        // Starts all zero, which newBounds treats as unset, so the first coordinate seen sets both
        // corners.
        List<List<Double>> bounds = boundsWithPoints(0, 0, 0, 0);
        for (int i = 0; i < features.size(); i++) {
            JSONObject f = features.getJSONObject(i);

            JSONObject geometry = f.getJSONObject("geometry");
            JSONArray coordinatess = geometry.getJSONArray("coordinates");
            String type = geometry.getString("type");

            if (type.equals("Point")) {
                JSONArray coors = coordinatess;
                bounds = newBounds(bounds, coors);

            } else if (type.equals("Polygon") || type.equals("MultiPolygon")) {
                // Polygon coordinates nest ring then point, while MultiPolygon nests polygon,
                // ring, point, hence the extra loop for it. Every ring, holes included, counts
                // toward the box.
                for (int i4 = 0; i4 < coordinatess.size(); i4++) {
                    JSONArray coordinates = coordinatess.getJSONArray(i4);
                    for (int j = 0; j < coordinates.size(); j++) {

                        if (type.equals("MultiPolygon")) {
                            JSONArray coors = coordinates.getJSONArray(j);
                            for (int i2 = 0; i2 < coors.size(); i2++) {
                                JSONArray coord = coors.getJSONArray(i2);
                                bounds = newBounds(bounds, coord);
                            }
                        } else {
                            JSONArray coord = coordinates.getJSONArray(j);
                            bounds = newBounds(bounds, coord);
                        }
                    }
                }
            }
        }

        // Because x holds latitude and y longitude, these corners become LatLng(latitude,
        // longitude) as the builder expects.
        var p1 = bounds.get(0);
        var min_x = p1.get(0);
        var min_y = p1.get(1);

        var p2 = bounds.get(1);
        var max_x = p2.get(0);
        var max_y = p2.get(1);

        return new LatLngBounds.Builder()
                .include(new LatLng(max_x, max_y))
                .include(new LatLng(min_x, min_y))
                .build();
    }

    public static JSONArray getFeatures(JSONObject jsonObject) {
        // fastjson gives null when the object has no "features" key.
        return jsonObject.getJSONArray("features");
    }

    /**
     * Keeps, in order, the features whose properties "type" equals type exactly. The same feature
     * objects are returned, so editing them edits the input.
     */
    public static JSONArray featureFilterType(JSONObject jsonObject, String type) {
        JSONArray features = getFeatures(jsonObject);
        JSONArray filteredFeatures = new JSONArray();

        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            String feaType = feature.getJSONObject("properties").getString("type");

            if (feaType.equals(type)) {
                filteredFeatures.add(feature);
            }
        }

        return filteredFeatures;
    }

    /**
     * Makes one point feature per feature of the given type, carrying only its name. The point
     * sits at the feature's labelPoint when one is set, otherwise at its shape's center (getCenter
     * with isLabel true).
     */
    public static JSONObject filterWithPropertyType(JSONObject jsonObject, String type) {
        JSONArray _features = new JSONArray();
        var rows = featureFilterType(jsonObject, type);
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);

            var f = new JSONObject();
            var properties = new JSONObject();
            properties.put("name", row.getJSONObject("properties").getString("name"));

            f.put("type", "Feature");
            f.put("geometry", MapGeoHelper.getCenter(row, true));
            f.put("properties", properties);

            _features.add(f);

        }

        return getGeoJSONWithFeatures(_features);
    }

    /**
     * Gives one point for every section. Only a section whose id equals some ticket group's area
     * id gets a name property; the others keep empty properties.
     */
    public static JSONObject filterActiveAreaWithPropertySection(JSONObject jsonObject, List<TicketGroup> ticketGroups) {
        JSONArray _features = new JSONArray();
        var sections = featureFilterType(jsonObject, "section");
        for (int i = 0; i < sections.size(); i++) {
            JSONObject row = sections.getJSONObject(i);

            var f = new JSONObject();
            var properties = new JSONObject();

            // Stays empty when the section has no properties or no name.
            String name = "";
            var temp_name = row.getJSONObject("properties");

            if (temp_name != null && temp_name.getString("name") != null) {
                name = row.getJSONObject("properties").getString("name");
            }

            // Stops at the first matching group. A null group never matches, and neither does a
            // section without properties.
            for (TicketGroup item : ticketGroups) {
                if (item == null) {
                    continue;
                }

                if (temp_name == null) {
                    continue;
                }

                if (item.getTicketAreaId() == temp_name.getInteger("id")) {
                    properties.put("name", name);
                    break;
                }
            }

            f.put("type", "Feature");
            f.put("geometry", MapGeoHelper.getCenter(row, true));
            f.put("properties", properties);


            _features.add(f);
        }


        return getGeoJSONWithFeatures(_features);
    }

    /**
     * Copies each feature that is not a row down to its type, geometry and fill, using white when
     * fill is missing. The geometry object is put in as it is, so it is shared with the input.
     */
    public static JSONObject featuresDataFromJSON(JSONObject jsonObject) {
        JSONArray features = getFeatures(jsonObject);
        JSONArray data = new JSONArray();

        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            var isRow = feature.getJSONObject("properties").getString("type").equals("row");

            if (isRow) {
                continue;
            }

            String color = feature.getJSONObject("properties").getString("fill");

            if (color == null) {
                color = "#ffffff";
            }

            JSONObject f = new JSONObject();
            f.put("type", feature.getString("type"));
            f.put("geometry", feature.getJSONObject("geometry"));

            JSONObject properties = new JSONObject();
            properties.put("fill", color);

            f.put("properties", properties);

            data.add(f);
        }

        return getGeoJSONWithFeatures(data);
    }

    public static JSONObject rowsFromJSON(JSONObject jsonObject) {
        // Returns the row features themselves, unchanged.
        var rows = featureFilterType(jsonObject, "row");

        return getGeoJSONWithFeatures(rows);
    }

    /**
     * Returns the section features themselves. Where fill is missing, it writes white into the
     * input's own properties, so the passed JSON changes too.
     */
    public static JSONObject sectionsFromJSON(JSONObject jsonObject) {
        JSONArray features = getFeatures(jsonObject);
        JSONArray data = new JSONArray();
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);

            var prop = feature.getJSONObject("properties");

            var isSection = prop.getString("type").equals("section");

            if (!isSection) {
                continue;
            }

            var color = prop.getString("fill");
            if (color == null) {
                prop.put("fill", "#ffffff");
            }

            data.add(feature);
        }

        return getGeoJSONWithFeatures(data);
    }

    public static JSONObject getActiveSectionGeoJSON(JSONObject jsonObject, List<TicketGroup> ticketGroups) {
        // Serializing and parsing makes a deep copy, so the recoloring below leaves the caller's
        // JSON untouched.
        var geoJson = JSONObject.parseObject(jsonObject.toJSONString());

        JSONArray features = getFeatures(geoJson);
        JSONArray data = new JSONArray();
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            var temp_name = feature.getJSONObject("properties");

            for (TicketGroup item : ticketGroups) {
                if (item == null) {
                    continue;
                }

                if (temp_name == null) {
                    continue;
                }

                // Only features whose id equals a ticket group's area id are kept, each with its
                // fill swapped for ColorUtils.getMapBoxSectionColor. The break adds each feature
                // at most once, even when several groups share the area.
                if (item.getTicketAreaId() == temp_name.getInteger("id")) {
                    var color = temp_name.getString("fill");
                    var activeColor = ColorUtils.getMapBoxSectionColor(color);
                    temp_name.put("fill", activeColor);

                    data.add(feature);

                    break;
                }
            }
        }

        JSONObject _data = getGeoJSONWithFeatures(data);

        return _data;
    }

    /**
     * Recolors a deep copy. Every feature that has a fill is passed through
     * ColorUtils.getMapBoxSectionColorWithSelect, marked selected only where its id equals sd.
     * Features without properties or fill stay as they are.
     */
    public static JSONObject getSelectedSectionGeoJSON(JSONObject jsonObject, int sd) {
        JSONObject geoJson = JSONObject.parseObject(jsonObject.toJSONString());

        var features = (JSONArray) getFeatures(geoJson).clone();

        for (int i = 0; i < features.size(); i++) {
            var feature = features.getJSONObject(i);
            var properties = feature.getJSONObject("properties");

            if (properties == null) {
                continue;
            }
            var color = properties.getString("fill");
            if (color == null) {
                continue;
            }

            // Integer.equals gives false for a missing id, so such a feature is simply shown
            // unselected.
            var isSelected = Integer.valueOf(sd).equals(properties.getInteger("id"));
            var selectedColor = ColorUtils.getMapBoxSectionColorWithSelect(color, isSelected);

            properties.put("fill", selectedColor);
        }

        return getGeoJSONWithFeatures(features);
    }

    /**
     * Does the same recoloring as the int overload, but on the passed JSON in place, and a feature
     * counts as selected when its id is in sectionIds. The fill it reads is the current one, so a
     * second call starts from the colors the first call wrote.
     */
    public static void getSelectedSectionGeoJSON(JSONObject jsonObject, Set<Integer> sectionIds) {
        JSONArray features = getFeatures(jsonObject);

        for (int i = 0; i < features.size(); i++) {
            var feature = features.getJSONObject(i);
            var properties = feature.getJSONObject("properties");

            if (properties == null) {
                continue;
            }

            var color = properties.getString("fill");

            if (color == null) {
                continue;
            }

            boolean isSelected = sectionIds.contains(properties.getInteger("id"));
            String selectedColor = ColorUtils.getMapBoxSectionColorWithSelect(color, isSelected);
            properties.put("fill", selectedColor);
        }
    }

    /**
     * Collects the ticket groups' area ids, then recolors the passed JSON in place.
     */
    public static void getSelectedSectionGeoJSONWithTickets(JSONObject jsonObject, List<TicketGroup> ticketGroups) {
        Set<Integer> sectionIds = getSelectedSectionIdsWithTickets(ticketGroups);
        getSelectedSectionGeoJSON(jsonObject, sectionIds);
    }

    /**
     * The set drops duplicate area ids. An empty list gives an empty set, which leaves every
     * section unselected.
     */
    public static Set<Integer> getSelectedSectionIdsWithTickets(List<TicketGroup> ticketGroups) {
        Set<Integer> sectionIds = new HashSet<Integer>();
        for (TicketGroup item : ticketGroups) {
            sectionIds.add(item.getTicketAreaId());
        }

        return sectionIds;
    }

    /**
     * Makes one name marker per section for each ticket area whose id equals that section's id, so
     * an area id listed twice gives two markers. Each marker carries ticketAreaId and name and
     * sits at the section's label point or center.
     */
    public static JSONObject sectionMarkersWithTicketArea(JSONObject jsonObject, List<TicketArea> ticketAreas, TicketGroup ticekt) {
        var features = featureFilterType(jsonObject, "section");

        JSONArray oo = new JSONArray();
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);

            for (int i2 = 0; i2 < ticketAreas.size(); i2++) {
                boolean contained = ticketAreas.get(i2).getId() == feature.getJSONObject("properties").getInteger("id");
                if (!contained) {
                    continue;
                }

                var f = new JSONObject();
                var properties = new JSONObject();

                properties.put("ticketAreaId", feature.getJSONObject("properties").getInteger("id"));
                properties.put("name", feature.getJSONObject("properties").getString("name"));

                f.put("type", "Feature");
                f.put("geometry", MapGeoHelper.getCenter(feature, true));
                f.put("properties", properties);

                oo.add(f);
            }
        }


        return getGeoJSONWithFeatures(oo);
    }

    /**
     * Marks only features typed "row" that have an entry in ticketRows, looked up by the row id as
     * a string, e.g. id 42 looks up "42". Markers sit at the shape's center, because isLabel false
     * ignores labelPoint.
     */
    public static JSONObject rowMarkersWithTicketRows(JSONObject jsonObject, HashMap<String, TicketRow> ticketRows) {
        var features = getFeatures(jsonObject);
        JSONArray markFeatures = new JSONArray();

        for (int i = 0; i < features.size(); i++) {
            var feature = features.getJSONObject(i);
            var properties = feature.getJSONObject("properties");

            var rowId = properties.getInteger("id");
            // A missing id is looked up under "0". The marker's ticketRowId is read again from
            // properties, so it stays null in that case.
            if (rowId == null) {
                rowId = 0;
            }

            boolean sign = properties.getString("type").equals("row");

            var rowIdStr = rowId.toString();

            var contains = ticketRows.get(rowIdStr);

            if (contains == null) {
                sign = false;
            }

            if (sign) {
                var mark = new JSONObject();

                var markProperties = new JSONObject();
                markProperties.put("name", properties.getString("name"));
                markProperties.put("ticketRowId", properties.getInteger("id"));

                mark.put("type", "Feature");
                mark.put("properties", markProperties);
                mark.put("geometry", MapGeoHelper.getCenter(feature, false));

                markFeatures.add(mark);
            }
        }


        return getGeoJSONWithFeatures(markFeatures);
    }

    public static JSONObject texts(JSONObject jsonObject) {
        var texts = featureFilterType(jsonObject, "text");

        return getGeoJSONWithFeatures(texts);
    }

    public static JSONObject rowLabels(JSONObject jsonObject) {
        var geoJSON = filterWithPropertyType(jsonObject, "row");

        return geoJSON;
    }

    public static JSONObject sectionLabels(JSONObject jsonObject) {
        var geoJSON = filterWithPropertyType(jsonObject, "section");

        return geoJSON;
    }

    /**
     * The seat map's GeoJSON, each feature carrying a layer "identifier" (its type and id, or its
     * index when it has no id) where the data gives none. Null without data.
     */
    public static JSONObject formatterGeoJson(SeatMapBean seatMapBean) {
        JSONObject geoJson = seatMapBean.getGeoJson();
        if (geoJson == null || getFeatures(geoJson) == null) {
            return null;
        }
        JSONArray features = getFeatures(geoJson);
        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            // An existing identifier is kept, and features without properties are skipped. E.g.
            // type "row" with id 42 gives "row-42", and a section at index 3 with no id gives
            // "section-f3". The bean's own JSON is edited and returned.
            if (properties != null && properties.getString("identifier") == null) {
                String id = properties.getString("id");
                properties.put("identifier", properties.getString("type") + "-" + (id != null ? id : "f" + i));
            }
        }
        return geoJson;
    }

    public static JSONArray allFeaturesFromJSON(JSONObject jsonObject) {
        return getFeatures(jsonObject);
    }

    /**
     * The area ids drawn as one group with the given area (same "group" property), the area
     * itself first; only the area when it has no group or there is no map.
     */
    public static List<Integer> groupAreaIdsWithAreaId(JSONObject jsonObject, int areaId) {
        List<Integer> areaIds = new ArrayList<>();
        areaIds.add(areaId);
        if (jsonObject == null) {
            return areaIds;
        }
        JSONArray features = getFeatures(jsonObject);
        String group = null;
        // The search stops at the first feature with this id that has a group. A matching feature
        // without a group lets it go on to later features.
        for (int i = 0; i < features.size() && group == null; i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            if (properties.getInteger("id") != null && properties.getInteger("id") == areaId) {
                group = properties.getString("group");
            }
        }
        if (group == null) {
            return areaIds;
        }
        // Walks the features in order and skips ids already listed, so the given area stays first.
        // E.g. areas 5, 6 and 7 in group "A" with areaId 6 give [6, 5, 7].
        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            Integer id = properties.getInteger("id");
            if (id != null && group.equals(properties.getString("group")) && !areaIds.contains(id)) {
                areaIds.add(id);
            }
        }
        return areaIds;
    }

    /**
     * Features whose properties have the given "subType" (stage, background).
     */
    private static JSONArray featureFilterSubType(JSONObject jsonObject, String subType) {
        JSONArray features = getFeatures(jsonObject);
        JSONArray filteredFeatures = new JSONArray();
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            // Calling equals on subType means a feature without a subType is simply not matched.
            if (subType.equals(feature.getJSONObject("properties").getString("subType"))) {
                filteredFeatures.add(feature);
            }
        }
        return filteredFeatures;
    }

    /**
     * Name points of the given features: label point if set, else the shape's center.
     */
    private static JSONObject labelsOf(JSONArray features) {
        JSONArray labels = new JSONArray();
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = features.getJSONObject(i);
            JSONObject properties = new JSONObject();
            properties.put("name", feature.getJSONObject("properties").getString("name"));

            JSONObject label = new JSONObject();
            label.put("type", "Feature");
            // Uses the same placement as filterWithPropertyType, but on an array that was already
            // filtered.
            label.put("geometry", MapGeoHelper.getCenter(feature, true));
            label.put("properties", properties);
            labels.add(label);
        }
        return getGeoJSONWithFeatures(labels);
    }

    public static JSONObject backgroundFromJSON(JSONObject jsonObject) {
        // Background shapes are chosen by subType, not by type.
        return getGeoJSONWithFeatures(featureFilterSubType(jsonObject, "background"));
    }

    public static JSONObject stagesFromJSON(JSONObject jsonObject) {
        return getGeoJSONWithFeatures(featureFilterSubType(jsonObject, "stage"));
    }

    public static JSONObject stageLabelsFromJSON(JSONObject jsonObject) {
        // Gives the stages' name points, at their label points or centers.
        return labelsOf(featureFilterSubType(jsonObject, "stage"));
    }

    /**
     * 包厢: the boxes, each drawn as its own layer.
     */
    public static JSONObject circleBaoXiangFromJSON(JSONObject jsonObject) {
        return getGeoJSONWithFeatures(featureFilterType(jsonObject, "box"));
    }

    /**
     * The mask over the boxes' centre; taps on it select nothing.
     */
    public static JSONObject circleBaoXiangMaskFromJSON(JSONObject jsonObject) {
        return getGeoJSONWithFeatures(featureFilterType(jsonObject, "boxMask"));
    }

    /**
     * Areas with no seats for sale.
     */
    public static JSONObject emptyAreasFromJSON(JSONObject jsonObject) {
        return getGeoJSONWithFeatures(featureFilterType(jsonObject, "empty"));
    }

    public static JSONObject linesFromJSON(JSONObject jsonObject) {
        // Returns the line features themselves.
        return getGeoJSONWithFeatures(featureFilterType(jsonObject, "line"));
    }

    /**
     * Text features as name points.
     */
    public static JSONObject textLabelsFromJSON(JSONObject jsonObject) {
        return labelsOf(featureFilterType(jsonObject, "text"));
    }

}
