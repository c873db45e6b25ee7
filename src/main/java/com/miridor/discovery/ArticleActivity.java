/*
 * Shows a paged list of articles in a pull-to-refresh RecyclerView. onCreate binds the views,
 * installs the listeners and loads the first page through getData, which startup, pull-to-refresh
 * and load-more all call. mPageIndex holds the next page to request: a refresh resets it to 1 and
 * each successful non-empty page advances it. hasMore decides whether load-more requests are sent,
 * and tapping an item opens its detail screen through a route string built from the article id.
 */
package com.miridor.discovery;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Article;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ArticleService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.ui.adapter.ArticleAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现 - 文章
 */
public class ArticleActivity extends PNSlideActivity implements IViewInit {

    /**
     * Number of articles asked for per page, passed as the second argument to fetchArticles.
     */
    private final int PAGE_SIZE = 10;

    private RecyclerView mRecyclerView;
    private PtrPnFrameLayout mRefreshLayout;

    private ArticleAdapter mArticleAdapter;

    /**
     * Next page to fetch, starting at 1; it only advances after a non-empty successful response,
     * so a failed or empty fetch asks for the same page again.
     */
    private int mPageIndex = 1;
    private int mTotalNum = 0;
    /**
     * Starts false, so load-more requests are ignored until the first non-empty page arrives; an
     * empty page sets it false again.
     */
    private boolean hasMore;
    private List<Article> mArticles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_recycleview);

        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mRecyclerView = findViewById(com.miridor.lib.R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mArticleAdapter = new ArticleAdapter(this, mArticles);
        mArticleAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mArticleAdapter);
    }

    @Override
    public void setListener() {

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes the response handler clear the current items before
                // it adds the fresh page.
                mPageIndex = 1;
                getData();
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id becomes a string by concatenation and is appended as the
                // articleId query parameter of the detail route.
                String articleId = mArticleAdapter.getItem(position).getId() + "";
                startActivity("soltebex://article_detail?articleId=" + articleId);
            }
        });

        mArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No request is sent once an empty page has ended the list, or before any page has
                // loaded.
                if (hasMore) {
                    getData();
                }
            }
        });

    }

    @Override
    public void getData() {
        // Page number captured when the request is made; the callback compares it with mPageIndex
        // to drop stale responses.
        final int requestedPage = mPageIndex;
        Call<Pagination<Article>> callArticle = OkHttpUtil.createService(ArticleService.class)
                .fetchArticles(mPageIndex, PAGE_SIZE);
        // A clone of the call is enqueued, so the call object built above is never executed
        // itself.
        callArticle.clone().enqueue(new Callback<Pagination<Article>>() {
            @Override
            public void onResponse(Call<Pagination<Article>> call, Response<Pagination<Article>> response) {
                // The load-more spinner is released before the stale check, so it stops even when
                // the response is thrown away.
                mArticleAdapter.loadMoreComplete();
                // If a pull-to-refresh reset mPageIndex while this request was in flight
                // (requestedPage 3, mPageIndex now 1), the old page is dropped so it cannot be
                // appended to the refreshed list.
                if (requestedPage != mPageIndex) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getData().size() > 0) {
                        mTotalNum = response.body().getTotalNum();
                        // A first page replaces the list: the adapter's items are cleared and it
                        // is notified before the new items are added.
                        if (mPageIndex == 1) {
                            mArticleAdapter.getData().clear();
                            mArticleAdapter.notifyDataSetChanged();
                        }
                        mArticleAdapter.addData(response.body().getData());
                        mPageIndex++;
                        hasMore = true;
                    } else {
                        // An empty page marks the end: later load-more requests are skipped and
                        // the adapter shows its end state.
                        hasMore = false;
                        mArticleAdapter.loadMoreEnd();
                    }
                }
                // The refresh header is closed for successful and unsuccessful responses alike,
                // through a runnable posted to the layout's message queue.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call<Pagination<Article>> call, Throwable t) {
                // A failure leaves mPageIndex and hasMore as they were, so the next refresh or
                // load-more asks for the same page.
                mArticleAdapter.loadMoreComplete();
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }
        });
    }

}
