/*
 * Shows feed search results inside a CellFragment. onCellChanged receives a search action with a
 * keyword, resets the page cursor and calls fetchReviews, which queries the feed search endpoint
 * 20 items at a time. Responses go to updateRecyclerView, which clears old results on a first page
 * and otherwise appends. The server's nextPageKey and the hasMore flag drive the adapter's
 * load-more callback. searchCall holds the latest request, and callbacks from older requests are
 * dropped.
 */
package com.miridor.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.feed.FeedClickListener;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.ui.adapter.FeedAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewListCell extends Cell implements View.OnClickListener {
    private Call<JSONObject> likeCall;
    private FeedAdapter mReviewAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Set from whether the last page had any items; load-more fetches only while it is true.
     */
    private boolean hasMore = false;
    /**
     * Backing list passed to the adapter; both feeds.clear() and addData change it.
     */
    private List<FeedBean> feeds = new ArrayList<>();
    private String keyword;
    /**
     * An empty string marks the first page of a search, and updateRecyclerView clears earlier
     * results when it sees one.
     */
    private String nextPageKey = "";
    private FeedService feedService;
    private Call<FeedPagination> searchCall;

    public ReviewListCell(CellFragment fragment) {
        super(fragment);
        feedService = OkHttpUtil.createService(FeedService.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mRecyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReviewAdapter = new FeedAdapter(feeds);
        mReviewAdapter.setEmptyView(R.layout.empty_result, mRecyclerView);
        mRecyclerView.setAdapter(mReviewAdapter);
        mReviewAdapter.setEmptyView(R.layout.empty_result, mRecyclerView);
        setListener();
        addCellView(mRecyclerView);
    }

    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
        mReviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //底线上拉刷新
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            fetchReviews(keyword);
                        }
                    }
                });
            }
        }, mRecyclerView);
    }

    //接收搜索框事件更新
    @Override
    public void onCellChanged(JSONObject extra) {
        super.onCellChanged(extra);
        // Null extras and any other action are ignored.
        if (extra != null && "search".equals(extra.getString("action"))) {
            keyword = extra.getString("keyword");
            nextPageKey = "";
            fetchReviews(keyword);
        }
    }

    private void fetchReviews(String keyword) {
        // An empty or null keyword sends no request, so the previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Each request replaces searchCall, so older requests still in flight fail the identity
        // check in their callbacks.
        searchCall = OkHttpUtil.createService(FeedService.class).searchFeeds(keyword, nextPageKey, 20);
        searchCall.enqueue(new Callback<FeedPagination>() {
            @Override
            public void onResponse(Call<FeedPagination> call, Response<FeedPagination> response) {
                // Example: the user searches "a" and then "ab". If the "a" response arrives after
                // "ab" was sent, call differs from searchCall and its results are dropped.
                if (call != searchCall) {
                    return;
                }
                updateRecyclerView(response);
            }

            @Override
            public void onFailure(Call<FeedPagination> call, Throwable t) {
                if (call != searchCall) {
                    return;
                }
                mReviewAdapter.loadMoreFail();
            }
        });
    }

    private void updateRecyclerView(Response<FeedPagination> response) {
        try {
            if (response.isSuccessful()) {
                if ("".equals(nextPageKey)) {
                    feeds.clear();
                    mReviewAdapter.notifyDataSetChanged();
                }
                mReviewAdapter.addData(response.body().getData());
                nextPageKey = response.body().getNextPageKey();
                // The end is detected by an empty page, not by the cursor. A page of 20 items
                // keeps hasMore true, and a following page of 0 items calls loadMoreEnd.
                if (response.body().getData().size() > 0) {
                    hasMore = true;
                    mReviewAdapter.loadMoreComplete();
                } else {
                    hasMore = false;
                    mReviewAdapter.loadMoreEnd();
                }
            } else {
                // A non-2xx response shows the error body text as a toast; an IOException while
                // reading it is caught below.
                ToastUtils.showShort(response.errorBody().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

}
