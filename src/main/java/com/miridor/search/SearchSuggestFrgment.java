/*
 * Fragment that shows live suggestions for a keyword, plus a button that runs a full search for
 * it. The first keyword comes from the "keyword" argument; later keywords arrive through search,
 * which relabels the button and requests up to 14 suggestions, replacing any pending request.
 * Tapping a suggestion opens that show's detail and records its shortname in search history.
 * Tapping the button asks the hosting SearchActivity to search the text in its edit field. reset
 * clears both the list and the button label.
 */
package com.miridor.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSuggestFrgment extends BaseFragment implements IViewInit {
    /**
     * The inflated root, which findView uses to look up child views.
     */
    private View mContentView;

    private String mKeyword;

    private RecyclerView mRvSuggestion;
    private SearchSuggestAdapter mSuggestAdapter;
    private TextView mBtnSearch;

    /**
     * Created when the fragment is constructed, so requests can be made as soon as the views
     * exist.
     */
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private Call<List<ActivityBean>> mCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold "keyword"; if getArguments() returned null, this line would
        // throw.
        mKeyword = this.getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.layout_search_suggest, container, false);
        // findView creates mBtnSearch and the adapter, so it must run before getData, whose search
        // writes to both.
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mBtnSearch = mContentView.findViewById(R.id.btn_search);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a SearchActivity host can run the search; any other host ignores the tap.
                if (getContext() instanceof SearchActivity) {
                    ((SearchActivity) getContext()).search(((SearchActivity) getContext()).mEditText.getText().toString().trim());
                }
            }
        });

        mRvSuggestion = mContentView.findViewById(R.id.rv_suggestion);
        mRvSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSuggestion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both lookups use the adapter's current item at the tapped position.
                NavigationHelper.startShowDetail(getContext(), mSuggestAdapter.getItem(position).getId());
                SearchHistoryHelper.addToHistory(getActivity(), mSuggestAdapter.getItem(position).getShortname());
            }
        });
        mSuggestAdapter = new SearchSuggestAdapter();
        // Attaches the adapter to the suggestion list.
        mSuggestAdapter.bindToRecyclerView(mRvSuggestion);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData() {
        search(mKeyword);
    }

    public void search(String keyword) {
        // For example, the keyword "abc" labels the button 查找“abc”.
        mBtnSearch.setText("查找“" + keyword + "”");
        requestSuggestions(keyword);
    }

    public void reset() {
        // Clears both the suggestion list and the button label; a later search refills them.
        mSuggestAdapter.replaceData(new ArrayList<ActivityBean>());
        mBtnSearch.setText("");
    }

    private void requestSuggestions(final CharSequence arg) {
        // mCall holds the pending request so onDestroy can cancel it. Both callbacks set it back
        // to null while it still refers to their own call.
        if (mCall != null) {
            mCall.cancel();
        }
        // Asks the server for at most 14 suggestions.
        mCall = mActivityService.getSearchSuggest(arg.toString(), 14);
        mCall.enqueue(new Callback<List<ActivityBean>>() {
            @Override
            public void onResponse(Call<List<ActivityBean>> call, Response<List<ActivityBean>> response) {
                if (response.isSuccessful()) {
                    // An unsuccessful response leaves the previous suggestions on screen.
                    mSuggestAdapter.setNewData(response.body());
                }
                if (mCall == call) {
                    mCall = null;
                }
            }

            @Override
            public void onFailure(Call<List<ActivityBean>> call, Throwable t) {
                if (mCall == call) {
                    mCall = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending when the fragment is destroyed, so its response is not
        // delivered to onResponse.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
