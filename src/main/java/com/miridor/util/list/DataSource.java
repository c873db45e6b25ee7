/*
 * Holds the rows and loading state behind a paged list. A LoadDataHandler does the actual fetching
 * when loadData is called. Results come back through addData, setEnd, setError and setEmpty, which
 * notify any number of data listeners and one status listener. Adapters read status(), isEnd() and
 * getData() to decide which rows to show.
 */
package com.miridor.util.list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 页面数据源
 */
public class DataSource {

    public static final int STATUS_NONE = 0;         // 无状态（可用来表示从未加载过数据）
    public static final int STATUS_LOADING = 1;      // loading状态
    public static final int STATUS_SUCCESS = 2;      // 加载成功
    public static final int STATUS_FAILED = 3;       // 加载失败
    public static final int STATUS_EMPTY = 4;        // 加载数据为空

    /**
     * Starts as LOADING rather than NONE, so the adapters here show a loading row for a new list
     * and begin the first fetch as soon as that row is drawn.
     */
    private int mStatus = STATUS_LOADING;       // 数据加载状态

    private boolean isEnd;                      // 数据是否已加载完（已到最后一页）

    private String errorMsg;
    private String emptyMsg;

    /**
     * Only one status listener is kept; setting another replaces it.
     */
    private OnDataSourceStatusChangeListener mStatusChangeListener;

    private ArrayList<OnDataChangeListener> mDataListeners = new ArrayList<>();
    private List<JSONObject> datas = new ArrayList<>();
    private LoadDataHandler mLoadDataHandler;

    public DataSource(LoadDataHandler handler) {
        mLoadDataHandler = handler;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setStatusChangeListener(OnDataSourceStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void addDataChangeListener(OnDataChangeListener listener) {
        // Each listener is kept once, so adding it again has no effect.
        if (!mDataListeners.contains(listener)) {
            mDataListeners.add(listener);
        }
    }

    public void removeDataChangeListener(OnDataChangeListener listener) {
        mDataListeners.remove(listener);
    }

    protected void publishDataChange() {
        for (OnDataChangeListener l : mDataListeners) {
            l.onDataChanged();
        }
    }

    public void changeStatus(int status) {
        // The listener is told only on a real transition. Repeating the current status, such as
        // setError while already FAILED, only updates the message.
        if (status != mStatus) {
            mStatus = status;
            if (mStatusChangeListener != null) {
                mStatusChangeListener.onDataSourceStatusChange(status);
            }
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

    public void addData(List<JSONObject> added) {
        // A null or empty batch adds nothing and sends no notification; otherwise listeners are
        // told once per batch.
        if (added != null && added.size() != 0) {
            for (JSONObject object : added) {
                datas.add(object);
            }
            publishDataChange();
        }
    }

    public void addData(JSONObject added) {
        if (added != null) {
            datas.add(added);
            publishDataChange();
        }
    }

    /**
     * Returns the live list, not a copy; adapters hold this list directly.
     */
    public List<JSONObject> getData() {
        return datas;
    }

    /**
     * Sends no notification; callers such as ListAdapter.reset redraw themselves.
     */
    public void clearData() {
        datas.clear();
    }

    public String errorMsg() {
        return errorMsg;
    }

    /**
     * The message is stored before the status changes, so a status listener can already read it
     * through errorMsg().
     */
    public void setError(String msg) {
        errorMsg = msg;
        changeStatus(STATUS_FAILED);
    }

    public String emptyMsg() {
        return emptyMsg;
    }

    public void setEmpty(String empty) {
        emptyMsg = empty;
        changeStatus(STATUS_EMPTY);
    }

    public void setLoadDataHandler(LoadDataHandler handler) {
        mLoadDataHandler = handler;
    }

    public interface LoadDataHandler {
        void loadData();
    }

    public interface OnDataSourceStatusChangeListener {
        void onDataSourceStatusChange(int status);
    }

    public interface OnDataChangeListener {
        void onDataChanged();
    }
}
