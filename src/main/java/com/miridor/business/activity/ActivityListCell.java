/*
 * Shows a paged list of activities in a pull-to-refresh recycler view. The list reloads from page
 * 1 when a cell message arrives, when the city switches or when the user pulls down.
 * fetchActivityList writes keyword and categoryId into the shared filters map and requests one
 * page of ten. A page-1 reply replaces the list and any other page is appended. mPageIndex and
 * hasMore carry the paging state between the adapter's load-more callbacks and the network
 * replies.
 */
package com.miridor.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.adapter.MultiActivityAdapter;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityListCell extends Cell implements CitySwitchListener, IViewInit {

    private final String TAG = ActivityListCell.class.getName();

    private View contentView;

    private RecyclerView mRvActivity;
    private PtrPnFrameLayout mRefreshLayout;

    private String keyword;
    private int categoryId;
    /**
     * Query parameters sent with every request; a non-search cell message replaces it wholesale,
     * and keyword and categoryId are written into it just before each fetch.
     */
    private Map<String, Object> filters = new HashMap<>();

    private MultiActivityAdapter mMultiActivityAdapter;
    private List<ActivityBean> mActivityBeanList = new ArrayList<>();
    /**
     * Next page to request, counted from 1; onRefresh resets it and each parsed reply sets it to
     * the reply's page index plus one.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Copied from the last parsed reply; while false, a load-more request ends the list instead of
     * fetching.
     */
    private boolean hasMore = true;

    public ActivityListCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so city switches stop reaching this cell once it
        // is destroyed.
        CityHelper.addCitySwitchListener(this);
        // Inflated without attaching; the view is found and wired first and only handed to
        // addCellView as the last step of onCreate.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.only_recycleview, getParentView(), false);
        findView();
        initView();
        setListener();
        getData();
        addCellView(contentView);
    }

    @Override
    public void findView() {
        mRvActivity = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mRefreshLayout = (PtrPnFrameLayout) contentView.findViewById(R.id.pn_swipe_refresh_layout);
    }

    @Override
    public void initView() {
        mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
        mMultiActivityAdapter = new MultiActivityAdapter(mActivityBeanList);
        mMultiActivityAdapter.setEnableLoadMore(true);
        mRvActivity.setAdapter(mMultiActivityAdapter);
        // Shown by the adapter whenever mActivityBeanList is empty, including before the first
        // reply.
        mMultiActivityAdapter.setEmptyView(R.layout.empty_result, mRvActivity);
        mRefreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {

        mMultiActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Posted so the fetch or loadMoreEnd runs after the adapter's current callback has
                // returned, not inside it.
                mRvActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            fetchActivityList();
                        } else {
                            mMultiActivityAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.d(TAG, "refresh");
                onRefresh();
            }
        });

        mRvActivity.addOnItemTouchListener(new ActivityOnItemClickListener());

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
    }

    /**
     * A message with action "search" sets keyword and categoryId, and a missing categoryId reads
     * as 0, so that filter is dropped. Any other message replaces filters with the message's own
     * map, its action key included. Both paths restart from page 1. Example: {action:"search",
     * keyword:"jazz", categoryId:3} requests page 1 with keyword=jazz and categoryId="3".
     */
    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
        if (data != null) {
            try {
                String action = data.getString("action");
                if ("search".equals(action)) {
                    this.keyword = data.getString("keyword");
                    this.categoryId = data.getIntValue("categoryId");
                    onRefresh();
                } else {
                    filters = data.getInnerMap();
                    onRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCitySwitched(int cityId) {
        onRefresh();
    }

    /**
     * Only the paging index is reset here; the list itself is cleared when the page-1 reply
     * arrives, so old rows stay visible until then.
     */
    private void onRefresh() {
        mPageIndex = 1;
        fetchActivityList();
    }

    private void fetchActivityList() {
        // An empty keyword or a categoryId of zero or less adds nothing and removes an entry put
        // earlier.
        if (!Utils.isTextEmpty(this.keyword)) {
            this.filters.put("keyword", keyword);
        } else {
            this.filters.remove("keyword");
        }
        if (categoryId > 0) {
            // Sent as a string, like the other filter values.
            filters.put("categoryId", "" + categoryId);
        } else {
            filters.remove("categoryId");
        }
        // The filters map, the current page and the fixed size of ten make up the whole request.
        ActivityService activityService = OkHttpUtil.createService(ActivityService.class);
        activityService.fetchActivityList(this.filters, mPageIndex, PAGE_SIZE)
                .enqueue(new Callback<Pagination<ActivityBean>>() {
                    @Override
                    public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                        // Any failure here, a null body included, is printed and fails a pending
                        // load-more; the refresh indicator is still stopped below.
                        try {
                            hasMore = response.body().isHasMore();
                            // The page index returned by the server, not mPageIndex, decides
                            // between replacing and appending, so any page-1 reply resets the list
                            // even after later pages were shown.
                            if (response.body().getPageIndex() == 1) {
                                mActivityBeanList.clear();
                                mActivityBeanList.addAll(response.body().getData());
                                // The adapter is given the same list instance it was built with,
                                // now refilled.
                                mMultiActivityAdapter.setNewData(mActivityBeanList);
                            } else {
                                mMultiActivityAdapter.addData(response.body().getData());
                                mMultiActivityAdapter.loadMoreComplete();
                            }
                            // Example: a reply for page 2 sets mPageIndex to 3, which the next
                            // load-more requests.
                            mPageIndex = response.body().getPageIndex() + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An index above 1 means the request was a load-more, so only then is
                            // the adapter's load-more marked failed; a failed refresh just stops
                            // the indicator.
                            if (mPageIndex > 1) {
                                mMultiActivityAdapter.loadMoreFail();
                            }
                        }
                        // Runs after every reply, even one for a load-more page.
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                        // Same rule as the parse-failure path: only a load-more request is marked
                        // failed.
                        if (mPageIndex > 1) {
                            mMultiActivityAdapter.loadMoreFail();
                        }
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
