/*
 * Cell-based sale search screen with a purchase search bar under key "1" and a result list under
 * key "2". The screen is split into a filter area and a list area, and each cell is routed to one
 * of them when it is added.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;
import com.miridor.lib.list.ListCell;

import java.util.Map;

public class SaleSearchFragment extends CellFragment {

    private ViewGroup filterContainer;

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("1", PurchaseSearchBarCell.class);
        defaultAgent.put("2", PurchaseSearchResultListCell.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_list_cell_container,container,false);
        // Both containers must be set here, before cells are added, because addCellToContainerView
        // uses them without null checks.
        filterContainer = (ViewGroup)v.findViewById(R.id.filter_container);
        // rootContentView is inherited, and assigning it here gives list cells the list container
        // as their target.
        rootContentView = (ViewGroup) v.findViewById(R.id.list_container);
        return v;
    }

    // List cells go into the list container, all others into the filter area
    @Override
    protected void addCellToContainerView(CellHolder cellHolder) {
        // The check is by type, not by config key, so any ListCell lands in the list area, e.g.
        // the result list registered under "2".
        if (!(cellHolder.cell instanceof ListCell)) {
            filterContainer.addView(cellHolder.view);
        } else {
            rootContentView.addView(cellHolder.view);
        }
    }
}
