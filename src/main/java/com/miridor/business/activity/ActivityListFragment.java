/*
 * Hosts a search bar cell and the activity list cell inside the shared list-container layout. They
 * are registered under the keys "1" and "2", and the CellFragment base uses those entries to build
 * the cells.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.search.SearchBarCell;

import java.util.Map;

public class ActivityListFragment extends CellFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited rootContentView field as well as returned.
        rootContentView = (ViewGroup) inflater.inflate(R.layout.fragment_list_cell_container, container, false);
        return rootContentView;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        configs.put("1", SearchBarCell.class);
        configs.put("2", ActivityListCell.class);
    }
}
