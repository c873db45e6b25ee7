/*
 * Base list adapter that supplies placeholder rows for the loading, error and empty states. Each
 * helper reuses the recycled view only when its tag is the matching marker object. Otherwise it
 * inflates the layout and tags it, so subclasses can pass any convertView and always get the right
 * kind back. Markers are compared by identity, not by equals.
 */
package com.miridor.util.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miridor.android.R;

abstract public class BasicAdapter extends BaseAdapter {
    // marker tags for special list items
    public static final Object LOADING = new Object();
    public static final Object ERROR = new Object();
    public static final Object HEAD = new Object();
    public static final Object FOOT = new Object();
    public static final Object EMPTY = new Object();
    public static final Object LAST_EXTRA = new Object();

    protected View getErrorView(ViewGroup parent, View cvt) {
        View convertView = null;
        // A null view, or a view recycled from a normal row or another placeholder kind, forces a
        // new inflation.
        if (cvt != null && cvt.getTag() == ERROR) {
            convertView = cvt;
        }
        if (convertView == null) {
            // The layout is inflated against the parent without attaching, so the parent's layout
            // params apply and the list adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_error_item,
                    parent, false);
            convertView.setTag(ERROR);
        }
        return convertView;
    }

    protected View getLoadingView(ViewGroup parent, View cvt) {
        View convertView = null;
        if (cvt != null && cvt.getTag() == LOADING) {
            convertView = cvt;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading_item,
                    parent, false);
            convertView.setTag(LOADING);
        }
        return convertView;
    }

    protected View getEmptyView(ViewGroup parent, View cvt) {
        View convertView = null;
        if (cvt != null && cvt.getTag() == EMPTY) {
            convertView = cvt;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_item,
                    parent, false);
            convertView.setTag(EMPTY);
        }
        return convertView;
    }
}
