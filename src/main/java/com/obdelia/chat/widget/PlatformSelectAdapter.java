/*
 * Adapts a list of MultiSelectBean to full-width, centred TextView rows of base_high height. The
 * row position doubles as item id and is the position MultiSelectPopupWindow reports.
 */
package com.obdelia.chat.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdelia.chat.R;

import java.util.List;

/**
 * The rows of MultiSelectPopupWindow: one centred label per option, each row base_high tall.
 */
public class PlatformSelectAdapter extends BaseAdapter {
    /**
     * Held as given, so changes to the list show up on the next redraw.
     */
    private final List<MultiSelectBean> items;

    public PlatformSelectAdapter(List<MultiSelectBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MultiSelectBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused when they are TextViews; otherwise a new one is created.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Layout params are set on every bind, so reused and new rows both get the base_high
        // height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelOffset(R.dimen.base_high)));
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position).getName());
        return view;
    }
}
