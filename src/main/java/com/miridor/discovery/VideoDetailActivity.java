/*
 * Shows one video post with its player, a detail header, optional related activities and a paged
 * reply list, and handles like, follow, share, reply and delete actions on it. onCreate reads the
 * post id and type from the launching link's query or, failing that, from a serialized feed extra.
 * fetchVideoDetail then loads the post, and initReplies loads replies ten at a time. Every row
 * lives in dataForAll in a fixed order: the detail item at index 0, an optional related item, the
 * comment header at positionOfComment, then the replies. Many handlers read or write index 0 and
 * rely on that order. initView needs bannerBean and builds the player before setListener attaches
 * to it; callbacks update shared fields such as isLiked, isFollowed, replyCount, pageIndex and
 * hasMore, then notify the adapter.
 */
package com.miridor.discovery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.KeyboardUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.common.PnNetworkErrorHandler;
import com.miridor.events.AtEvent;
import com.miridor.feed.ReplyItemPopup;
import com.miridor.feed.ReplyItemPopupListener;
import com.miridor.feed.ReplySendFragment;
import com.miridor.feed.ReplySendListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RelativeActivityBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.lib.model.VideoDetailBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.IVideoContainer;
import com.miridor.main.PNBaseActivity;
import com.miridor.share.event.ShareEvent;
import com.miridor.share.navigator.FeedShareNavigator;
import com.miridor.user.buyer.UserHomeActivity;
import com.miridor.video.SimplePlayer;
import com.miridor.video.VideoOrientationListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频详情页
 */
public class VideoDetailActivity extends PNBaseActivity implements IViewInit, ReplySendListener {
    private final String TAG = VideoDetailActivity.class.getSimpleName();
    private IVideoContainer mVideoContainer;
    private SimplePlayer discoveryDetailVideoPlayer;
    private RecyclerView rvVideoDetailMain;
    /**
     * Detail of the post from fetchVideoDetail. initView reads its video, and the share, follow
     * and avatar handlers read its user, so it must be set before initView runs.
     */
    private VideoDetailBean bannerBean;
    private Pagination<Reply> commentReplyBean;
    private List<RelativeActivityBean> showRecommendBean;
    /**
     * Backing rows for the adapter, in order: detail item at index 0, optional related-activities
     * item, comment header, then replies. A refresh replaces this reference with a sublist of its
     * first positionOfComment rows, so code must read the field and not hold an older reference.
     */
    private List<VideoDetailMultipleItem> dataForAll;
    private View footerWordView;
    private VideoDetailMultipleIteamQuickAdapter videoDetailMultipleIteamQuickAdapter;
    /**
     * Kept so that the refresh-only path of initView can attach the same listener to the new
     * adapter a refresh creates.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    private final int TYPE_COMMENT = 0;
    private final int TYPE_BACK_TO_TOP = 1;
    /**
     * Static, so one value is shared by every instance of this screen in the process; the keyboard
     * listener in setListener writes it and iconBack reads it.
     */
    private static boolean isKeyBoardVisible;
    private ReplySendFragment mReplySendFragment;
    /**
     * True while the player sits in the activity's content root after updateVideo; iconBack leaves
     * landscape before it will finish the screen.
     */
    private boolean isLandscape = false;
    /**
     * Set only once a non-empty video URL has been handed to the player, so a later full build
     * does not set the player up again.
     */
    private boolean isAlready = false;
    private String videoPath;
    /**
     * False until the first initView; it splits initView into a full build and a refresh-only
     * path.
     */
    private boolean hasInit = false;
    /**
     * Whether the last fetched reply page had no rows; the full build in initView reads it to
     * decide on the empty footer.
     */
    private boolean isReplyListEmpty;
    /**
     * Set once the empty footer is added; initReplies removes the footer while this is set.
     */
    private boolean hasFooter;
    private ImageView ibBackArrow;
    /**
     * Kind of post sent with each fetch, like and unlike request. It starts as the tweet value and
     * is replaced only by a non-zero type from the link or the feed extra.
     */
    private int type = FeedType.TWEET.getValue();
    private FeedBean feedBean = null;
    /**
     * Adapter index of the comment header. It starts at 1 and is set each time a first reply page
     * is added: with a related-activities row the header lands at index 2, without one at 1. A
     * refresh keeps the rows before this index.
     */
    private int positionOfComment = 1;
    /**
     * Reply count shown in the detail item; updateReplyCount keeps both in step, and the delete
     * handler adds the empty footer when it reaches 0.
     */
    private int replyCount;
    private int replyToUserId = 0;
    private Reply replyBean;
    /**
     * 1 while the viewer follows the author, 0 otherwise; the follow button picks follow or
     * unfollow from it.
     */
    private int isFollowed = 0;
    /**
     * Screen-wide like state; each successful like or unlike re-derives it from the tapped row.
     */
    private boolean isLiked = false;
    /**
     * One service instance shared by the detail, reply, like and delete requests here.
     */
    private final FeedService feedService = OkHttpUtil.createService(FeedService.class);
    /**
     * Only the newest follow or unfollow request is held here; a new tap cancels the pending one
     * first, and likeCall works the same way for likes.
     */
    private Call<BaseModel> followCall;
    private Call<JSONObject> likeCall;
    /**
     * Id of the post; stays -1 when neither the link nor the feed extra yields one.
     */
    private int subjectId = -1;
    /**
     * Marks the writeReply link option as handled, so the list is scrolled to the replies at most
     * once.
     */
    private Boolean repliesInited = false;
    /**
     * Whether the server reported more reply pages after the last one; the load-more listener
     * checks it before fetching.
     */
    private boolean hasMore = false;
    /**
     * Next reply page to request, counting from 1; raised after each added page and reset to 1 by
     * a refresh.
     */
    private int pageIndex = 1;

    @Override
    public String scheme() {
        return "pgc_video_play";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate, and translucent status is cleared so
        // the colour can show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加新的flags以支持调用setStatusBarColor
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        super.onCreate(savedInstanceState);
        setContentView(com.miridor.android.R.layout.activity_video_detail);
        // The subscription stays until onDestroy unregisters it; sticky events may arrive here
        // before any row exists.
        EventBus.getDefault().register(this);
        // getValueFromScheme gives an empty string without a link and null for a missing key;
        // Integer.parseInt throws NumberFormatException for both, which sends control to the
        // feed-extra fallback. If the id parses but the type does not, subjectId keeps the link id
        // unless a feed extra replaces it.
        try {
            subjectId = Integer.parseInt(getValueFromScheme("id"));
            int typeFromScheme = Integer.parseInt(getValueFromScheme("type"));
            // A type of 0 keeps the default tweet type.
            if (typeFromScheme != 0) {
                this.type = typeFromScheme;
            }
        } catch (NumberFormatException e) {
            // Fallback from a serialized FeedBean. When its content has an addition, the id comes
            // from the addition and the type from the content; otherwise the content id and the
            // feed's own type are used.
            feedBean = (FeedBean) getIntent().getSerializableExtra("feed");
            if (feedBean != null) {
                if (feedBean.getContent().getAddition() != null) {
                    subjectId = feedBean.getContent().getAddition().getId();
                    int typeFromFd = feedBean.getContent().getType();
                    if (typeFromFd != 0) {
                        this.type = typeFromFd;
                    }
                } else {
                    subjectId = feedBean.getContent().getId();
                    int typeFromFd = feedBean.getType();
                    if (typeFromFd != 0) {
                        this.type = typeFromFd;
                    }
                }
            }

        }
        // findView needs type and subjectId, since the reply fragment is created with them;
        // getData then starts the detail request.
        findView();
        getData();
    }

    @Override
    public void findView() {
        mVideoContainer = findViewById(com.miridor.android.R.id.cvl_container);
        rvVideoDetailMain = findViewById(com.miridor.android.R.id.rv_video_detail_main);
        ibBackArrow = findViewById(com.miridor.android.R.id.ib_back);
        dataForAll = new ArrayList<>();
        // The reply fragment is bound to this post's type and id, so onCreate must have parsed
        // them first.
        mReplySendFragment = ReplySendFragment.Companion.newInstance(type, subjectId);
        // commitAllowingStateLoss lets the fragment transaction go through even if the activity
        // state was already saved.
        getSupportFragmentManager().beginTransaction().replace(com.miridor.android.R.id.layout_reply_create, mReplySendFragment).commitAllowingStateLoss();

    }

    @Override
    public void initView() {
        // The first call builds the player and the list. initReplies calls this after every
        // first-page load; a later one follows a refresh, which made a new adapter, so later calls
        // only refresh it and give it the load-more listener, now that its first page is in.
        if (hasInit) {
            videoDetailMultipleIteamQuickAdapter.notifyDataSetChanged();
            videoDetailMultipleIteamQuickAdapter.setOnLoadMoreListener(loadMoreListener, rvVideoDetailMain);
            return;
        }
        hasInit = true;
        // The player is created and set up only until a URL has been handed to it. An exception
        // here is printed, and the list is still built below.
        if (!isAlready) {
            try {
                if (discoveryDetailVideoPlayer == null) {
                    discoveryDetailVideoPlayer = new SimplePlayer(this);
                }
                // The container gets the video data and the player before setup; an empty URL sets
                // the player up with an empty path and leaves isAlready false.
                mVideoContainer.bindData(this.bannerBean.getVideo());
                mVideoContainer.addVideo(discoveryDetailVideoPlayer);
                videoPath = this.bannerBean.getVideo().getUrl();
                bannerBean.getVideo().getPoster();
                if (!TextUtils.isEmpty(videoPath)) {
                    discoveryDetailVideoPlayer.setup(videoPath,subjectId);
                    isAlready = true;
                } else {
                    discoveryDetailVideoPlayer.setup("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //创建并设置Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvVideoDetailMain.setLayoutManager(layoutManager);
        // The adapter wraps dataForAll as it stands; rows added later show after a notify.
        videoDetailMultipleIteamQuickAdapter = new VideoDetailMultipleIteamQuickAdapter(dataForAll);
        rvVideoDetailMain.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are routed by view id; position is the adapter index of the tapped
                // row.
                switch (view.getId()) {
                    case com.miridor.android.R.id.ib_video_detail_comment:
                    case com.miridor.android.R.id.tv_video_detail_comment:
                    case com.miridor.android.R.id.ll_video_detail_comment:
                        // Puts the comment header at the top of the list.
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvVideoDetailMain.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(positionOfComment, 0);
                        PnEventLog.Companion.onClickLog("Feed-回复", getContext());
                        break;
                    case com.miridor.android.R.id.ib_video_detail_like:
                    case com.miridor.android.R.id.ll_video_detail_like:
                    case com.miridor.android.R.id.tv_video_detail_like:
                        // Picks unlike or like from the screen-wide isLiked flag rather than from
                        // the tapped row.
                        if (isLiked) {
                            removeLike(type, subjectId, position);
                        } else {
                            like(type, subjectId, position);
                            PnEventLog.Companion.onClickLog("Feed-点赞", getContext());
                        }
                        break;
                    case com.miridor.android.R.id.rl_item_video_detail_reply:
                    case com.miridor.map.R.id.tv_content:
                        // Makes the tapped reply the target of the reply fragment.
                        setReplyTo(dataForAll.get(position).getReply());
                        break;
                    case com.miridor.android.R.id.btn_video_detail_follow:
                        // A logged-out user is sent to login instead of following.
                        if (AccountService.getInstance().isLogined()) {
                            if (isFollowed == 1) {
                                unfollowPeople(position);
                            } else {
                                followPeople(position);
                            }
                        } else {
                            AccountService.login(getContext());
                        }
                        break;
                    case com.miridor.android.R.id.ib_video_detail_forward:
                    case com.miridor.android.R.id.tv_video_detail_forward:
                    case com.miridor.android.R.id.ll_video_detail_forward:
                        // A post opened from a feed item is shared as that feed; otherwise the
                        // loaded detail bean is shared.
                        if (feedBean != null && feedBean.getContent() != null) {
                            FeedShareNavigator.Companion.share(VideoDetailActivity.this, feedBean, FeedType.TWEET);
                        } else {
                            FeedShareNavigator.Companion.shareVideoDetail(VideoDetailActivity.this, bannerBean);
                        }
                        PnEventLog.Companion.onClickLog("分享", getContext());
                        break;
                    case com.miridor.android.R.id.tv_video_detail_headline:
                        SuperTextView tv = (SuperTextView) view;
                        // Lifts the line cap so the headline shows in full.
                        tv.setMaxLines(Integer.MAX_VALUE);
                        break;
                    case com.miridor.android.R.id.iv_video_detail_avatar:
                    case com.miridor.android.R.id.tv_video_detail_username:
                        try {
                            // Opens the author's home page; any exception, such as a missing user,
                            // is printed.
                            UserHomeActivity.actionStart(VideoDetailActivity.this, bannerBean.getUser().getUserId());
                            PnEventLog.Companion.onClickLog("Feed-个人主页", getContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only reply rows open the popup. showIn gets true when the reply's author id
                // equals the logged-in user's id.
                if (view.getId() == com.miridor.android.R.id.rl_item_video_detail_reply || view.getId() == com.miridor.map.R.id.tv_content) {
                    Reply reply = dataForAll.get(position).getReply();
                    ReplyItemPopup popup = new ReplyItemPopup(getContext());
                    popup.showIn(view, reply.getUser().getUserId() == AccountService.getInstance().userId());
                    popup.setListener(new ReplyItemPopupListener() {
                        @Override
                        public void tapRemove() {
                            // Deletes by reply id. On success the count drops by one, the row at
                            // the long-pressed position is removed and the popup closes; deleting
                            // the only reply takes replyCount from 1 to 0 and adds the empty
                            // footer.
                            feedService.deleteReply(reply.getId()).enqueue(new Callback<BaseModel>() {
                                @Override
                                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                    // A delete the server rejects leaves the reply, as a failed request does.
                                    if (!response.isSuccessful()) {
                                        Toast.makeText(getContext(), "删除失败请重试", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                    updateReplyCount(replyCount - 1);
                                    videoDetailMultipleIteamQuickAdapter.remove(position);
                                    popup.dismiss();
                                    if (replyCount == 0) {
                                        setupEmptyFooter();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseModel> call, Throwable t) {
                                    Toast.makeText(getContext(), "删除失败请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void tapCopy() {
                            ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the reply text as plain text with an empty label.
                            ClipData clipData = ClipData.newPlainText("", reply.getContent());
                            manager.setPrimaryClip(clipData);
                            Toast.makeText(getContext(), "已复制到剪贴板成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void tapReport() {
                            // Opens the report page for this reply's id.
                            NavigationHelper.goReportWeb(getContext(), 12, reply.getId());
                        }
                    });
                }
            }

            // Sends the author's id as followingId. On success isFollowed becomes 1 minus the
            // detail item's current flag, e.g. 0 becomes 1, and the new value is written into the
            // tapped row and redrawn; a rejected request shows the server's error body.
            private void followPeople(int position) {
                if (followCall != null) followCall.cancel();
                JSONObject body = new JSONObject();
                body.put("followingId", bannerBean.getUser().getUserId());
                followCall = OkHttpUtil.createService(UserService.class).follow(body);
                followCall.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                ToastUtils.showShort("关注成功");
                                isFollowed = 1 - dataForAll.get(0).getVideoDetailBean().getUser().getFollowed();
                                dataForAll.get(position).getVideoDetailBean().getUser().setFollowed(isFollowed);
                                videoDetailMultipleIteamQuickAdapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showShort(response.errorBody().string());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {

                    }
                });
                // Logged when the request is queued, whatever its outcome.
                PnEventLog.Companion.onClickLog("Feed-关注", getContext());
            }

            // Same flow as followPeople against the unfollow endpoint; the same flip takes a flag
            // of 1 back to 0.
            private void unfollowPeople(int position) {
                if (followCall != null) followCall.cancel();
                JSONObject body = new JSONObject();
                body.put("followingId", bannerBean.getUser().getUserId());
                followCall = OkHttpUtil.createService(UserService.class).unfollow(body);
                followCall.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                ToastUtils.showShort("已取消关注");
                                isFollowed = 1 - dataForAll.get(0).getVideoDetailBean().getUser().getFollowed();
                                dataForAll.get(position).getVideoDetailBean().getUser().setFollowed(isFollowed);
                                videoDetailMultipleIteamQuickAdapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                    }
                });
                PnEventLog.Companion.onClickLog("Feed-取消关注", getContext());
            }

            // Cancels any pending like or unlike first. A zero id stops here, and a logged-out
            // user is sent to login; otherwise type and subjectId go in a JSON body.
            private void like(int type, int subjectId, int position) {
                if (likeCall != null) likeCall.cancel();
                if (subjectId == 0) return;
                if (!AccountService.getInstance().isLogined()) {
                    AccountService.login(getContext());
                    return;
                }
                JSONObject body = new JSONObject();
                body.put("type", type);
                body.put("subjectId", subjectId);
                likeCall = feedService.like(body);
                likeCall.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful()) {
                            // The new state is the opposite of the row's stored state, and the
                            // count moves with it: a row with liked false and 5 likes becomes
                            // liked true with 6.
                            isLiked = !dataForAll.get(position).getVideoDetailBean().isLiked();
                            dataForAll.get(position).getVideoDetailBean().setLiked(isLiked);
                            if (isLiked) {
                                dataForAll.get(position).getVideoDetailBean().setLikes(dataForAll.get(position).getVideoDetailBean().getLikes() + 1);
                            } else {
                                dataForAll.get(position).getVideoDetailBean().setLikes(dataForAll.get(position).getVideoDetailBean().getLikes() - 1);
                            }
                            videoDetailMultipleIteamQuickAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });

            }

            // Same gating as like, but the unlike request takes type and id as call arguments, and
            // a rejected request shows the server's error body.
            private void removeLike(int type, int subjectId, int position) {
                if (likeCall != null) likeCall.cancel();
                if (subjectId == 0) return;
                if (!AccountService.getInstance().isLogined()) {
                    AccountService.login(getContext());
                    return;
                }
                likeCall = feedService.unLike(type, subjectId);
                likeCall.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        try {
                            if (response.isSuccessful()) {
                                isLiked = !dataForAll.get(position).getVideoDetailBean().isLiked();
                                dataForAll.get(position).getVideoDetailBean().setLiked(isLiked);
                                if (isLiked) {
                                    dataForAll.get(position).getVideoDetailBean().setLikes(dataForAll.get(position).getVideoDetailBean().getLikes() + 1);
                                } else {
                                    dataForAll.get(position).getVideoDetailBean().setLikes(dataForAll.get(position).getVideoDetailBean().getLikes() - 1);
                                }
                                videoDetailMultipleIteamQuickAdapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
            }
        });
        rvVideoDetailMain.setAdapter(videoDetailMultipleIteamQuickAdapter);
        // A zero change duration makes notifyItemChanged redraw like and follow rows without a
        // cross-fade.
        rvVideoDetailMain.getItemAnimator().setChangeDuration(0);
        // When the adapter asks for more, the next page is fetched only if the last response said
        // more exist; otherwise load-more is ended for this list.
        videoDetailMultipleIteamQuickAdapter.setOnLoadMoreListener(loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    initReplies(false);
                } else {
                    videoDetailMultipleIteamQuickAdapter.loadMoreEnd(true);
                }
            }
        }, rvVideoDetailMain);
        // The empty-reply footer; setupEmptyFooter sizes and adds it when the first page is empty
        // or the last reply is deleted.
        footerWordView = View.inflate(this, com.miridor.android.R.layout.empty_reply_list, null);
        if (isReplyListEmpty) {
            setupEmptyFooter();
        }
        // setListener uses the player created above, so it must run after it.
        setListener();
        // With writeReply=1 in the link and at least one reply, the list opens at the comment
        // header. Any non-null value marks this as handled; a link without the key leaves it
        // pending.
        if (!repliesInited) {
            String value =  getValueFromScheme("writeReply");
            if (value != null) {
                if (value.equals("1") && this.bannerBean.getReplyCount() > 0) {
                    scrollToReplyList();
                }
                repliesInited = true;
            }
        }
    }

    /**
     * Fills the space under the header. Height is the screen height minus 211dp, 49dp, 40dp and
     * the status bar: on a 2000px screen at density 3 with a 72px status bar, 2000 − 633 − 147 −
     * 72 − 0 − 120 = 1028px. If the status-bar dimension is not found, −1 is subtracted, adding
     * one pixel.
     */
    private void setupEmptyFooter() {
        int navigationBarHeight = 0;
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        int screenHeight = DisplayUtils.getScreenHeight();
        int emptyHeight = (screenHeight - ConvertUtils.dp2px(211) - ConvertUtils.dp2px(49) - statusBarHeight - navigationBarHeight - ConvertUtils.dp2px(40));
        footerWordView.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, emptyHeight));
        videoDetailMultipleIteamQuickAdapter.addFooterView(footerWordView);
        hasFooter = true;
    }

    @Subscribe(sticky = true)
    public void onAtEvent(AtEvent event) {
        // Removes the sticky event at once so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void setListener() {
        // Orientation callbacks from the player are forwarded to updateVideoOrientation.
        discoveryDetailVideoPlayer.setOrientationListener(new VideoOrientationListener() {
            @Override
            public void onLandscape() {
                updateVideoOrientation(false);
            }

            @Override
            public void onPortrait() {
                updateVideoOrientation(true);
            }
        });
        // On each scroll, takes the layout child at index positionOfComment − 1 and checks that
        // this index is inside the visible adapter range and that the view is on screen, then
        // passes the matching button type on; any error is printed.
        rvVideoDetailMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    Rect rect = new Rect();
                    View view =  rvVideoDetailMain.getLayoutManager().getChildAt(positionOfComment - 1);
                    if (view == null)
                        return;
                    boolean visible = view.getGlobalVisibleRect(rect);
                    if (((LinearLayoutManager) rvVideoDetailMain.getLayoutManager()) == null) {
                        return;
                    }
                    int topPos = ((LinearLayoutManager) rvVideoDetailMain.getLayoutManager()).findFirstVisibleItemPosition();
                    int bottomPos = ((LinearLayoutManager) rvVideoDetailMain.getLayoutManager()).findLastVisibleItemPosition();
                    if ((positionOfComment - 1) >= topPos && (positionOfComment - 1) <= bottomPos && visible) {
                        changeBottonButtonType(TYPE_COMMENT);
                    } else {
                        changeBottonButtonType(TYPE_BACK_TO_TOP);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Keeps isKeyBoardVisible in step with the soft keyboard for iconBack.
        KeyboardVisibilityEvent.setEventListener(VideoDetailActivity.this, isOpen -> {
            if (isOpen) {
                isKeyBoardVisible = true;
            } else {
                isKeyBoardVisible = false;
            }
        });
    }

    private void changeBottonButtonType(int type) {}

    private void scrollToReplyList() {
        // Puts the comment header at the top of the list.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvVideoDetailMain.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(positionOfComment, 0);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    public void getData() {
        fetchVideoDetail();
    }


    @Override
    public void onBackPressed() {
        // Back goes through iconBack, which first hides the keyboard or leaves landscape.
        iconBack();
    }

    private void fetchVideoDetail() {
        // The request runs on an io thread and delivers on the main thread; its disposable is
        // added to the shared composite.
        feedService.fetchVideoDetail(subjectId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VideoDetailBean>() {
            @Override
            public void onSubscribe(final Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(@NonNull VideoDetailBean value) {
                // Seeds the screen-wide flags from the response, then appends the detail item
                // (type 1) and, if the post has related activities, a type 2 item, before loading
                // replies. The detail row must be index 0, since reply count, share and follow
                // updates read or write there.
                isFollowed = value.getUser().getFollowed();
                isLiked = value.isLiked();
                replyCount = value.getReplyCount();
                bannerBean = value;
                dataForAll.add(new VideoDetailMultipleItem(1, bannerBean));
                if (bannerBean.getRelatedActivities() != null && !bannerBean.getRelatedActivities().isEmpty()) {
                    showRecommendBean = bannerBean.getRelatedActivities();
                    dataForAll.add(new VideoDetailMultipleItem(2, showRecommendBean));
                }
                initReplies(false);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the shared network error handler; no rows are added.
                PnNetworkErrorHandler.Companion.handle(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * doRefresh asks for page 1 and, on success, cuts the rows back and loads page 1 again.
     * Otherwise pageIndex decides: page 1 adds the header and replies and calls initView, later
     * pages append. Ten replies per page.
     */
    private void initReplies(boolean doRefresh) {
        int page = doRefresh ? 1 : pageIndex;
        feedService.fetchReplies(type, subjectId, page, 10).enqueue(new Callback<Pagination<Reply>>() {
            @Override
            public void onResponse(@NonNull Call<Pagination<Reply>> call, @NonNull Response<Pagination<Reply>> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // hasMore gates the load-more listener, and isReplyListEmpty is read by
                        // the full build in initView.
                        hasMore = response.body().isHasMore();
                        isReplyListEmpty = response.body().getData().isEmpty();
                        try {
                            // The empty footer is removed before rows change; an error here is
                            // caught so the rows still update.
                            if (hasFooter) {
                                videoDetailMultipleIteamQuickAdapter.removeFooterView(footerWordView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (doRefresh) {
                            //只保留评论头部之前的条目
                            dataForAll = dataForAll.subList(0, positionOfComment);
                            videoDetailMultipleIteamQuickAdapter = new VideoDetailMultipleIteamQuickAdapter(dataForAll);
                            rvVideoDetailMain.setAdapter(videoDetailMultipleIteamQuickAdapter);
                            pageIndex = 1;
                            // pageIndex was reset to 1 above, so this call takes the first-page
                            // branch. That branch rebuilds the header and calls initView. hasInit
                            // is already true by then, so initView only notifies the new adapter
                            // and gives it the load-more listener.
                            initReplies(false);
                        } else {
                            //不是刷新，是第一次收到评论,
                            if (pageIndex == 1 && !doRefresh) {
                                // 评论头部

                                dataForAll.add(new VideoDetailMultipleItem(3, commentReplyBean));
                                // With detail and related rows the header is added at index 2, so
                                // positionOfComment becomes 2.
                                positionOfComment = dataForAll.size() - 1;
                                // The first reply of the first page is flagged as top and every
                                // other reply is not.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    replyBean = response.body().getData().get(i);
                                    if (i == 0) {
                                        replyBean.setTop(true);
                                    } else {
                                        replyBean.setTop(false);
                                    }
                                    dataForAll.add(new VideoDetailMultipleItem(4, replyBean));
                                }
                                // After page 1, pageIndex is 2, so the next load-more asks for
                                // page 2.
                                pageIndex++;
                                // initView builds the list the first time and only refreshes it
                                // afterwards.
                                initView();
                            } else {
                                //（加载更多）
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    replyBean = response.body().getData().get(i);
                                    // Appended replies are not flagged as top.
                                    replyBean.setTop(false);
                                    VideoDetailMultipleItem item = new VideoDetailMultipleItem(4, replyBean);
                                    dataForAll.add(item);
                                }
                                pageIndex++;
                                videoDetailMultipleIteamQuickAdapter.notifyDataSetChanged();
                                // Ends this load-more round so the adapter can ask again.
                                videoDetailMultipleIteamQuickAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A rejected request shows the server's error body; reading it may throw
                        // IOException, which is printed.
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Pagination<Reply>> call, @NonNull Throwable t) {
                // A failed request only logs; the list is left as it is.
                Log.d("replies", "拉取回复失败");
            }
        });
    }

    private void sendReplyRequest() {
        if (subjectId == 0) return;

        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(getContext());
            return; //没登录不让发
        }
        ReplySendRequestBody body = new ReplySendRequestBody(type, subjectId, replyToUserId, "");
        feedService.sendReply(body).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    if (replyToUserId == 0) {
                        ToastUtils.showShort("评论成功");
                    } else {
                        ToastUtils.showShort("回复成功");
                    }
                    KeyboardUtils.hideSoftInput(VideoDetailActivity.this);
                    setReplyTo(null);
                    updateReplyCount(replyCount + 1);
                    initReplies(true);
                } else {
                    try {
                        ToastUtils.showShort(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable t) {
                ToastUtils.showShort(com.miridor.android.R.string.error_network_bad);
            }
        });
    }

    private void updateReplyCount(int newReplyCount) {
        // Stores the new count and writes it into the detail item at index 0, then redraws all
        // rows.
        replyCount = newReplyCount;
        dataForAll.get(0).getVideoDetailBean().setReplyCount(replyCount);
        videoDetailMultipleIteamQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public String getValueFromScheme(String key) {
        return getValueFromScheme(key, getIntent());
    }

    @Override
    public String getValueFromScheme(String key, Intent intent) {
        // Without an intent or a data URI the result is an empty string; a URI without the key
        // yields null from getQueryParameter.
        if (intent == null) return "";
        Uri uri = intent.getData();
        if (uri == null) return "";
        Uri schemeUri = Uri.parse(uri.toString());
        return schemeUri.getQueryParameter(key);
    }

    private void setReplyTo(Reply replyTo) {
        // Passes the target to the reply fragment; null clears it.
        mReplySendFragment.setReplyTo(replyTo);
    }


    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent event) {
        int channel = event.getChannel();
        // Removes the sticky ShareEvent by class before handling, so it is handled once.
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
        shareLog(channel);
        // Until the list is built there is no detail item to count on (the event came before the
        // detail loaded, or was pending when this screen registered), so nothing is counted.
        if (videoDetailMultipleIteamQuickAdapter == null) return;
        // Adds one share to the detail item and redraws only row 0, with the item passed as
        // payload.
        dataForAll.get(0).getVideoDetailBean().setShares(dataForAll.get(0).getVideoDetailBean().getShares() + 1);
        videoDetailMultipleIteamQuickAdapter.notifyItemChanged(0, dataForAll.get(0));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when a video URL was set. A player in a playback state is paused; otherwise it
        // is stopped.
        if (!TextUtils.isEmpty(videoPath)) {
            if (discoveryDetailVideoPlayer != null) {
                if (discoveryDetailVideoPlayer.isInPlaybackState()) {
                    discoveryDetailVideoPlayer.pause();
                } else {
                    discoveryDetailVideoPlayer.stop();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: a paused player resumes, and one that was stopped replays from position
        // 0.
        if (!TextUtils.isEmpty(videoPath)) {
            if (discoveryDetailVideoPlayer != null) {
                if (discoveryDetailVideoPlayer.isInPlaybackState()) {
                    discoveryDetailVideoPlayer.resume();
                } else {
                    discoveryDetailVideoPlayer.rePlay(0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event bus subscription made in onCreate, and stops playback when a URL was set.
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(videoPath)) {
            if (discoveryDetailVideoPlayer != null) {
                discoveryDetailVideoPlayer.stopPlayback();
            }
        }
    }

    private void updateVideoOrientation(boolean landscape) {
        // Locks the activity to the asked orientation, tells the player and its receiver group's
        // shared values, moves the player with updateVideo and hides the back arrow while
        // landscape.
        isLandscape = landscape;
        setRequestedOrientation(landscape ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        discoveryDetailVideoPlayer.setLandscape(landscape);

        updateVideo(landscape);
        discoveryDetailVideoPlayer.getmReceiverGroup().getGroupValue().putBoolean("isLandscape", landscape);
        ibBackArrow.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    public void updateVideo(boolean isLandscape) {
        // Landscape detaches the player from its current parent and adds it to the activity's
        // content root; portrait hands it back to the video container.
        if (isLandscape) {
            ViewGroup content = findViewById(android.R.id.content);
            ((ViewGroup) discoveryDetailVideoPlayer.getParent()).removeView(discoveryDetailVideoPlayer);
            content.addView(discoveryDetailVideoPlayer);
        } else {
            mVideoContainer.addVideo(discoveryDetailVideoPlayer);
        }
    }

    private void iconBack() {
        // Order matters: an open keyboard is only hidden, and landscape is only left. The screen
        // logs the back click and finishes only from portrait with no keyboard shown.
        if (isKeyBoardVisible) {
            KeyboardUtils.hideSoftInput(VideoDetailActivity.this);
        } else {
            if (isLandscape) {
                updateVideoOrientation(false);
            } else {
                PNViewEventRecorder.onLog("点击", "后退", VideoDetailActivity.class);
                finishAfterTransition();
            }
        }
    }

    public void iconBack(View view) {
        // Runs the same steps as the back key when a view is clicked.
        iconBack();
    }

    private void shareLog(int channel) {}

    @Override
    public void ReplySendSuccess() {
        // After the reply fragment reports a sent reply, the list reloads from page 1 through the
        // refresh path.
        initReplies(true);
    }

}
