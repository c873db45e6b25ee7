/*
 * Contract for a seat map view that is driven by its host's lifecycle callbacks, fed map data and
 * a ticket group, and given a handler.
 */
package com.miridor.business.purchase.view;

import android.os.Bundle;

import com.miridor.business.purchase.view.service.SeatMapBean;
import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.maps.MapView;

public interface ISeatMapView {

    /**
     * Interface fields are implicitly public static final, so this and handler are constants fixed
     * at null, not per-instance state.
     */
    MapView mMapView = null;

    SeatMapViewHandler handler = null;

    void onCreate(Bundle savedInstanceState);

    void setData(SeatMapBean mapBean);

    void setHandler(SeatMapViewHandler handler);

    void setTicket(TicketGroup ticketGroup);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onLowMemory();

    void onDestroy();

}
