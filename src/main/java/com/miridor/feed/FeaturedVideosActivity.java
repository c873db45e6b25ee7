/*
 * Shows one featured video list: a collapsible header with the list's image, name and description,
 * and below it a paged list of feed posts with follow, like, reply, share and profile actions.
 * onCreate wires the views, starts the header request and the first-page request, then attaches
 * listeners. getListInfo fetches pages on a background thread and appends each page to
 * feedBeanList, which backs the SimpleAdapter rows. Paging state (pageIndex, hasMore,
 * listDisposable) is shared by load-more, the reset after an account change and the request
 * callbacks. Share and account events arrive through EventBus, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.ArcHeaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.miridor.adapter.AbstractPnLoadingQuickAdapter;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.TopicBean;
import com.miridor.lib.model.VideoItemBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.VideoRatioCoverView;
import com.miridor.main.GlideApp;
import com.miridor.main.PNBaseActivity;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.FeaturedVideoListShareNavigator;
import com.miridor.share.navigator.FeedShareNavigator;
import com.miridor.user.buyer.UserHomeActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeaturedVideosActivity extends PNBaseActivity implements IViewInit, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Id of the list being shown. It stays 0 when getData finds no usable id, and it is reused by
     * load-more, by the reset after an account change and by the toolbar share.
     */
    private int featuredVideosId = 0;
    private RecyclerView recyclerView;
    private AppBarLayout ablAdFeaturedAppbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private SuperTextView stvAdFeaturedHeadTitle;
    private TextView tvAdFeaturedToolbarTitle;
    private ArcHeaderImageView ahivAdFeaturedHeadImage;
    private RelativeLayout rlAdFeaturedCollapsing;
    private ImageView ivAdFeaturedToolbarBack;
    private ImageView ivAdFeaturedToolbarShare;
    private TextView tvAdFeaturedDescription;

    /**
     * Paging state: pageIndex is the next page to request and advances only after a page arrives.
     * hasMore comes from the last page's response; once it is false, further load-more calls turn
     * into loadMoreEnd without a request.
     */
    boolean hasMore = true;
    int pageIndex = 1, pageSize = 20;

    private SimpleAdapter simpleAdapter;
    private final FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private Pagination<FeedBean> feedBeanPagination = new Pagination<>();
    /**
     * Rows shown by simpleAdapter, which is built on this list. Pages are appended here, and
     * positions from adapter clicks index into it.
     */
    private List<FeedBean> feedBeanList = new ArrayList<>();
    /**
     * Subscription of the latest page request, kept so onRefreshActivity can cancel it before
     * resetting.
     */
    private Disposable listDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: EventBus registration comes before any request, and initView must create
        // simpleAdapter before getData's list request and setListener use it.
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        setContentView(R.layout.activity_featured_videos);
        EventBus.getDefault().register(this);
        findView();
        initView();
        getData();
        setListener();
    }

    /**
     * Starts this screen with the list id as the int extra "id".
     */
    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, FeaturedVideosActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void findView() {
        collapsingToolbarLayout = findViewById(R.id.ctbl_ad_featured_collapsing_toolbar);
        toolbar = findViewById(R.id.tb_ad_featured_toolbar);
        recyclerView = findViewById(R.id.rv_ad_featured_item_list);
        ablAdFeaturedAppbar = findViewById(R.id.abl_ad_featured_appbar);
        stvAdFeaturedHeadTitle = findViewById(R.id.stv_ad_featured_head_title);
        tvAdFeaturedToolbarTitle = findViewById(R.id.tv_ad_featured_toolbar_title);
        ahivAdFeaturedHeadImage = findViewById(R.id.ahiv_ad_featured_head_image);
        rlAdFeaturedCollapsing = findViewById(R.id.rl_ad_featured_collapsing);
        ivAdFeaturedToolbarBack = findViewById(R.id.iv_ad_featured_toolbar_back);
        ivAdFeaturedToolbarShare = findViewById(R.id.iv_ad_featured_toolbar_share);
        tvAdFeaturedDescription = findViewById(R.id.tv_ad_featured_description);
    }

    @Override
    public void getData() {
        // getValueFromScheme("id") supplies the list id as text. For example "42" loads the header
        // and first page of list 42. An empty value skips both requests, and a non-numeric one
        // such as "abc" throws NumberFormatException, which is printed and also leaves the screen
        // empty.
        try {
            String scheme = getValueFromScheme("id");//专题列表id
            if (!TextUtils.isEmpty(scheme)) {
                featuredVideosId = Integer.parseInt(scheme);
                getHeadInfo(featuredVideosId);
                getListInfo(featuredVideosId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // The collapsing layout's own title is transparent while expanded and drawn black when
        // collapsed, over a white content scrim; the toolbar title and icons are switched
        // separately by isHeaderCollapsed.
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.SERIF);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(com.miridor.lib.R.color.black));
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.SERIF);
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(com.miridor.lib.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(com.miridor.map.R.color.white));

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_f2f2f2_10dp));
        recyclerView.addItemDecoration(divider);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        simpleAdapter = new SimpleAdapter(R.layout.item_ad_feature_detail_list_item, feedBeanList);
        recyclerView.setAdapter(simpleAdapter);
        simpleAdapter.bindToRecyclerView(recyclerView);
        simpleAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setListener() {
        // Pads the toolbar by the top system window inset so its icons sit below the status bar,
        // then consumes the insets for the app bar.
        ViewCompat.setOnApplyWindowInsetsListener(ablAdFeaturedAppbar, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                toolbar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                insets.consumeSystemWindowInsets();
                return insets;
            }
        });
        ablAdFeaturedAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it scrolls up. The header counts as collapsed once it has moved up by half
                // the height of rlAdFeaturedCollapsing; for example, a 600 px block switches at
                // -300 px. This fires on every offset change, so isHeaderCollapsed reapplies its
                // state each time.
                if (verticalOffset <= -rlAdFeaturedCollapsing.getHeight() / 2) {
                    isHeaderCollapsed(true);
                } else {
                    isHeaderCollapsed(false);
                }
            }
        });
        ivAdFeaturedToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition lets a shared-element return transition run before the
                // activity closes.
                finishAfterTransition();
            }
        });
        ivAdFeaturedToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the whole list by featuredVideosId, which is still 0 if getData found no
                // id.
                FeaturedVideoListShareNavigator.Companion.share(FeaturedVideosActivity.this, featuredVideosId);
                PnEventLog.Companion.onClickLog("分享", v.getContext());
            }
        });
        simpleAdapter.setOnItemChildClickListener(this);
        simpleAdapter.setOnItemClickListener(this);
        // Load-more asks for the next page of the same list; getListInfo itself decides between
        // fetching a page and ending.
        simpleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListInfo(featuredVideosId);
            }
        }, recyclerView);
    }

    /**
     * Switches the toolbar between two looks. Collapsed shows the toolbar title with dark icons
     * and a light status bar over the white scrim. Expanded hides the title and uses white icons
     * on dark backgrounds over the header image.
     */
    private void isHeaderCollapsed(boolean isCollapsed) {
        if (isCollapsed) {
            //折叠状态
            Tinter.setLightStatusBar(this);
            tvAdFeaturedToolbarTitle.setAlpha(1f);
            ivAdFeaturedToolbarBack.setImageResource(R.drawable.vector_arrow_black_24dp);
            ivAdFeaturedToolbarShare.setImageResource(R.drawable.icon_share_gray);
        } else {
            //非折叠状态
            Tinter.setDarkStatusBar(this);
            tvAdFeaturedToolbarTitle.setAlpha(0f);
            ivAdFeaturedToolbarBack.setImageResource(R.drawable.icon_back_white_with_black_background);
            ivAdFeaturedToolbarShare.setImageResource(R.drawable.icon_share_white_with_black_background);
        }
    }

    private void getHeadInfo(int listId) {
        // Errors are only logged, so a failed request leaves the header as the layout draws it.
        Observable<TopicBean> listInfo = feedService.fetchFeaturedVideosInfo(listId);
        listInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicBean topicInfos) {
                        updateHeadView(topicInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateHeadView(TopicBean topicBean) {
        // If the image load throws IllegalArgumentException, the catch also skips the name and
        // description updates that follow it.
        try {
            // The bg_topic_detail drawable is shown when the background image fails to load.
            GlideApp.with(this).load(topicBean.getBackgroundImg())
                    .error(R.drawable.bg_topic_detail)
                    .centerCrop()
                    .into(ahivAdFeaturedHeadImage);
            stvAdFeaturedHeadTitle.setText(topicBean.getName());
            tvAdFeaturedToolbarTitle.setText(topicBean.getName());
            tvAdFeaturedDescription.setText(topicBean.getDesc());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call either fetches page pageIndex with 20 items or, after a page has reported no more
     * data, only tells the adapter that loading has ended. For example, page 1 with hasMore true
     * moves pageIndex to 2, and the next load-more asks for page 2. If that page reports hasMore
     * false, the following load-more makes no request.
     */
    private void getListInfo(int listId) {
        if (hasMore) {
            Observable<Pagination<FeedBean>> listInfo = feedService.fetchFeaturedVideosList(listId, pageIndex, 20);
            listInfo
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Pagination<FeedBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            listDisposable = d;

                        }

                        @Override
                        public void onNext(Pagination<FeedBean> topicInfos) {
                            // onNext only records the page; its rows are appended in onComplete,
                            // after the observable finishes.
                            simpleAdapter.loadMoreComplete();
                            feedBeanPagination = topicInfos;
                            hasMore = feedBeanPagination.isHasMore();
                            pageIndex++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(e.getLocalizedMessage());
                            // pageIndex is not advanced on error, so a retry from the load-more
                            // footer requests the same page again.
                            simpleAdapter.loadMoreFail();
                        }

                        @Override
                        public void onComplete() {
                            updateListView();
                        }
                    });
        } else {
            simpleAdapter.loadMoreEnd();
        }
    }

    private void updateListView() {
        // Appends the page saved by the latest onNext to the rows, then redraws the whole list.
        feedBeanList.addAll(feedBeanPagination.getData());
        simpleAdapter.notifyDataSetChanged();
    }

    private void bindLikeReplyFooterData(BaseViewHolder baseViewHolder, FeedContentBean content) {
        // The read count gets the " 阅读" suffix here; likes, replies and shares are filled by
        // FeedHelper.bindFooterViews.
        baseViewHolder.setText(R.id.tv_click_num, content.getClickNumString() + " 阅读");
        FeedHelper.bindFooterViews(baseViewHolder, content);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            FeedBean feed = (FeedBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.rl_video_player: //视频
                    NavigationHelper.startPGCVideoDetail(this, feed.getContent().getId(), feed.getType());
                    break;
                case R.id.stv_ad_featured_video_detail_follow://关注
                    // Follow acts only on authors not yet followed (0). A logged-out user is sent
                    // to login, and no follow request is made.
                    if (feed.getContent().getUser().getFollowed() == 0) {
                        if (!AccountService.getInstance().isLogined()) {
                            AccountService.login(getContext());
                        } else {
                            // The request body is {"followingId": <author's user id>}, sent
                            // asynchronously through UserService.follow.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("followingId", feed.getContent().getUser().getUserId());
                            UserService userService = OkHttpUtil.createService(UserService.class);
                            userService.follow(jsonObject).enqueue(new Callback<BaseModel>() {
                                @Override
                                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            ToastUtils.showShortSafe("关注成功");
                                            // On success the row at the clicked position is marked
                                            // followed (1) and redrawn with a payload. This runs
                                            // convert again, which shows the "已关注" style and its
                                            // fade.
                                            FeedBean feedBean = feedBeanList.get(position);
                                            feedBean.getContent().getUser().setFollowed(1);
                                            simpleAdapter.notifyItemChanged(position, feedBean);
                                        } else {
                                            // Non-2xx responses show the raw error body text as a
                                            // toast; reading it can throw IOException, which is
                                            // only printed. onFailure ignores network errors.
                                            ToastUtils.showShortSafe(response.errorBody().string());
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseModel> call, Throwable t) {

                                }
                            });
                        }
                    }
                    break;
                // Avatar, user name and post time all open the author's home page.
                case R.id.iv_ad_featured_video_detail_avatar://头像
                case R.id.tv_ad_featured_video_detail_username://用户名
                case R.id.tv_ad_featured_video_detail_time://发布时间
                    UserHomeActivity.actionStart(this, feed.getContent().getUser().getUserId());
                    PnEventLog.Companion.onClickLog("Feed-个人主页", scheme());
                    break;
                case R.id.lay_like:
                    FeedHelper.toggleLike(feed, view);
                    PnEventLog.Companion.onClickLog("Feed-点赞", scheme());
                    break;
                case R.id.tv_reply_count:
                    FeedDetailActivity.Companion.actionStart(mContext, feed.getType(), feed.getContent().getId(), feed.getContent().getReplyCount(), true);
                    PnEventLog.Companion.onClickLog("Feed-回复", scheme());
                    break;
                case R.id.tv_share_count:
                    // Remembers the shared post so that the ShareEvent which follows is logged
                    // once, in shareLog.
                    shareBean = feed;
                    FeedShareNavigator.Companion.share(this, feed, FeedType.TWEET);
                    PnEventLog.Companion.onClickLog("分享", scheme());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            FeedBean feed = (FeedBean) adapter.getData().get(position);
            FeedHelper.onItemClick(this, feed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscription is sticky, so a ShareEvent posted before this activity registers is still
     * delivered when it registers. Removing the event afterwards keeps it from being delivered
     * again.
     */
    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent shareEvent) {
        shareLog(shareEvent.getChannel());
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
    }

    private FeedBean shareBean;

    /**
     * Acts only while a post share started here is pending, and clears shareBean so the same share
     * is not logged twice; share events without a pending post are ignored.
     */
    private void shareLog(int channel) {
        if (shareBean != null) {
            shareBean.getContent().getId();
            shareBean.getType();
            shareBean = null;
            LogUtils.d("share", "分享成功！");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * After an account change the list reloads from page 1, so each row's follow state and
     * own-post check are redrawn for the new account. The pending request is disposed first so
     * that its old page is not appended after the clear. The header is not fetched again.
     */
    @Subscribe
    public void onRefreshActivity(AccountUpdateEvent accountUpdateEvent) {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        feedBeanList.clear();
        simpleAdapter.notifyDataSetChanged();
        pageIndex = 1;
        hasMore = true;
        getListInfo(featuredVideosId);
    }

    @Override
    public void updateView() {

    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns no title bar; this screen draws its own Toolbar, which initView sets as the
        // action bar.
        return null;
    }

    @Override
    public String scheme() {
        // Page name, also passed to the click logs of the profile, like, reply and share actions.
        return "featured_video_list";
    }

    /**
     * Binds one feed post per row. Any exception while binding is printed and leaves that row
     * partly filled.
     */
    private class SimpleAdapter extends AbstractPnLoadingQuickAdapter<FeedBean, BaseViewHolder> {

        private SimpleAdapter(int layoutResId, List<FeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FeedBean item) {
            try {
                UserAvatarView ivAdFeaturedDetailAvatar = baseViewHolder.getView(R.id.iv_ad_featured_video_detail_avatar);
                ivAdFeaturedDetailAvatar.bindData(item.getContent().getUser());
                baseViewHolder.setText(R.id.tv_ad_featured_video_detail_username, item.getContent().getUser().getUserName());
                baseViewHolder.setText(R.id.tv_ad_featured_video_detail_time, TimeUtils.getFriendlyTimeSpanByNow(item.getContent().getAddTime()));

                TextView tvAdFeaturedVideoDetailContent = baseViewHolder.getView(R.id.tv_ad_featured_video_detail_content);
                String content = item.getContent().getContent();
                CharSequence charSequence = FeedHelper.formatFeedContent(content, tvAdFeaturedVideoDetailContent);
                baseViewHolder.setText(R.id.tv_ad_featured_video_detail_content, charSequence);
                // Only the first video of a post is bound to the player cover.
                if (item.hasVideo()) {//视频
                    VideoItemBean videoItemBean = item.getContent().getVideos().get(0);
                    VideoRatioCoverView video = baseViewHolder.getView(R.id.rl_video_player);
                    video.bindData(videoItemBean);
                }

                // Followed (1) authors get the gray "已关注" style, and the button then fades to
                // fully transparent over 600 ms. Rows are recycled, so others get "关注" back, fully
                // opaque and shown unless the post is the user's own.
                if (item.getContent().getUser().getFollowed() == 1) {
                    ((SuperTextView) baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow)).setStrokeColor(getResources().getColor(com.miridor.lib.R.color.text_3));
                    ((SuperTextView) baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow)).setTextColor(getResources().getColor(com.miridor.lib.R.color.text_3));
                    ((SuperTextView) baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow)).setText("已关注");
                    baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow).
                            animate().alpha(0).setDuration(600);
                } else {
                    ((SuperTextView) baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow)).setText("关注");
                    baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow).
                            animate().alpha(1).setDuration(0);
                }
                baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow).setVisibility(View.VISIBLE);
                if (AccountService.getInstance().isLogined()) {
                    if (AccountService.getInstance().profile().getUserId() == item.getContent().getUser().getUserId()) {
                        baseViewHolder.getView(R.id.stv_ad_featured_video_detail_follow).setVisibility(View.GONE);
                    }
                }

                // Each registered id is routed to onItemChildClick, which has a case for every one
                // of them.
                baseViewHolder.addOnClickListener(R.id.rl_video_player);
                baseViewHolder.addOnClickListener(R.id.iv_ad_featured_video_detail_avatar);
                baseViewHolder.addOnClickListener(R.id.tv_ad_featured_video_detail_username);
                baseViewHolder.addOnClickListener(R.id.tv_ad_featured_video_detail_time);
                baseViewHolder.addOnClickListener(R.id.lay_like);
                baseViewHolder.addOnClickListener(R.id.tv_reply_count);
                baseViewHolder.addOnClickListener(R.id.stv_ad_featured_video_detail_follow);
                baseViewHolder.addOnClickListener(R.id.tv_share_count);

                bindLikeReplyFooterData(baseViewHolder, item.getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
