/*
 * Shows the combined search results for one keyword as a single list of sections: stations,
 * activities, goods, an end-of-results notice and a recommendation block. onRefresh bumps a
 * generation counter, clears the lists and starts the station and goods requests in parallel. The
 * station callback then starts the activity and recommendation requests, since both exclude
 * activity ids tied to the returned stations. Each callback sets its own finished flag and calls
 * reloadData, which rebuilds the adapter only once all four flags are set. Responses whose
 * captured generation no longer matches are dropped, so an older search cannot overwrite a newer
 * one.
 */
package com.miridor.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.log.PNLogger;
import com.miridor.lib.log.PNTrackRecoder;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.EmptyData;
import com.miridor.lib.model.GoodsBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.SearchResultBannerBean;
import com.miridor.lib.model.SearchResultShopBean;
import com.miridor.lib.model.StationBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.GoodsService;
import com.miridor.lib.services.StationService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keyword and source type can arrive through arguments in onCreate or later through search(); both
 * paths end in onRefresh once the view exists.
 */
public class SearchResultAllFragment extends BaseFragment implements IViewInit {

    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;
    private View mContentView;
    private ProgressBar mProgressBar;
    /**
     * Replaced with a fresh list on every refresh and replaced again by the server's list when
     * page 1 arrives; later pages are appended to it.
     */
    private List<ActivityBean> mActivitiesBeanList = new ArrayList<>();
    /**
     * Stays null until a successful station response; while null, reloadData adds no station
     * section.
     */
    private List<StationBean> mStationBeanList;
    private List<GoodsBean> mGoodsBeanList;
    /**
     * Assigned only when a recommendation response has at least one item, and each item's activity
     * type is set to TYPE_ACTIVITY first.
     */
    private List<ActivityBean> mRecommednBeanList;
    /**
     * Next activity page to request. It is reset to 1 on refresh and moved to the returned page
     * plus one while the server reports more pages.
     */
    private int mPageIndex;
    private SearchResultShowAdapter mAdapter;
    private StationService mSearchService = OkHttpUtil.createService(StationService.class);
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private GoodsService mGoodsService = OkHttpUtil.createService(GoodsService.class);
    /**
     * Activity request in flight. searchActivities cancels it before issuing a new one, and it is
     * cleared when its response or failure is handled.
     */
    private Call<Pagination<ActivityBean>> mCall;
    /**
     * Taken from the last activity page, the one without more pages, and read by the want-ticket
     * button. Until then it is null, and the click handler's catch absorbs the resulting
     * exception.
     */
    private EmptyData emptyData;
    private String mKeyword;
    /**
     * Total from the page-1 activity response; getLogParams sends it as "result".
     */
    private int mSearchTotalNum;
    /**
     * Incremented by each onRefresh. Every request captures it, and a callback whose captured
     * value differs returns without touching any state.
     */
    private int mRequestGeneration;

    /**
     * Source 0 falls to the default branch of the keyword-source switch in searchActivities.
     */
    public static SearchResultAllFragment newInstance(String keyword) {return newInstance(keyword, 0);}

    /**
     * The arguments written here are read back in onCreate, so the keyword survives fragment
     * recreation.
     */
    public static SearchResultAllFragment newInstance(String keyword, int source) {
        SearchResultAllFragment fragment = new SearchResultAllFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    public void search(String keyword) {search(keyword, 0);}

    /**
     * Before onCreateView has run, only the fields are updated; onCreateView's getData then
     * searches with them. Once the view exists, the search restarts at once.
     */
    public void search(String keyword, int source) {
        mKeyword = keyword;
        mSourceType = source;
        if (mContentView == null) {
            return;
        }
        this.onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the keyword and source keep whatever search() set, and the tracking
        // origin is not set either.
        if (getArguments() == null) {
            return;
        }
        mKeyword = getArguments().getString("keyword");
        mSourceType = getArguments().getInt("source", 0);
        // Cleared again in onDestroy, so the origin label holds only while this fragment lives.
        PNTrackRecoder.INSTANCE.setOriginSource("search_page_result_page");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PNTrackRecoder.INSTANCE.setOriginSource(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView must run before initView, which uses the views. initView must run before
        // getData, because onRefresh calls mAdapter, which initView creates.
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mLayRefresh = (PtrPnFrameLayout) mContentView.findViewById(R.id.lay_refresh);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mProgressBar = mContentView.findViewById(com.miridor.share.R.id.progress_bar);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundResource(R.color.bg_color);

        mAdapter = new SearchResultShowAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Pull-to-refresh is switched off, but the callbacks still call refreshComplete on it.
        mLayRefresh.setEnabled(false);
        // The status layout manager wraps the refresh layout; its error view retries through
        // onErrorChildClick, which calls getData.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mLayRefresh,
                this));
    }

    @Override
    public void setListener() {

        // Child clicks handle the want-ticket button only, and simple clicks branch on the item
        // type. Both wrap their work in try/catch, so a missing bean or URL only prints a stack
        // trace.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (view.getId() == R.id.btn_search_result_want_ticket) {
                        // An empty seek URL is ignored; nothing is navigated or tracked.
                        if (TextUtils.isEmpty(emptyData.getSeekActivitiesUrl())) {
                            return;
                        }
                        NavigationHelper.goTo(getContext(), emptyData.getSeekActivitiesUrl());
                        PNSensorsDataAPI.Companion.track("ForTicketClick",
                                new JsonGenerator().put("view_page", "搜索结果页")
                                        .get());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // position is the adapter index, and the rank sent to analytics is position +
                    // 1. For example, the first row (position 0) is reported as rank 1.
                    Object item = adapter.getData().get(position);
                    if (item instanceof SearchResultShowMultiItem) {
                        int rank = 0;
                        if (((SearchResultShowMultiItem) item).getType() ==
                                SearchResultType.TYPE_ACTIVITY.getType()) {
                            ActivityBean activityInfo = ((SearchResultShowMultiItem) item).getActivityBean();
                            if (activityInfo == null) {
                                return;
                            }
                            NavigationHelper.startShowDetailWithRank(view.getContext(),
                                    activityInfo.getId(),
                                    position + 1, "默认排序", "搜索结果页");

                            // The upload log gets the keyword and total from getLogParams, plus
                            // the click position (0-based) and the activity id.
                            JSONObject obj = getLogParams();
                            obj.put("position", position);
                            obj.put("activityId", activityInfo.getId());
                            PNLogUploader.INSTANCE.uploadLog("点击", "演出", "search", obj);
                            PNLogger.INSTANCE.clickSearchPageResultRelated();
                            rank = position + 1;
                            PNSensorsDataAPI.Companion.track("SearchResultClick",
                                    new JsonGenerator().put("key_word", mKeyword)
                                            .put("rank", rank)
                                            .put("rank_type", "默认排序")
                                            .put("activity_id", activityInfo.getId())
                                            .put("position_number", rank)
                                            .put("result_type", "activity")
                                            .get());
                        } else if (((SearchResultShowMultiItem) item).getType() ==
                                SearchResultType.TYPE_AD_BANNER.getType()) {
                            SearchResultBannerBean bannerBean = ((SearchResultShowMultiItem) item).getSearchResultBannerBean();
                            if (bannerBean == null) {
                                return;
                            }
                            NavigationHelper.goTo(view.getContext(), bannerBean.getSchema());
                            JSONObject obj = getLogParams();
                            obj.put("position", position);
                            obj.put("bannerId", bannerBean.getId());
                            PNLogUploader.INSTANCE.uploadLog("点击", "banner", "search", obj);
                            // Banner clicks always report rank 1, whatever their position in the
                            // list.
                            PNSensorsDataAPI.Companion.track("BannerClick",
                                    new JsonGenerator("belong_area", "搜索结果页")
                                            .put("banner_id", bannerBean.getId())
                                            .put("rank", 1)
                                            .get());
                        } else if (((SearchResultShowMultiItem) item).getType() ==
                                SearchResultType.TYPE_SHOP.getType()) {
                            SearchResultShopBean shopBean = ((SearchResultShowMultiItem) item).getSearchResultShopBean();
                            // The shop page URL is the site URL from getMSiteUrl with the shop id
                            // appended. shopBean is not null-checked, so a missing bean ends in
                            // the catch below.
                            StringBuilder sbAdd = new StringBuilder().append(NavigationHelper.getMSiteUrl("https://m.ticketsite.example/shop/home.html?shopId=")).append(shopBean.getId());
                            NavigationHelper.goTo(view.getContext(), sbAdd.toString());
                            rank = position + 1;
                            PNSensorsDataAPI.Companion.
                                    track("SearchResultClick",
                                            new JsonGenerator().put("key_word", mKeyword)
                                                    .put("activity_id", shopBean.getId())
                                                    .put("position_number", rank)
                                                    .put("result_type", "shop")
                                                    .put("rank", rank)
                                                    .put("rank_type", "默认排序")
                                                    .get());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData() {
        onRefresh();
    }

    @Override
    public void onErrorChildClick(View v) {
        getData();
    }

    /**
     * The generation bump happens before any request starts, so callbacks still pending from the
     * previous search see a mismatch and are ignored. Flags are reset before the requests start so
     * that none of the new callbacks can find a stale true. Stations and goods run in parallel;
     * activities and recommendations wait for stations.
     */
    private void onRefresh() {
        mPageIndex = 1;
        mRequestGeneration++;
        mStationBeanList = null;
        mActivitiesBeanList = new ArrayList<>();
        mGoodsBeanList = null;
        mAdapter.setNewData(Collections.emptyList());
        showProgressDialog();

        resetLoadDataState();
        searchStations();
        searchGoods();
    }

    /**
     * One completion flag per request. Every success, failure or exception path sets its flag, so
     * reloadData eventually runs exactly when all of them are done.
     */
    private boolean mLoadStationsDataFinished = false;
    private boolean mLoadActivitiesDataFinished = false;
    private boolean mLoadGoodsDataFinished = false;
    private boolean mLoadRecommendDataFinished = false;
    private int mSourceType;

    /**
     * Called from onRefresh before the station and goods requests are enqueued.
     */
    private void resetLoadDataState() {
        mLoadStationsDataFinished = false;
        mLoadActivitiesDataFinished = false;
        mLoadGoodsDataFinished = false;
        mLoadRecommendDataFinished = false;
    }

    /**
     * True only when stations, activities, goods and recommendations have all finished, whether
     * they succeeded or not.
     */
    private boolean loadDataFinished() {
        return mLoadStationsDataFinished && mLoadActivitiesDataFinished
                && mLoadGoodsDataFinished && mLoadRecommendDataFinished;
    }

    /**
     * Builds sections in a fixed order: station, activities, goods, end notice, then the
     * recommendation title and list. Each call replaces the adapter data rather than appending to
     * it.
     */
    private void reloadData() {
        if (!loadDataFinished()) {
            return;
        }
        dismissProgressDialog();
        List<SearchResultShowMultiItem> searchResultShowMultiItems = new ArrayList<>();
        if (mStationBeanList != null) {
            // A single-station card is used only for exactly one station with ipType 0 and a
            // non-empty activity list. Any other non-null list, including an empty one or a list
            // of two stations, gets the multi-station item.
            if (mStationBeanList.size() == 1 &&
                    mStationBeanList.get(0).getIpType() == 0 &&
                    !mStationBeanList.get(0).getActivities().isEmpty()) {
                SearchResultShowMultiItem searchStationItem = generateStationView(mStationBeanList);
                searchResultShowMultiItems.add(searchStationItem);
            } else {
                SearchResultShowMultiItem searchMultiStationItem = generateMultiStationView(mStationBeanList);
                searchResultShowMultiItems.add(searchMultiStationItem);
            }
        }
        if (mActivitiesBeanList != null && !mActivitiesBeanList.isEmpty()) {
            SearchResultShowMultiItem searchActivitiesItem = generateActivitiesView(mActivitiesBeanList);
            searchResultShowMultiItems.add(searchActivitiesItem);
        }
        if (mGoodsBeanList != null && !mGoodsBeanList.isEmpty()) {
            SearchResultShowMultiItem searchGoodsItem = generateGoodsView(mGoodsBeanList);
            searchResultShowMultiItems.add(searchGoodsItem);
        }
        // The "no results" text is chosen only when stations, activities and goods are all null or
        // empty. Otherwise the "that's all" text closes the results; in both cases the
        // recommendations still follow.
        if ((mStationBeanList == null || mStationBeanList.isEmpty())
                && (mActivitiesBeanList == null || mActivitiesBeanList.isEmpty())
                && (mGoodsBeanList == null || mGoodsBeanList.isEmpty())) {
            SearchResultShowMultiItem emptyData = generateEmptyDataView(
                    "抱歉，没有搜索到“" + mKeyword + "”相关结果");
            searchResultShowMultiItems.add(emptyData);
        } else {
            SearchResultShowMultiItem emptyData = generateEmptyDataView(
                    "“" + mKeyword + "”相关结果只有这么多啦");
            searchResultShowMultiItems.add(emptyData);
        }
        if (mRecommednBeanList != null && !mRecommednBeanList.isEmpty()) {
            SearchResultShowMultiItem relativeTitle = generateRelativeTitleView();
            searchResultShowMultiItems.add(relativeTitle);
            SearchResultShowMultiItem recommendActivityItem = generateRecommendActivityView(mRecommednBeanList);
            searchResultShowMultiItems.add(recommendActivityItem);
        }
        mAdapter.setNewData(searchResultShowMultiItems);
    }

    /**
     * Page index, keyword and excluded ids are read from fields at call time. mStationBeanList
     * must be non-null here; when it is null, the loop throws and searchStations' catch marks
     * activities and recommendations finished.
     */
    private void searchActivities() {
        if (mCall != null) {
            mCall.cancel();
        }
        // Captured before the request so the callbacks can tell whether a newer refresh has
        // started in the meantime.
        final int generation = mRequestGeneration;
        List<Long> stationRelatedActivityIds = new ArrayList<>();

        // Every station's related activity ids are sent as excludeActivityIds so those activities
        // are not listed twice.
        for (StationBean stationBean : mStationBeanList) {
            stationRelatedActivityIds.addAll(stationBean.getRelatedActivityIdList());
        }

        JSONObject requestParam = new JSONObject();
        requestParam.put("pageIndex", mPageIndex);
        requestParam.put("pageSize", 20);
        requestParam.put("keyword", mKeyword);
        requestParam.put("excludeActivityIds", stationRelatedActivityIds);
        requestParam.put("searchScene", "search_list");
        mCall = mActivityService.searchActivityList(requestParam);
        mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {

                        // Only page 1 replaces the list, records the total and sends the visit log
                        // and the SearchRequest event; any later page is appended silently.
                        if (response.body().getPageIndex() == 1) {
                            mActivitiesBeanList = response.body().getData();
                            mSearchTotalNum = response.body().getTotalNum();

                            JSONObject logParams = getLogParams();
                            PNLogUploader.INSTANCE.uploadLog("访问", "访问", "search", logParams);

                            try {
                                // analytics label for where the keyword came from
                                String sourceLog;
                                // Maps the source type to the keyword-source label: 1, 2 and 3 get
                                // their own labels, and 0 or any other value falls to the default.
                                switch (mSourceType) {
                                    case 1:
                                        sourceLog = "推荐词";
                                        break;
                                    case 2:
                                        sourceLog = "历史词";
                                        break;
                                    case 3:
                                        sourceLog = "搜索框推荐词";
                                        break;
                                    default:
                                        sourceLog = "用户输入搜索词";
                                }

                                PNSensorsDataAPI.Companion.track("SearchRequest",
                                        new JsonGenerator().put("key_word", mKeyword)
                                                .put("key_word_classify", sourceLog)
                                                .put("result_number",
                                                        response.body().getTotalNum())
                                                .put("has_result", response.body().getData() != null
                                                        && response.body().getData().size() != 0)
                                                .put("rank_type", "默认排序")
                                                .put("rank_info",
                                                        transformActivityListToJsonIdMap(
                                                                response.body().getData(),
                                                                mPageIndex, 20))
                                                .get());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mActivitiesBeanList.addAll(response.body().getData());
                        }
                        // With more pages, the next index is the returned page plus one; for
                        // example, page 1 leads to 2. Without more pages, emptyData is kept for
                        // the want-ticket button and load-more is ended.
                        if (response.body().isHasMore()) {
                            mPageIndex = response.body().getPageIndex() + 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            emptyData = response.body().getEmptyData();
                            mAdapter.loadMoreEnd(true);
                        }
                        mStatusLayoutManager.showSuccessLayout();
                    }
                    // Cleared after a response without an exception, successful or not. An
                    // exception skips this line but still reaches the completion steps below.
                    mCall = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    mStatusLayoutManager.showErrorLayout();
                    mAdapter.loadMoreEnd(true);
                }
                // The flag is set even after an unsuccessful response or an exception, so
                // reloadData is never blocked by this request.
                mAdapter.loadMoreComplete();
                mLoadActivitiesDataFinished = true;
                reloadData();
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                if (generation != mRequestGeneration) {
                    return;
                }
                // A failure leaves mActivitiesBeanList as the empty list made in onRefresh, so no
                // activities section is built.
                mCall = null;
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                mLoadActivitiesDataFinished = true;
                reloadData();
            }
        });
    }

    private JSONObject getLogParams() {
        JSONObject logParams = new JSONObject();
        logParams.put("keyword", mKeyword);
        logParams.put("result", mSearchTotalNum);
        return logParams;
    }

    /**
     * Always asks for page 1 with size 8; the remaining arguments are passed through unchanged.
     */
    private void searchStations() {
        final int generation = mRequestGeneration;
        mSearchService.fetchStationList(mKeyword, 1, 8, 7,
                true, true, true, true)
                .enqueue(new Callback<Pagination<StationBean>>() {
                    @Override
                    public void onResponse(Call<Pagination<StationBean>> call,
                                           Response<Pagination<StationBean>> response) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                mStationBeanList = response.body().getData();
                            } else {
                                // Shows the error layout for an unsuccessful response. The chained
                                // requests below still run, and the station section stays absent.
                                StatusLayoutManagerHelper.configErrorStatusLayout(mStatusLayoutManager, response.code(), response.errorBody().string());
                                mStatusLayoutManager.showErrorLayout();
                            }
                            // The activity and recommend requests are chained behind stations, not
                            // started in onRefresh, because both exclude the activity ids related
                            // to the returned stations. If the response was not successful,
                            // mStationBeanList stays null as set in onRefresh.
                            searchActivities();
                            getRecommendActivities();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadActivitiesDataFinished = true;
                            mLoadRecommendDataFinished = true;
                        }

                        // This flag is set after the activity and recommendation requests have
                        // been started, so reloadData still waits for their flags before building
                        // anything.
                        mAdapter.loadMoreEnd(true);
                        mLoadStationsDataFinished = true;
                        reloadData();
                    }

                    @Override
                    public void onFailure(Call<Pagination<StationBean>> call, Throwable t) {
                        // The chained requests never start on failure, so their flags are set here
                        // too; otherwise loadDataFinished could never become true.
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        mLayRefresh.refreshComplete();
                        mAdapter.loadMoreEnd(true);
                        mStatusLayoutManager.showErrorLayout();
                        mLoadStationsDataFinished = true;
                        mLoadActivitiesDataFinished = true;
                        mLoadRecommendDataFinished = true;
                        reloadData();
                    }
                });
    }

    /**
     * Fetches only page 1 with 20 goods. An unsuccessful response leaves mGoodsBeanList null, and
     * the goods section is omitted.
     */
    private void searchGoods() {
        final int generation = mRequestGeneration;
        JSONObject requestParam = new JSONObject();
        requestParam.put("keyword", mKeyword);
        requestParam.put("pageIndex", 1);
        requestParam.put("pageSize", 20);

        mGoodsService.fetchGoods(requestParam).enqueue(new Callback<Pagination<GoodsBean>>() {
            @Override
            public void onResponse(Call<Pagination<GoodsBean>> call, Response<Pagination<GoodsBean>> response) {
                if (generation != mRequestGeneration) {
                    return;
                }
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        mGoodsBeanList = response.body().getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.loadMoreEnd(true);
                mLoadGoodsDataFinished = true;
                reloadData();
            }

            @Override
            public void onFailure(Call<Pagination<GoodsBean>> call, Throwable t) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                // A goods failure shows the error layout but still sets the flag, so the other
                // sections are built once the rest finish.
                mStatusLayoutManager.showErrorLayout();
                mLoadGoodsDataFinished = true;
                reloadData();
            }
        });
    }

    /**
     * Unlike searchActivities, a null station list is tolerated here and simply excludes nothing.
     * The request uses page 1, size 10 and the "activity_list" scene instead of the typed keyword.
     */
    private void getRecommendActivities() {
        List<Long> stationRelatedActivityIds = new ArrayList<>();
        if (mStationBeanList != null) {
            for (StationBean stationBean : mStationBeanList) {
                stationRelatedActivityIds.addAll(stationBean.getRelatedActivityIdList());
            }
        }

        JSONObject requestParam = new JSONObject();
        requestParam.put("pageIndex", 1);
        requestParam.put("pageSize", 10);
        requestParam.put("keyword", "");
        requestParam.put("excludeActivityIds", stationRelatedActivityIds);
        requestParam.put("searchScene", "activity_list");
        final int generation = mRequestGeneration;
        Call<Pagination<ActivityBean>> recommendCall = mActivityService.searchActivityList(requestParam);
        recommendCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // An empty result leaves mRecommednBeanList as it was. A non-empty one is
                        // copied and each entry is retyped as TYPE_ACTIVITY before assignment.
                        if (response.body().getData().size() > 0) {
                            List<ActivityBean> newActiBeans = new ArrayList<>(response.body().getData());
                            for (ActivityBean data : newActiBeans) {
                                data.setActivityType(SearchResultType.TYPE_ACTIVITY.getType());
                            }
                            mRecommednBeanList = newActiBeans;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Completion runs after success, an unsuccessful response or an exception alike,
                // so reloadData can proceed.
                mAdapter.loadMoreEnd(true);
                mLoadRecommendDataFinished = true;
                reloadData();
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                if (generation != mRequestGeneration) {
                    return;
                }
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                mLoadRecommendDataFinished = true;
                reloadData();
            }
        });
    }

    /**
     * Each generate method wraps one section in a SearchResultShowMultiItem whose type selects the
     * row layout; this one carries only the notice text.
     */
    private SearchResultShowMultiItem generateEmptyDataView(String emptyTitle) {
        SearchResultShowMultiItem emptyItem = new SearchResultShowMultiItem();
        emptyItem.setType(SearchResultType.TYPE_EMPTY_VIEW.getType());
        emptyItem.setEmptyTitle(emptyTitle);
        return emptyItem;
    }

    /**
     * Holds the whole station list, though it is chosen only when reloadData has found exactly one
     * qualifying station.
     */
    private SearchResultShowMultiItem generateStationView(List<StationBean> stationBeanList) {
        SearchResultShowMultiItem stationItem = new SearchResultShowMultiItem();
        stationItem.setType(SearchResultType.TYPE_STATION.getType());
        stationItem.setStationBeanList(stationBeanList);
        return stationItem;
    }

    /**
     * Shares the station list with the single-station variant and differs only in type.
     */
    private SearchResultShowMultiItem generateMultiStationView(List<StationBean> stationBeanList) {
        SearchResultShowMultiItem stationItem = new SearchResultShowMultiItem();
        stationItem.setType(SearchResultType.TYPE_MULTI_STATION.getType());
        stationItem.setStationBeanList(stationBeanList);
        return stationItem;
    }

    private SearchResultShowMultiItem generateActivitiesView(List<ActivityBean> activityBeans) {
        SearchResultShowMultiItem activitiesItem = new SearchResultShowMultiItem();
        activitiesItem.setType(SearchResultType.TYPE_ACTIVITIES_LIST.getType());
        activitiesItem.setActivityBeans(activityBeans);
        return activitiesItem;
    }

    private SearchResultShowMultiItem generateGoodsView(List<GoodsBean> goodsBeans) {
        SearchResultShowMultiItem goodsItem = new SearchResultShowMultiItem();
        goodsItem.setType(SearchResultType.TYPE_GOODS_LIST.getType());
        goodsItem.setGoodsBeans(goodsBeans);
        return goodsItem;
    }

    /**
     * The recommendation list is placed by reloadData after the relate-title row, which carries no
     * data of its own.
     */
    private SearchResultShowMultiItem generateRecommendActivityView(List<ActivityBean> activityBeans) {
        SearchResultShowMultiItem recommendActivityItem = new SearchResultShowMultiItem();
        recommendActivityItem.setType(SearchResultType.TYPE_RECOMMEND_LIST.getType());
        recommendActivityItem.setRecommendActivityBeans(activityBeans);
        return recommendActivityItem;
    }

    private SearchResultShowMultiItem generateRelativeTitleView() {
        SearchResultShowMultiItem relativeTitleItem = new SearchResultShowMultiItem();
        relativeTitleItem.setType(SearchResultType.TYPE_RELATE_TITLE_TYPE.getType());
        return relativeTitleItem;
    }

    /**
     * Maps each position across pages to an activity id for analytics. The key is i + (pageNo - 1)
     * * pageSize, so on page 2 with size 20 the first entry's key is "20".
     */
    private String transformActivityListToJsonIdMap(List<ActivityBean> activityBeans,
                                                    int pageNo, int pageSize) {
        // A null or empty list yields an empty string instead of a JSON object.
        if (activityBeans == null || activityBeans.size() == 0) {
            return "";
        } else {
            // Out-of-range arguments are normalized: a page below 1 becomes 1, and a non-positive
            // size becomes 20.
            pageNo = Math.max(pageNo, 1);
            pageSize = pageSize > 0 ? pageSize : 20;
            JsonGenerator json = new JsonGenerator();
            for (int i = 0; i < activityBeans.size(); i++) {
                // Null entries are skipped but keep their index, so the keys can have gaps; for
                // example, a null at i = 1 leaves no key "1".
                if (activityBeans.get(i) != null) {
                    json.put(i + (pageNo - 1) * pageSize + "", activityBeans.get(i).getId());
                }
            }
            return json.get().toString();
        }
    }

}
