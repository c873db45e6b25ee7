/*
 * Provides a search-bar cell inside the cell framework. onCreate inflates the bar, sets the icon
 * glyph and hint, registers the cell as both text watcher and editor-action listener, and adds the
 * view to the cell. A keyboard search or Enter press packs the typed text into a JSON object with
 * action "search" and passes it up through dispatchCellChanged. The text-watcher callbacks do
 * nothing.
 */
package com.miridor.business.purchase;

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
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.IconFontView;

/**
 * 搜索栏
 */
public class PurchaseSearchBarCell extends Cell implements TextWatcher, TextView.OnEditorActionListener {

    private EditText mEditQuery;

    public PurchaseSearchBarCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cell_search_bar, getParentView(), false);
        IconFontView mSearchIcon = (IconFontView) contentView.findViewById(R.id.search_icon);
        mSearchIcon.setText("\ue606");
        mEditQuery = (EditText) contentView.findViewById(R.id.search_text);
        mEditQuery.addTextChangedListener(this);
        mEditQuery.setOnEditorActionListener(this);
        mEditQuery.setHint("搜索你要买的票(演出，场馆，艺人)");
        addCellView(contentView);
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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The code goes on only for the IME search action or an Enter key event. Returning false
        // for any other action leaves it to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // A hardware Enter sends both a down and an up event. Only the down event searches, and
        // the up event is consumed so it cannot trigger a second search.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        search(mEditQuery.getText().toString());
        return true;
    }

    private void search(String query) {
        JSONObject data = new JSONObject();

        try {
            data.put("action", "search");
            // The raw text is sent untrimmed, so an empty query is dispatched too.
            data.put("value",query);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchCellChanged(null, data);

    }
}
