package com.miridor.city;

import android.content.Context;

import com.miridor.lib.model.CityBean;

import java.util.List;

/**
 * Grid of the cities picked lately, drawn like the hot cities.
 */
public class RecentCityAdapter extends HotCityAdapter {

    public RecentCityAdapter(Context context, List<CityBean> cities) {
        super(context, cities);
    }
}
