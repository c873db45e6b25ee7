/*
 * Shows cells as sections of one merged list instead of stacked views. addCellAdapter stores a
 * cell's adapter under that cell's tag and posts a rebuild to the shared main-thread handler. The
 * rebuild clears the merge adapter, re-adds the adapters in tag order and refreshes it. It
 * attaches the merge adapter to the list view only on the first rebuild after
 * setContainerListView.
 */
package com.miridor.util.cell;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshListView;
import com.miridor.util.adapter.MergeAdapter;

import java.util.ArrayList;
import java.util.Collections;

public abstract class AdapterCellFragment extends CellFragment {

	protected MergeAdapter mergeAdapter;

	protected ListView listView;
	private boolean isSetList;

	/**
	 * Holders that carry only a view and no adapter are skipped, so only adapter-backed cells
	 * appear in the list.
	 */
	private void updateCellAdapter() {
		ArrayList<CellHolder> sort = new ArrayList<CellHolder>(cellHolders.values());
		Collections.sort(sort, cellComparator);

		resetMergeAdapter();
		for (CellHolder c : sort) {
			if (c.adapter != null) {
				addCellToMergeAdapter(c);
			}
		}
		mergeAdapter.notifyDataSetChanged();
		// setAdapter runs once per list view set through setContainerListView; later rebuilds rely
		// on notifyDataSetChanged alone.
		if (isSetList) {
			listView.setAdapter(mergeAdapter);
			isSetList = false;
		}
	}

	protected void addCellToMergeAdapter(CellHolder c) {
		mergeAdapter.addAdapter(c.adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here because addCellAdapter and the rebuild both use it.
		mergeAdapter = new MergeAdapter();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PullToRefreshListView v = (PullToRefreshListView) inflater.inflate(R.layout.fragment_cell_list, container, false);

		setContainerListView(v.getRefreshableView());
		((ListView) v.getRefreshableView()).setVerticalScrollBarEnabled(false);
		v.setMode(PullToRefreshBase.Mode.DISABLED);

		rootContentView = v;

		return v;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView.setDivider(null);
		listView.setSelector(R.drawable.list_selector);
	}

	public void setContainerListView(ListView listView) {
		isSetList = true;
		this.listView = listView;
	}

	public ListView getContainerListView() {
		return listView;
	}

	/**
	 * The key is the cell's tag, so a second call for the same cell replaces its earlier holder
	 * and adapter.
	 */
	public void addCellAdapter(Cell cell, ListAdapter adapter) {
		CellHolder c = new CellHolder();
		c.cell = cell;
		c.index = findIndexForCell(cell);
		c.adapter = adapter;
		cellHolders.put(c.index, c);
		
		notifyAdapterCellChanged();
	}
	
	protected void notifyAdapterCellChanged() {
		// Removing before posting collapses many calls made in one main-thread pass into a single
		// rebuild.
		handler.removeCallbacks(notifyCellChanged);
		handler.post(notifyCellChanged);
	}

	private final Runnable notifyCellChanged = new Runnable() {
		public void run() {
			handler.removeCallbacks(this);
			updateCellAdapter();
		}
	};

	protected void resetMergeAdapter() {
		mergeAdapter.clear();
	}

}
