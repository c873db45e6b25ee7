/*
 * Builds the venue list screen from cells. The inflated layout is stored as rootContentView, and
 * setupConfigs maps key "1" to a search bar and key "2" to the venue list.
 */
package com.miridor.business.venue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.search.SearchBarCell;

import java.util.Map;

public class VenueListFragment extends CellFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_cell_container, container, false);
        // rootContentView is set here so CellFragment has a container for the configured cells.
        rootContentView = (ViewGroup) view;
        return view;

    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {

        // 搜索场馆
        configs.put("1", SearchBarCell.class);
        configs.put("2", VenuesListCell.class);

    }
}
