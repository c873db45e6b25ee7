/*
 * Cell that inflates a pull-to-refresh layout holding a ListView and binds it to the subclass's
 * ListAdapter. Pulling down, or tapping the ERROR row, resets the adapter and scrolls to the top.
 * The adapter reports each finished request through onRequestCompleted, which ends the refresh
 * indicator.
 */
package com.miridor.lib.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miridor.lib.R;
import com.miridor.util.adapter.BasicAdapter;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ListCell extends Cell implements AdapterView.OnItemClickListener, ListAdapter.onLoadFinishListener {

    protected ListView pullToRefreshListView;
    protected PtrPnFrameLayout mRefreshLayout;
    protected ListAdapter mAdapter;

    public ListCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View cellView = LayoutInflater.from(getContext()).inflate(R.layout.only_listview, null);

        mRefreshLayout = (PtrPnFrameLayout) cellView.findViewById(R.id.lay_refresh);

        pullToRefreshListView = (ListView) cellView.findViewById(R.id.list_view);

        pullToRefreshListView.setSelector(R.drawable.list_selector);

        // getAdapter is called once and its result kept, so it must not return null, since the
        // listener is set on it right away.
        mAdapter = getAdapter();
        mAdapter.setLoadFinishListener(this);

        pullToRefreshListView.setAdapter(mAdapter);

        pullToRefreshListView.setOnItemClickListener(this);

        pullToRefreshListView.setDivider(null);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        // Horizontal swipes do not start a refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);

        addCellView(cellView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract ListAdapter getAdapter();

    public void onRefresh() {
        reset();
    }

    public void reset() {
        // mAdapter is null until onCreate runs, so reset does nothing before then.
        if (mAdapter != null) {
            mAdapter.reset();
            pullToRefreshListView.setSelection(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object obj = parent.getItemAtPosition(position);

        // Only the ERROR footer reacts to clicks here, retrying from page one.
        if (obj == BasicAdapter.ERROR) {
            reset();
        }
    }

    @Override
    public void onRequestCompleted() {
        // Posting to the layout's queue runs refreshComplete on the UI thread, after the current
        // work has finished.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.refreshComplete();
            }
        });
    }

}
