package com.miridor.business.purchase.view;

import com.alibaba.fastjson.JSONObject;

/**
 * Seat map view callbacks. The native view reports area id 0 when no section was hit.
 */
public interface SeatMapViewHandler {

    void onSelectRow(JSONObject row);

    void onReady();

    void onSelectArea(int ticketAreaId,String name);

    /** The user moved the map; views that report it call this. */
    default void onMapScroll() {
    }
}
