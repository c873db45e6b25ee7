/*
 * Shows a paged list of to-do reviews. Pages of ten come from the review service and are appended
 * to the adapter, and the page index advances after each non-empty page. The first page is
 * requested as soon as the view is built. The adapter's load-more callback requests the next page
 * while hasMore is true, and onErrorChildClick reruns the same request. Analytics calls from
 * tryLogSensorData are counted and held until a successful response supplies the total count, then
 * each held call is sent with that total.
 */
package com.miridor.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.model.ReviewToDo;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.adapter.ReviewToDoListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewToDoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 10;
    private RecyclerView mRecyclerView;
    private ReviewToDoListAdapter mReviewListAdapter;

    private PtrPnFrameLayout mLayRefresh;
    private View mContentView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    private List<ReviewToDo> reviewList = new ArrayList<>();

    /**
     * Starts at 1 and advances only after a page returns at least one item, so a failed, erroneous
     * or empty fetch asks for the same page again.
     */
    private int mPageIndex = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * Gates onLoadMoreRequested. It becomes false only when a successful response returns an empty
     * page.
     */
    private boolean hasMore = true;

    /**
     * -1 means no successful response has arrived yet; clearLogCount holds pending log calls while
     * this is negative.
     */
    private int mTotalNum = -1;
    /**
     * Number of tryLogSensorData calls not yet sent because the total was unknown.
     */
    private int mLogCount = 0;
    private String mOrderTypeName = "";
    private String mTabName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        mLayRefresh = mContentView.findViewById(R.id.layRefresh);
        mRecyclerView = mContentView.findViewById(R.id.rv_list);
        // Pull-to-refresh is turned off, so new rows arrive only through load-more paging.
        mLayRefresh.setEnabled(false);
        initRecyclerView();
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mLayRefresh, this));
        getData();
        return mContentView;
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mReviewListAdapter = new ReviewToDoListAdapter(getContext(), R.layout.item_review_todo, reviewList);
        mReviewListAdapter.openLoadAnimation();
        mReviewListAdapter.setEnableLoadMore(true);
        mReviewListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mReviewListAdapter);
    }

    @Override
    public void onErrorChildClick(View childView) {
        getData();
    }

    @Override
    public void getData() {
        ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);
        Call<ReviewToDo> call = reviewService.fetchToDoReviews(mPageIndex, PAGE_SIZE);
        call.enqueue(new Callback<ReviewToDo>() {
            @Override
            public void onResponse(Call<ReviewToDo> call, Response<ReviewToDo> response) {
                // Called before the result is checked so the load-more footer stops on both good
                // and bad responses.
                mReviewListAdapter.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null) {
                    // A non-empty page is appended and the next page is targeted, e.g. page 1 with
                    // 10 items moves mPageIndex to 2. An empty page marks the end and stops
                    // further load-more requests.
                    if (response.body().getData().size() > 0) {
                        mReviewListAdapter.addData(response.body().getData());
                        mPageIndex += 1;
                        hasMore = true;
                    } else {
                        hasMore = false;
                        mReviewListAdapter.loadMoreEnd();
                    }
                    mStatusLayoutManager.showSuccessLayout();
                    // The total is stored before the flush so the held log calls carry it.
                    mTotalNum = response.body().getTotalNum();
                    clearLogCount();
                } else {
                    mStatusLayoutManager.showErrorLayout();
                }
            }

            @Override
            public void onFailure(Call<ReviewToDo> call, Throwable t) {
                // A failure leaves paging open, so the next load-more retries the same page index.
                hasMore = true;
                mReviewListAdapter.loadMoreComplete();
                mStatusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so the fetch starts after the adapter's load-more callback returns rather than
        // inside it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    getData();
                }
            }
        });

    }

    /**
     * Empty arguments keep the previous names. Each call queues one event and sends at once if the
     * total is known. For example, two calls before the first response leave mLogCount at 2; a
     * response with total 25 then sends two events with order_num 25.
     */
    public void tryLogSensorData(String orderTypeName, String tabName) {
        if (!TextUtils.isEmpty(orderTypeName)) {
            this.mOrderTypeName = orderTypeName;
        }
        if (!TextUtils.isEmpty(tabName)) {
            this.mTabName = tabName;
        }
        mLogCount += 1;
        clearLogCount();
    }

    // Flushes pending log requests once the total count is known
    private void clearLogCount() {
        if (mTotalNum < 0) return;
        for (int i = 0; i < mLogCount; i++) {
            logSensorData(mOrderTypeName, mTabName, mTotalNum);
        }
        // Reset so a later response does not send the same events again.
        mLogCount = 0;
    }

    /**
     * Sends one "OrderList" event with the order type, tab name and order count.
     */
    private void logSensorData(String orderTypeName, String tabName, int orderNum) {
        PNSensorsDataAPI.Companion.track("OrderList", new JsonGenerator()
                .put("order_types", orderTypeName)
                .put("tab_name", tabName)
                .put("order_num", orderNum)
                .get());
    }
}
