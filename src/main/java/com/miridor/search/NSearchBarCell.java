/*
 * Builds the search bar for a result page. It holds an edit box prefilled from the fragment's
 * keyword and categoryId values, a search button and a back button. Every search becomes a JSON
 * event with action "search" plus an optional keyword and categoryId, which is handed on through
 * dispatchCellChanged. One search runs during creation with the initial values. Searches from the
 * button or keyboard pass category 0, so categoryId can appear only in that first event.
 */
package com.miridor.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.CustomEditText;

public class NSearchBarCell extends Cell implements TextWatcher, TextView.OnEditorActionListener {

    private EditText mEditText;

    public NSearchBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View searchBarView = LayoutInflater.from(getContext()).inflate(R.layout.cell_nsearch_bar, getParentView(), false);
        CustomEditText customEditText = searchBarView.findViewById(R.id.edit_keyword);
        customEditText.setBackgroundColor(Color.TRANSPARENT);
        // Gives the text 7dp of horizontal padding inside the transparent box.
        customEditText.setPadding(Utils.dip2px(getContext(), 7), 0, Utils.dip2px(getContext(), 7), 0);
        EditText editText = customEditText.getEditText();
        initSearchEditText(editText);
        searchBarView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button ignores empty text but sends it untrimmed, unlike the keyboard
                // action, which trims and sends even empty text.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    search(mEditText.getText().toString(), 0);
                }
            }
        });
        searchBarView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PNViewEventRecorder.onClick("返回", SearchResultActivity.class);
                finish();
            }
        });
        addCellView(searchBarView);
    }

    private void initSearchEditText(final EditText editText) {
        String keyword = getValueFromFragment("keyword");
        int categoryId = 0;
        try {
            // A missing or non-numeric value makes parseInt throw; the exception is printed and
            // the category stays 0.
            categoryId = Integer.parseInt(getValueFromFragment("categoryId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.isTextEmpty(keyword)) {
            editText.setHint("");
        } else {
            editText.setText(keyword);
        }
        // This initial search runs before mEditText is set, and it is sent even with no keyword,
        // in which case the event carries only the action and any positive category.
        search(keyword, categoryId);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine();
        editText.setOnEditorActionListener(this);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(this);
        // Set here, after the initial search. The button and keyboard handlers read it later, when
        // the user acts.
        mEditText = editText;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    PNViewEventRecorder.onClick("输入框", SearchResultActivity.class);
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the keyboard's search action or an Enter key event; returning true marks
        // the action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(mEditText.getText().toString().trim(), 0);
            return true;
        }
        return false;
    }

    private void search(String text, int categoryId) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("action", "search");
            if (!Utils.isTextEmpty(text)) {
                eventData.put("keyword", text);
            }
            // The category is added only when positive, so the 0 used by button and keyboard
            // searches never appears.
            if (categoryId > 0) {
                eventData.put("categoryId", categoryId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchCellChanged(null, eventData);
    }

}
