/*
 * Runs a keyword search in two steps and shows the combined result as one list. Stations are
 * fetched first; then activities are requested with the stations' related activity ids excluded,
 * and the list is drawn once both steps report done. getData starts every search: on view
 * creation, on search() and on retry from the error layout. It resets the page index, the items
 * and the two completion flags before the station request. Each callback sets its flag and calls
 * reloadData, which waits for both flags.
 */
package com.miridor.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.android.R;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.log.PNTrackRecoder;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.EmptyData;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.StationBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.StationService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultShowFragment extends BaseFragment implements IViewInit {
    private final ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private final StationService mStationService = OkHttpUtil.createService(StationService.class);
    private View mContentView;
    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;
    private SearchResultShowAdapter mAdapter;
    private int mPageIndex;
    /**
     * The activity request in flight, cancelled by searchActivities before a new one is issued;
     * set back to null on failure and after a response is handled without an exception.
     */
    private Call<Pagination<ActivityBean>> mCall;
    /**
     * Stations from the last station response, or null after an error response; both reloadData
     * and the activity exclusion list read it.
     */
    private List<StationBean> mStationBeanList;
    /**
     * Replaced by each page-1 activity response and appended to by later pages; getData swaps in a
     * fresh empty list for every search.
     */
    private List<ActivityBean> mActivitiesBeanList = new ArrayList<>();
    private String mKeyword;
    private int mSourceType;
    private int mSearchTotalNum;
    private EmptyData emptyData;
    /**
     * Both flags start false in resetLoadDataState and must both be true before reloadData builds
     * anything, so whichever callback finishes last draws the list.
     */
    private boolean mLoadStationsDataFinished;
    private boolean mLoadActivitiesDataFinished;

    public static SearchResultShowFragment newInstance(String keyword) {
        return newInstance(keyword, 0);
    }

    /**
     * Keyword and source go into the argument bundle, so they survive fragment re-creation;
     * onCreate reads them back.
     */
    public static SearchResultShowFragment newInstance(String keyword, int source) {
        SearchResultShowFragment instance = new SearchResultShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("source", source);
        instance.setArguments(bundle);
        return instance;
    }

    public void search(String keyword) {
        search(keyword, 0);
    }

    /**
     * getData uses mAdapter and the status layout manager, so call this only after onCreateView
     * has run initView.
     */
    public void search(String keyword, int source) {
        mKeyword = keyword;
        mSourceType = source;
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the keyword stays null and the origin source is not recorded.
        if (getArguments() == null)
            return;
        mKeyword = getArguments().getString("keyword");
        mSourceType = getArguments().getInt("source", 0);
        PNTrackRecoder.INSTANCE.setOriginSource("search_page_result_page");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        findView();
        initView();
        setListener();
        // getData runs here only after initView has created the adapter and status layout manager
        // it depends on.
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mLayRefresh = mContentView.findViewById(R.id.lay_refresh);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundResource(R.color.bg_color);
        mRecyclerView.setPadding(0, 0, 0, DisplayUtils.dp2Px(requireContext(), 32.0F));
        mAdapter = new SearchResultShowAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Pull-to-refresh is disabled; the refreshComplete calls in the callbacks only close it.
        mLayRefresh.setEnabled(false);
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mLayRefresh, this));
    }

    @Override
    public void getData() {
        // Each search restarts at page 1, so the first activity response replaces the list rather
        // than appending to it.
        mPageIndex = 1;
        // Clears the visible items at once; the new ones appear only when reloadData runs after
        // both requests have finished.
        mAdapter.setNewData(Collections.emptyList());
        mActivitiesBeanList = new ArrayList<>();
        resetLoadDataState();
        showProgressDialog();
        searchStations();
    }

    @Override
    public void onErrorChildClick(View v) {
        getData();
    }

    private void resetLoadDataState() {
        mLoadStationsDataFinished = false;
        mLoadActivitiesDataFinished = false;
    }

    private boolean loadDataFinished(){
        return mLoadStationsDataFinished && mLoadActivitiesDataFinished;
    }

    private void reloadData() {
        // Both callbacks call this; the first to finish returns here, and the second builds the
        // list.
        if (!loadDataFinished()){
            return;
        }
        dismissProgressDialog();
        // Items go in a fixed order: the station item, then the activities item, then the closing
        // item. For example, two stations and no activities give a multi-station item followed by
        // the closing note.
        List<SearchResultShowMultiItem> items = new ArrayList<>();
        if (mStationBeanList != null && !mStationBeanList.isEmpty()) {
            items.add(generateStationView(mStationBeanList));
        }
        if (mActivitiesBeanList!=null && !mActivitiesBeanList.isEmpty()) {
            items.add(generateActivitiesView(this.mActivitiesBeanList));
        }

        // The list always ends with one item of type -1. It is a closing note when stations or
        // activities were found, or a no-results message when both are null or empty.
        if ((mStationBeanList != null && !mStationBeanList.isEmpty()) || (mActivitiesBeanList!=null && !mActivitiesBeanList.isEmpty())) {
            items.add(generateEmptyDataView("\u201C" + mKeyword +"\u201D" + "相关结果只有这么多啦"));
        } else {
            items.add(generateEmptyDataView("抱歉，没有搜索到\u201C" + mKeyword +"\u201D" + "相关结果"));
        }
        mAdapter.setNewData(items);
    }

    private void searchActivities() {
        if (mCall != null)
            mCall.cancel();
        // Example: stations whose related ids are [3, 7] and [7] give [3, 7, 7]; the ids are added
        // as they come, duplicates included.
        final List<Long> excludeActivities = new ArrayList<>();
        if (mStationBeanList != null) {
            for (StationBean stationBean : mStationBeanList) {
                excludeActivities.addAll(stationBean.getRelatedActivityIdList());
            }
        }

        JSONObject body = new JSONObject();
        // This is 1 after getData; a higher value comes only from mPageIndex advanced by a
        // response that reports more data.
        body.put("pageIndex", mPageIndex);
        body.put("pageSize", 20);
        body.put("keyword", mKeyword);
        body.put("excludeActivityIds", excludeActivities);
        body.put("searchScene", "search_list");

        mCall = mActivityService.searchActivityList(body);
        mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                mLayRefresh.refreshComplete();
                try {
                    // A non-2xx code, a missing body or missing data shows the error layout; an
                    // exception while reading the error body is caught below and also ends in the
                    // error layout.
                    if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                        StatusLayoutManagerHelper.configErrorStatusLayout(mStatusLayoutManager, response.code(), response.errorBody().string());
                        mStatusLayoutManager.showErrorLayout();
                        mAdapter.loadMoreEnd(true);
                    } else {
                        // Page 1 replaces the list and records the total for the search log; later
                        // pages append to it.
                        if (response.body().getPageIndex() == 1) {
                            mActivitiesBeanList = response.body().getData();
                            mSearchTotalNum = response.body().getTotalNum();
                            JSONObject attr = getLogParams();
                            PNLogUploader.INSTANCE.uploadLog("访问", "访问", "search", attr);
                        } else {
                            mActivitiesBeanList.addAll(response.body().getData());
                        }

                        if (response.body().isHasMore()) {
                            // The next page is taken from the server's page index; for example,
                            // page 1 with more data sets mPageIndex to 2.
                            mPageIndex = response.body().getPageIndex() + 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            emptyData = response.body().getEmptyData();
                            mAdapter.loadMoreEnd(true);
                        }

                        mStatusLayoutManager.showSuccessLayout();
                    }
                    mCall = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    mStatusLayoutManager.showErrorLayout();
                    mAdapter.loadMoreEnd(true);
                }

                mAdapter.loadMoreComplete();

                // This is set after success, error and caught exceptions alike, so reloadData does
                // not keep waiting on this request.
                mLoadActivitiesDataFinished = true;
                reloadData();
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                mCall = null;
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                mLoadActivitiesDataFinished = true;
                reloadData();
            }
        });
    }

    /**
     * Builds the attributes for the page-1 visit log: the keyword and the total count returned by
     * the server.
     */
    private JSONObject getLogParams() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyword", mKeyword);
        jsonObject.put("result", mSearchTotalNum);
        return jsonObject;
    }

    private void searchStations() {
        mStationService.fetchStationList(mKeyword, 1, 8, 15, true, true, true, true).enqueue(new Callback<Pagination<StationBean>>() {
            @Override
            public void onResponse(Call<Pagination<StationBean>> call, Response<Pagination<StationBean>> response) {
                mAdapter.loadMoreEnd(true);

                if (!response.isSuccessful() || response.body() == null) {
                    try {
                        StatusLayoutManagerHelper.configErrorStatusLayout(mStatusLayoutManager, response.code(), response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mStatusLayoutManager.showErrorLayout();
                    mStationBeanList = null;
                } else {
                    // On an error response the station list is cleared. The activity
                    // search still runs afterwards.
                    mStationBeanList = response.body().getData();
                }

                // Stations are marked done before searchActivities starts, so the reloadData call
                // here returns early. The list is built only when the activity callback sets its
                // flag.
                mLoadStationsDataFinished = true;
                reloadData();
                // This also runs after an error response; mStationBeanList is then null, so no
                // activity ids are excluded.
                searchActivities();
            }

            @Override
            public void onFailure(Call<Pagination<StationBean>> call, Throwable t) {
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                mStatusLayoutManager.showErrorLayout();

                // When the station request fails, both flags are set and no activity search is
                // started. The list is then built from the empty mActivitiesBeanList getData set.
                mLoadStationsDataFinished = true;
                mLoadActivitiesDataFinished = true;
                reloadData();
            }
        });
    }

    /**
     * Builds the closing item that reloadData always adds last, carrying either the end-of-results
     * text or the no-results text.
     */
    private SearchResultShowMultiItem generateEmptyDataView(String content) {
        SearchResultShowMultiItem emptyDataView = new SearchResultShowMultiItem();
        emptyDataView.setType(SearchResultType.TYPE_EMPTY_VIEW.getType());
        emptyDataView.setEmptyTitle(content);
        return emptyDataView;
    }

    private SearchResultShowMultiItem generateStationView(List<StationBean> stationBeans) {
        SearchResultShowMultiItem stationView = new SearchResultShowMultiItem();
        // A lone station of ip type 0 with activities gets the single-station item, any other list
        // the multi-station one.
        boolean single = stationBeans.size() == 1 && stationBeans.get(0).getIpType() == 0
                && !stationBeans.get(0).getActivities().isEmpty();
        // The whole station list goes into the item either way; only the type differs. For
        // example, one station of ip type 1 still gets the multi-station type.
        stationView.setType(single ? SearchResultType.TYPE_STATION.getType() : SearchResultType.TYPE_MULTI_STATION.getType());
        stationView.setStationBeanList(stationBeans);
        return stationView;
    }

    /**
     * All loaded activities go into one list item rather than one row each.
     */
    private SearchResultShowMultiItem generateActivitiesView(List<ActivityBean> activityBeans) {
        SearchResultShowMultiItem activitiesView = new SearchResultShowMultiItem();
        activitiesView.setType(SearchResultType.TYPE_ACTIVITIES_LIST.getType());
        activitiesView.setActivityBeans(activityBeans);
        return activitiesView;
    }
}
