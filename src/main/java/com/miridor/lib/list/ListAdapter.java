/*
 * Paged list adapter that owns a DataSource, acts as its loader and data listener, and fetches
 * pages over HTTP. loadData sends the subclass's createRequest with pageIndex and pageSize.
 * onSuccess appends the returned rows, marks the end once pageIndex times pageSize reaches
 * totalNum, and advances the page, while onError switches to the failed state. The row model
 * mirrors BaseListAdapter, with a footer that starts the next load when drawn. reset clears
 * everything and restarts at page one, and the load-finish listener is told after every response.
 */
package com.miridor.lib.list;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.util.adapter.BasicAdapter;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter extends BasicAdapter implements DataSource.LoadDataHandler,
        DataSource.OnDataChangeListener,
        RequestListener {

    /**
     * Sent as pageSize with each request.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * The 1-based page to request next. It advances only after a successful response that carried
     * rows.
     */
    private int mPageIndex = 1;
    protected DataSource mDataSource;
    private onLoadFinishListener mLoadFinishListener;
    public List<JSONObject> datas;
    private RichRequest request;

    public ListAdapter() {
        // The adapter is both the loader and a data listener for its own source, so a load runs
        // through loadData below, and addData calls come back to onDataChanged.
        mDataSource = new DataSource(this);
        mDataSource.addDataChangeListener(this);
        datas = mDataSource.getData();
    }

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

    @Override
    public void onDataChanged() {

        datas = mDataSource.getData();

        notifyDataSetChanged();
    }

    @Override
    protected View getEmptyView(ViewGroup parent, View convertView) {
        return super.getEmptyView(parent, convertView);
    }

    public interface onLoadFinishListener {
        void onRequestCompleted();
    }

    /**
     * Hook called when the server reports totalNum 0. It is empty here.
     */
    public void setEmpty() {

    }

    @Override
    public void loadData() {

        // Cancelling the previous request keeps only one page fetch in flight, which matters
        // because a redrawn footer calls this repeatedly.
        if (request != null) {
            request.cancel();
        }

        request = createRequest();
        request.setListener(this);
        request.addParam("pageIndex", mPageIndex);
        request.addParam("pageSize", PAGE_SIZE);
        HttpService.exec(request);
    }

    public abstract RichRequest createRequest();

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {

        if (mLoadFinishListener != null) {
            mLoadFinishListener.onRequestCompleted();
        }

        JSONObject jsonObj = Utils.parseJSONResponse(response);
        JSONArray arr = jsonObj.getJSONArray("data");

        // Despite its name, this is the number of rows covered so far. Page 3 of size 10 gives 30,
        // so with totalNum 25 the list is marked ended.
        int totalPage = jsonObj.getIntValue("pageIndex") * jsonObj.getIntValue("pageSize");

        if (totalPage >= jsonObj.getIntValue("totalNum")) {
            //加载完成了。
            mDataSource.setEnd(true);
        }

        // Leaving the loading state makes getCount depend on isEnd, so the footer disappears once
        // the end flag above is set.
        mDataSource.changeStatus(DataSource.STATUS_SUCCESS);

        // An empty page ends the list, and with totalNum 0 the setEmpty hook also runs. The status
        // stays success, so getCount then returns 0.
        if (arr == null || arr.size() == 0) {

            if (jsonObj.getIntValue("totalNum") == 0) {
                ListAdapter.this.setEmpty();
            }
            mDataSource.setEnd(true);
            notifyDataSetChanged();
            return;
        }

        List<JSONObject> newDatas = new ArrayList<>();
        for (int index = 0; index < arr.size(); index++) {

            JSONObject o = arr.getJSONObject(index);

            // Null entries in the array are skipped.
            if (o != null) {
                newDatas.add(o);
            }
        }

        // addData calls back into onDataChanged, which refreshes the list.
        mDataSource.addData(newDatas);

        mPageIndex++;

        this.request = null;
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {

        if (mLoadFinishListener != null) {
            mLoadFinishListener.onRequestCompleted();
        }

        // Failed status keeps the loaded rows and turns the footer into the ERROR row. mPageIndex
        // is unchanged, so a retry asks for the same page.
        mDataSource.changeStatus(DataSource.STATUS_FAILED);

        notifyDataSetChanged();

        this.request = null;
    }

    public void reset() {
        mDataSource.clearData();
        // Going back to LOADING makes the footer appear at once. changeStatus ignores the call if
        // the status is already LOADING.
        mDataSource.changeStatus(DataSource.STATUS_LOADING);
        mDataSource.setEnd(false);
        notifyDataSetChanged();
        mPageIndex = 1;
        // A cancelled Volley request is not delivered, so an old response does not append to the
        // cleared list.
        if (request != null) {
            request.cancel();
        }
        // Goes through the source back to loadData, fetching page 1.
        mDataSource.loadData();
    }

    public void setLoadFinishListener(onLoadFinishListener listener) {
        mLoadFinishListener = listener;
    }
}
