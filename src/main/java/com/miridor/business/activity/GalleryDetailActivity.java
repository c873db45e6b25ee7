/*
 * Full-screen, horizontally paged viewer for photos and videos, opened from a list with a
 * shared-element transition, in one of two modes: a gallery of an activity's media loaded page by
 * page from the activity service, or the media of one feed item carried in the intent. The static
 * starters put the mode, start position and data into the intent and record a transition tag in
 * GalleryCurrentItem. onCreate then finds the views, builds the pager, adapter and player, wires
 * the listeners and loads the data. currentPosition, updated whenever paging settles, picks the
 * item that the caption, like, reply, save and share actions work on. On exit the settled position
 * is written back to GalleryCurrentItem, so the caller's exit callback can map the return
 * transition to the matching list child.
 */
package com.miridor.business.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.FileUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.DragDismissLayout;
import com.obdelia.azeroth.widget.PhotoRecyclerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.FeedHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.helpers.TranslucentHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.ImageInfo;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ReviewDetailBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.FeedShareNavigator;
import com.miridor.video.LiteVideoPlayer;
import com.miridor.video.autoPlay.RecyclerviewAutoPlayHelper;
import com.miridor.videoplayer.playerbase.cover.ErrorCover;
import com.miridor.videoplayer.playerbase.cover.LiteControllerCover;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryDetailActivity extends PNBaseActivity implements IViewInit, View.OnClickListener {

    /**
     * Used as the log tag when turning feed images into pages fails in getData.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Intent extra keys. getData reads back exactly the keys the starters write, so renaming a key
     * on one side only leaves the read value at its default.
     */
    private static final String TYPE = "type";
    private static final String ACTIVITY_ID = "activityId";
    private static final String GALLERY_PAGINATION = "galleryPagination";
    private static final String POSITION = "position";
    private static final String FEED = "feed";
    /**
     * Mode values for the TYPE extra. A missing extra reads as 0, which getData treats as bad
     * input and finishes the screen.
     */
    private static final int TYPE_GALLERY = 1; //画廊模式
    private static final int TYPE_FEED = 2; //详情模式
    /**
     * Set once in getData. updateView, like, share logging, goToFeedDetail and the share button
     * branch on it to choose between gallery beans and mFeedBean.
     */
    private int mType; //1为画廊模式 2 为详情模式
    private int activityId;
    /**
     * Adapter index of the page the pager has settled on. It starts at the POSITION extra and
     * afterwards changes only in the idle scroll callback.
     */
    private int currentPosition; //当前所在position
    private DragDismissLayout rootLayout;
    private PhotoRecyclerView recyclerView;
    /**
     * Serves twice: it snaps one page per swipe, and it finds the settled view whose position
     * becomes currentPosition.
     */
    private PagerSnapHelper pagerSnapHelper;
    private TextView tvContent;
    private TextView tvReplyCount;
    private LinearLayout layoutReply;
    private ImageView ivLike;
    private TextView tvLikeCount;
    private LinearLayout layoutLike;
    private ImageView btnSave;
    private GalleryDetailTopView titleBar;
    private LinearLayout maskBottom;
    private GalleryAdapter galleryAdapter;
    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);
    /**
     * Latest gallery page request, kept so onDestroy can cancel it.
     */
    private Call<Pagination<ActivityGalleryBean>> call;
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter never needs a new list.
     */
    private final List<ActivityGalleryBean> mGalleryBeans = new ArrayList<>(); //画廊 列表缓存

    /**
     * Gallery mode only. It holds totalNum for the load-more stop test and the index of the next
     * page to fetch, and each successful page response replaces it.
     */
    private Pagination<ActivityGalleryBean> galleryPagination; //画廊页面数据
    private FeedBean mFeedBean; //详情模式下的数据
    /**
     * Pending like or unlike request. A new tap cancels it, and both callbacks reset it to null.
     */
    private Call<JSONObject> likeCall;


    /**
     * Writes the same gallery-mode extras as actionStart but only returns the intent. It does not
     * refresh the GalleryCurrentItem tag and does not register the exit callback.
     */
    public static Intent getActionStartIntent(Context context, int activityId, Pagination<ActivityGalleryBean> pagination, int position) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(TYPE, TYPE_GALLERY);
        intent.putExtra(ACTIVITY_ID, activityId);
        intent.putExtra(GALLERY_PAGINATION, pagination);
        intent.putExtra(POSITION, position);
        return intent;
    }

    /**
     * Gallery mode start. shareView animates into the pager, and parent is the list whose child at
     * the returned position becomes the exit target.
     */
    public static void actionStart(Context context, int activityId, Pagination<ActivityGalleryBean> pagination, int position, ViewGroup parent, View shareView) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(TYPE, TYPE_GALLERY);
        intent.putExtra(ACTIVITY_ID, activityId);
        intent.putExtra(GALLERY_PAGINATION, pagination);
        intent.putExtra(POSITION, position);
        startIntent(context, intent, parent, shareView);
    }


    /**
     * Feed mode start. There is no activity id or pagination; every page comes from the feed
     * bean's content.
     */
    public static void actionStart(Context context, FeedBean feedBean, int position, ViewGroup parent, View shareView){
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(TYPE, TYPE_FEED);
        intent.putExtra(FEED, feedBean);
        intent.putExtra(POSITION, position);
        startIntent(context, intent, parent, shareView);
    }

    /**
     * context is cast to Activity, so it must be one. The same tag names the outgoing shareView
     * here and the incoming recyclerView in setEnterSharedElementCallback.
     */
    private static void startIntent(Context context, Intent intent, ViewGroup parent, View shareView){
        String tag = String.valueOf(System.currentTimeMillis());
        GalleryCurrentItem.INSTANCE.setTag(tag);
        Activity activity = (Activity)context;

        // Gives shareView the transition name tag for the enter animation.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareView, tag);
        ActivityCompat.startActivity(context, intent, activityOptionsCompat.toBundle());
        // Registered on the calling activity. When this viewer closes, it remaps the shared
        // element to the parent child at the position that onBackPressed stored.
        ActivityCompat.setExitSharedElementCallback(activity, new androidx.core.app.SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (parent != null) {
                    // Keeps the default mapping when the stored position is past the last child.
                    // For example, with 3 children (last index 2) and a stored position of 5, 2 <
                    // 5 returns early.
                    if (parent.getChildCount() - 1 < GalleryCurrentItem.INSTANCE.getPos()) {
                        return;
                    }
                    // Cleared first so that the remapped child is the only shared element.
                    sharedElements.clear();
                    sharedElements.put(GalleryCurrentItem.INSTANCE.getTag(),parent.getChildAt(GalleryCurrentItem.INSTANCE.getPos()));
                }
            }
        });
    }

    /**
     * One player shared by all pages. A page's play button binds it to that page, and setListener
     * ties it to the activity lifecycle.
     */
    private LiteVideoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initView needs the found views, setListener needs the adapter and
        // player built by initView, and getData fills the adapter and schedules autoPlayHelper.
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        setContentView(R.layout.layout_gallery_detail);
        findView();
        initView();
        setListener();
        getData();
        // Postpones the enter transition. The pre-draw listener added in setListener starts it on
        // the first frame.
        setEnterSharedElementCallback();
        // The subscriber is sticky, so a ShareEvent posted before registration is still delivered
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the outstanding gallery page request before the activity goes away.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    @Override
    public void findView() {
        rootLayout = findViewById(R.id.fl_root);
        recyclerView = findViewById(R.id.recycler_view);
        tvContent = findViewById(R.id.tv_content);
        layoutReply = findViewById(R.id.layout_reply);
        tvReplyCount = findViewById(R.id.tv_reply_count);
        layoutLike = findViewById(R.id.layout_like);
        tvLikeCount = findViewById(R.id.tv_like_count);
        btnSave = findViewById(R.id.btn_save);
        titleBar = findViewById(R.id.title_bar);
        maskBottom = findViewById(R.id.ll_mask_bottom);
        ivLike = findViewById(R.id.iv_like);

    }

    @Override
    public void initView() {
        // On KitKat and later, gives the title bar a top margin equal to the status bar height.
        // animateTop adds the same height when sliding the bar out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).setMargins(0, Utils.getStatusBarHeight(getContext()), 0, 0);
        }

        // A horizontal layout plus PagerSnapHelper shows one media item per page, paged by swiping
        // left and right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        // The adapter wraps mGalleryBeans directly, so getData and getGallery only edit the list
        // and notify.
        galleryAdapter = new GalleryAdapter(R.layout.item_gallery_media_item, mGalleryBeans);
        galleryAdapter.bindToRecyclerView(recyclerView);

        mPlayer = new LiteVideoPlayer(this);

        setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        // Drives mPlayer from the pager. getCurrentView feeds the drag intercept test, and getData
        // calls forceCheckItem through it.
        autoPlayHelper = new RecyclerviewAutoPlayHelper(recyclerView, mPlayer);
    }

    @Override
    public void setListener() {
        // The more button and the caption both open the detail page; the reply area opens it with
        // isReply set.
        findViewById(R.id.btn_more).setOnClickListener(this);
        tvContent.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutReply.setOnClickListener(this);

        // The player follows the activity lifecycle.
        getLifecycle().addObserver(mPlayer);
        //设置播放器的点击事件
        if (this.mPlayer != null) {
            // Taps on the player's controller or error cover toggle the bars, the same as a tap on
            // a photo page.
            if (this.mPlayer.getControllerCover() != null && this.mPlayer.getControllerCover() instanceof LiteControllerCover) {
                ((LiteControllerCover) (this.mPlayer.getControllerCover())).setListener(this::animate);
            }
            if (this.mPlayer.getErrorCover() != null && this.mPlayer.getErrorCover() instanceof ErrorCover) {
                ((ErrorCover) (this.mPlayer.getErrorCover())).setListener(this::animate);
            }

        }


        // Load-more exists only in gallery mode; feed mode already has all of its media from the
        // intent.
        if (getIntent().getIntExtra(TYPE, 0) == TYPE_GALLERY) {
            galleryAdapter.setOnLoadMoreListener(() -> {
                // Stops once the adapter holds totalNum items. For example, 30 of 30 loaded gives
                // loadMoreEnd(true), while 15 of 30 fetches the next page.
                if (galleryAdapter.getData().size() >= galleryPagination.getTotalNum()) {
                    galleryAdapter.loadMoreEnd(true); //true 代表没有数据 隐藏loadMore View 不自动显示 '没有更多'
                } else {
                    getGallery();
                }
            }, recyclerView);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //找到滚动后当前的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling stops, so currentPosition changes once per swipe
                    // and not on every frame.
                    View view = pagerSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        int position = recyclerView.getLayoutManager().getPosition(view);
                        // Refreshes the bars only when the settled page differs from the current
                        // one.
                        if (position >= 0 && position != currentPosition) {
                            currentPosition = position;
                            updateView();
                        }
                    }
                }
            }
        });
        //拦截方法
        rootLayout.setInterceptEventListener(() -> {
            // Returns false for a video page, for a photo shorter than the screen, and when the
            // current view is not a GalleryItem. For a photo at least screen-high, it returns true
            // until the photo has scrolled to its top. Any exception returns true.
            try {
                View view = autoPlayHelper.getCurrentView();
                if (view instanceof GalleryItem) {
                    ActivityGalleryBean galleryBean = ((GalleryItem) view).getItem();
                    int type = galleryBean.getType();
                    // TYPE_VIDEO is read through a freshly built bean.
                    if (type == new ActivityGalleryBean().TYPE_VIDEO) { //视频直接不允许拖动
                        return false;
                    }
                    //图片区分图片的高度 大于屏幕不允许拖动
                    if (((GalleryItem) view).getPhotoView().getHeight() >= DisplayUtils.getScreenHeight(false)) {
                        //判断图片是否已经到达了顶部
                        boolean isReachTop = ((GalleryItem) view).getPhotoView().getAttacher().hasReachTop;
                        // Taken only for photos at least as tall as the screen; hasReachTop comes
                        // from the PhotoView attacher.
                        return !isReachTop;
                    }
                    return false;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        //返回关闭时的动画
        rootLayout.setDragListener(new DragDismissLayout.DragListener() {

            // Starting a drag hides both bars and makes the window translucent, so whatever lies
            // beneath can show while the content is dragged.
            @Override
            public void onDragStarted() {
                //拖拽开始时关闭titlebar 和 maskBottom
                titleBar.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                //展示windowpane
                TranslucentHelper.convertActivityToTranslucent(GalleryDetailActivity.this, () -> {
                });
            }

            @Override
            public void onDragFinished() {
                // A completed drag goes through onBackPressed, so the settled position is recorded
                // for the return transition.
                onBackPressed();
            }

            @Override
            public void onDragReset() {
                //拖放后设置回来
                titleBar.setVisibility(View.VISIBLE);
                // A drag released without dismissing shows both bars again.
                maskBottom.setVisibility(View.VISIBLE);
            }
        });

        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so the postponed transition is started only once.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                //布局已就绪，启动延迟的共享元素转场动画
                startPostponedEnterTransition();
                return true;
            }
        });

        titleBar.setListener(new OnItemClickListener() {
            @Override
            public void onLeftIconClick() {
                // Also goes through onBackPressed so the position is recorded.
                onBackPressed();
            }

            @Override
            public void onRightIconClick() {
                try {
                    // A position past the loaded data throws here, and the catch below handles it.
                    ActivityGalleryBean galleryBean = galleryAdapter.getData().get(currentPosition);
                    if (galleryBean == null) {
                        return;
                    }
                    String path;
                    if (galleryBean.getType() == galleryBean.TYPE_VIDEO) {
                        path = galleryBean.getPoster();
                    } else {
                        path = galleryBean.getUrl();
                    }

                    // Feed mode shares its feed bean at once. Gallery mode first fetches the
                    // review by the item's subjectId and shares that review, showing a progress
                    // dialog until the request ends.
                    if (mType == TYPE_FEED) {
                        FeedShareNavigator.Companion.share(getContext(), mFeedBean);
                    } else {
                        showProgressDialog();
                        OkHttpUtil.createService(ReviewService.class).fetchReviewDetail(galleryBean.getSubjectId())
                                .enqueue(new Callback<ReviewDetailBean>() {
                                    @Override
                                    public void onResponse(Call<ReviewDetailBean> call, Response<ReviewDetailBean> response) {
                                        dismissProgressDialog();
                                        // Shares nothing when the body or its review is null.
                                        if (response.body() != null && response.body().getReview() != null) {
                                            FeedShareNavigator.Companion.share(getContext(), response.body().getReview());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ReviewDetailBean> call, Throwable t) {
                                        dismissProgressDialog();
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog may already be showing if the exception came after
                    // showProgressDialog.
                    dismissProgressDialog();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 查看详情
            case R.id.btn_more:
            case R.id.tv_content:
                goToFeedDetail(false);
                break;
            // 保存
            case R.id.btn_save:
                saveImage();
                break;
            // 喜欢
            case R.id.layout_like:
                // Any exception from a missing item or null data is caught and only printed.
                try {
                    like(galleryAdapter.getItem(currentPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_reply:
                goToFeedDetail(true);
                break;

        }
    }


    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent event) {
        int channelId = event.getChannel();
        // Removed so the same sticky event is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);


        // Feed mode logs the feed type and content id. For a banner feed with content, it logs the
        // content's own type and its addition's id instead.
        if (mType == TYPE_FEED) {
            int type = mFeedBean.getType();
            int subjectId = mFeedBean.getContent().getId();

            if (type == FeedType.BANNER.getValue() && mFeedBean.getContent() != null) {
                type = mFeedBean.getContent().getType();
                subjectId = mFeedBean.getContent().getAddition().getId();
            }
            FeedHelper.sendShareLog(type, subjectId, channelId);
        } else if (mType == TYPE_GALLERY) {
            // Gallery mode logs the current item's own type and id.
            ActivityGalleryBean galleryBean = galleryAdapter.getData().get(currentPosition);
            int subjectId = galleryBean.getId();
            FeedHelper.sendShareLog(galleryBean.getType(), subjectId, channelId);
        }
    }


    @Override
    public void getData() {
        // Mode and start position. Position defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra(TYPE, 0);
        currentPosition = getIntent().getIntExtra(POSITION, 0);
        if (mType == 0) {
            ToastUtils.showShortSafe("参数错误");
            finishAfterTransition();
            return;
        }
        mGalleryBeans.clear();
        if (mType == TYPE_GALLERY) {
            activityId = getIntent().getIntExtra(ACTIVITY_ID, 0);
            // Unchecked cast of the serialized pagination; the starters put a Pagination in this
            // extra.
            galleryPagination = (Pagination<ActivityGalleryBean>) getIntent().getSerializableExtra(GALLERY_PAGINATION);
            // Missing or empty first-page data closes the viewer instead of showing empty pages.
            if (galleryPagination != null && galleryPagination.getData().size() > 0) {
                mGalleryBeans.clear();
                mGalleryBeans.addAll(galleryPagination.getData());
                galleryAdapter.notifyDataSetChanged();
                // Jumps without animation to the tapped item, then fills the bars for it.
                recyclerView.getLayoutManager().scrollToPosition(currentPosition);
                updateView();
            } else {
                finishAfterTransition();
            }
        } else if (mType == TYPE_FEED) {
            mFeedBean = (FeedBean) getIntent().getSerializableExtra(FEED);
            if (mFeedBean == null) {
                return;
            }
            // A feed with video shows one page built from its first video's url and poster, so the
            // title bar pairs position 1 with mediaCount.
            if (mFeedBean.getContent().hasVideo()) {
                mGalleryBeans.clear();
                mGalleryBeans.add(new ActivityGalleryBean(mFeedBean.getContent().getVideos().get(0).getUrl(), mFeedBean.getContent().getVideos().get(0).getPoster()));
                galleryAdapter.notifyDataSetChanged();
                updateView();

            } else {
                // With no scheduler given, the iteration runs on the calling thread. Each image
                // URL becomes a photo page before onComplete.
                Observable.fromIterable(mFeedBean.getContent().getImages())
                        .subscribe(new Observer<ImageInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Handed to the base class's composite disposable.
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(ImageInfo imageInfo) {
                                mGalleryBeans.add(new ActivityGalleryBean(imageInfo.getUrl()));
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(TAG, e);
                            }

                            @Override
                            public void onComplete() {
                                // Posted to the recycler's message queue, so the refresh, scroll
                                // and bar update run after the current main-thread task.
                                recyclerView.post(() -> {
                                    galleryAdapter.notifyDataSetChanged();
                                    recyclerView.getLayoutManager().scrollToPosition(currentPosition);
                                    updateView();
                                });
                            }
                        });
            }
        }
        // currentPosition is read only after the second has passed, so a swipe during that second
        // changes which item is checked.
        try {
            // 延迟一秒再检查当前条目的自动播放
            recyclerView.postDelayed(() -> {
                if (autoPlayHelper != null) {
                    autoPlayHelper.forceCheckItem(currentPosition);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Records the first fully visible page as the return position. During a swipe no page may
        // be fully visible, and this call then gives RecyclerView.NO_POSITION (-1).
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        GalleryCurrentItem.INSTANCE.setPos(layoutManager.findFirstCompletelyVisibleItemPosition());
        super.onBackPressed();
    }

    /**
     * 更新信息
     */
    @Override
    public void updateView() {
        try {

            // Guards against a position beyond the loaded data. For example, with 15 items and
            // position 20 it returns and leaves the previous text.
            if (galleryAdapter.getData().size() <= currentPosition) {
                return;
            }
            ActivityGalleryBean galleryBean = galleryAdapter.getItem(currentPosition);
            if (galleryBean == null)
                return;
            // Gallery mode reads counts from each item. Feed mode shows the same feed's caption
            // and counts on every page, and only the index changes.
            if (mType == TYPE_GALLERY) {
                tvContent.setText(galleryBean.getContent());
                tvLikeCount.setText(String.valueOf(galleryBean.getLikes()));
                tvReplyCount.setText(String.valueOf(galleryBean.getReplyCount()));
                // The index is 1-based: page 0 of 30 binds the pair (1, 30).
                titleBar.bindData(this, new Pair<>(currentPosition + 1, galleryPagination.getTotalNum()));
                ivLike.setImageResource(galleryBean.isLiked() ? R.drawable.icon_liked : R.drawable.icon_like_white_empty);
            } else {
                tvContent.setText(mFeedBean.getContent().getContent());
                tvLikeCount.setText(String.valueOf(mFeedBean.getContent().getLikes()));
                tvReplyCount.setText(String.valueOf(mFeedBean.getContent().getReplyCount()));
                titleBar.bindData(this, new Pair<>(currentPosition + 1, mFeedBean.getContent().mediaCount()));
                ivLike.setImageResource(mFeedBean.getContent().isLiked() ? R.drawable.icon_liked : R.drawable.icon_like_white_empty);
            }

            // Only photos can be saved. INVISIBLE keeps the button's space so the layout does not
            // shift.
            if (galleryBean.getType() == galleryBean.TYPE_PHOTO) {
                btnSave.setVisibility(View.VISIBLE);
            } else {
                btnSave.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取画廊数据
     */
    private void getGallery() {
        // pageIndex in galleryPagination is the next page to request, 15 items per page.
        call = activityService.fetchActivityGallery(activityId, galleryPagination.getPageIndex(), 15);
        call.enqueue(new Callback<Pagination<ActivityGalleryBean>>() {
            @Override
            public void onResponse(Call<Pagination<ActivityGalleryBean>> call, Response<Pagination<ActivityGalleryBean>> response) {
                try {
                    if (response.isSuccessful()) {
                        // The response body replaces galleryPagination, so totalNum and pageIndex
                        // now come from this response.
                        galleryPagination = response.body();
                        // Page 1 replaces the whole list; any later page is appended.
                        if (response.body().getPageIndex() == 1) {
                            mGalleryBeans.clear();
                            mGalleryBeans.addAll(response.body().getData());
                            galleryAdapter.notifyDataSetChanged();
                        } else {
                            mGalleryBeans.addAll(response.body().getData());
                            galleryAdapter.notifyDataSetChanged();
                        }
                        // the page the user settled on while this page loaded shows its picture's text and index
                        updateView();
                        galleryAdapter.loadMoreComplete();
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Advances to the following page. For example, a response for page 2
                            // with 15 items sets pageIndex to 3.
                            galleryPagination.setPageIndex(response.body().getPageIndex() + 1);
                        } else {
                            // An empty page ends load-more and leaves pageIndex at the response's
                            // page.
                            galleryAdapter.loadMoreEnd();
                        }
                    } else {
                        // A failed status shows the error body text and stops further loading.
                        ToastUtils.showShortSafe(response.errorBody().string());
                        galleryAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the response, such as a null body, marks the
                    // load-more as failed.
                    galleryAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<Pagination<ActivityGalleryBean>> call, Throwable t) {
                t.printStackTrace();
                galleryAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    private void like(ActivityGalleryBean galleryBean) {
        // 如果没有登录要求登录
        if (!AccountService.getInstance().isLogined()) {
            // Without a login it opens the login flow and sends no request.
            AccountService.login(getContext());
            return;
        }

        if (likeCall != null) {
            // Cancels the earlier request so its success branch does not also flip the like state.
            likeCall.cancel();
        }

        // Gallery likes target the review by reviewId with the REVIEW type. Unlike passes type and
        // id directly, while like posts a JSON body with type and subjectId.
        if (mType == TYPE_GALLERY) {
            if (galleryBean.isLiked()) {
                likeCall = OkHttpUtil.createService(FeedService.class).unLike(FeedType.REVIEW.getValue(), galleryBean.getReviewId());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", FeedType.REVIEW.getValue());
                jsonObject.put("subjectId", galleryBean.getReviewId());
                likeCall = OkHttpUtil.createService(FeedService.class).like(jsonObject);
            }
        } else {
            // Feed likes target the feed's type and content id.
            if (mFeedBean.getContent().isLiked()) {
                likeCall = OkHttpUtil.createService(FeedService.class).unLike(mFeedBean.getType(), mFeedBean.getContent().getId());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", mFeedBean.getType());
                jsonObject.put("subjectId", mFeedBean.getContent().getId());
                likeCall = OkHttpUtil.createService(FeedService.class).like(jsonObject);
            }
        }

        likeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                likeCall = null;
                try {
                    if (response.isSuccessful()) {
                        if (mType == TYPE_GALLERY) {
                            // The state flips only after the server accepts, starting from the
                            // current flag. For example, liked with 10 likes becomes not liked
                            // with 9.
                            if (galleryBean.isLiked()) {
                                galleryBean.setLiked(false);
                                galleryBean.setLikes(galleryBean.getLikes() - 1);
                                ToastUtils.showShortSafe("取消点赞");
                            } else {
                                galleryBean.setLiked(true);
                                galleryBean.setLikes(galleryBean.getLikes() + 1);
                                ToastUtils.showShortSafe("点赞成功");
                            }
                            // The visible count changes only if the user is still on the same
                            // item, compared by id. The bean was changed in place, so updateView
                            // shows the new values when the user returns to it.
                            if (galleryAdapter.getData().get(currentPosition).getId() == galleryBean.getId()) {
                                tvLikeCount.setText(String.valueOf(galleryBean.getLikes()));
                                ivLike.setImageResource(galleryBean.isLiked() ? R.drawable.icon_liked : R.drawable.icon_like_white_empty);
                            }
                        } else {
                            if (mFeedBean.getContent().isLiked()) {
                                mFeedBean.getContent().setLiked(false);
                                mFeedBean.getContent().setLikes(mFeedBean.getContent().getLikes() - 1);
                                ToastUtils.showShortSafe("取消点赞");
                            } else {
                                mFeedBean.getContent().setLiked(true);
                                mFeedBean.getContent().setLikes(mFeedBean.getContent().getLikes() + 1);
                                ToastUtils.showShortSafe("点赞成功");
                            }
                            // All feed-mode pages show the same feed, so the bar is always
                            // refreshed.
                            tvLikeCount.setText(String.valueOf(mFeedBean.getContent().getLikes()));
                            ivLike.setImageResource(mFeedBean.getContent().isLiked() ? R.drawable.icon_liked : R.drawable.icon_like_white_empty);
                        }
                    } else {
                        // Shows the server's error body text.
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                likeCall = null;
            }
        });

    }

    /**
     * 跳转至详情页面
     *
     * @param isReply 是否点击回复按钮
     */
    private void goToFeedDetail(boolean isReply) {
        // Gallery mode opens the item's subject by subjectType and subjectId; feed mode opens the
        // feed by its type and content id. isReply is passed through.
        try {
            ActivityGalleryBean galleryBean = galleryAdapter.getItem(currentPosition);
            if (galleryBean == null) {
                return;
            }
            if (mType == TYPE_GALLERY) {
                FeedDetailActivity.Companion.actionStart(getContext(), galleryBean.getSubjectType(), galleryBean.getSubjectId(), isReply);
            } else {
                FeedDetailActivity.Companion.actionStart(getContext(), mFeedBean.getType(), mFeedBean.getContent().getId(), isReply);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        try {
            final ActivityGalleryBean galleryBean = galleryAdapter.getItem(currentPosition);
            if (galleryBean == null) {
                return;
            }
            // The current page's photo view. It is null when that page has no bound view.
            PhotoView imageView = (PhotoView) galleryAdapter.getViewByPosition(currentPosition, R.id.iv_poster);
            if (imageView == null) {
                return;
            }
            // The drawing cache only tests whether the photo has been drawn yet. The saved bytes
            // are downloaded again from the URL.
            imageView.buildDrawingCache();
            if (imageView.getDrawingCache() == null) {
                ToastUtils.showShortSafe("正在加载图片");
                return;
            }

            // The file name is the URL text after its last separator; for example, a URL ending in
            // /a/b/pic.jpg gives pic.jpg.
            String picName = galleryBean.getUrl().substring(galleryBean.getUrl().lastIndexOf(File.separator) + 1);

            // Checks write permission. On grant, the download runs on a new thread; on denial, a
            // toast asks for the permission.
            new PermissionManager(getContext()).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    // Network and file work stay off the main thread, and every toast goes back
                    // through runOnUiThread.
                    new Thread(() -> {
                        // Files go straight into the root of external storage.
                        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        if (!TextUtils.isEmpty(savePath)) {
                            savePath = savePath + File.separator + picName;

                            File file = new File(savePath);
                            // An existing file with the same name is replaced.
                            if (file.exists()) {
                                file.delete();
                            }
                            // The whole download is read into memory in 4096-byte chunks, then
                            // written to the file in one call.
                            try (FileOutputStream fos = new FileOutputStream(file);
                                 InputStream inputStream = new URL(galleryBean.getUrl()).openStream()) {
                                BufferedInputStream bis = new BufferedInputStream(inputStream);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                byte[] b = new byte[4096];
                                int len = 0;
                                while ((len = bis.read(b, 0, 4096)) != -1) {
                                    baos.write(b, 0, len);
                                }
                                fos.write(baos.toByteArray());
                                fos.flush();
                                fos.close();
                                String finalSavePath = savePath;
                                runOnUiThread(() -> {
                                    ToastUtils.showShortSafe("已保存在\n" + finalSavePath);
                                    // Passes the saved path to FileUtils.notifyFile.
                                    FileUtils.notifyFile(getContext(), finalSavePath);
                                });
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // Removes the partly written file on any read or write failure.
                                file.delete();
                                runOnUiThread(() -> {
                                    ToastUtils.showShortSafe("保存失败");
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                file.delete();
                                runOnUiThread(() -> {
                                    ToastUtils.showShortSafe("保存失败");
                                });
                            }
                        } else {
                            runOnUiThread(() -> {
                                ToastUtils.showShortSafe("未找到存储卡");
                            });
                        }
                    }).start();
                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    ToastUtils.showShortSafe("请授予权限");
                }
            }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initView.
     */
    private RecyclerviewAutoPlayHelper autoPlayHelper;

    /**
     * Inner adapter that uses the activity's shared player and its animate toggle.
     */
    private class GalleryAdapter extends BaseQuickAdapter<ActivityGalleryBean, BaseViewHolder> {

        public GalleryAdapter(int layoutResId, @Nullable List<ActivityGalleryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityGalleryBean item) {
            // Binds each page's GalleryItem to its bean and attaches that page's button callbacks.
            GalleryItem galleryItem = helper.getView(R.id.gallery_item);
            galleryItem.bindData(item);
            galleryItem.setOnBtnClickListener(new OnBtnClickListener() {
                @Override
                public void onBtnPlayClick() {
                    // Loads this item's url into the shared player, then moves the player into
                    // this page and starts playback.
                    mPlayer.setUp(item.getUrl());
                    galleryItem.bindPlayer(mPlayer);
                    galleryItem.autoPlay();
                }

                @Override
                public void onItemClick() {
                    // A tap on a page shows or hides both bars.
                    animate();
                }
            });
        }
    }

    /**
     * True while the bars are shown; each animate() call flips it before animating.
     */
    private boolean animateShow = true;

    public void animate() {
        animateShow = !animateShow;
        animateTop(animateShow);
        animateBottom(animateShow);
    }

    public void animateTop(boolean show) {
        titleBar.clearAnimation();
        if (show) {
            titleBar.animate().translationY(0).setDuration(200);
        } else {
            // Slides the bar up by its height plus the status bar height, because initView placed
            // it below the status bar. For example, a 120 px bar under a 60 px status bar moves to
            // -180.
            titleBar.animate().translationY(-(titleBar.getHeight() + Utils.getStatusBarHeight(getContext()))).setDuration(200);
        }
    }

    public void animateBottom(boolean show) {
        maskBottom.clearAnimation();
        if (show) {
            maskBottom.animate().translationY(0).setDuration(200);
        } else {
            // Slides the bottom mask down by its own height.
            maskBottom.animate().translationY(maskBottom.getHeight()).setDuration(200);
        }
    }

    private void setEnterSharedElementCallback(){
        // Waits for the pre-draw listener in setListener before the enter transition starts.
        supportPostponeEnterTransition();
        // 进入时把共享元素映射到 recyclerView
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // The incoming shared element is the whole pager, under the tag that startIntent
                // set.
                sharedElements.clear();
                sharedElements.put(GalleryCurrentItem.INSTANCE.getTag(), recyclerView);
            }
        });
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns null instead of a base title bar; the layout supplies its own top view.
        return null;
    }

    @Override
    public String scheme() {
        return "gallery_list";
    }
}
