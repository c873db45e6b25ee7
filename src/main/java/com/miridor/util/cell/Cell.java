/*
 * Base component of a cell page: each instance belongs to one CellFragment, which calls its empty
 * lifecycle hooks and passes it activity results and change messages. Navigation, views, removal
 * and finishing are forwarded to that fragment. Cells talk to each other through
 * dispatchCellChanged, and the fragment routes the data to the matching cell's onCellChanged.
 */
package com.miridor.util.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件模型基类
 */
public class Cell {
    /**
     * Defaults to the fully qualified class name; findCellByName matches on it and
     * dispatchCellChanged writes it as the caller.
     */
    public String name = getClass().getName();
    private final CellFragment fragment;


    public Cell(CellFragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public CellFragment getFragment() {
        return fragment;
    }

    /**
     * Is the fragment's activity, so it is null while the fragment is not attached.
     */
    public Context getContext() {
        return fragment.getActivity();
    }

    public void startActivity(Intent intent) {
        getFragment().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        getFragment().startActivityForResult(intent, requestCode);
    }

    /**
     * 启动activity
     *
     * @param urlSchema
     */
    public void startActivity(String urlSchema) {
        getFragment().startActivity(urlSchema);
    }

    /**
     * 跳转activity API
     *
     * @param urlSchema   {@link Activity#startActivity(Intent)}
     * @param requestCode 请求码
     */
    public void startActivityForResult(String urlSchema, int requestCode) {
        getFragment().startActivityForResult(urlSchema, requestCode);
    }

    /**
     * The fragment calls this on every cell for each result, so a cell must check requestCode
     * itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * data can be null, for example on the dispatch the fragment sends to all cells right after
     * creating them.
     */
    public void onCellChanged(JSONObject data) {
    }

    public void addCellView(View view) {
        fragment.addCellView(this, view);
    }

    public void removeCellView(String name) {
        fragment.removeCellView(this, name);
    }

    public void removeSelf() {
        fragment.removeCell(this);
    }

    /**
     * true passes a null target, which delivers onCellChanged(null) to every cell; false delivers
     * it only to this cell.
     */
    public void dispatchCellChanged(boolean dispatchAll) {
        fragment.dispatchCellChanged(dispatchAll ? null : this);
    }

    /**
     * A null or empty target reaches all cells; a name matching no cell delivers nothing.
     */
    public void dispatchCellChanged(String target, JSONObject data) {
        if (data != null) {
            String cellName = name;
            try {
                // The receiving cell can read the sender's name from the "caller" key; null data
                // is passed on without it.
                data.put("caller", cellName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.dispatchCellChanged(target, data);
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public View getView() {
        return null;
    }

    /**
     * A non-null bundle is stored under "cell/" plus this cell's tag and given back to onCreate
     * when the page is recreated.
     */
    public Bundle saveInstanceState() {
        return null;
    }

    public ViewGroup getParentView() {
        return fragment.getContentView();
    }

    public void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    public void finish() {
        fragment.finish();
    }

    public void finish(int resultCode) {
        fragment.finish(resultCode);
    }

    /**
     * 从fragment获取相应的参数信息
     * 先取intent中uri的query参数，为空时再取fragment的arguments；
     * intent中没有uri时返回null
     */
    public String getValueFromFragment(String key) {
        // Assumes the context is an Activity; it throws if the fragment is detached, because
        // getContext is then null.
        Uri uri = ((Activity) getContext()).getIntent().getData();
        String value = null;
        if (uri != null) {
            value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value) && getFragment().getArguments() != null) {
                value = getFragment().getArguments().getString(key);
            }
        }
        return value;
    }
}
