/*
 * Moves seat map geometry from a 0..1000 square into a fixed geographic rectangle and finds label
 * points for shapes. convert rewrites each feature's coordinates in place through convertPolygon,
 * convertMultiPolygon or convertPoint. All of these end in convertPoint(Point), a linear scale
 * against bounds(). getCenter uses shape coordinates as they are stored and converts only the
 * labelPoint property.
 */
package com.miridor.business.purchase.view.seatmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.List;

public class MapGeoHelper {

    /**
     * Gives the target rectangle's four corners, with x as the GeoJSON first value (longitude) and
     * y as latitude, in the order top-left, top-right, bottom-right, bottom-left. convertPoint
     * reads only the first and third corners. A new list is built on each call.
     */
    public static ArrayList bounds() {
        ArrayList coordinates = new ArrayList<Point>();
        coordinates.add(new Point(121.43337607383728, 31.24635148024044));
        coordinates.add(new Point(121.43571496009827, 31.24635148024044));
        coordinates.add(new Point(121.43571496009827, 31.244241767021336));
        coordinates.add(new Point(121.43337607383728, 31.244241767021336));

        return coordinates;
    }


    /**
     * Builds a new array with fun applied to each element, in the same order.
     */
    public static JSONArray map(JSONArray jsonarr, Function<Object, Object> fun) {
        JSONArray jsons = new JSONArray();
        for (int i = 0; i < jsonarr.size(); i++) {
            var one = fun.apply(jsonarr.get(i));
            jsons.add(one);
        }

        return jsons;
    }

    /**
     * Edits o in place and returns it. Each feature object stays the same and only its geometry
     * coordinates are replaced. Any geometry type other than Polygon or MultiPolygon goes through
     * convertPoint.
     */
    public static JSONObject convert(JSONObject o) {
        var features = map(o.getJSONArray("features"), obj -> {
            var one = (JSONObject) obj;

            var coord = one.getJSONObject("geometry").getJSONArray("coordinates");
            var geotype = one.getJSONObject("geometry").getString("type");

            JSONArray newCoords = null;
            if (geotype.equals("Polygon")) {
                newCoords = convertPolygon(coord);
            } else if (geotype.equals("MultiPolygon")) {
                newCoords = convertMultiPolygon(coord);
            } else {
                newCoords = convertPoint(coord);
            }

            one.getJSONObject("geometry").put("coordinates", newCoords);

            return one;
        });

        o.put("features", features);

        return o;
    }

    /**
     * Rings come in open and leave closed: each point is converted, then the first converted point
     * is added again at the end, so a 3-point ring becomes 4. Any exception gives an empty
     * coordinates array rather than failing the whole conversion.
     */
    public static JSONArray convertPolygon(JSONArray coordinates) {
        JSONArray newCoords = null;

        try {
            newCoords = map(coordinates, obj -> {
                JSONArray coords = map((JSONArray) obj, p -> {
                    JSONArray _coord = (JSONArray) p;
                    var _x = _coord.getDouble(0);
                    var _y = _coord.getDouble(1);
                    var point = new Point(_x, _y);
                    var c = convertPoint(point);
                    return c.toJSONArray();
                });

                // Close the ring by repeating the first coordinate at the end
                var firstCoord = coords.getJSONArray(0);
                var firstCoordDup = new JSONArray(firstCoord);
                var lastIndex = coords.size();

                coords.add(lastIndex, firstCoordDup);

                return coords;
            });
        } catch (Exception e) {
            newCoords = new JSONArray();
        }

        return newCoords;
    }

    /**
     * Converts each polygon on its own, so one that fails becomes empty without affecting the
     * others.
     */
    public static JSONArray convertMultiPolygon(JSONArray coordinates) {
        JSONArray newCoords = map(coordinates, obj -> {
            return convertPolygon((JSONArray) obj);
        });

        return newCoords;
    }

    public static JSONArray convertPoint(JSONArray coordinates) {
        var point = new Point(coordinates.getDouble(0), coordinates.getDouble(1));
        var newPoint = convertPoint(point);
        var json = newPoint.toJSONArray();

        return json;
    }

    // Maps a point of the 0..1000 seat map space into the geographic bounds
    public static Point convertPoint(Point point) {
        var max = bounds();
        var max_topLeftX = ((Point) max.get(0)).x;
        var max_topLeftY = ((Point) max.get(0)).y;
        var max_bottomRightX = ((Point) max.get(2)).x;
        var max_bottomRightY = ((Point) max.get(2)).y;

        var min_topLeftX = 0;
        var min_topLeftY = 0;
        var min_bottomRightX = 1000;
        var min_bottomRightY = 1000;

        // E.g. scaleX = (121.43571496009827 − 121.43337607383728) / 1000 ≈ 0.0000023389 per unit,
        // so x 500 maps to about 121.4345455.
        var scaleX = (max_bottomRightX - max_topLeftX) / (min_bottomRightX - min_topLeftX);
        var scaleY = (max_bottomRightY - max_topLeftY) / (min_bottomRightY - min_topLeftY);

        // scaleY is negative, so y 0 lands on the top edge and y 1000 on the bottom edge.
        var x1 = max_topLeftX + scaleX * point.x;
        var y2 = max_topLeftY + scaleY * point.y;

        return new Point(x1, y2);
    }

    /**
     * Averages the outer ring's points but leaves out the last one, which repeats the first in a
     * closed ring. E.g. [[0,0],[2,0],[2,2],[0,2],[0,0]] gives count 4 and center (1,1). Holes are
     * ignored.
     */
    public static Point polygonCenter(JSONArray coordinates) {
        var points = coordinates.getJSONArray(0);
        var count = points.size() - 1;

        double x = 0;
        double y = 0;

        for (int i = 0; i < count; i++) {
            x += points.getJSONArray(i).getDouble(0);
            y += points.getJSONArray(i).getDouble(1);
        }

        return new Point(x / count, y / count);
    }

    private static JSONObject pointFeature(Point point) {
        var feature = new JSONObject();
        feature.put("type", "Point");
        feature.put("coordinates", point.toJSONArray());

        return feature;
    }

    /**
     * Returns a GeoJSON Point geometry, or null for geometry types other than Polygon and
     * MultiPolygon. With isLabel true, a labelPoint property takes precedence; it is still in
     * 0..1000 space and is converted here.
     */
    public static JSONObject getCenter(JSONObject row, boolean isLabel) {
        var geotype = row
                .getJSONObject("geometry")
                .getString("type");

        var coord = row
                .getJSONObject("geometry")
                .getJSONArray("coordinates");

        var point = row
                .getJSONObject("properties")
                .getJSONObject("labelPoint");

        if (point != null && isLabel) {
            var coords = new Point(point.getDouble("x"), point.getDouble("y"));
            coords = convertPoint(coords);

            return pointFeature(coords);
        }

        if (geotype.equals("Polygon")) {
            var cent = polygonCenter(coord);
            return pointFeature(cent);
        } else if (geotype.equals("MultiPolygon")) {
            // The center is the plain mean of the polygons' centers, not weighted by their size.
            List<Point> points = new ArrayList();
            var count = coord.size();

            for (int i = 0; i < count; i++) {
                var _coord = coord.getJSONArray(i);
                var cent = polygonCenter(_coord);
                points.add(cent);
            }

            double x = 0;
            double y = 0;
            for (Point p : points) {
                x += p.x;
                y += p.y;
            }

            return pointFeature(new Point(x / count, y / count));
        }

        return null;
    }

}
