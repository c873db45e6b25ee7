/*
 * Shows the hot discovery feed: a paged list of feed items, a banner list above it, and a
 * horizontal row of tags that filters the feed. Views are set up in initViews in a fixed order
 * (findView, then initRecycleView, then setListener), and initData starts the first load. Pull to
 * refresh, load more, error retry and tag changes all go through fetchNewFeeds, which sends the
 * unfiltered hot request when the first tag is selected and a tag request otherwise, and reloads
 * banners in both cases. Paging state lives in mFeedNextPageKey and the duplicate filter, and
 * reInit resets both so the next response replaces the list. Collapsing the app bar scales the
 * selected tag title and turns pull to refresh off.
 */
package com.miridor.discovery;

import android.animation.FloatEvaluator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.widget.layoutManager.ScrollSpeedLinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.miridor.android.R;
import com.miridor.common.PnNetworkErrorHandler;
import com.miridor.config.ConfigHelper;
import com.miridor.events.HasNewFeedEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.StatusLayoutManagerHelper;
import com.miridor.lib.enums.FeedOpType;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.DiscoveryOpBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNLazyFragment;
import com.miridor.models.CustomTagBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryHotFragment extends PNLazyFragment implements IViewInit {

    private View mRootView;
    private PtrPnFrameLayout mRefreshLayout;
    private RecyclerView mRvFragmentDiscoveryHotList;

    private RecyclerView mRvFragmentDiscoveryHotAdBannerList;
    private DiscoveryHotFragmentBannerAdapter mBannerFeedAdapter;
    private DiscoveryAdapter mFeedAdapter;
    private DividerItemDecoration dividerItemDecoration;

    private RecyclerView mRvFragmentDiscoveryHotTagList;
    private DiscoveryHotFragmentVideoTagAdapter mVideoTagAdapter;
    private LinearLayoutManager mVideoTagLayoutManager;
    private AppBarLayout mAblFragmentDiscoveryHotTagView;

    /**
     * One service instance is shared by the hot, tag and banner requests.
     */
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);

    private List<FeedBean> mFeeds = new ArrayList<>();

    private List<DiscoveryOpBean> mBannerFeeds = new ArrayList<>();

    /**
     * Cursor for the next page; when it is empty, the next response is treated as a first page and
     * replaces the list instead of being appended.
     */
    private String mFeedNextPageKey;
    List<CustomTagBean> videoTagBeanList = new ArrayList<>();

    boolean hasNewTagFeed = false;
    /**
     * Index into videoTagBeanList of the selected tag; index 0 is the prepended "全部" tag, which
     * selects the unfiltered hot feed.
     */
    int currentTagPosition = 0;
    /**
     * Tag id sent with tag requests; 0 matches the id given to the "全部" tag.
     */
    int currentTagId = 0;

    private FloatEvaluator mEvaluator = new FloatEvaluator();

    /**
     * Latest feed request subscription, kept so that starting a tag request can cancel a hot or
     * tag request that is still running.
     */
    private Disposable mDisposable;

    /**
     * Adapter position of the topic-list banner row, which is drawn without a divider; -1 means
     * there is no such row.
     */
    private int topicListIndex = -1;

    /**
     * Builds the fragment with an empty arguments Bundle.
     */
    public static DiscoveryHotFragment newInstance() {
        DiscoveryHotFragment discoveryHotFragment = new DiscoveryHotFragment();
        Bundle args = new Bundle();
        discoveryHotFragment.setArguments(args);
        return discoveryHotFragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discovery_feed, container, false);
        // findView must run first: initRecycleView and setListener both use the views it looks up,
        // and getDefaultTagList may hide the tag row.
        findView();

        // 禁止在水平滑动时触发下拉刷新
        mRefreshLayout.disableWhenHorizontalMove(true);
        //刷新时保持头部显示
        mRefreshLayout.setKeepHeaderWhenRefresh(true);
        // initRecycleView creates mFeedAdapter, so it has to run before setListener registers the
        // load-more listener on it.
        initRecycleView();
        setListener();

        return mRootView;
    }

    @Override
    protected void initData() {
        // Saves the current time in seconds, then posts a sticky event so subscribers that
        // register later still see that there is no new feed.
        SPUtils.getInstance().put("hasNewFeedTime", System.currentTimeMillis() / 1000);
        EventBus.getDefault().postSticky(new HasNewFeedEvent(false));
        // Clears the page key and duplicate cache so the first response replaces any data held
        // from before.
        reInit();
        showProgressDialog();
        // Always loads the unfiltered feed here, since currentTagPosition starts at 0.
        getHotFeed();
        getBannerFeed();
    }

    @Override
    public void findView() {
        mRefreshLayout = mRootView.findViewById(R.id.ptr_in_main_feed_refresh_layout);
        mRvFragmentDiscoveryHotList = mRootView.findViewById(R.id.rv_fragment_discovery_hot_list);
        mRvFragmentDiscoveryHotAdBannerList = mRootView.findViewById(R.id.rv_fragment_discovery_hot_ad_banner_list);
        mRvFragmentDiscoveryHotTagList = mRootView.findViewById(R.id.rv_fragment_discovery_hot_tag_list);
        mAblFragmentDiscoveryHotTagView = mRootView.findViewById(R.id.abl_fragment_discovery_hot_tag_view);
        // The network status layout wraps the refresh layout and reports retries back to this
        // fragment through onErrorChildClick.
        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this));
    }

    @Override
    public void setListener() {

        mFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchNewFeeds();
            }
        }, mRvFragmentDiscoveryHotList);

        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull to refresh may start only when the feed list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvFragmentDiscoveryHotList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging first, so the response from fetchNewFeeds replaces the list
                // instead of being appended to it.
                reInit();
                fetchNewFeeds();
            }
        });

        mRvFragmentDiscoveryHotList.addOnItemTouchListener(new FeedClickListener());

        mAblFragmentDiscoveryHotTagView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded; any negative offset means it
                // is partly collapsed, and pulling down then has to scroll the app bar instead of
                // refreshing.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }

            }
        });

        /**
         * 各种tag点击监听
         */
        mRvFragmentDiscoveryHotTagList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the "全部" tag, so only named tags are logged, with an event name
                // built from the tag name.
                if (position != 0){
                    PnEventLog.Companion.onClickLog("discover_hot_"+ videoTagBeanList.get(position).getName(), getContext());
                }else {
                    duplicateDataFilter.clearCache();
                }
                adaptPositionChange(position);
            }


        });

        mAblFragmentDiscoveryHotTagView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            private int verticalOffsetSaved;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar can report the same offset repeatedly, and equal offsets are skipped
                // so the title scale is not recomputed.
                if (verticalOffsetSaved == verticalOffset) {
                    return;
                }
                verticalOffsetSaved = verticalOffset;
                // A zero scroll range would make the division below divide by zero, so it returns
                // early.
                if (appBarLayout.getTotalScrollRange() <= 0) {
                    return;
                }

                // The fraction runs from 0 when fully collapsed to 1 when fully expanded; for
                // example, a range of 100 with an offset of -50 gives 0.5, a text size of 14 + 0.5
                // × 3 = 15.5, and a scale of 15.5 / 14 ≈ 1.107.
                float fraction = (appBarLayout.getTotalScrollRange() + verticalOffset) / (float)appBarLayout.getTotalScrollRange();
                float textSize = mEvaluator.evaluate(fraction, 14, 17);

                final TextView tvTag = (TextView) mVideoTagAdapter.getViewByPosition(currentTagPosition, R.id.tv_tag_title);
                if (tvTag != null) {
                    tvTag.post(new Runnable() {
                        @Override
                        public void run() {
                            // The scale is kept in the field so adaptPositionChange can give a
                            // newly selected tag the same size as the current one.
                            scaleMagnification = textSize / 14F;
                            tvTag.setScaleX(scaleMagnification);
                            tvTag.setScaleY(scaleMagnification);
                        }
                    });
                }



            }
        });
    }

    private void initRecycleView() {
        mRvFragmentDiscoveryHotList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFeedAdapter = new DiscoveryAdapter(mFeeds);
        mFeedAdapter.setHasFeedGroupName(true);
        mFeedAdapter.bindToRecyclerView(mRvFragmentDiscoveryHotList);
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Gives the topic-list row zero offsets so no gap is drawn around it; every other
                // row gets the normal divider spacing.
                if (topicListIndex >= 0 & pos == topicListIndex) {
                    outRect.setEmpty();
                }else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp));
        mRvFragmentDiscoveryHotList.addItemDecoration(dividerItemDecoration);

        //tag slide
        mVideoTagLayoutManager = new ScrollSpeedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvFragmentDiscoveryHotTagList.setLayoutManager(mVideoTagLayoutManager);
        // getDefaultTagList replaces the videoTagBeanList field, and the adapter is built on that
        // returned list, so later index lookups in the field match adapter positions.
        mVideoTagAdapter = new DiscoveryHotFragmentVideoTagAdapter(R.layout.item_fragment_discovery_hot_video_tag, getDefaultTagList());
        mVideoTagAdapter.bindToRecyclerView(mRvFragmentDiscoveryHotTagList);

        // banner
        mRvFragmentDiscoveryHotAdBannerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBannerFeedAdapter = new DiscoveryHotFragmentBannerAdapter(mBannerFeeds);
        mBannerFeedAdapter.bindToRecyclerView(mRvFragmentDiscoveryHotAdBannerList);

    }

    @Override
    public void onErrorChildClick(View view) {
        // Retrying from the error layout starts over from the first page for the tag that is
        // currently selected.
        reInit();
        fetchNewFeeds();
    }

    private void adaptPositionChange(int position) {
        try {
            // Resets the previously selected tag to normal size and unselected before the new
            // position is applied; the item object is passed as the change payload.
            videoTagBeanList.get(currentTagPosition).setScaleMagnification(1f);
            videoTagBeanList.get(currentTagPosition).setCustomSelected(false);
            mVideoTagAdapter.notifyItemChanged(currentTagPosition, videoTagBeanList.get(currentTagPosition));

            currentTagPosition = position;
            videoTagBeanList.get(position).setScaleMagnification(scaleMagnification);
            videoTagBeanList.get(currentTagPosition).setCustomSelected(true);
            mVideoTagAdapter.notifyItemChanged(currentTagPosition, videoTagBeanList.get(currentTagPosition));

            currentTagId = videoTagBeanList.get(currentTagPosition).getId();
            // Paging is reset before fetching, so the new tag's first page replaces the old tag's
            // items.
            reInit();
            mRvFragmentDiscoveryHotTagList.smoothScrollToPosition(currentTagPosition);
            mRvFragmentDiscoveryHotList.smoothScrollToPosition(0);
            fetchNewFeeds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeTopicListDecoration(){
        // Finds the first banner item whose content is a topic list; on a non-empty list with no
        // match, topicListIndex ends at -1.
        for (int i = 0; i < mFeedAdapter.getData().size(); i++){
            if (mFeedAdapter.getData().get(i).getType() == FeedType.BANNER.getValue() && mFeedAdapter.getData().get(i).getContent().getType() == FeedOpType.AD_TOPIC_LIST.getValue()){
                topicListIndex = i;
                break;
            }
            topicListIndex = -1;
        }
    }

    private void getHotFeed() {
        // Requests 20 items per page with tag 0, which gives the unfiltered feed.
        feedService.fetchHotFeeds(mFeedNextPageKey, 20, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedPagination>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so that a later tag request can cancel this
                        // one; it is also added to the shared composite for disposal.
                        mDisposable = d;
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(FeedPagination feedPagination) {
                        // Drops items whose key (type and content id) has already been seen since
                        // the last reInit, so pages that overlap do not show duplicates.
                        List<FeedBean> list = duplicateDataFilter.filter(feedPagination.getData());
                        dismissProgressDialog();
                        mStatusLayoutManager.showSuccessLayout();

                        if (TextUtils.isEmpty(mFeedNextPageKey)) {
                            //首次刷新或下拉刷新
                            mFeedAdapter.setNewData(list);
                            mRvFragmentDiscoveryHotList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Sends the visible hint again 1.5 s after a first page is
                                    // shown.
                                    setUserVisibleHint(true);
                                }
                            }, 1500);
                        } else {
                            //加载更多
                            mFeedAdapter.addData(list);
                        }
                        mFeedNextPageKey = feedPagination.getNextPageKey();
                        // A non-empty next key means more pages exist; an empty key ends load more
                        // and also marks the following response as a first page.
                        if (!TextUtils.isEmpty(mFeedNextPageKey)) {
                            mFeedAdapter.loadMoreComplete();
                        } else {
                            mFeedAdapter.loadMoreEnd();
                        }
                        // Recomputed after every page, because replacing or appending data can
                        // move the topic-list row.
                        changeTopicListDecoration();
                        // refreshComplete is posted so that it runs after the list update has been
                        // handled.
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        PnNetworkErrorHandler.Companion.handle(e);
                        mRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.refreshComplete();
                                // Load more is reset to complete so the user can trigger it again
                                // after the error.
                                mFeedAdapter.loadMoreComplete();
                            }
                        });
                        // Shows the error layout, whose retry action leads to onErrorChildClick.
                        mStatusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getBannerFeed(){

        feedService.fetchFeedBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DiscoveryOpBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<DiscoveryOpBean> feedBanners) {
                        // The banner list is replaced in place because the adapter holds this same
                        // list object.
                        mBannerFeeds.clear();
                        mBannerFeeds.addAll(feedBanners);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The adapter is notified only on completion; after an error, the previous
                        // banners stay on screen.
                        mBannerFeedAdapter.notifyDataSetChanged();
                    }
                });

    }
    private List<CustomTagBean> getDefaultTagList() {

        videoTagBeanList.clear();
        try {
            // Tags come from the configured head tags, copied by serializing them to JSON and
            // parsing the result back as CustomTagBean objects.
            videoTagBeanList = JSON.parseArray(ConfigHelper.headTags.toJSONString(), CustomTagBean.class);
            if (videoTagBeanList.size()>0){
                // Prepends the "全部" tag with id 0 and selected set to true, so position 0 is
                // selected and unfiltered from the start.
                videoTagBeanList.add(0, new CustomTagBean(0, "全部", true));
            }else {
                videoTagBeanList.clear();
                // With no configured tags the row is hidden and an empty list is returned; a parse
                // failure below takes the same path.
                mRvFragmentDiscoveryHotTagList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            videoTagBeanList.clear();
            mRvFragmentDiscoveryHotTagList.setVisibility(View.GONE);
            e.printStackTrace();
        }


        return videoTagBeanList;
    }

    /**
     * 按当前tag拉取动态
     */
    private void getTagFeed() {
        // Same page size as the hot request, but filtered by currentTagId; items here are not
        // passed through the duplicate filter.
        feedService.fetchHotFeeds(mFeedNextPageKey, 20, currentTagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateTagFeedList());

    }

    private Observer<FeedPagination> updateTagFeedList(){
        // Cancels the previous feed request before the new one subscribes, so a slower response
        // for an older tag cannot overwrite this one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        return new Observer<FeedPagination>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(FeedPagination feedPagination) {
                mStatusLayoutManager.showSuccessLayout();

                //更新列表
                if (TextUtils.isEmpty(mFeedNextPageKey)) {
                    //首次刷新或下拉刷新
                    mFeedAdapter.setNewData(feedPagination.getData());
                    mRvFragmentDiscoveryHotList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUserVisibleHint(true);
                        }
                    }, 1500);
                } else {
                    //加载更多
                    mFeedAdapter.addData(feedPagination.getData());
                }
                //刷新已读分页信息
                mFeedNextPageKey = feedPagination.getNextPageKey();

                //是否还有更多
                hasNewTagFeed = feedPagination.isHasMore();
                if (hasNewTagFeed) {
                    mFeedAdapter.loadMoreComplete();
                } else {
                    mFeedAdapter.loadMoreEnd();
                }
                changeTopicListDecoration();
            }

            @Override
            public void onError(Throwable e) {
                // Errors here are only logged; unlike the hot path, no error layout is shown.
                LogUtils.d(TAG, e.getLocalizedMessage());
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                        mFeedAdapter.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Completion ends the pull-to-refresh indicator; the hot path does this in onNext
                // instead.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                });
            }
        };
    }

    /**
     * Selects the tag with the given id only if it differs from the current one; when the id is
     * not in the list, nothing changes.
     */
    public void setCurrentTagId(int tagId) {
        for (int i = 0; i < videoTagBeanList.size(); i++) {
            if (videoTagBeanList.get(i).getId() == tagId && currentTagId != tagId) {
                adaptPositionChange(i);
                fetchNewFeeds();
            }

        }
    }

    /**
     * 上拉加载更多或者下拉刷新时统一调用
     */
    private void fetchNewFeeds() {

        // Position 0 is the "全部" tag, so it uses the hot request; any other position uses the tag
        // request, and banners are reloaded either way.
        if (currentTagPosition == 0) {
            getHotFeed();
            getBannerFeed();
        } else {
            getTagFeed();
            getBannerFeed();
        }
    }

    /**
     * Builds each item's key from its type and content id, so type 3 with content id 42 gives
     * "3,42"; items without content all share one key.
     */
    private DuplicateDataFilter duplicateDataFilter = new DuplicateDataFilter<FeedBean>(new KeyGetter<FeedBean>() {
        @Override
        public String keyFromItem(FeedBean data) {
            if (data.getContent() != null){
                return data.getType() + "," + data.getContent().getId();
            }
            return "";
        }
    });

    /**
     * Current title scale derived from the app bar offset; it starts at 1 for normal size.
     */
    private float scaleMagnification = 1f;

    @Override
    public void onStop() {
        super.onStop();
    }

    private void reInit() {
        // An empty key makes the next response replace the list instead of being appended.
        mFeedNextPageKey = "";
        // Clearing the cache stops refreshed items from being filtered out as already seen.
        duplicateDataFilter.clearCache();
    }

    @Override
    public String scheme() {
        // Identifier string for this screen, with the same "discover_hot" prefix used in the tag
        // click log events.
        return "discover_hot";
    }
}
