/*
 * Turns a DataSource's list of JSON rows into list-view rows and adds one status row at the end: a
 * loading row, an error row, or a single empty row. getCount and getItem both branch on the
 * source's status and end flag. getView acts on the marker objects that getItem returns and leaves
 * real rows to createListItemView in a subclass. Drawing the loading row asks the source to load
 * more, so scrolling to the bottom drives paging.
 */
package com.miridor.util.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.util.adapter.BasicAdapter;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseListAdapter extends BasicAdapter
        implements DataSource.OnDataChangeListener,
        DataSource.OnDataSourceStatusChangeListener {

    private DataSource mDataSource;
    /**
     * This is the same list object the data source holds, so rows it adds appear here without
     * copying.
     */
    public List<JSONObject> datas;

    /**
     * The constructor does not register the adapter with the source; onDataChanged and
     * onDataSourceStatusChange run only if the caller adds it as a listener.
     */
    public BaseListAdapter(DataSource dataSource) {
        mDataSource = dataSource;
        datas = mDataSource.getData();
    }

    @Override
    public int getCount() {
        // One extra row follows the data unless loading has reached the end. Example: status
        // LOADING with 3 rows gives 4, and the fourth is LOADING. Status EMPTY always gives
        // exactly 1, which hides any stored rows.
        switch (mDataSource.status()) {
            case DataSource.STATUS_LOADING:
                return datas.size() + 1;
            case DataSource.STATUS_EMPTY:
                return 1;
            case DataSource.STATUS_FAILED:
                return datas.size() + 1;
            default:
                if (mDataSource.isEnd()) {
                    return datas.size();
                } else {
                    return datas.size() + 1;
                }
        }
    }

    @Override
    public Object getItem(int position) {
        // Must mirror getCount: each extra row maps to the marker that getView turns into the
        // matching status view.
        switch (mDataSource.status()) {
            case DataSource.STATUS_LOADING:
                return position < datas.size() ? datas.get(position) : LOADING;
            case DataSource.STATUS_EMPTY:
                return EMPTY;
            case DataSource.STATUS_FAILED:
                return position < datas.size() ? datas.get(position) : ERROR;
            default:
                if (mDataSource.isEnd()) {
                    return position < datas.size() ? datas.get(position) :
                            (datas.size() == 0 ? EMPTY : LAST_EXTRA);
                } else {
                    return position < datas.size() ? datas.get(position) : LOADING;
                }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object obj = getItem(position);
        if (obj == LOADING) {
            // Binding the loading row starts the next load through the source's LoadDataHandler.
            // Each rebind of that row repeats the call, so the handler has to tolerate repeat
            // calls.
            loadingmore();
            return getLoadingView(parent, convertView);
        } else if (obj == EMPTY) {
            return getEmptyView(parent, convertView);
        } else if (obj == ERROR) {
            return getErrorView(parent, convertView);
        } else if (obj instanceof JSONObject) {
            return createListItemView((JSONObject) obj, convertView, parent);
        }

        return null;
    }

    protected abstract View createListItemView(JSONObject object, View convertView, ViewGroup parent);

    protected void loadingmore() {
        mDataSource.loadData();
    }

    /**
     * Replaces the source and redraws; registering listeners on the old or new source is left to
     * the caller.
     */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        datas = mDataSource.getData();
        notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {
        datas = mDataSource.getData();
        notifyDataSetChanged();
    }

    @Override
    protected View getEmptyView(ViewGroup parent, View convertView) {
        View v = super.getEmptyView(parent, convertView);
        TextView tv = (TextView) v.findViewById(R.id.tv_empty);
        // Uses the source's empty message when one is set; otherwise the text from the base empty
        // view stays.
        if (!TextUtils.isEmpty(mDataSource.emptyMsg())) {
            tv.setText(mDataSource.emptyMsg());
        }

        return v;
    }

    @Override
    public void onDataSourceStatusChange(int status) {
        // The status argument isn't needed, because getCount and getItem read the status again on
        // redraw.
        notifyDataSetChanged();
    }
}
