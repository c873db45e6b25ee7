/*
 * Sets up the search screen with a search-bar cell under key "1" and a result-list cell under key
 * "2", and inflates a layout that has separate filter and list containers. addCellToContainerView
 * sorts each created cell into one of those containers by its type. Both filterContainer and
 * rootContentView are assigned in onCreateView, and both must be set before any cell is added, or
 * addView is called on null.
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

/**
 * 搜索 product fragment
 */
public class PurchaseSearchFragment extends CellFragment {
    private ViewGroup filterContainer;

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        configs.put("1", PurchaseSearchBarCell.class);
        configs.put("2", PurchaseSearchResultListCell.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list_cell_container, container, false);
        filterContainer = (ViewGroup) view.findViewById(R.id.filter_container);
        // Pointing the inherited rootContentView at the list container is what lets
        // addCellToContainerView place list cells there instead of in the filter area.
        rootContentView = (ViewGroup) view.findViewById(R.id.list_container);
        return view;
    }

    @Override
    protected void addCellToContainerView(CellHolder cellHolder) {
        // list cells go to the list container, all others to the filter area
        if (!(cellHolder.cell instanceof ListCell)) {
            filterContainer.addView(cellHolder.view);
        } else {
            rootContentView.addView(cellHolder.view);
        }
    }
}
