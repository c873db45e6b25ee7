/*
 * Shows a paged list of activities for one category, with pull-to-refresh, load-more and tap
 * navigation. onCreateView reads the category id, wires views and listeners, then starts a
 * refresh. Refresh and load-more both go through fetchActivityList, which builds the request from
 * the category id and from the filter held by the parent CategoryHomeFragment. The shared fields
 * mPageIndex, hasMore and mRequestSerial track the next page to ask for, whether the server
 * reported more, and which refresh generation a response belongs to. Page 1 responses replace
 * mActivityBeanList, and clicks read items from that list.
 */
package com.miridor.home.category;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.adapter.MultiActivityAdapter;
import com.miridor.android.R;
import com.miridor.business.activity.ActivityListCell;
import com.miridor.helpers.NavigationHelper;
import com.miridor.interfaces.IViewInit;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Pagination;
import com.miridor.services.ActivityService;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivityFragment extends BaseFragment implements IViewInit {
    private final String TAG = ActivityListCell.class.getName();
    private android.view.View mContentView;
    /**
     * Set from the "categoryId" argument; 0 or less means no category filter is sent.
     */
    private int mCategoryId;
    private RecyclerView mRvActivity;
    private MultiActivityAdapter mMultiActivityAdapter;
    /**
     * Backing list handed to the adapter; both click handlers read items from it by adapter
     * position.
     */
    private List<ActivityBean> mActivityBeanList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1, and each successful response
     * sets it to the returned page plus one.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Last isHasMore value from the server; when false, a load-more request ends the list instead
     * of fetching.
     */
    private boolean hasMore = true;
    /**
     * Refresh generation counter: each onRefresh bumps it, and callbacks carrying an older value
     * are ignored, so a slow response from before a refresh cannot overwrite the new list.
     */
    private int mRequestSerial = 0;
    private PtrPnFrameLayout mRefreshLayout;
    /**
     * Compared against ActivityBean.getActivityType in the item click handler.
     */
    private final int ACTIVITY_TYPE = 1;
    private final int AD_TYPE = 2;
    private final int DEFAULT_TYPE = 0;

    /**
     * Stores the id in the arguments so it survives fragment recreation; onCreateView reads it
     * back.
     */
    public static CategoryActivityFragment newInstance(int categoryId) {
        CategoryActivityFragment filterListFragment = new CategoryActivityFragment();
        Bundle b = new Bundle();
        b.putInt("categoryId", categoryId);
        filterListFragment.setArguments(b);
        return filterListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on arguments being present, which holds when the fragment is built through
        // newInstance.
        mCategoryId = getArguments().getInt("categoryId", 0);
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);

        // Order matters: views must be found before initView configures them, and the adapter
        // created in initView must exist before setListener attaches to it.
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mRefreshLayout = (PtrPnFrameLayout) mContentView.findViewById(com.miridor.share.R.id.lay_refresh);
        mRvActivity = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
    }

    @Override
    public void getData() {
        onRefresh();
    }


    @Override
    public void initView() {
        mRvActivity.setLayoutManager(new LinearLayoutManager(getContext()));
        mMultiActivityAdapter = new MultiActivityAdapter(mActivityBeanList);
        mMultiActivityAdapter.setEnableLoadMore(true);
        mRvActivity.setAdapter(mMultiActivityAdapter);
        mRefreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void setListener() {

        mMultiActivityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted so the fetch or loadMoreEnd runs in a later main-thread message, not
                // inside the adapter's load-more callback.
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

        mRvActivity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // i is the adapter position; any failure, such as an out-of-range index, is
                    // caught and only printed.
                    ActivityBean itemInfo = mActivityBeanList.get(i);

                    switch (itemInfo.getActivityType()) {
                        case ACTIVITY_TYPE:
                            // Activity items open the detail page with activityId as a query
                            // parameter, ad items navigate to their own schema, and type 0 and
                            // unknown types do nothing.
                            HttpURL httpURL = new HttpURL("soltebex://activity_detail");
                            httpURL.addQueryParam("activityId", String.valueOf(itemInfo.getId()));
                            startActivity(httpURL.toString());
                            break;
                        case AD_TYPE:
                            NavigationHelper.goTo(getContext(), itemInfo.getSchema());
                            break;
                        case DEFAULT_TYPE:
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRvActivity.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    int viewId = view.getId();
                    // Only the buy button reacts: activities with B2C open go to the B2C ticket
                    // chooser, others to the regular one, both keyed by activityId.
                    if (viewId == R.id.btn_buy) {
                        HttpURL httpURL;
                        ActivityBean activityBean = mActivityBeanList.get(i);
                        if (activityBean.isB2cOpened()) {
                            httpURL = new HttpURL("soltebex://choose_ticket_b2c");
                        } else {
                            httpURL = new HttpURL("soltebex://choose_ticket");
                        }
                        httpURL.addQueryParam("activityId", mActivityBeanList.get(i).getId() + "");
                        startActivity(httpURL.toString());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts over from page 1 and bumps the serial before fetching, so a response still pending
     * from an earlier generation is dropped on arrival.
     */
    private void onRefresh() {
        mPageIndex = 1;
        mRequestSerial++;
        fetchActivityList();
    }

    private void fetchActivityList() {
        Map<String, Object> postData = new HashMap<>();
        // Example: category 5 adds categoryId "5"; category 0 sends none.
        if (mCategoryId > 0) {
            postData.put("categoryId", mCategoryId + "");
        }
        // The filter lives on the parent fragment; with any other parent only the category and
        // paging are sent.
        if (getParentFragment() instanceof CategoryHomeFragment) {
            CategoryHomeFragment frag = (CategoryHomeFragment) this.getParentFragment();
            JSONObject filter = frag.mSearchObject;
            if (filter != null) {
                String key = filter.optString("key");
                String value = filter.optString("value");
                // The range is sent only when both ends are positive; a filter with startTime but
                // no endTime reads endTime as 0 and sends neither.
                if (filter.has("startTime")) {
                    long startTime = filter.optLong("startTime");
                    long endTime = filter.optLong("endTime");
                    if (startTime > 0 && endTime > 0) {
                        postData.put("startTime", startTime + "");
                        postData.put("endTime", endTime + "");
                    }
                }
                // key names a request field chosen by the filter; optString yields an empty string
                // for a missing entry, so both must be present.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    postData.put(key, value);
                }
            }
        }


        // Captures the generation and the load-more flag now, since both fields may change before
        // the callback runs.
        final int requestSerial = mRequestSerial;
        // Example: after page 1 returns, mPageIndex is 2, so the next call counts as load-more and
        // its failure marks the adapter's load-more as failed.
        final boolean isLoadMore = mPageIndex > 1;
        Call<Pagination<ActivityBean>> moreActivities = OkHttpUtil.createService(ActivityService.class).fetchActivityList(postData, mPageIndex, PAGE_SIZE);
        moreActivities.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                if (requestSerial != mRequestSerial) {
                    return;
                }
                try {
                    // A null body throws here and lands in the catch, leaving the list and
                    // mPageIndex unchanged.
                    hasMore = response.body().isHasMore();

                    // The page number returned by the server, not the one requested, decides
                    // between replacing and appending.
                    if (response.body().getPageIndex() == 1) {
                        mActivityBeanList.clear();
                        mActivityBeanList.addAll(response.body().getData());
                        mMultiActivityAdapter.setNewData(mActivityBeanList);
                    } else {
                        mMultiActivityAdapter.addData(response.body().getData());
                        mMultiActivityAdapter.loadMoreComplete();
                    }
                    // Example: a response for page 3 sets mPageIndex to 4 for the next load-more.
                    mPageIndex = response.body().getPageIndex() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        mMultiActivityAdapter.loadMoreFail();
                    }
                }
                // The pull indicator is completed for every accepted response, whether it
                // succeeded or not.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                // Stale generations return without touching the indicator; the newer request
                // completes it.
                if (requestSerial != mRequestSerial) {
                    return;
                }
                if (isLoadMore) {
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
