/*
 * Shows keyword search results as a paged list in a RecyclerView and reports searches and clicks
 * to two analytics channels. The keyword and source type come from the fragment arguments or from
 * search(). Every refresh resets the page to 1 and calls fetchActivityList, which cancels any
 * in-flight request before asking the service for 20 results. The first page replaces the adapter
 * rows and logs the search, and later pages are appended. When the server reports no more pages,
 * the list is closed with an optional seek-ticket row and then either related activities or an
 * empty row plus general recommendations, each loaded by a follow-up request whose rows the click
 * listener dispatches on by type.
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
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.EmptyData;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.SearchResultBannerBean;
import com.miridor.lib.model.SearchResultShopBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The keyword must come from newInstance arguments or a search() call, and onCreateView starts the
 * first load itself.
 */
public class SearchResultShowFrgment extends BaseFragment implements IViewInit {

    /**
     * Created when the fragment is constructed; all three request methods go through this one
     * service.
     */
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);

    private View mContentView;
    private String mKeyword;

    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    private SearchResultShowAdapter mAdapter;
    /**
     * Next page to request. onRefresh resets it to 1, and it advances from the server's page index
     * only while more pages exist.
     */
    private int mPageIndex;

    /**
     * Current paginated request. fetchActivityList cancels it before starting a new one, and
     * getRecommendActivityList stores its request here too, so a new search also cancels the
     * recommendation load.
     */
    private Call<Pagination<ActivityBean>> mCall;
    private Call<List<ActivityBean>> mRelateCall;

    /**
     * Set from the last page's response and possibly null; the seek-ticket button handler reads
     * its URL.
     */
    private EmptyData emptyData;
    /**
     * Total from the latest first-page response, sent with every log entry; it stays 0 until one
     * arrives.
     */
    private int mSearchTotalNum;
    /**
     * 0 means typed input; values 1 to 3 select other keyword classification labels in the search
     * analytics.
     */
    private int mSourceType;


    /**
     * Source 0 is reported as a keyword typed by the user.
     */
    public static SearchResultShowFrgment newInstance(String keyword) {
        return newInstance(keyword, 0);
    }

    /**
     * Keyword and source go into the argument bundle, which outlives fragment recreation, and
     * onCreate reads them back.
     */
    public static SearchResultShowFrgment newInstance(String keyword, int source) {
        final SearchResultShowFrgment instance = new SearchResultShowFrgment();
        final Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("source", source);
        instance.setArguments(args);
        return instance;
    }

    public void search(String keyword){
        search(keyword, 0);
    }

    /**
     * Reuses this fragment for a new keyword. The views must already exist, because the response
     * callbacks touch the adapter and the refresh layout.
     */
    public void search(String keyword, int source) {
        mKeyword = keyword;
        mSourceType = source;
        showProgressDialog();
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the keyword stays null and the source stays 0 until search() sets
        // them.
        if (getArguments() == null) return;
        mKeyword = getArguments().getString("keyword");
        mSourceType = getArguments().getInt("source", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The calls below must keep this order: views are looked up, the adapter is created,
        // listeners that need that adapter are attached, and only then does the first load start.
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        findView();
        initView();
        setListener();
        getData();
        return mContentView;
    }

    @Override
    public void findView() {
        mLayRefresh = mContentView.findViewById(R.id.lay_refresh);
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        mProgressBar = mContentView.findViewById(com.obdelia.chat.R.id.progress_bar);
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setBackgroundResource(com.miridor.lib.R.color.bg_color);
        // Starts empty; the first-page response fills it through setNewData.
        mAdapter = new SearchResultShowAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Turns off the pull gesture, so refreshes come only from getData and search(). The
        // callbacks still call refreshComplete on each response.
        mLayRefresh.setEnabled(false);
    }

    @Override
    public void setListener() {
        // Fires when the list reaches its end and requests the current mPageIndex, which the
        // previous response already advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchActivityList();
            }
        }, mRecyclerView);

        mLayRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        // One touch listener handles both whole-row clicks and child-view clicks for every row
        // type.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Positions are 0-based, so position 0 is reported as rank 1 in the calls
                    // below.
                    Object obj = adapter.getData().get(position);
                    if (!(obj instanceof SearchResultShowMultiItem)) return;
                    SearchResultShowMultiItem cellData = (SearchResultShowMultiItem) obj;
                    ActivityBean data;
                    // Rows are dispatched on their type value; types other than these three
                    // branches fall through with no action.
                    if (cellData.getType() == SearchResultType.TYPE_ACTIVITY.getType()) {
                        data = cellData.getActivityBean();
                        if (data == null) return;
                        // Opens the detail screen with the 1-based rank plus fixed sort and page
                        // labels.
                        NavigationHelper.startShowDetailWithRank(view.getContext(), data.getId(), (position + 1), "默认排序", "搜索结果页");

                        // Each click log starts from a fresh keyword-and-total object and adds the
                        // row position and id.
                        JSONObject param = getLogParams();
                        param.put("position", position);
                        param.put("activityId", data.getId());
                        PNLogUploader.INSTANCE.uploadLog("点击", "演出", "search", param);

                        PNSensorsDataAPI.Companion.track("SearchResultClick", new JsonGenerator()
                                .put("key_word", mKeyword)
                                .put("rank", position + 1)
                                .put("rank_type", "默认排序")
                                .put("activity_id", data.getId())
                                .put("position_number", position + 1)
                                .put("result_type", "activity")
                                .get());
                    } else if (cellData.getType() == SearchResultType.TYPE_AD_BANNER.getType()) {
                        SearchResultBannerBean bannerBean = cellData.getSearchResultBannerBean();
                        if (bannerBean == null) return;
                        NavigationHelper.goTo(view.getContext(), bannerBean.getSchema());
                        JSONObject param = getLogParams();
                        param.put("position", position);
                        param.put("bannerId", bannerBean.getId());
                        PNLogUploader.INSTANCE.uploadLog("点击", "banner", "search", param);

                        // Banner clicks always report rank 1, whatever the row's position.
                        PNSensorsDataAPI.Companion.track("BannerClick", new JsonGenerator(
                                "belong_area", "搜索结果页")
                                .put("banner_id", bannerBean.getId())
                                .put("rank", 1)
                                .get());
                    } else if (cellData.getType() == SearchResultType.TYPE_SHOP.getType()) {
                        SearchResultShopBean shopBean = cellData.getSearchResultShopBean();
                        // The shop page URL is the m-site base with the shop id appended.
                        NavigationHelper.goTo(view.getContext(),
                                NavigationHelper.getMSiteUrl("https://m.ticketapp.example/shop/home.html?shopId=") + shopBean.getId());
                        PNSensorsDataAPI.Companion.track("SearchResultClick", new JsonGenerator()
                                .put("key_word", mKeyword)
                                .put("activity_id", shopBean.getId())
                                .put("position_number", position + 1)
                                .put("result_type", "shop")
                                .put("rank", position + 1)
                                .put("rank_type", "默认排序")
                                .get());
                    }
                } catch (Exception e) {
                    // Any exception while reading the row, navigating or tracking is printed, and
                    // the click is dropped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only the seek-ticket button is handled. emptyData is set when the last page
                    // loads, and the seek-ticket row is added at that point.
                    if (view.getId() == R.id.btn_search_result_want_ticket) {
                        // A tap does nothing when the URL is empty.
                        if (TextUtils.isEmpty(emptyData.getSeekActivitiesUrl())) return;
                        NavigationHelper.goTo(getContext(), emptyData.getSeekActivitiesUrl());
                        PNSensorsDataAPI.Companion.track("ForTicketClick", new JsonGenerator()
                                .put("view_page", "搜索结果页").get());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData() {
        // Shows the progress indicator that the response's finally block dismisses.
        showProgressDialog();
        onRefresh();
    }

    private void onRefresh() {
        // Page 1 makes the response branch replace the adapter data instead of appending to it.
        mPageIndex = 1;
        fetchActivityList();
    }

    private void fetchActivityList() {
        // Both pending requests are cancelled so a late answer for an old keyword or page cannot
        // add rows. Their onFailure sees the cancellation and returns early.
        if (mCall != null) mCall.cancel();
        if (mRelateCall != null) mRelateCall.cancel();
        // Requests 20 items per page, and the same 20 is the page size for the rank offsets in the
        // search analytics.
        mCall = mActivityService.searchActivityList(mKeyword, mPageIndex, 20);
        mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                // Ends any refresh animation before parsing, so it stops even when the body is
                // unusable.
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The server's page index, not mPageIndex, decides between replacing and
                        // appending.
                        if (response.body().getPageIndex() == 1) {
                            mAdapter.setNewData(generateActivityViewFromActivityBeanList(response.body().getData()));
                            // Stored before getLogParams so the visit log carries the new total.
                            mSearchTotalNum = response.body().getTotalNum();
                            final JSONObject param = getLogParams();
                            PNLogUploader.INSTANCE.uploadLog("访问", "访问", "search", param);

                            try {
                                String keyWordClassify = "用户输入搜索词";
                                // Source values outside 1 to 3 keep the user-input label.
                                switch (mSourceType) {
                                    case 1:
                                        keyWordClassify = "推荐词";
                                        break;
                                    case 2:
                                        keyWordClassify = "历史词";
                                        break;
                                    case 3:
                                        keyWordClassify = "搜索框推荐词";
                                        break;
                                }
                                // True only when the page holds at least one item; a null list
                                // counts as no result.
                                boolean has_result = response.body().getData() != null && response.body().getData().size() != 0;
                                PNSensorsDataAPI.Companion.track("SearchRequest", new JsonGenerator().put("key_word", mKeyword)
                                        .put("key_word_classify", keyWordClassify)
                                        .put("result_number", response.body().getTotalNum())
                                        .put("has_result", has_result)
                                        .put("rank_type", "默认排序")
                                        .put("rank_info", transformActivityListToJsonIdMap(response.body().getData(), mPageIndex, 20))
                                        .get());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mAdapter.addData(generateActivityViewFromActivityBeanList(response.body().getData()));
                        }
                        // Example: a response with page index 3 and more pages sets mPageIndex to
                        // 4 for the next load-more.
                        if (response.body().isHasMore()) {
                            mPageIndex = response.body().getPageIndex() + 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            //数据全部加载完毕
                            emptyData = response.body().getEmptyData();
                            // The choice depends on the size of this last page alone, not on the
                            // whole list.
                            if (response.body().getData().size() > 0) {
                                // Computed after this page has been appended, so the id is that of
                                // the last activity row across all loaded pages.
                                int sId = getRelativeIdFromDataList(mAdapter.getData());
                                if (emptyData != null && (!TextUtils.isEmpty(emptyData.getSeekActivitiesUrl()))) {
                                    mAdapter.addData(generateSeekTicketView(emptyData.getSeekActivitiesUrl()));
                                }
                                // Related rows are appended later by that request's callback,
                                // after any seek-ticket row.
                                getRelateActivityList(sId);
                            } else {
                                mAdapter.addData(generateEmptyDataView());
                                if (emptyData != null && (!TextUtils.isEmpty(emptyData.getSeekActivitiesUrl()))) {
                                    mAdapter.addData(generateSeekTicketView(emptyData.getSeekActivitiesUrl()));
                                }
                                getRecommendActivityList();
                            }
                            // Stops load-more here, and the follow-up request's callback calls it
                            // again when it finishes.
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // An unsuccessful status or an empty body ends paging without changing the
                        // rows.
                        mAdapter.loadMoreEnd(true);
                    }
                    // Clears the field only if it still points at this call, because
                    // getRecommendActivityList may already have stored its own request there.
                    if (mCall == call) mCall = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.loadMoreEnd(true);
                } finally {
                    // Runs on every path, including the catch, so the progress indicator from
                    // getData or search() is always hidden.
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                // A cancelled call returns early so the superseded request leaves the newer one's
                // state alone.
                if (call.isCanceled()) return;
                mCall = null;
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Returns a new object on each call so callers can add keys without affecting other log
     * entries.
     */
    private JSONObject getLogParams(){
        JSONObject param = new JSONObject();
        param.put("keyword", mKeyword);
        param.put("result", mSearchTotalNum);
        return param;
    }

    /**
     * Requests page 1 with 10 items and an empty keyword.
     */
    private void getRecommendActivityList() {
        // Stored in mCall so a following search or load-more cancels it.
        mCall = mActivityService.searchActivityList("", 1, 10);
        mCall.enqueue(new Callback<Pagination<ActivityBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityBean>> call, Response<Pagination<ActivityBean>> response) {
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // An empty list adds nothing, not even the title row.
                        if (response.body().getData().size() > 0) {
                            //插入相关推荐和列表
                            mAdapter.addData(generateRelativeTitleView());
                            // Each item is forced to the activity type below, so
                            // generateActivityViewFromActivityBeanList keeps every one as an
                            // activity row and does not drop it or turn it into a banner or shop.
                            final List<ActivityBean> data = new ArrayList<>(response.body().getData());
                            for (final ActivityBean bean : data) {
                                bean.setActivityType(SearchResultType.TYPE_ACTIVITY.getType());
                            }
                            mAdapter.addData(generateActivityViewFromActivityBeanList(data));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success, a parse exception or an empty result, and ends load-more
                // each time.
                mAdapter.loadMoreEnd(true);
            }

            @Override
            public void onFailure(Call<Pagination<ActivityBean>> call, Throwable t) {
                if (call.isCanceled()) return;
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
            }
        });
    }

    /**
     * sId is the id of the last activity row in the list, or 0 when there is none.
     */
    private void getRelateActivityList(int sId) {
        // This request is kept in mRelateCall, so a new search or page load cancels it.
        mRelateCall = mActivityService.fetchRelativeActivity(sId);
        mRelateCall.enqueue(new Callback<List<ActivityBean>>() {
            @Override
            public void onResponse(Call<List<ActivityBean>> call, Response<List<ActivityBean>> response) {
                mLayRefresh.refreshComplete();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // An empty list adds nothing, not even the title row.
                        if (response.body().size() > 0) {
                            //插入相关推荐和列表
                            mAdapter.addData(generateRelativeTitleView());
                            final List<ActivityBean> data = new ArrayList<>(response.body());
                            for (final ActivityBean bean : data) {
                                bean.setActivityType(SearchResultType.TYPE_ACTIVITY.getType());
                            }
                            mAdapter.addData(generateActivityViewFromActivityBeanList(data));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.loadMoreEnd(true);
            }

            @Override
            public void onFailure(Call<List<ActivityBean>> call, Throwable t) {
                if (call.isCanceled()) return;
                mLayRefresh.refreshComplete();
                mAdapter.loadMoreEnd(true);
            }
        });
    }

    /**
     * Turns server items into adapter rows by activity type. Activity items wrap the bean itself,
     * banners copy id, poster and schema, and shops copy counts, images and name. Items of any
     * other type are dropped, so the output can be shorter than the input. The list and its items
     * must not be null.
     */
    private List<SearchResultShowMultiItem> generateActivityViewFromActivityBeanList(List<ActivityBean> list) {
        final List<SearchResultShowMultiItem> data = new ArrayList<>();
        for (ActivityBean item : list) {
            int activityType = item.getActivityType();
            if (activityType == SearchResultType.TYPE_ACTIVITY.getType()) {
                final SearchResultShowMultiItem cellData = new SearchResultShowMultiItem();
                cellData.setType(activityType);
                cellData.setActivityBean(item);
                data.add(cellData);
            } else if (activityType == SearchResultType.TYPE_AD_BANNER.getType()) {
                final SearchResultShowMultiItem cellData = new SearchResultShowMultiItem();
                cellData.setType(activityType);
                SearchResultBannerBean bean = new SearchResultBannerBean();
                bean.setActivityType(activityType);
                bean.setId(item.getId());
                bean.setPoster(item.getPoster());
                bean.setSchema(item.getSchema());
                cellData.setSearchResultBannerBean(bean);
                data.add(cellData);
            } else if (activityType == SearchResultType.TYPE_SHOP.getType()) {
                final SearchResultShowMultiItem cellData = new SearchResultShowMultiItem();
                cellData.setType(activityType);
                SearchResultShopBean bean = new SearchResultShopBean();
                bean.setActivityEventNum(item.getActivityEventNum());
                bean.setActivityNum(item.getActivityNum());
                bean.setActivityType(activityType);
                bean.setId(item.getId());
                bean.setImg(item.getImg());
                bean.setName(item.getName());
                bean.setPromoImg(item.getPromoImg());
                cellData.setSearchResultShopBean(bean);
                data.add(cellData);
            }
        }
        return data;
    }

    /**
     * Walks the whole list and overwrites the id at each activity row, so the last one wins.
     * Example: rows of activity 5, a banner and activity 9 return 9. A null list or a list without
     * activity rows returns 0.
     */
    private int getRelativeIdFromDataList(List<SearchResultShowMultiItem> list) {
        if (list == null) list = new ArrayList<>();
        int id = 0;
        try {
            for (SearchResultShowMultiItem item : list) {
                if (item.getType() == SearchResultType.TYPE_ACTIVITY.getType()) {
                    if (item.getActivityBean() != null) {
                        id = item.getActivityBean().getId();
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through keeps the id found so far.
            e.printStackTrace();
        }
        return id;
    }

    private SearchResultShowMultiItem generateSeekTicketView(String seekActivitiesUrl) {
        final SearchResultShowMultiItem multiItem = new SearchResultShowMultiItem();
        // seek-ticket row
        multiItem.setType(SearchResultType.TYPE_WANT_TICKET_VIEW.getType());
        // emptyData must already be set, because the row's URL is read from it.
        multiItem.setSeekActivitiesUrl(emptyData.getSeekActivitiesUrl());
        return multiItem;
    }

    private SearchResultShowMultiItem generateEmptyDataView() {
        final SearchResultShowMultiItem emptyView = new SearchResultShowMultiItem();
        // empty-result row
        emptyView.setType(SearchResultType.TYPE_EMPTY_VIEW.getType());
        return emptyView;
    }

    private SearchResultShowMultiItem generateRelativeTitleView() {
        final SearchResultShowMultiItem relateTitleView = new SearchResultShowMultiItem();
        // related-recommendation title row
        relateTitleView.setType(SearchResultType.TYPE_RELATE_TITLE_TYPE.getType());
        return relateTitleView;
    }

    /**
     * 将列表转换为JsonObject格式
     * @param data 数据列表
     * @param pageIndex 结果页序号
     * @param pageSize 每页大小
     */
    private String transformActivityListToJsonIdMap(List<ActivityBean> data, int pageIndex, int pageSize){
        if(data == null || data.size() == 0) return "";
        // Page indexes below 1 count as 1 and non-positive sizes as 20, so the offsets never go
        // negative.
        pageIndex = Math.max(pageIndex, 1);
        if (pageSize <= 0) pageSize = 20;
        JsonGenerator jsonGenerator = new JsonGenerator();
        for (int i = 0; i < data.size(); ++i) {
            // Null items are skipped but still use up their index, so the keys can have gaps.
            if (data.get(i) != null) {
                jsonGenerator.put(i + (pageIndex - 1) * pageSize + "", data.get(i).getId());
            }
        }
        return jsonGenerator.get().toString();
    }

}
