/*
 * Cell fragment whose whole inflated layout is the root container for its cells. It maps config
 * key "2" to ActivityListCell, so that key shows an activity list inside this single container.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class ShowListFragment extends CellFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_cell_container, container, false);
        rootContentView = (ViewGroup)v;
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends  Cell>> defaultAgent) {
        defaultAgent.put("2", ActivityListCell.class);
    }
}
