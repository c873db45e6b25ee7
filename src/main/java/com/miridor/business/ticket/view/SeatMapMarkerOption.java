/*
 * Holds the builder settings for one seat-map marker, adding a price, an area-selected flag and a
 * ticket group to the Mapbox marker-view options. Setters return the same instance through getThis
 * so calls can be chained, and getMarker copies the three extra values into a new
 * SeatMapMarkerView. The options are Parcelable: writeToParcel and the Parcel constructor must
 * write and read fields in the same order, with the icon preceded by a presence byte.
 */
package com.miridor.business.ticket.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.miridor.lib.model.TicketGroup;
import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class SeatMapMarkerOption extends BaseMarkerViewOptions<SeatMapMarkerView, SeatMapMarkerOption> {

    private double price;

    private boolean areaSelected = false;


    public SeatMapMarkerOption(){};

    private TicketGroup ticket;




    @Override
    public SeatMapMarkerView getMarker() {
        // The constructor receives these options for the base marker settings, while the three
        // custom fields are copied across one by one afterwards.
        SeatMapMarkerView seatMapMarkerView = new  SeatMapMarkerView(this);
        seatMapMarkerView.setPrice(this.price);
        seatMapMarkerView.setAreaSelected(this.areaSelected);
        seatMapMarkerView.setTicket(this.getTicket());
        return seatMapMarkerView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getPosition(), flags);
        dest.writeString(getSnippet());
        dest.writeString(getTitle());
        // Booleans go into the parcel as single bytes, 1 for true and 0 for false, and are read
        // back as true for any nonzero byte.
        dest.writeByte((byte) (isFlat() ? 1 : 0));
        dest.writeFloat(getAnchorU());
        dest.writeFloat(getAnchorV());
        dest.writeFloat(getInfoWindowAnchorU());
        dest.writeFloat(getInfoWindowAnchorV());
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeFloat(getRotation());
        dest.writeDouble(getPrice());
        dest.writeByte((byte) (isAreaSelected() ? 1 : 0));
        Icon icon = getIcon();
        // A flag byte records whether an icon follows, so the reader only reads an id and bitmap
        // when that byte is nonzero and a marker without an icon writes nothing more.
        dest.writeByte((byte) (icon != null ? 1 : 0));
        if (icon != null) {
            // marker - icon - id, bitmap
            dest.writeString(getIcon().getId());
            dest.writeParcelable(getIcon().getBitmap(), flags);
        }

    }

    public static final Parcelable.Creator<SeatMapMarkerOption> CREATOR = new Parcelable.Creator<SeatMapMarkerOption>() {

        @Override
        public SeatMapMarkerOption createFromParcel(Parcel source) {
            return new SeatMapMarkerOption(source);
        }

        @Override
        public SeatMapMarkerOption[] newArray(int size) {
            return new SeatMapMarkerOption[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them; reordering either side would
     * shift every later read into the wrong field.
     */
    protected SeatMapMarkerOption(Parcel in) {
        position(in.<LatLng>readParcelable(LatLng.class.getClassLoader()));
        snippet(in.readString());
        title(in.readString());
        flat(in.readByte() != 0);
        // Each anchor pair reads two consecutive floats, and Java evaluates arguments left to
        // right, so the first float becomes U and the second V, matching the write order.
        anchor(in.readFloat(), in.readFloat());
        infoWindowAnchor(in.readFloat(), in.readFloat());
        selected = in.readByte() != 0;
        rotation(in.readFloat());
        setPrice(in.readDouble());
        setAreaSelected(in.readByte()!=0);
        if (in.readByte() != 0) {
            icon(IconFactory.recreate(in.readString(), (Bitmap) in.readParcelable(Bitmap.class.getClassLoader())));
        }
    }
    public double getPrice() {
        return price;
    }

    public boolean isAreaSelected() {
        return areaSelected;
    }

    public SeatMapMarkerOption setPrice(double price){
        this.price = price;
        return getThis();
    }
    public SeatMapMarkerOption setAreaSelected(boolean areaSelected){
        this.areaSelected = areaSelected;
        return getThis();
    }
    public TicketGroup getTicket() {
        return ticket;
    }

    public SeatMapMarkerOption setTicket(TicketGroup ticket) {
        this.ticket = ticket;
        return getThis();
    }

    @Override
    public SeatMapMarkerOption getThis() {
        return this;
    }
}
