/*
 * Cell fragment with two containers. The category filter and filter bar cells go into a fixed
 * filter area, and activity list cells go into the list area. Keys "1" to "3" choose the cell
 * class for each slot.
 */
package com.miridor.business.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.business.activity.ActivityListCell;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;

import java.util.Map;

public class FilterListFragment extends CellFragment {

    private ViewGroup filterContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_list_cell_container, container, false);
        filterContainer = (ViewGroup) v.findViewById(R.id.filter_container);
        // rootContentView points at the inner list container rather than at the whole layout.
        rootContentView = (ViewGroup) v.findViewById(R.id.list_container);
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends  Cell>> defaultAgent) {
        defaultAgent.put("1", CategoryFilterCell.class);
        defaultAgent.put("2", FilterBarCell.class);
        defaultAgent.put("3", ActivityListCell.class);
    }

    @Override
    protected void addCellToContainerView(CellHolder cellHolder) {
        // Routing depends on the cell's class, not its key, so every other cell type ends up in
        // the list container.
        if (cellHolder.cell instanceof FilterBarCell || cellHolder.cell instanceof CategoryFilterCell) {
            filterContainer.addView(cellHolder.view);
            return;
        }
        rootContentView.addView(cellHolder.view);
    }
}
