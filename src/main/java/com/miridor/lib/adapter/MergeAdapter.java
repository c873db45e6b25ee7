/*
 * Shows several ListAdapters as one list. Each position is resolved by walking the children in
 * order and subtracting each child's count until the position falls inside one. A child's view
 * types are shifted by the sum of the type counts of the children before it, so types from
 * different children never collide. One shared observer on every added child forwards its change
 * and invalidation notices as this adapter's own, and clear removes it from all of them.
 */
package com.miridor.lib.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Several list adapters shown one after another as one list. A change in any of them is passed on.
 */
public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> mAdapters = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        mAdapters.add(adapter);
        adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    public void clear() {
        for (ListAdapter adapter : mAdapters) {
            adapter.unregisterDataSetObserver(mObserver);
        }
        mAdapters.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter adapter : mAdapters) {
            count += adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example: children of 3 and 5 items. Position 4 skips the first child (4 ≥ 3), becomes 1
        // and is item 1 of the second. A position past the total returns null.
        for (ListAdapter adapter : mAdapters) {
            if (position < adapter.getCount()) {
                return adapter.getItem(position);
            }
            position -= adapter.getCount();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever an earlier child changes size.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter adapter : mAdapters) {
            count += adapter.getViewTypeCount();
        }
        // At least 1 even with no children, since a ListView needs one or more view types.
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (ListAdapter adapter : mAdapters) {
            if (position < adapter.getCount()) {
                int type = adapter.getItemViewType(position);
                // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted. Example: if
                // the first child has 2 types, the second child's type 0 becomes 2.
                return type < 0 ? type : offset + type;
            }
            position -= adapter.getCount();
            offset += adapter.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Children may disable items, so each position is asked about through isEnabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter adapter : mAdapters) {
            if (position < adapter.getCount()) {
                return adapter.isEnabled(position);
            }
            position -= adapter.getCount();
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter adapter : mAdapters) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            position -= adapter.getCount();
        }
        return null;
    }
}
