/*
 * Builds the price tag view Mapbox shows for each PriceMarkerView. The tag layout is inflated only
 * when no view is handed in for reuse, and its text and background views are kept in a ViewHolder
 * stored as the view's tag. Every call copies the marker's alpha, rotation, price and selected
 * state onto the view.
 */
package com.miridor.business.purchase.view.seatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class PriceMarkerViewAdapter extends MapboxMap.MarkerViewAdapter<PriceMarkerView> {

    /**
     * Created once from the constructor's context and used for every inflate.
     */
    private LayoutInflater mInflater;

    public PriceMarkerViewAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }


    @Nullable
    @Override
    public View getView(@NonNull PriceMarkerView markerView, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.map_price_tag, parent, false);
            convertView.setTag(viewHolder);
            viewHolder.textView = convertView.findViewById(androidx.media.R.id.text);
            viewHolder.backgroud = convertView.findViewById(R.id.fl_background);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // A reused view still carries the previous marker's state, so all of this is set on every
        // call, not only after inflating.
        convertView.setAlpha(markerView.getAlpha());
        convertView.setRotation(markerView.getRotation());
        // Shows the price after the currency sign ￥, formatted by StringUtils.valueOf.
        viewHolder.textView.setText("￥" + StringUtils.valueOf(markerView.getPrice()));
        // Selected areas get white text on the selected background. Both branches set both text
        // color and background, so a reused view never keeps the other state's look.
        if(markerView.isAreaSelected()){
            viewHolder.textView.setTextColor(ContextCompat.getColor(getContext(), com.miridor.map.R.color.white));
            viewHolder.backgroud.setBackgroundResource(R.drawable.price_tag_selected);
        } else {
            viewHolder.textView.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.black));
            viewHolder.backgroud.setBackgroundResource(R.drawable.price_tag_unselected);
        }

        return convertView;
    }

    /**
     * A ViewHolder used to cache the fields from our custom layout.
     */
    static class ViewHolder {
        TextView textView;
        FrameLayout backgroud;
    }
}
