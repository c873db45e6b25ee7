/*
 * Is the marker object placed on the map, carrying the price, area-selected flag and ticket group
 * copied from its options so the adapter can style it. The fields are plain mutable values with no
 * checks; areaSelected starts false and price 0 until set.
 */
package com.miridor.business.ticket.view;

import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.MarkerView;

public class SeatMapMarkerView extends MarkerView {
    private double price;

    private boolean areaSelected = false;

    private TicketGroup ticket;


    public SeatMapMarkerView(BaseMarkerViewOptions baseMarkerViewOptions) {
        super(baseMarkerViewOptions);
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isAreaSelected() {
        return areaSelected;
    }

    public void setAreaSelected(boolean areaSelected) {
        this.areaSelected = areaSelected;
    }

    public TicketGroup getTicket() {
        return ticket;
    }

    public void setTicket(TicketGroup ticket) {
        this.ticket = ticket;
    }
}
