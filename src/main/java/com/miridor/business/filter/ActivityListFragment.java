/*
 * Builds a screen that puts the search bar and filter bar cells into a separate filter container
 * and the activity list cell into the main list container. onCreateView assigns both containers,
 * and addCellToContainerView then routes each cell's view by the cell's class, so the containers
 * must exist before cells are added. On API 19 and above the root view is padded by the status bar
 * height so content starts below it.
 */
package com.miridor.business.filter;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.business.activity.ActivityListCell;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;

import java.util.Map;

public class ActivityListFragment extends CellFragment {

	/**
	 * An empty arguments bundle is attached so getArguments returns a bundle rather than null.
	 */
	public static ActivityListFragment newInstance(){
		ActivityListFragment filterListFragment = new ActivityListFragment();
		Bundle bundle = new Bundle();
		filterListFragment.setArguments(bundle);
		return filterListFragment;
	}
	
	
	private ViewGroup filterContainer;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_filter_list_cell_container, container, false);
		filterContainer = (ViewGroup) v.findViewById(R.id.filter_container);
		rootContentView = (ViewGroup) v.findViewById(R.id.list_container);
		if(Build.VERSION.SDK_INT >= 19){
			v.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
		}
		return v;
	}

	@Override
	public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
		defaultAgent.put("1", FilterSearchBarCell.class);
		defaultAgent.put("2", FilterBarCell.class);
		defaultAgent.put("3", ActivityListCell.class);
	}

	@Override
	protected void addCellToContainerView(CellHolder cellHolder) {
		// Any other cell, including ActivityListCell, falls through to rootContentView.
		if (cellHolder.cell instanceof FilterBarCell || cellHolder.cell instanceof FilterSearchBarCell) {
			filterContainer.addView(cellHolder.view);
			return;
		}
		rootContentView.addView(cellHolder.view);
	}
}
