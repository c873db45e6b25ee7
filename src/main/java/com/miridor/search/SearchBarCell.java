/*
 * A search-box cell. Pressing the search key or Enter, or a cell event with action "search",
 * passes the query to other cells and then opens a search URL carrying it as "keyword". Inside an
 * ActivityListFragment the box gets its own hint and the URL also carries buy=true. The three
 * TextWatcher callbacks do nothing.
 */
package com.miridor.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.business.activity.ActivityListFragment;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.IconFontView;

public class SearchBarCell extends Cell implements TextWatcher ,TextView.OnEditorActionListener{

    private EditText mEditQuery;

    public SearchBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The cell view is inflated against the parent for layout parameters without being
        // attached, and addCellView adds it at the end of onCreate.
        View cell = inflater.inflate(R.layout.cell_search_bar,getParentView(),false);

        IconFontView icon = cell.findViewById(R.id.search_icon);
        icon.setText("\ue606");

        mEditQuery = cell.findViewById(R.id.search_text);
        mEditQuery.addTextChangedListener(this);
        mEditQuery.setOnEditorActionListener(this);

        if (getFragment() instanceof ActivityListFragment){
            mEditQuery.setHint("搜索艺人\\场馆\\演出");
        }

        addCellView(cell);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME search action or an Enter key event submits. The text is sent untrimmed,
        // and an empty box still opens the search URL.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String query = mEditQuery.getText().toString();
            search(query);
            return true;
        }
        return false;
    }

    @Override
    public void onCellChanged(JSONObject cellData) {
        super.onCellChanged(cellData);
        // Lets another cell start a search: data with "action" equal to "search" runs search with
        // its "value".
        if (cellData != null && "search".equals(cellData.getString("action"))){
            String query = cellData.getString("value");
            search(query);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The query is first wrapped as {"query": query} and passed to dispatchCellChanged with a null
     * first argument, and only then is the search screen started.
     */
    private void search(String query){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query",query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchCellChanged(null,jsonObject);

        HttpURL url = new HttpURL("soltebex://search");
        if (getFragment() instanceof ActivityListFragment){
            url.addQueryParam("buy","true");
        }
        // The buy flag is added before the keyword, so inside an ActivityListFragment both
        // parameters are on the URL.
        url.addQueryParam("keyword",query);

        startActivity(url.toString());
    }
}
