/*
 * Shows the saved search history, newest first, and rebuilds the list whenever SearchHistoryHelper
 * reports a change. The cell registers itself as the helper's change listener on create and clears
 * it on destroy. Tapping an entry runs search() on the enclosing NSearchFragment with that query,
 * and the clear button empties the history through the helper.
 */
package com.miridor.business.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.util.cell.Cell;
import com.miridor.util.cell.CellFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHistoryCell extends Cell implements SearchHistoryHelper.HistoryChangeListener {

    /**
     * Row container that refreshViews empties and refills; initViews sets it before the first
     * refresh.
     */
    private ViewGroup list;

    public SearchHistoryCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built before the listener is registered, so a change callback never finds
        // list null.
        initViews();
        SearchHistoryHelper.setChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the helper from calling refreshViews on a destroyed cell.
        SearchHistoryHelper.setChangeListener(null);
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_search_history_list, getParentView(), false);
        list = (ViewGroup) v.findViewById(R.id.lay_list_container);
        v.findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryHelper.clearHistory(getContext());
            }
        });
        addCellView(v);
        refreshViews();
    }

    public void refreshViews() {
        // Each refresh discards every row and rebuilds them all from the stored array, e.g.
        // history [a, b, c] is shown as c, b, a.
        list.removeAllViews();
        JSONArray jsonArray = SearchHistoryHelper.getHistory(getContext());
        // Newest entries are stored last, so show them first
        for (int i = jsonArray.length()-1;i >= 0;i -- ) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Entries that are not objects are skipped; an object without "query" still adds a row
            // with empty text, because optString returns "".
            if (jsonObject != null) {
                String query = jsonObject.optString("query");
                View item = createItemView(query);
                list.addView(item);
            }
        }
    }

    private View createItemView(final String query) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.cell_search_history_item,getParentView(),false);
        TextView tv = (TextView) layout.findViewById(com.miridor.sso.R.id.text);
        tv.setText(query);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parent check as in HotSearchCell: under any other parent fragment, tapping
                // an entry does nothing.
                if (getFragment().getBaseParentFragment() != null
                        && getFragment().getBaseParentFragment() instanceof NSearchFragment) {
                    ((NSearchFragment)getFragment().getBaseParentFragment()).search(query);
                }
            }
        });
        return layout;
    }

    @Override
    public void onChanged() {
        refreshViews();
    }
}
