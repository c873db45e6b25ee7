/*
 * Collects a seat-map price marker's position, price and selected flag in the fluent style of the
 * map library's marker options, and builds the marker view from them. It also writes these three
 * values to a Parcel and restores them from one.
 */
package com.miridor.business.purchase.view.seatmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Builds a PriceMarkerView: position, price and whether its area is selected.
 */
public class PriceMarkerOption extends BaseMarkerViewOptions<PriceMarkerView, PriceMarkerOption> {

    private double price;
    private boolean areaSelected;

    public PriceMarkerOption() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: position, then price, then
     * the selected flag as one byte. Changing either order without the other corrupts the restored
     * option.
     */
    private PriceMarkerOption(Parcel in) {
        position((LatLng) in.readParcelable(LatLng.class.getClassLoader()));
        price = in.readDouble();
        areaSelected = in.readByte() != 0;
    }

    public PriceMarkerOption setPrice(double price) {
        this.price = price;
        return this;
    }

    public PriceMarkerOption setAreaSelected(boolean areaSelected) {
        this.areaSelected = areaSelected;
        return this;
    }

    @Override
    public PriceMarkerOption getThis() {
        return this;
    }

    @Override
    public PriceMarkerView getMarker() {
        return new PriceMarkerView(this, price, areaSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getPosition(), flags);
        out.writeDouble(price);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        out.writeByte((byte) (areaSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<PriceMarkerOption> CREATOR = new Parcelable.Creator<PriceMarkerOption>() {
        @Override
        public PriceMarkerOption createFromParcel(Parcel in) {
            return new PriceMarkerOption(in);
        }

        @Override
        public PriceMarkerOption[] newArray(int size) {
            return new PriceMarkerOption[size];
        }
    };
}
