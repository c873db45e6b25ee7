/*
 * Fetches a user's feeds page by page and shows them in a RecyclerView inside a FrameLayout built
 * in code. The cursor nextPageKey drives the flow: when it is empty, the response replaces the
 * list; otherwise the response is appended. Each response stores the next key and sets hasMore.
 * The adapter's load-more callback fetches again only while hasMore is true. A FeedChangeEvent,
 * received between onStart and onStop, clears the key and reloads from the first page. feedCall
 * always holds the latest request, so replies to older requests are dropped.
 */
package com.miridor.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.ui.adapter.FeedAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private static final int PAGE_SIZE = 10;
    private int type;
    private FrameLayout mFrameLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FeedAdapter feedAdapter;
    /**
     * Empty means the next request asks for the first page.
     */
    private String nextPageKey = "";
    /**
     * Set only from a response. Stays false until the first successful page reports a next key.
     */
    private boolean hasMore;
    private Call<JSONObject> likeCall;
    private Call<FeedPagination> feedCall;
    private View mEmptyView;

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value comes from the hosting activity's intent extras. A value of zero or less
        // closes the screen.
        type = getArguments().getInt("type");
        if (type <= 0) {
            finish();
        }
    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_order_list, null, false);
        TextView textView = mEmptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无此类演出");
        mFrameLayout.addView(mEmptyView);
        mEmptyView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        feedAdapter = new FeedAdapter(new ArrayList<>());
        feedAdapter.openLoadAnimation();
        feedAdapter.setEnableLoadMore(true);

        mRecyclerView.setAdapter(feedAdapter);
        mFrameLayout.addView(mRecyclerView);

        feedAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp));
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame and list are kept across view recreation, so the same adapter and its loaded
        // items are reused.
        if (mFrameLayout == null) {
            mFrameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.setLayoutParams(mParams);
            mFrameLayout.setBackgroundResource(com.miridor.map.R.color.light_gray);
        }
        if (mRecyclerView == null) {
            initRecyclerView();
        }

        showProgressDialog();
        getData();

        return mFrameLayout;
    }

    @Override
    public void getData() {

        // Reassigning feedCall marks this request as the current one. Any reply still pending for
        // an earlier call is then ignored.
        feedCall = feedService.fetchUserFeeds(AccountService.getInstance().userId(), type, nextPageKey, PAGE_SIZE);
        feedCall.enqueue(new Callback<FeedPagination>() {
            @Override
            public void onResponse(final Call<FeedPagination> call, final Response<FeedPagination> response) {

                dismissProgressDialog();

                if (response.isSuccessful()) {

                    // The response is applied on the list's view queue.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a stale reply. For example, a load-more request is followed by
                            // a feed change event that starts a new request, and the old reply
                            // arrives afterward.
                            if (call != feedCall) {
                                return;
                            }

                            // An empty page key means the first page is being loaded
                            if (TextUtils.isEmpty(nextPageKey)) {
                                feedAdapter.setNewData(response.body().getData());
                            } else {
                                feedAdapter.addData(response.body().getData());
                            }

                            // After the last page this becomes empty. hasMore is then false, which
                            // stops load-more from calling getData. That call would otherwise
                            // treat the empty key as a first-page request and replace the list.
                            nextPageKey = response.body().getNextPageKey();

                            // A returned key such as "k2" keeps paging open. A blank key marks the
                            // end, so the adapter stops showing the load-more footer.
                            if (!TextUtils.isEmpty(nextPageKey)) {
                                hasMore = true;
                                feedAdapter.loadMoreComplete();
                            } else {
                                hasMore = false;
                                feedAdapter.loadMoreEnd();
                            }

                        }
                    });
                } else if (call == feedCall) {
                    // A non-successful reply to the current request ends paging instead of
                    // retrying.
                    hasMore = false;
                    feedAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<FeedPagination> call, Throwable t) {
                dismissProgressDialog();
                // hasMore and nextPageKey are left unchanged, so the next load-more request
                // retries the same page.
                feedAdapter.loadMoreComplete();
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the check until the list's queued work has run, so it reads hasMore after
        // any pending response has been applied.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    getData();
                }
            }
        });
    }

    @Subscribe
    public void onFeedChangeEvent(FeedChangeEvent event) {
        // Resetting the key makes the next reply replace the whole list.
        nextPageKey = "";
        getData();
    }

}
