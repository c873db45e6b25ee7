/*
 * Search screen that swaps two child fragments in one container: a hint fragment while the box is
 * empty, and a result fragment once a search runs. A search can start from the keyboard action,
 * the search button, or child cells calling search(). search() hides the hints, shows or updates
 * the results, syncs the edit text, closes the keyboard and records the keyword in history.
 * Clearing the text returns to the hint state. Both children are looked up by tag first, so copies
 * restored by the fragment manager are reused rather than added twice.
 */
package com.miridor.business.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.util.base.BaseFragment;
import com.miridor.util.base.Utils;
import com.miridor.util.widget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class NSearchFragment extends BaseFragment implements TextView.OnEditorActionListener, TextWatcher {

    private SearchHintFragment mSearchHintFragment;
    private SearchResultFragment mSearchResultFragment;
    /**
     * Inner EditText of the custom view, set in initSearchEditText; the search button and search()
     * read it, so it must be set before any search runs.
     */
    private EditText mEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nsearch, container, false);
        CustomEditText keywordEditText = (CustomEditText) v.findViewById(R.id.edit_keyword);
        keywordEditText.setBackgroundColor(Color.TRANSPARENT);
        keywordEditText.setPadding(Utils.dip2px(getContext(), 7), 0, Utils.dip2px(getContext(), 7), 0);
        // This must run during view creation, before any click or child cell can call search(),
        // which dereferences mEditText.
        initSearchEditText(keywordEditText.getEditText());
        TextView tvSearch = (TextView) v.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored here, while the keyboard action searches with whatever
                // text is present.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    search(mEditText.getText().toString());
                }
            }
        });
        v.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, including after a restore, the screen starts in the hint
        // state.
        showSearchHintFragment(true);
    }

    /**
     * Creates the hint fragment lazily on the first show, unless the fragment manager restored
     * one (it is then reused and given this parent); hiding does nothing before then.
     * commitAllowingStateLoss lets this run after state is saved, but the change may be lost on
     * restore.
     */
    public void showSearchHintFragment(boolean show) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (mSearchHintFragment == null) {
            mSearchHintFragment = (SearchHintFragment) getFragmentManager().findFragmentByTag("searchHint");
            // A restored copy is linked back to this fragment as its parent, just like a newly
            // created one.
            if (mSearchHintFragment != null) {
                mSearchHintFragment.setParentFragment(this);
            }
        }
        if (show) {
            if (mSearchHintFragment == null) {
                mSearchHintFragment = new SearchHintFragment();
                mSearchHintFragment.setParentFragment(this);
                ft.add(R.id.fragment_container, mSearchHintFragment, "searchHint");
            } else if (mSearchHintFragment.isHidden()) {
                ft.show(mSearchHintFragment);
            }
        } else {
            if (mSearchHintFragment != null) {
                ft.hide(mSearchHintFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The first show creates the result fragment with the keyword as an argument. Later shows
     * reuse it, or the copy the fragment manager restored, and send
     * {"action":"search","keyword":...} to its cells instead of recreating it.
     * keyword is read only when show is true.
     */
    public void showSearchResultFragment(boolean show, String keyword) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (mSearchResultFragment == null) {
            mSearchResultFragment = (SearchResultFragment) getFragmentManager().findFragmentByTag("searchResult");
        }
        if (show) {
            if (mSearchResultFragment == null) {
                mSearchResultFragment = new SearchResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                mSearchResultFragment.setArguments(bundle);
                ft.add(R.id.fragment_container, mSearchResultFragment, "searchResult");
            } else {
                if (mSearchResultFragment.isHidden()) {
                    ft.show(mSearchResultFragment);
                }
                JSONObject jsonObject = new JSONObject();
                // put throws only for a null key or a non-finite number, and neither can occur
                // here, so the catch never runs in practice.
                try {
                    jsonObject.put("action","search");
                    jsonObject.put("keyword", keyword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSearchResultFragment.dispatchToAllCell(jsonObject);
            }
        } else {
            if (mSearchResultFragment != null) {
                ft.hide(mSearchResultFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private void initSearchEditText(EditText editText) {
        editText.setHint("搜索明星、演出、场馆");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Single-line mode makes Enter fire the editor action instead of inserting a newline.
        editText.setSingleLine();
        editText.setOnEditorActionListener(this);
        // Makes the soft keyboard show a search key, which reaches onEditorAction with
        // IME_ACTION_SEARCH.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(this);
        mEditText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter arrives as key events. Only ACTION_DOWN searches, so one press runs one
        // search, while a null event from the soft keyboard searches at once. Returning true
        // consumes the matching up event as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                search(v.getText().toString());
            }
            return true;
        }
        return false;
    }

    public void search(String keyword) {
        showSearchHintFragment(false);
        showSearchResultFragment(true, keyword);
        // setText fires onTextChanged. A non-empty keyword changes nothing there, but search("")
        // would switch back to the hint state right after the results are shown.
        mEditText.setText(keyword);
        // Puts the cursor after the last character, e.g. index 3 for "abc".
        mEditText.setSelection(keyword.length());
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The cast requires the host context to be an Activity; the decor view's window token
            // identifies the window whose keyboard is closed.
            inputMethodManager.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
        }
        // Every search is recorded here, whichever path started it.
        SearchHistoryHelper.addToHistory(getContext(),keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the empty case reacts, so typing alone never searches or updates the results.
        if (TextUtils.isEmpty(s)) {
            showSearchResultFragment(false, null);
            showSearchHintFragment(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
