/*
 * Adapter for a grid of city names backed by the caller's list. Each cell is a TextView built in
 * code with a rounded light background. A recycled view is reused only when it is a TextView. Text
 * and color are set on every bind, so a reused cell never keeps the current-city color from an
 * earlier city. The current city is read from CityHelper at bind time, so a change shows only once
 * the cells are bound again.
 */
package com.miridor.city;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.CityBean;

import java.util.List;

/**
 * Grid of city names (the hot cities row of the city list); the current city is shown in red.
 */
public class HotCityAdapter extends BaseAdapter {

    protected final Context mContext;
    protected final List<CityBean> mCities;

    public HotCityAdapter(Context context, List<CityBean> cities) {
        mContext = context;
        mCities = cities;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the adapter view never asks getItem for a position
        // in it.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityBean getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The city id serves as the item id.
        return getItem(position).getCityId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setSingleLine(true);
            int padding = ConvertUtils.dp2px(8);
            textView.setPadding(0, padding, 0, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#f5f5f5"));
            background.setCornerRadius(ConvertUtils.dp2px(4));
            textView.setBackground(background);
        }
        CityBean city = getItem(position);
        textView.setText(city.getCityName());
        // Compared by id with CityHelper's current city id, read again on each bind.
        boolean current = city.getCityId() == CityHelper.instance().getCurrentCityId();
        textView.setTextColor(Color.parseColor(current ? "#ff4444" : "#333333"));
        return textView;
    }
}
