/*
 * Holds the rows of a paged list together with a load status and an end-of-list flag. addData
 * appends rows and notifies every data listener. setError and setEmpty record a message and then
 * move the status through changeStatus, which notifies the single status listener only on a real
 * change. Loading itself is delegated to the LoadDataHandler. Status starts as STATUS_LOADING.
 */
package com.miridor.lib.list;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSource {

    public final static int STATUS_NONE = 0;
    public final static int STATUS_LOADING = 1;
    public final static int STATUS_SUCCESS = 2;
    public final static int STATUS_FAILED = 3;
    public final static int STATUS_EMPTY = 4;

    private int mStatus = STATUS_LOADING;
    private ArrayList<OnDataChangeListener> mDataListeners = new ArrayList<>();
    private LoadDataHandler mLoadDataHandler;
    private OnDataSourceStatusChangeListener mStatusChangeListener;
    private List<JSONObject> datas = new ArrayList<>();
    /**
     * Set directly with no notification, so readers only see the new value on their next refresh.
     */
    private boolean isEnd;

    private String errorMsg;
    private String emptyMsg;

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public DataSource(LoadDataHandler dataHandler) {
        mLoadDataHandler = dataHandler;
    }

    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public interface LoadDataHandler {
        void loadData();
    }

    public interface OnDataSourceStatusChangeListener {
        void onDataSourceStatusChange(int status);
    }

    public void setStatusChangeListener(OnDataSourceStatusChangeListener listener) {

        mStatusChangeListener = listener;
    }

    public void addDataChangeListener(OnDataChangeListener listener) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (!mDataListeners.contains(listener)) {
            mDataListeners.add(listener);
        }
    }

    public void removeDataChangeListener(OnDataChangeListener listener) {
        mDataListeners.remove(listener);
    }

    protected void publishDataChange() {

        Iterator<OnDataChangeListener> i = mDataListeners.iterator();
        while (i.hasNext()) {
            OnDataChangeListener o = i.next();
            o.onDataChanged();
        }
    }

    public void changeStatus(int status) {

        // A repeated status is dropped. Calling setError twice updates the message but notifies
        // only once.
        if (status == mStatus) {
            return;
        }

        mStatus = status;

        if (mStatusChangeListener != null) {
            mStatusChangeListener.onDataSourceStatusChange(mStatus);
        }
    }

    public void loadData() {

        if (mLoadDataHandler != null) {
            mLoadDataHandler.loadData();
        }
    }

    public int status() {
        return mStatus;
    }

    public void addData(List<JSONObject> list) {

        // Null or empty lists return without notifying listeners.
        if (list == null || list.size() == 0)
            return;
        for (JSONObject o : list) {
            datas.add(o);
        }
        publishDataChange();
    }

    public void addData(JSONObject data) {
        if (data == null) return;

        datas.add(data);
        publishDataChange();
    }

    /**
     * Returns the live list, not a copy, and adapters keep this reference.
     */
    public List<JSONObject> getData() {
        return datas;
    }

    /**
     * Clears the rows without publishing a data change, so callers must refresh themselves, as
     * ListAdapter.reset does.
     */
    public void clearData() {
        datas.clear();
    }

    public String errorMsg() {
        return errorMsg;
    }

    public void setError(String errorMsg) {
        this.errorMsg = errorMsg;
        changeStatus(STATUS_FAILED);
    }

    public String emptyMsg() {
        return emptyMsg;
    }

    public void setEmpty(String emptyMsg) {
        this.emptyMsg = emptyMsg;
        changeStatus(STATUS_EMPTY);
    }

    public void setLoadDataHandler(LoadDataHandler mLoadDataHandler) {
        this.mLoadDataHandler = mLoadDataHandler;
    }
}
