/*
 * Search box cell whose hint and link depend on the host fragment. Under ActivityListFragment it
 * gets its own hint and adds a buy flag to the link; under PublishListFragment only the hint
 * changes. A search starts from the keyboard action or from a cell-change message with action
 * "search". It broadcasts the query to the host's cells, then opens the sale list page with the
 * keyword.
 */
package com.miridor.business.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.business.activity.ActivityListFragment;
import com.miridor.business.publish.PublishListFragment;
import com.miridor.util.cell.Cell;
import com.miridor.util.cell.CellFragment;
import com.miridor.util.network.HttpURL;
import com.miridor.util.widget.IconFontView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBarCell extends Cell implements TextWatcher, TextView.OnEditorActionListener {

    private EditText mEditQuery;

    public SearchBarCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_search_bar, getParentView(), false);
        IconFontView searchIcon = (IconFontView) v.findViewById(R.id.search_icon);
        searchIcon.setText("\ue606");
        mEditQuery = (EditText) v.findViewById(R.id.search_text);
        mEditQuery.addTextChangedListener(this);
        mEditQuery.setOnEditorActionListener(this);
        if (getFragment() instanceof ActivityListFragment) {
            // Any other host keeps the hint defined in the layout.
            mEditQuery.setHint("搜索艺人\\场馆\\演出");
        }
        else if (getFragment() instanceof PublishListFragment) {
            mEditQuery.setHint("搜索你要卖的票(演出,场馆,艺人)");
        }
        addCellView(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(mEditQuery.getText().toString());
            // Returning true marks the action as handled, so the keyboard does not run its default
            // behaviour for it.
            return true;
        }
        return false;
    }

    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
        // The message search() broadcasts carries only "query" and no action, so it cannot start
        // another search even if it reaches this cell. Incoming requests carry the keyword under
        // "value".
        if (data != null && "search".equals(data.optString("action"))) {
            search(data.optString("value"));
        }
    }

    private void search(String s) {
        JSONObject data = new JSONObject();
        try {
            data.put("query", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The other cells receive {"query": s} before the sale list page is started.
        dispatchCellChanged(null, data);
        HttpURL url = new HttpURL("soltebex://sale_list");
        if (getFragment() instanceof ActivityListFragment) {
            // For example, "abc" typed under ActivityListFragment adds buy=true as well as
            // keyword=abc; under any other host only keyword=abc is added.
            url.addQueryParam("buy", "true");
        }
        url.addQueryParam("keyword",s);
        startActivity(url.toString());
    }
}
