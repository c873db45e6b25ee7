/*
 * List adapter that renders rows from a DataSource and adds one footer row for loading, failure or
 * end of list, or shows a single row when empty. getCount and getItem read the source's status and
 * end flag together, so the row count and the row kinds agree. Drawing the loading footer in
 * getView starts the next page load. As a listener it re-reads the rows and refreshes on data or
 * status changes, but the constructor does not register it with the source.
 */
package com.miridor.lib.list;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.miridor.util.adapter.BasicAdapter;

import java.util.List;

abstract public class BaseListAdapter extends BasicAdapter implements DataSource.OnDataChangeListener,
        DataSource.OnDataSourceStatusChangeListener {

    private DataSource mDataSource;
    /**
     * This is the same list object that the source returns from getData, so rows the source
     * appends show up here without copying.
     */
    public List<JSONObject> datas;

    public BaseListAdapter(DataSource dataSource) {
        mDataSource = dataSource;
        datas = mDataSource.getData();
    }

    /**
     * Example: 5 rows while loading or failed gives 6, the last being the footer. 5 rows in
     * success state with isEnd set gives 5. An empty status always gives exactly 1.
     */
    public int getCount() {

        switch (mDataSource.status()) {
            case DataSource.STATUS_EMPTY:
                return 1;
            case DataSource.STATUS_LOADING:
            case DataSource.STATUS_FAILED:
                return datas.size() + 1;
            default:
                if (mDataSource.isEnd()) {
                    return datas.size();
                }
                return datas.size() + 1;
        }
    }

    public Object getItem(int position) {

        switch (mDataSource.status()) {
            case DataSource.STATUS_EMPTY:
                return EMPTY;
            case DataSource.STATUS_LOADING:
                if (position < datas.size()) {
                    return datas.get(position);
                }
                return LOADING;

            case DataSource.STATUS_FAILED:

                if (position < datas.size()) {
                    return datas.get(position);
                }
                return ERROR;

            default:

                if (mDataSource.isEnd()) {
                    if (position < datas.size()) {
                        return datas.get(position);
                    }
                    return datas.size() == 0 ? EMPTY : LAST_EXTRA;
                }

                if (position < datas.size()) {
                    return datas.get(position);
                }
                return LOADING;
        }

    }

    public long getItemId(int position) {

        return position;
    }


    /**
     * Each time the LOADING footer is rendered, loadingmore runs, so scrolling to the bottom
     * requests the next page. Redrawing the footer calls it again.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        Object obj = getItem(position);

        if (obj == LOADING) {
            //显示“正在载入更多”
            loadingmore();
            return getLoadingView(parent, convertView);
        } else if (obj == EMPTY) {
            //显示“无数据”
            return getEmptyView(parent, convertView);
        } else if (obj == ERROR) {
            return getErrorView(parent, convertView);
        } else if (obj instanceof JSONObject) {

            JSONObject data = (JSONObject) obj;

            return createListItemView(data, convertView, parent);
        }

        return null;
    }

    abstract protected View createListItemView(JSONObject obj, View convertView, ViewGroup parent);

    protected void loadingmore() {

        mDataSource.loadData();
    }

    public void setDataSource(DataSource dataSource) {
        // datas is re-read from the new source so rows and status come from the same source.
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
        return super.getEmptyView(parent, convertView);
    }


    @Override
    public void onDataSourceStatusChange(int status) {
        notifyDataSetChanged();
    }
}
