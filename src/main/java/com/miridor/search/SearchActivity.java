/*
 * Runs a search screen that swaps three fragments in one container: a hint fragment while the
 * field is blank, a suggestion fragment while typing, and a result fragment after a submit.
 * onTextChanged drives the first two as the text changes. A submit goes through search, which
 * hides suggestions, shows results, hides the keyboard and records the keyword with
 * SearchHistoryHelper. The three fragment fields are shared state: each is created on first show
 * or picked up from the fragment manager after a recreation, and from then on is only shown or
 * hidden. The launching scheme can supply a placeholder hint and a keyword that is searched at
 * once.
 */
package com.miridor.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.CustomEditText;
import com.miridor.main.PNSlideActivity;

import java.net.URLDecoder;

public class SearchActivity extends PNSlideActivity implements IViewInit, TextView.OnEditorActionListener, TextWatcher {

    protected EditText mEditText;
    private SearchHintFragment mSearchHintFragment;
    private SearchSuggestFrgment mSearchSuggestFrgment;
    private SearchResultFrgment mSearchResultFragment;
    protected boolean mShowSuggest = true;
    private CustomEditText keywordEditText;
    private String hint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the scheme host is "discover_search", non-blank typing leaves the current fragment
        // in place, so suggestions never appear and results change only on submit.
        String from = getHostFromScheme();
        if ("discover_search".equals(from)){
            mShowSuggest = false;
        }
        // Both transitions are fades of 300 ms, and the cancel button finishes with
        // finishAfterTransition so the return fade plays.
        getWindow().setEnterTransition(new Fade().setDuration(300));
        getWindow().setReturnTransition(new Fade().setDuration(300));
        setContentView(R.layout.fragment_nsearch);
        // Order matters: findView sets mEditText, which setHint and setKeywordAndSearch need, and
        // initView recovers or adds the hint fragment before getData can start a search.
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void findView() {
        keywordEditText = findViewById(R.id.edit_keyword);
        keywordEditText.setBackgroundColor(Color.TRANSPARENT);
        keywordEditText.setPadding(ConvertUtils.dp2px(8), 0, 0, 0);
        // The inner EditText of the custom view becomes mEditText, so the editor-action and
        // text-change callbacks of this activity all come from it.
        initSearchEditText(keywordEditText.getEditText());
    }

    @Override
    public void initView() {
        showSearchHintFragment(true);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    public void setListener() {
        findViewById(com.obdelia.chat.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finishAfterTransition();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as blank: it brings back the hint fragment and hides both
        // others, and hiding the suggestion fragment also resets it.
        if (TextUtils.isEmpty(s.toString().trim())) {
            showSearchHintFragment(true);
            showSearchResultFragment(false, null);
            showSearchSuggestFragment(false);
        } else {
            // Non-blank text shows suggestions for the trimmed text and hides any results, so
            // editing after a search leaves the result view.
            if (mShowSuggest){
                showSearchSuggestFragment(true);
                showSearchResultFragment(false, null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void getData() {
        // Hint and keyword are decoded in separate try blocks, so a malformed hint such as "%zz"
        // (URLDecoder throws on a bad escape) does not stop the keyword search.
        try {
            // This local shadows the field; setHint is what stores the decoded value into the
            // field used by onEditorAction.
            String hint = getValueFromScheme("hint");
            if (!TextUtils.isEmpty(hint)) {
                hint = URLDecoder.decode(hint, "UTF-8");
                setHint(hint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String keyword = getValueFromScheme("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                keyword = URLDecoder.decode(keyword, "UTF-8");
                // The second argument reaches the result fragment as "source" or as a search tab
                // index. Callers here pass 0 for typed text, 1 for a scheme keyword, 2 for a
                // history tap and 3 for the hint fallback.
                setKeywordAndSearch(keyword, 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initSearchEditText(EditText editText) {
        editText.setHint("搜索明星、演出、场馆、景点");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine();
        editText.setOnEditorActionListener(this);
        // The search IME action gives the keyboard a search key, which onEditorAction handles.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(this);
        mEditText = editText;
    }

    public void showSearchHintFragment(boolean isShowSearchHint) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first call, from initView, takes back the fragments restored after a recreation.
        if (mSearchHintFragment == null) {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f instanceof SearchHintFragment) {
                    mSearchHintFragment = (SearchHintFragment) f;
                } else if (f instanceof SearchSuggestFrgment) {
                    mSearchSuggestFrgment = (SearchSuggestFrgment) f;
                } else if (f instanceof SearchResultFrgment) {
                    mSearchResultFragment = (SearchResultFrgment) f;
                }
            }
        }
        // The hint fragment is added once and is never removed afterwards, only hidden and shown
        // again, so its state survives switches to suggestions or results.
        if (isShowSearchHint) {
            if (mSearchHintFragment == null) {
                mSearchHintFragment = new SearchHintFragment();
                ft.add(R.id.fragment_search_container, mSearchHintFragment, "searchHint");
            } else if (mSearchHintFragment.isHidden()) {
                ft.show(mSearchHintFragment);
            }
        } else {
            if (mSearchHintFragment != null)
                ft.hide(mSearchHintFragment);
        }
        // commitAllowingStateLoss lets these calls run after the state has been saved without
        // throwing, at the cost that such a change may not be restored.
        ft.commitAllowingStateLoss();
    }

    public void showSearchSuggestFragment(boolean isShowSearchSugest) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A new suggestion fragment gets the current trimmed text through its arguments. An
        // existing one is shown and told to search the text directly.
        if (isShowSearchSugest) {
            if (mSearchSuggestFrgment == null) {
                mSearchSuggestFrgment = new SearchSuggestFrgment();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", mEditText.getText().toString().trim());
                mSearchSuggestFrgment.setArguments(bundle);
                ft.add(R.id.fragment_search_container, mSearchSuggestFrgment, "searchHint");
            } else {
                if (mSearchSuggestFrgment.isHidden()) {
                    ft.show(mSearchSuggestFrgment);
                }
                mSearchSuggestFrgment.search(mEditText.getText().toString().trim());
            }
        } else {
            if (mSearchSuggestFrgment != null) {
                ft.hide(mSearchSuggestFrgment);
                // Resetting on hide means the next time the suggestion fragment is shown, it
                // starts from the new text instead of the previous list.
                mSearchSuggestFrgment.reset();
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void showSearchResultFragment(boolean isShowSearchResult, String keyword) {
        showSearchResultFragment(isShowSearchResult,keyword,0);
    }

    /**
     * Follows the same create-once pattern as suggestions: the first show passes keyword and
     * tabIndex as the "keyword" and "source" arguments, and later shows call search on the
     * existing fragment.
     */
    public void showSearchResultFragment(boolean isShowSearchResult, String keyword, int tabIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isShowSearchResult) {
            if (mSearchResultFragment == null) {
                mSearchResultFragment = new SearchResultFrgment();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putInt("source", tabIndex);
                mSearchResultFragment.setArguments(bundle);
                ft.add(R.id.fragment_search_container, mSearchResultFragment, "searchResult");
            } else {
                if (mSearchResultFragment.isHidden()) {
                    ft.show(mSearchResultFragment);
                }
                mSearchResultFragment.search(keyword, tabIndex);
            }
        } else {
            if (mSearchResultFragment != null) {
                ft.hide(mSearchResultFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        // Handled only when a key event comes with the action and it is key-down. A null event
        // falls through to false, and so does the key-up, so one press submits once.
        if (e != null && e.getAction() == KeyEvent.ACTION_DOWN) {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (e.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String searchKey = v.getText().toString().trim();
                boolean hintEmpty = searchKey.length() == 0;
                // With an empty field and a hint set from the scheme, the hint itself is searched
                // with tab 3 and written into the field. Otherwise the trimmed text is searched,
                // and search ignores it when empty.
                if (!TextUtils.isEmpty(hint) & hintEmpty) {
                    setKeywordAndSearch(hint, 3);
                } else {
                    search(searchKey);
                }
                return true;
            }
        }
        return false;
    }

    public void setHint(String hint) {
        // An empty hint is ignored, so the default placeholder from initSearchEditText stays and
        // the hint field stays "", which turns off the fallback in onEditorAction.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        mEditText.setHint(hint);
        this.hint = hint;
    }

    public void setKeywordAndSearch(String key) {
        setKeywordAndSearch(key, 0);
    }

    public void setKeywordAndSearch(String key, int tabIndex) {
        // The watcher is detached while the text is set, so onTextChanged does not switch to
        // suggestions. It is reattached only after the search has shown results.
        mEditText.removeTextChangedListener(this);
        mEditText.setText(key);
        // Puts the cursor after the last character; for "abc" the selection is at 3.
        mEditText.setSelection(key.length());
        search(key, tabIndex);
        mEditText.addTextChangedListener(this);
    }

    public void search(String key) {
        search(key, 0);
    }

    /**
     * An empty key returns before anything changes. Otherwise suggestions are hidden first, then
     * results are shown, the keyboard is closed using the decor view's window token, and the key
     * is added to history, which notifies the history listener.
     */
    public void search(String key, int tabIndex) {
        if (TextUtils.isEmpty(key))
            return;
        showSearchSuggestFragment(false);
        goToSearch(key, tabIndex);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        SearchHistoryHelper.addToHistory(getContext(), key);
    }

    public void goToSearch(String keyword) {
        showSearchResultFragment(true, keyword);
    }

    public void goToSearch(String keyword, int tabIndex) {
        showSearchResultFragment(true, keyword, tabIndex);
    }

}
