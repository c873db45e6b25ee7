package com.miridor.business.purchase.view.seatmap;

import com.alibaba.fastjson.JSONArray;

/**
 * A position on the seat map: x is the longitude and y the latitude once converted by MapGeoHelper.
 */
public class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The GeoJSON form of the position, [x, y].
     */
    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        array.add(x);
        array.add(y);
        return array;
    }
}
