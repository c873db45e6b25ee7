/*
 * Shows a list of JSONObject filter options in the popup and reports a tapped row to the listener
 * through onFilter. setData stores the list the adapter reads for its count and rows.
 * setCurrentItem marks which item is drawn as selected. A tap does not close the popup here; the
 * listener gets the dialog and the item and decides what follows.
 */
package com.miridor.business.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;

import java.util.List;

public class ListFilterDialog extends FilterPopupDialog<JSONObject> implements AdapterView.OnItemClickListener {

    private final ListFilterAdapter mAdapter;

    public ListFilterDialog(Activity activity) {
        super(activity);

        // Inflated against the popup's content container so the list takes that container's layout
        // params, then handed to setFilterView, which adds it.
        ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.dialog_list_filter, this.getFilterViewParent(), false);
        mAdapter = new ListFilterAdapter();
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(this);
        listView.setSelector(com.miridor.map.R.drawable.list_selector);
        listView.setDivider(null);
        listView.setDividerHeight(0);


        setFilterView(listView);


    }

    private List<JSONObject> mDatas;

    public void setData(List<JSONObject> items) {
        mDatas = items;
    }

    private class ListFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as empty rather than failing.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas == null ? null : mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused through convertView, so both the selected and the unselected
                // look are set on every bind.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_filter, parent, false);
            }
            TextView tv = convertView.findViewById(R.id.tv_filter_text);
            JSONObject item = (JSONObject) getItem(position);
            // Selection is by reference: only the very object passed to setCurrentItem is
            // highlighted. For example, an equal but separately parsed item stays in the normal
            // colour with its tick hidden.
            boolean isSelected = item == mCurrentItem;
            // Each item is expected to hold a "name" string, which becomes the row text.
            tv.setText(item.getString("name"));
            tv.setTextColor(ContextCompat.getColor(mContext, isSelected ? com.miridor.lib.R.color.text_red : com.miridor.lib.R.color.text_1));
            ImageView imageView = convertView.findViewById(R.id.iv_tick);
            imageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            // The adapter item at the tapped position is passed on; with no header rows, position
            // is the index into mDatas.
            mListener.onFilter(this, (JSONObject) mAdapter.getItem(position));
        }
    }

    private JSONObject mCurrentItem;

    public void setCurrentItem(JSONObject item) {
        mCurrentItem = item;
    }
}
