/*
 * Hosts a search result page built from cells chosen by the scheme's host. The "search" host gets
 * a search bar, filter bar and activity list, "discover_search" gets a search bar and review list,
 * and any other host gets no cells. After the activity is created, a showCalendar scheme value of
 * "1" turns on the date filter of the filter bar cell, if one exists.
 */
package com.miridor.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.miridor.android.R;
import com.miridor.business.activity.ActivityListCell;
import com.miridor.business.filter.FilterBarCell;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.review.ReviewListCell;

import java.util.Map;

public class OldSearchResultFragment extends CellFragment {

    public static OldSearchResultFragment newInstance() {
        return new OldSearchResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_list_cell_container, container, false);
        rootContentView = (ViewGroup) contentView;
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean calendarVisible = "1".equals(getValueFromScheme("showCalendar"));
        if (calendarVisible) {
            Cell filterCell = findCellByName(FilterBarCell.class.getName());
            // The instanceof check also rejects null, which happens under the discover_search
            // host, where no filter bar is configured.
            if (filterCell instanceof FilterBarCell) {
                ((FilterBarCell) filterCell).showDateFilter();
            }
        }
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> cells) {
        String host = getHostFromScheme();
        if ("search".equals(host)) {
            cells.put("1", NSearchBarCell.class);
            cells.put("2", FilterBarCell.class);
            cells.put("3", ActivityListCell.class);
        } else if ("discover_search".equals(host)) {
            cells.put("1", NSearchBarCell.class);
            cells.put("2", ReviewListCell.class);
        }
    }

}
