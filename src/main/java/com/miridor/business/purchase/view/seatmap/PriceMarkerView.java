package com.miridor.business.purchase.view.seatmap;

import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.MarkerView;

/**
 * Price tag of a ticket area on the seat map: the area's lowest sale price, drawn highlighted when
 * the area is the selected one (see PriceMarkerViewAdapter).
 */
public class PriceMarkerView extends MarkerView {

    private final double price;
    private final boolean areaSelected;

    public PriceMarkerView(BaseMarkerViewOptions options, double price, boolean areaSelected) {
        super(options);
        this.price = price;
        this.areaSelected = areaSelected;
    }

    public double getPrice() {
        return price;
    }

    public boolean isAreaSelected() {
        return areaSelected;
    }
}
