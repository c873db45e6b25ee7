/*
 * A Cell is one unit of a page hosted by a CellFragment: it keeps its fragment and forwards
 * navigation, view placement, removal, finishing and messaging calls to it. Its name defaults to
 * the runtime class name, which is what the fragment matches when a message is sent by name. The
 * empty lifecycle, result and message methods are hooks the fragment calls on each of its cells;
 * subclasses override the ones they need.
 */
package com.miridor.lib.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Cell {
    private final CellFragment fragment;
    public String name;

    public Cell(CellFragment fragment) {
        // getClass gives the subclass, so a subclass Foo in package p is named "p.Foo" and is
        // found by that string.
        this.name = getClass().getName();
        this.fragment = fragment;
    }

    public CellFragment getFragment() {
        return this.fragment;
    }

    public Context getContext() {
        return this.fragment.getContext();
    }

    public void startActivity(Intent intent) {
        getFragment().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        getFragment().startActivityForResult(intent, requestCode);
    }

    public void startActivity(String url) {
        getFragment().startActivity(url);
    }

    public void startActivityForResult(String url, int requestCode) {
        getFragment().startActivityForResult(url, requestCode);
    }

    public void addCellView(View view) {
        this.fragment.addCellView(this, view);
    }

    public void removeCellView(String index) {
        this.fragment.removeCellView(this, index);
    }

    public void removeSelf() {
        this.fragment.removeCell(this);
    }

    /**
     * true passes null, which the fragment treats as every cell including this one; false targets
     * only this cell.
     */
    public void dispatchCellChanged(boolean oneself) {
        this.fragment.dispatchCellChanged(oneself ? null : this);
    }

    /**
     * A null or empty name reaches all cells; a name that matches no cell sends nothing.
     */
    public void dispatchCellChanged(String name, JSONObject json) {
        this.fragment.dispatchCellChanged(name, json);
    }

    public void dispatchDataCellChanged(boolean oneself) {
        this.fragment.dispatchDataCellChanged(oneself ? null : this);
    }

    public void dispatchDataCellChanged(String name, Serializable data) {
        this.fragment.dispatchDataCellChanged(name, data);
    }

    public ViewGroup getParentView() {
        return fragment.getContentView();
    }

    public View getView() {
        return null;
    }

    public void showToast(String message) {
        // The context is null once the fragment is detached, and then no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void finish() {
        fragment.finish();
    }

    public void finish(int result) {
        fragment.finish(result);
    }

    /**
     * Reads the key from the hosting activity's intent data URI first, and falls back to the
     * fragment arguments when that value is null or empty. When the intent has no data URI it
     * returns null without looking at the arguments. The context must be an Activity for the cast
     * to work.
     */
    public String getValueFromFragment(String key) {
        String value = null;
        Uri uri = ((Activity) getContext()).getIntent().getData();
        if (uri == null) {
            return null;
        }
        value = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(value) && getFragment().getArguments() != null) {
            value = getFragment().getArguments().getString(key);
        }
        return value;
    }

    public JSONObject getShareObject() {
        return this.getFragment().getShareObject();
    }

    /**
     * The fragment calls this on each cell for every result, whatever the requestCode, so a cell
     * must check the code itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCellChanged(JSONObject param) {
    }

    public void onCellDataChanged(Serializable data) {
    }

    /**
     * Gets the bundle this cell returned from saveInstanceState, stored under "cell/" plus its
     * key, or null on first creation.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }


    /**
     * Return true to mark back as handled; the fragment still calls every other cell.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Return a non-null bundle to have it saved with the fragment; null saves nothing for this
     * cell.
     */
    public Bundle saveInstanceState() {
        return null;
    }

}
