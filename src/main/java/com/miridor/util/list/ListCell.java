/*
 * Hosts a pull-to-refresh list inside a cell page. onCreate inflates the list, plugs in the
 * subclass's ListAdapter and registers this cell for refreshes, item clicks and request
 * completion. Pulling down or tapping the error row resets the adapter, which then refetches from
 * page one. Each finished request closes the refresh indicator.
 */
package com.miridor.util.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshListView;
import com.miridor.util.cell.Cell;
import com.miridor.util.cell.CellFragment;

public abstract class ListCell extends Cell implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener, ListAdapter.onLoadFinishListener {

    protected ListAdapter mAdapter;
    protected PullToRefreshListView pullToRefreshListView;

    public ListCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated against the parent to get layout params but not attached; addCellView attaches
        // it.
        pullToRefreshListView = (PullToRefreshListView) LayoutInflater.from(getContext())
                .inflate(R.layout.cell_list, getParentView(), false);
        pullToRefreshListView.getRefreshableView().setSelector(
                R.drawable.list_selector);

        // getAdapter is called only here, so mAdapter is null before onCreate, which reset()
        // checks for.
        mAdapter = getAdapter();
        mAdapter.setLoadFinishListener(this);
        pullToRefreshListView.getRefreshableView().setAdapter(mAdapter);
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        // Refresh works only from the top; further pages load through the adapter's trailing
        // loading row instead.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(this);

        addCellView(pullToRefreshListView);
    }

    public abstract ListAdapter getAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reset();
    }

    public void reset() {
        if (mAdapter != null) {
            mAdapter.reset();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getItemAtPosition(position);
        // Identity comparison with the error marker means only the failure row reacts, and tapping
        // it retries from the first page. Data rows are left to subclasses that override this
        // method.
        if (o == BaseListAdapter.ERROR) {
            reset();
        }
    }

    @Override
    public void onRequestCompleted() {
        // The adapter calls this from both onSuccess and onError, so the indicator closes after a
        // failure as well.
        pullToRefreshListView.onRefreshComplete();
    }
}
