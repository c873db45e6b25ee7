/*
 * Runs a paged list end to end: it owns its DataSource, acts as that source's LoadDataHandler, and
 * fetches pages of PAGE_SIZE rows with a request built by the subclass. Drawing the trailing
 * loading row calls loadData, which sends the next page index. onSuccess appends the reply's data
 * array, marks the end once every item has arrived and sets STATUS_SUCCESS; onError sets
 * STATUS_FAILED. Only one request runs at a time, and reset starts over from page one.
 */
package com.miridor.util.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.util.adapter.BasicAdapter;
import com.miridor.util.base.Utils;
import com.miridor.util.network.HttpService;
import com.miridor.util.network.RequestListener;
import com.miridor.util.network.RichRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListAdapter extends BasicAdapter
        implements DataSource.LoadDataHandler, DataSource.OnDataChangeListener,
        RequestListener {

    /**
     * Passes this as the handler, so the source's loadData calls this adapter's loadData.
     */
    protected DataSource mDataSource = new DataSource(this);

    private static final int PAGE_SIZE = 10;
    private int mPageIndex = 1;
    private RichRequest request;
    public List<JSONObject> datas;

    public ListAdapter() {
        mDataSource.addDataChangeListener(this);
        datas = mDataSource.getData();
    }

    @Override
    public int getCount() {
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

    @Override
    public void onDataChanged() {
        datas = mDataSource.getData();
        notifyDataSetChanged();
    }

    @Override
    protected View getEmptyView(ViewGroup parent, View convertView) {
        View v = super.getEmptyView(parent, convertView);
        TextView tv = (TextView) v.findViewById(R.id.tv_empty);
        if (!TextUtils.isEmpty(mDataSource.emptyMsg())) {
            tv.setText(mDataSource.emptyMsg());
        }

        return v;
    }

    @Override
    public void loadData() {
        // Ignores calls while a page is in flight, since the loading row may be rebound many times
        // before the reply arrives.
        if (request != null) {
            return;
        }
        request = createRequest();
        request.setListener(this);
        // Post-increment: the first request asks for page 1 and leaves mPageIndex at 2 for the
        // next one.
        request.addParam("pageIndex", mPageIndex++);
        request.addParam("pageSize", PAGE_SIZE);
        HttpService.exec(request);
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse rawResponse) {
        this.request = null;

        // Notified before the reply is parsed, so a pull-to-refresh indicator stops for empty
        // pages too.
        if (mLoadFinishListener != null) {
            mLoadFinishListener.onRequestCompleted();
        }

        JSONObject response = Utils.parseJSONResponse(rawResponse);
        JSONArray array = response.optJSONArray("data");

        // The end test uses the reply's own fields. For example, pageIndex 3, pageSize 10 and
        // totalNum 25 give 30 >= 25, so no further loading row appears. A missing totalNum reads
        // as 0 and ends the list at once.
        if (response.optInt("pageIndex") * response.optInt("pageSize")
                >= response.optInt("totalNum")) {
            mDataSource.setEnd(true);
        }

        // Set before rows are added, so getCount already sees SUCCESS when addData triggers a
        // redraw.
        mDataSource.changeStatus(DataSource.STATUS_SUCCESS);

        // With no rows, the setEmpty hook runs on page 1. The status stays SUCCESS unless the hook
        // changes the source's status.
        if (array == null || array.length() == 0) {
            if (response.optInt("pageIndex") == 1) {
                setEmpty();
            }
            notifyDataSetChanged();
            return;
        }

        List<JSONObject> added = new ArrayList<JSONObject>();
        // Array entries that are not JSON objects are skipped.
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                added.add(obj);
            }
        }

        // addData notifies this adapter through onDataChanged, which redraws, so no explicit
        // notify is needed here.
        mDataSource.addData(added);
    }

    /**
     * Does nothing by default; subclasses can override it to react to a first page with no rows.
     */
    public void setEmpty() {
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        this.request = null;

        if (mLoadFinishListener != null) {
            mLoadFinishListener.onRequestCompleted();
        }

        // Rows already loaded stay, and the trailing row becomes the error row, which ListCell
        // turns into a reset when tapped.
        mDataSource.changeStatus(DataSource.STATUS_FAILED);
        notifyDataSetChanged();
    }

    /**
     * Clears the rows, returns to LOADING with no end and page 1, and drops any pending request.
     * The redraw then shows a lone loading row, and drawing it calls loadData, which now fetches
     * page 1.
     */
    public void reset() {
        mDataSource.clearData();
        mDataSource.changeStatus(DataSource.STATUS_LOADING);
        mDataSource.setEnd(false);
        mPageIndex = 1;
        if (request != null) {
            request.cancel();
            request = null;
        }
        notifyDataSetChanged();
    }

    public abstract RichRequest createRequest();

    public interface onLoadFinishListener {
        void onRequestCompleted();
    }

    private ListAdapter.onLoadFinishListener mLoadFinishListener;

    public void setLoadFinishListener(ListAdapter.onLoadFinishListener listener) {
        mLoadFinishListener = listener;
    }
}
