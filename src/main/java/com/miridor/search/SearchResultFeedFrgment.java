/*
 * Shows search results for one keyword as a header of matching users and up to three articles,
 * followed by a paged feed list. getData() requests users and articles in parallel and binds both
 * to the header in one step. When that pair completes, getFeeds() loads the list 20 items at a
 * time, following the server's next-page key. Both the list and the load-more callbacks share
 * mNextPageKey: an empty key means the next response replaces the list, and a non-empty key means
 * it is appended. Refreshes come from search() and from FeedChangeEvent, which is received only
 * between onStart and onStop.
 */
package com.miridor.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.SearchService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.ui.ActivityOnItemClickListener;
import com.miridor.ui.adapter.FeedAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultFeedFrgment extends BaseFragment implements IViewInit {

    /**
     * The service is created when the fragment is constructed, so it is ready before the first
     * request in onCreateView.
     */
    private SearchService mSearchService = OkHttpUtil.createService(SearchService.class);

    private String mKeyword;
    private View mContentView;
    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;
    private FeedAdapter mAdapter;
    /**
     * Cursor returned by the server for the next feed page. It is null or empty before the first
     * page and after onRefresh(); after that it holds the key from the latest response.
     */
    private String mNextPageKey;

    private SearchResultFeedHeader mSearchResultFeedHeader;

    /**
     * The keyword travels in the arguments under "keyword" so onCreate can read it back, including
     * after the system recreates the fragment.
     */
    public static SearchResultFeedFrgment newInstance(String keyword){
        SearchResultFeedFrgment feedFrgment = new SearchResultFeedFrgment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        feedFrgment.setArguments(bundle);
        return feedFrgment;
    }

    /**
     * Replaces the current keyword and reloads everything. onRefresh() clears the page key, so the
     * first new page replaces the old list rather than being appended to it.
     */
    public void search(String keyword){
        mKeyword = keyword;
        showProgressDialog();
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null here.
        mKeyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false);
        findView();
        initView();
        setListener();

        // Each time the view is created, the header and the first page are loaded again and the
        // progress dialog is shown until the chain ends.
        showProgressDialog();
        getData();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onFeedRefreshEvent runs only while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void findView() {
        mLayRefresh = mContentView.findViewById(R.id.lay_refresh);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mSearchResultFeedHeader = new SearchResultFeedHeader(getContext());
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; getFeeds() fills it in with setNewData.
        mAdapter = new FeedAdapter(null);
        // The header stays on screen even when the empty view is shown, so user and article
        // results remain visible above it.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.addHeaderView(mSearchResultFeedHeader);
        mAdapter.setEmptyView(R.layout.empty_search_feed_result, mRecyclerView);
        // The empty view stays hidden until a feed page arrives and both the list and the header
        // turn out to be empty.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mLayRefresh.disableWhenHorizontalMove(true);
        // Pull-to-refresh is disabled on the layout, so in practice refreshes start from search()
        // or from a FeedChangeEvent rather than from a pull.
        mLayRefresh.setEnabled(false);
    }

    @Override
    public void setListener() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current mNextPageKey, so the page it fetches is appended
                // after the existing items.
                getFeeds();
            }
        }, mRecyclerView);

        mLayRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        // 帖子点击跳转详情
        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
        mRecyclerView.addOnItemTouchListener(new ActivityOnItemClickListener());
        mRecyclerView.addOnItemTouchListener(new ResultSensorsDataTrackListener());
    }

    @Override
    public void getData() {

        // zip emits one SearchFeedResult only after both requests succeed. It asks for the first
        // 10 users and for 3 items of the article type, starting from an empty page key. If either
        // request fails, onError runs instead and the feed list is not requested.
        Observable.zip(
                mSearchService.searchUsers(mKeyword, 1, 10),
                mSearchService.searchFeedsWithType(mKeyword, FeedType.ARTICLE.getValue()+"", "", 3),
                new BiFunction<Pagination<UserBean>, FeedPagination, SearchFeedResult>() {
                    @Override
                    public SearchFeedResult apply(Pagination<UserBean> userResult, FeedPagination feedResult) throws Exception {
                        SearchFeedResult result = new SearchFeedResult();
                        result.userResult = userResult;
                        result.feedResult = feedResult;
                        return result;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchFeedResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SearchFeedResult result) {
                        // The header is bound before onComplete starts getFeeds(). This order
                        // matters because getFeeds() checks mSearchResultFeedHeader.isEmpty()
                        // against this data.
                        mSearchResultFeedHeader.bindData(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Ending the refresh and dismissing the dialog here keeps the spinners
                        // from staying up when the header requests fail.
                        mLayRefresh.refreshComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The paged list is requested only after the header request has completed
                        // without error.
                        getFeeds();
                    }
                });

    }

    private void getFeeds(){
        // Asks for feed types "1,3" as one comma-separated value, 20 per page, starting from the
        // current cursor.
        mSearchService.searchFeedsWithType(mKeyword, "1,3", mNextPageKey, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedPagination>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FeedPagination pagination) {
                        // An empty cursor marks the first page. For example, after onRefresh()
                        // sets the key to "", the response replaces the list; the next call
                        // carries the returned key, so its items are appended.
                        if (TextUtils.isEmpty(mNextPageKey)){
                            mAdapter.setNewData(pagination.getData());
                        } else {
                            mAdapter.addData(pagination.getData());
                        }
                        // The cursor is stored before the end-of-list check below, so that check
                        // sees the key for the following page.
                        mNextPageKey = pagination.getNextPageKey();

                        // When the list is empty, the feed title is hidden. The empty view appears
                        // only if the header also has no users and no articles; otherwise the
                        // header stands in for the results.
                        if (mAdapter.getData().size() == 0) {
                            mSearchResultFeedHeader.mTvFeedTitle.setVisibility(View.GONE);
                            if (mSearchResultFeedHeader.isEmpty()){
                                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.getEmptyView().setVisibility(View.GONE);
                            }
                        } else {
                            mSearchResultFeedHeader.mTvFeedTitle.setVisibility(View.VISIBLE);
                        }

                        // A page with zero items or no next page key ends load-more. Any other page
                        // allows another request, even one shorter than 20.
                        if (pagination.getData().size() == 0 || TextUtils.isEmpty(mNextPageKey)){
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        mLayRefresh.refreshComplete();
                        // After a failure, load-more is ended, so scrolling does not retry on its
                        // own until a refresh clears the cursor.
                        mAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog and the refresh indicator are closed here on success, and in
                        // onError when the request fails.
                        mLayRefresh.refreshComplete();
                        dismissProgressDialog();
                    }
                });
    }

    private void onRefresh(){
        // Clearing the cursor makes the next getFeeds() call treat its response as the first page.
        mNextPageKey = "";
        getData();
    }

    @Subscribe
    public void onFeedRefreshEvent(FeedChangeEvent feedChangeEvent){
        onRefresh();
    }

    /**
     * Holds the user and article responses together so zip can pass them to the header as one
     * value. The fields are package-private and are read directly by
     * SearchResultFeedHeader.bindData.
     */
    protected class SearchFeedResult {
        Pagination<UserBean> userResult;
        FeedPagination feedResult;
    }

    /**
     * Sends an analytics event for taps on items and on item children. Long presses are ignored.
     */
    private class ResultSensorsDataTrackListener extends SimpleClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            track(adapter, view, position);
        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            track(adapter, view, position);
        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        private void track(BaseQuickAdapter adapter, View view, int position){
            // Only FeedBean entries are tracked. The rank is one-based and position_number is
            // zero-based, so position 2 is sent as rank 3 and position_number 2.
            if(adapter.getData().get(position) instanceof FeedBean){
                PNSensorsDataAPI.Companion.track("SearchResultClick", new JsonGenerator()
                        .put("key_word", mKeyword)
                        .put("rank", (position+1))
                        .put("rank_type", "默认排序")
                        .put("position_number", position)// 从0开始计数
                        .put("result_type", FeedType.fromValue(((FeedBean)adapter.getData().get(position)).getType()).getKey())
                        .get()
                );
            }
        }
    }

}
