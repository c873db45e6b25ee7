/*
 * Builds a search-bar cell: it inflates its layout and sends taps on the search area and on the
 * city label to URI-based activity launches. In onCreate it adds the view to the host and
 * registers as a city-switch listener. It unregisters in onDestroy, so the city label's text
 * follows each switch only between those two calls. The city label starts hidden, and a switch
 * updates only its text.
 */
package com.miridor.business.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;

public class FilterSearchBarCell extends Cell implements CitySwitchListener {
    private View mSearchBarView;
    private TextView mTvCity;

    public FilterSearchBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false, so attaching the view is left to addCellView below.
        mSearchBarView = LayoutInflater.from(getContext())
                .inflate(R.layout.cell_filter_search_bar,getParentView(),false);

        mSearchBarView.findViewById(R.id.lay_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://search_activity");
            }
        });

        mSearchBarView.findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://citylist");
            }
        });

        mTvCity = (TextView) mSearchBarView.findViewById(R.id.tv_city);
        mTvCity.setVisibility(View.GONE);
        addCellView(mSearchBarView);
        CityHelper.addCitySwitchListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
    }

    @Override
    public void onCitySwitched(int cityId) {
        // This is only called while registered, which starts after onCreate has set mTvCity.
        mTvCity.setText(CityHelper.getCityName(cityId));
    }
}
