/*
 * A search screen built from a keyword box, a live suggestion list and two child fragments that
 * share one container. The hint fragment shows while the box is empty, and the result fragment
 * shows after a search. Each text change sends a suggestion request and cancels the previous one.
 * Tapping a suggestion opens its detail page. The footer button, the IME search action or Enter
 * run search(), which hides the suggestions, shows the results, hides the keyboard and records the
 * keyword in history.
 */
package com.miridor.search;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.activity.ActivityDetailActivity;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.CustomEditText;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NSearchFragment extends BaseFragment implements TextView.OnEditorActionListener, TextWatcher {

    private SearchHintFragment mSearchHintFragment;
    private SearchResultFrgment mSearchResultFragment;
    /**
     * search() clears this so that the onTextChanged fired by its own setText skips exactly one
     * suggestion request; onTextChanged then sets it back to true.
     */
    private boolean mShowSuggest = true;
    private TextView mBtnSearch;
    private EditText mEditText;
    /**
     * The service is created when the fragment is constructed, before any view exists.
     */
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    /**
     * Holds the suggestion request in flight, or null. It is kept so that newer input, a search,
     * clearing the box or onDestroy can cancel it.
     */
    private Call<List<ActivityBean>> mCall;
    private SearchSuggestAdapter mSuggestAdapter;
    private RecyclerView mRvSuggestion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nsearch, container, false);
        // The search button is inflated on its own so it can be attached below the suggestions as
        // the list's footer.
        mBtnSearch = (TextView) inflater.inflate(R.layout.footer_item_search_suggest, container, false);
        CustomEditText edit = (CustomEditText)view.findViewById(R.id.edit_keyword);
        edit.setBackgroundColor(0x00000000);
        edit.setPadding(Utils.dip2px(getActivity(), 7), 0, Utils.dip2px(getActivity(), 7), 0);
        initSearchEditText(edit.getEditText());
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEditText.getText().toString().trim());
            }
        });

        mRvSuggestion = (RecyclerView) view.findViewById(R.id.rv_suggestion);

        mRvSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));

        // A suggestion tap opens that item's detail page and records its short name in history,
        // without running search().
        mRvSuggestion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityDetailActivity.actionStart(getContext(), mSuggestAdapter.getItem(position).getId());
                SearchHistoryHelper.addToHistory(getActivity(), mSuggestAdapter.getItem(position).getShortname());
            }
        });
        mSuggestAdapter = new SearchSuggestAdapter();
        mSuggestAdapter.bindToRecyclerView(mRvSuggestion);
        // The footer shows the 查找 label that onTextChanged keeps in step with the typed text.
        mSuggestAdapter.setFooterView(mBtnSearch);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On the first view creation mSearchHintFragment is null, so this adds the hint fragment
        // to the container.
        showSearchHintFragment(true);

    }

    /**
     * The first show adds the fragment; later calls only show or hide it, so its state is kept.
     * Hiding before it exists commits an empty transaction. commitAllowingStateLoss lets this run
     * after state is saved, but a change made then can be lost on restore.
     */
    public void showSearchHintFragment(boolean show) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (show) {
            if (mSearchHintFragment == null) {
                mSearchHintFragment = new SearchHintFragment();
                mSearchHintFragment.setParentFragment(this);
                ft.add(R.id.fragment_search_container, mSearchHintFragment, "searchHint");
            } else if (mSearchHintFragment.isHidden()) {
                ft.show(mSearchHintFragment);
            }
        } else {
            if (mSearchHintFragment != null) ft.hide(mSearchHintFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * On the first show the keyword is passed in the arguments Bundle under "keyword". After that
     * the existing fragment is reused and gets each new keyword through its search().
     */
    public void showSearchResultFragment(boolean show, String keyword) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (show) {
            if (mSearchResultFragment == null) {
                mSearchResultFragment = new SearchResultFrgment();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                mSearchResultFragment.setArguments(bundle);
                ft.add(R.id.fragment_search_container, mSearchResultFragment, "searchResult");
            } else {
                if (mSearchResultFragment.isHidden())
                    ft.show(mSearchResultFragment);
                mSearchResultFragment.search(keyword);
            }
        } else {
            if (mSearchResultFragment != null) ft.hide(mSearchResultFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void initSearchEditText(EditText editText) {
        editText.setHint("搜索明星、演出、场馆");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine();
        editText.setOnEditorActionListener(this);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(this);
        mEditText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only ACTION_DOWN counts, so the up event of the same key doesn't search twice. A null
        // event is not handled and returns false.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                (actionId == EditorInfo.IME_ACTION_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(v.getText().toString().trim());
            return true;
        }
        return false;
    }

    public void search(String keyword) {
        // Empty or blank input (the callers trim it) does nothing: no results, no history entry.
        if (TextUtils.isEmpty(keyword))
            return;
        // Cancelling stops a late suggestion response from making the list visible again over the
        // results.
        if (mCall != null)
            mCall.cancel();
        // This must be set before the setText below, whose onTextChanged would otherwise request
        // suggestions for the keyword just searched.
        mShowSuggest = false;
        mRvSuggestion.setVisibility(View.GONE);
        goToSearch(keyword);
        mEditText.setText(keyword);
        // Puts the cursor after the last character of the keyword that was just set.
        mEditText.setSelection(keyword.length());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used so the keyboard hides whichever view in the window
            // has focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        SearchHistoryHelper.addToHistory(getActivity(), keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString().trim();
        // Clearing the box goes back to the start state: the pending request is cancelled, the
        // results and suggestions are hidden, the hint is shown and the footer label is emptied.
        if (TextUtils.isEmpty(key)) {
            if (mCall != null)
                mCall.cancel();
            showSearchResultFragment(false, null);
            showSearchHintFragment(true);
            mRvSuggestion.setVisibility(View.GONE);
            showSearchHintFragment(true);
            mBtnSearch.setText("");
        } else {
            // After search("abc") sets the text, this branch only resets the flag. The next
            // keystroke, such as "abcd", requests suggestions again.
            if (mShowSuggest) {
                requestSuggestions(s);
            } else {
                mShowSuggest = true;
            }
            // Uses the untrimmed text, so typing "abc " gives the label 查找“abc ”.
            mBtnSearch.setText("查找“" + s + "”");
        }
    }

    private void requestSuggestions(CharSequence s) {
        if (mCall != null)
            mCall.cancel();
        // Sends the raw text, not the trimmed key, and keeps the call so that the next change can
        // cancel it.
        mCall = mActivityService.getSearchSuggest(s.toString(), 14);
        mCall.enqueue(new Callback<List<ActivityBean>>() {
            @Override
            public void onResponse(Call<List<ActivityBean>> call, Response<List<ActivityBean>> response) {
                // A response that is not successful leaves the list as it was.
                if (response.isSuccessful()) {
                    mSuggestAdapter.setNewData(response.body());
                    mRvSuggestion.setVisibility(View.VISIBLE);
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<List<ActivityBean>> call, Throwable t) {
                // A cancelled call also ends here. Comparing with mCall stops an older, cancelled
                // call from clearing the reference to the newer request.
                if (call == mCall)
                    mCall = null;
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request so its callback doesn't touch views after the fragment is destroyed.
        if (mCall != null)
            mCall.cancel();
    }

    public void goToSearch(String keyword) {
        showSearchResultFragment(true, keyword);
    }

}
