/*
 * Renders each seat-map marker on a Mapbox map as an inflated view whose background shows whether
 * its area is selected. getView inflates the layout only when no recycled view is passed in, and
 * keeps the background FrameLayout in a ViewHolder stored as the view's tag, so recycled views
 * skip the lookup.
 */
package com.miridor.business.ticket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miridor.android.R;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class SeatMapMarkerAdapter extends MapboxMap.MarkerViewAdapter<SeatMapMarkerView> {
    private LayoutInflater inflater ;

    public SeatMapMarkerAdapter(Context context){

        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(SeatMapMarkerView marker, View convertView, ViewGroup parent) {

        SeatMapMarkerAdapter.ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Passing false for attachToRoot inflates the view with the parent's layout params but
            // leaves adding it to the parent to the caller.
            convertView = inflater.inflate(R.layout.seat_map_mark, parent, false);
            convertView.setTag(viewHolder);
            viewHolder.background = (FrameLayout) convertView.findViewById(R.id.fl_background);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SeatMapMarkerAdapter.ViewHolder) convertView.getTag();
        }
        // Alpha, rotation and background are set on every call, not just at inflation, because a
        // recycled view still carries the previous marker's state.
        convertView.setAlpha(marker.getAlpha());
        convertView.setRotation(marker.getRotation());
        if (marker.isAreaSelected()) {
            viewHolder.background.setBackgroundResource(R.drawable.icon_ticket_seat_selected);
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.icon_ticket_seat_unselected);
        }
        return convertView;
    }

    static class ViewHolder {
        FrameLayout background;
    }
}
