/*
 * Gathers list adapters registered by cells into one MergeAdapter and shows them in a ListView,
 * ordered by each cell's config key. addCellAdapter stores a CellHolder in the inherited
 * cellHolders map and posts a rebuild on the shared main-thread handler, so several calls before
 * the post runs give only one rebuild. The rebuild clears the merge adapter, re-adds each non-null
 * adapter in key order and attaches the merge adapter to the list once after setContainerListView.
 * listView has to be set before onViewCreated, which styles it directly.
 */
package com.miridor.lib.cell;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.miridor.lib.R;
import com.miridor.lib.adapter.MergeAdapter;

import java.util.ArrayList;
import java.util.Collections;

public abstract class AdapterCellFragment extends CellFragment {

    protected ListView listView;
    private boolean isSetList;
    protected MergeAdapter mergeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before setupCells in onActivityCreated builds cells
        // that may register adapters.
        mergeAdapter = new MergeAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView.setDivider(null);
        this.listView.setSelector(R.drawable.list_selector);
    }

    public void setContainerListView(ListView listView) {
        this.isSetList = true;
        this.listView = listView;
    }

    public ListView getContainerListView() {
        return this.listView;
    }

    public void addCellAdapter(Cell cell, ListAdapter adapter) {
        CellHolder holder = new CellHolder();
        holder.cell = cell;
        // The key comes from the cells map by identity, so the cell must be one the fragment
        // created in setupCells.
        holder.index = findIndexForCell(cell);
        holder.adapter = adapter;
        cellHolders.put(holder.index, holder);
        notifyAdapterCellChanged();
    }

    private void updateCellAdapter() {
        ArrayList<CellHolder> cellHolderList = new ArrayList<>(cellHolders.values());
        // Keys compare as strings, so "10" sorts before "2" and its adapter is merged first.
        Collections.sort(cellHolderList, cellComparator);

        resetMergeAdapter();
        for ( CellHolder cellHolder : cellHolderList) {
            // Holders that carry only a view from addCellView have no adapter and are skipped
            // here.
            if (cellHolder.adapter == null) {
                continue;
            }
            addCellToMergeAdapter(cellHolder);
        }

        mergeAdapter.notifyDataSetChanged();

        // isSetList is cleared after the first attach, so later rebuilds only notify; calling
        // setContainerListView again makes the next rebuild attach the adapter again.
        if (this.isSetList) {
            this.listView.setAdapter(this.mergeAdapter);
            this.isSetList = false;
        }
    }

    /**
     * Subclasses can override this to wrap or add extra rows around each cell's adapter.
     */
    protected void addCellToMergeAdapter(CellHolder cellHolder) {
        mergeAdapter.addAdapter(cellHolder.adapter);
    }

    protected void notifyAdapterCellChanged() {
        handler.removeCallbacks(notifyCellChanged);
        handler.post(notifyCellChanged);
    }

    private final Runnable notifyCellChanged = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy of this runnable so one rebuild serves all pending
            // requests.
            handler.removeCallbacks(this);
            updateCellAdapter();
        }
    };

    protected void resetMergeAdapter(){
        mergeAdapter.clear();
    }

}
