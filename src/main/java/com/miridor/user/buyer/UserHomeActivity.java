/*
 * Shows one user's profile page: a header with avatar, blurred backdrop, name, bio, level and
 * follow counts sits above a paged list of that user's feeds, split into channels. The user id
 * comes from the deep link built by actionStart. onCreate wires the views, then getData starts
 * fetchUserInfo and fetchUserTimeLine side by side, and their callbacks fill mUserBean and the
 * adapter list. nextPageKey, mTimeLineType and mTimeLineRequestId are shared by every feed load:
 * refresh, channel switch, load-more and feed-change events each set them up before calling
 * fetchUserTimeLine. Scrolling fades the title bar in and shows a floating copy of the channel
 * bar, while follow, block and account events update mUserBean and the header in place.
 */
package com.miridor.user.buyer;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.android.R;
import com.miridor.events.FeedChangeEvent;
import com.miridor.feed.FeedClickListener;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.base.Utils;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.TrackOnClickListener;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.ActionSheetDialog;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.share.navigator.UserShareNavigator;
import com.miridor.ui.adapter.FeedAdapter;
import com.miridor.ui.views.UserHomeChannelBar;
import com.miridor.user.follower.FollowerListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHomeActivity extends PNSlideActivity implements IViewInit, View.OnClickListener, UserHomeChannelBar.ChannelChangeListener, AccountListener {

    /**
     * Created once and reused for every page request in fetchUserTimeLine; user, follow and block
     * calls instead create a UserService each time.
     */
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private RecyclerView mRecyclerView;
    private ImageView mBtnBack;
    private ImageView mBtnShare;
    private PtrPnFrameLayout mRefreshLayout;
    private View mTitleBar;
    private TextView mTvTitle;
    private LinearLayout mHeaderView;
    private ImageView mIvBlur;
    private UserAvatarView mIvAvatar;
    private TextView mTvName;
    private TextView mTvBio;
    private TextView mTvFollowCount;
    private TextView mTvFansCount;
    /**
     * Scroll distance, taken from Utils.dip2px of 100, over which the title bar goes from
     * transparent to opaque; it is set in onCreate before the scroll listener is added.
     */
    private int mRange;
    /**
     * Interpolates the title text colour across the same scroll range.
     */
    private ArgbEvaluator mEvaluator;
    /**
     * Opaque title bar colour; while scrolling within mRange, only its alpha is replaced.
     */
    private int mBackgroundColor;
    private TextView mTvFollowStatus;
    private ImageView mIconFollowAdd;
    private UserHomeChannelBar mChannelBar;
    /**
     * Copy of mChannelBar kept outside the list and shown only once the header's bar has scrolled
     * up to it; initView links the two as brothers.
     */
    private UserHomeChannelBar mFloatChannelBar;
    private LinearLayoutManager layoutManager;
    /**
     * Id of the user shown, parsed from the deep link; it stays 0 if parsing fails.
     */
    private int mUserId;
    private TextView mTvUserLevel;
    private TextView mTvEdit;
    private View mLayFollowStatus;
    private View mUserInfo;
    private TextView mTvUserRankV;

    /**
     * Opens this screen through a deep link rather than an explicit class, with userId as a query
     * parameter that onCreate reads back through getValueFromScheme; for example, the int 42 is
     * sent as userId=42.
     */
    public static void actionStart(Context context, int userId) {
        HttpURL url = new HttpURL("soltebex://user_home");
        url.addQueryParam("userId", userId + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * Backing list handed to FeedAdapter; the scroll listener reads it by adapter position to
     * label the floating time.
     */
    private List<FeedBean> mFeeds = new ArrayList<>();
    private FeedAdapter mFeedAdapter;
    private UserBean mUserBean;
    /**
     * Glide target for the avatar bitmap, rebuilt on every header update.
     */
    private SimpleTarget<Bitmap> mTarget;

    /**
     * Channel passed to fetchUserFeeds; it is 0 until onChannelChanged sets it.
     */
    private int mTimeLineType;
    /**
     * Paging cursor: null or empty asks for the first page, otherwise it holds the key returned by
     * the last reply.
     */
    private String nextPageKey;
    /**
     * Incremented for each timeline request, so a reply can tell whether a newer request was
     * issued after it.
     */
    private int mTimeLineRequestId;
    /**
     * Shared by follow and unfollow, so starting either one cancels whichever is still pending.
     */
    private Call<BaseModel> followCall;
    private Call<JSONObject> likeCall;
    private final int PAGE_SIZE = 10;
    /**
     * True only after a page reply carried a non-empty next key; load-more checks it before
     * fetching.
     */
    private boolean hasMore;
    private int mY = 0;
    /**
     * Reused by getLocationOnScreen on each scroll callback; index 1 holds the header channel
     * bar's screen y.
     */
    private int[] xy = new int[2];
    private TextView mTvCurrentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        // Registered before any fetch so that FeedChangeEvent and AccountUpdateEvent are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        try {
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric value,
            // null included; the catch ends the activity, but the setup below still runs with
            // mUserId at 0.
            mUserId = Integer.parseInt(this.getValueFromScheme("userId"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finishAfterTransition();
        }

        setContentView(R.layout.activity_user_home);
        // Must run before initView, initRecyclerView and setListener, which all use the fields it
        // assigns.
        findView();
        mRange = Utils.dip2px(mContext, 100);
        mEvaluator = new ArgbEvaluator();
        mBackgroundColor = getResources().getColor(R.color.navigation_bar);
        initView();
        initRecyclerView();
        initRefreshLayout();
        setListener();
        getData();
        // Removed again in onDestroy.
        AccountService.getInstance().addListener(this);
    }

    @Override
    public void onAccountChanged(AccountService service) {

    }

    @Override
    public void onProfileChanged(AccountService service) {
        // Reacts only when the signed-in account is the user shown here, copying bio and name into
        // the header without a fetch; the title text and the bio's visibility are left as they
        // were.
        if (service.userId() != mUserId) {
            return;
        }
        mTvBio.setText(service.profile().getBio());
        mTvName.setText(service.profile().getUserName());
    }

    @Override
    public void onLoginCanceled(AccountService service) {

    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate before the base class tears down.
        EventBus.getDefault().unregister(this);
        AccountService.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void findView() {
        // The header is inflated with no parent and attached later by addHeaderView, so its
        // children are found through mHeaderView rather than findViewById.
        mHeaderView = (LinearLayout) LayoutInflater.from(UserHomeActivity.this).inflate(R.layout.layout_user_show_header, null);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setImageResource(R.drawable.back_icon_white);
        mBtnShare = findViewById(R.id.btn_right);
        mBtnShare.setVisibility(View.VISIBLE);
        mBtnShare.setImageResource(R.drawable.vector_more_white);
        mTitleBar = findViewById(R.id.title_bar);
        mTvTitle = findViewById(R.id.title);
        mIvBlur = mHeaderView.findViewById(R.id.iv_blur);
        mIvAvatar = mHeaderView.findViewById(R.id.iv_avatar);
        mTvName = mHeaderView.findViewById(R.id.tv_name);
        mTvUserLevel = mHeaderView.findViewById(R.id.tv_level);
        mTvBio = mHeaderView.findViewById(R.id.tv_bio);
        mTvFollowCount = mHeaderView.findViewById(R.id.tv_follow_count);
        mTvFansCount = mHeaderView.findViewById(R.id.tv_followers_count);
        mTvFollowStatus = mHeaderView.findViewById(R.id.tv_follow_status);
        mTvEdit = mHeaderView.findViewById(R.id.tv_edit);
        mFloatChannelBar = findViewById(R.id.channel_bar_float);
        mChannelBar = mHeaderView.findViewById(R.id.channel_bar);
        mLayFollowStatus = mHeaderView.findViewById(R.id.lay_follow_status);
        mIconFollowAdd = mHeaderView.findViewById(R.id.icon_follow_add);
        mUserInfo = mHeaderView.findViewById(R.id.lay_user_info);
        mTvUserRankV = mHeaderView.findViewById(R.id.tv_rank_v);
        mTvCurrentTime = findViewById(R.id.tv_current_time);
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Changes the existing layout params in place; initView runs once from onCreate, so
            // the status bar height is added only once.
            mTitleBar.getLayoutParams().height += Utils.getStatusBarHeight(getContext());
        }
        // Starts hidden; the scroll listener shows it once the header bar reaches it.
        mFloatChannelBar.setVisibility(View.INVISIBLE);
        // Linked in both directions; each bar also reports to this activity through the
        // setChannelChangeListener calls in setListener.
        mChannelBar.setBrotherChannelBar(mFloatChannelBar);
        mFloatChannelBar.setBrotherChannelBar(mChannelBar);
        TypefaceHelper.INSTANCE.setTypefaceAthelasBold(mTvUserRankV);
        TypefaceHelper.INSTANCE.setTypefaceOswald(mTvFansCount);
        TypefaceHelper.INSTANCE.setTypefaceOswald(mTvFollowCount);

        mRefreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mFeedAdapter = new FeedAdapter(mFeeds);
        mFeedAdapter.setHasFeedGroupName(true);
        mFeedAdapter.setHasDivider(true);
        // The header becomes the adapter's first item, so adapter positions are offset from mFeeds
        // indexes by getHeaderLayoutCount.
        mFeedAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mFeedAdapter);

        mFeedAdapter.setEnableLoadMore(true);
        mFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch is posted to the list's queue, and hasMore is read when the post runs;
                // it stays false until a page with a next key has arrived.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            fetchUserTimeLine();
                        }
                    }
                });
            }
        }, mRecyclerView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An empty key makes the next reply replace the list instead of appending to it.
                nextPageKey = "";
                fetchUserInfo();
                fetchUserTimeLine();
            }
        });
    }

    @Override
    public void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mTitleBar.setOnClickListener(this);

        // Each override below calls super.onClick before its own work, and getSchema returns
        // scheme(), which is "user_home".
        mTvEdit.setOnClickListener(new TrackOnClickListener() {
            @Override
            public String getEvent() {
                return "编辑资料";
            }

            @Override
            public String getSchema() {
                return scheme();
            }

            @Override
            public void onClick(View view) {
                super.onClick(view);
                startActivity("soltebex://edit_profile");
            }
        });

        mIvAvatar.setOnClickListener(new TrackOnClickListener() {
            @Override
            public String getEvent() {
                return "头像";
            }

            @Override
            public String getSchema() {
                return scheme();
            }

            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Does nothing until fetchUserInfo has filled mUserBean, or when it has no avatar.
                // The signed-in user's own avatar opens UserAvatarHomeActivity, and anyone else's
                // opens a one-image album.
                if (mUserBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(mUserBean.getAvatar())) {
                    return;
                }
                if (mUserBean.getUserId() == AccountService.getInstance().userId()) {
                    UserAvatarHomeActivity.actionStart(mContext, mUserBean.getAvatar());
                } else {
                    List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(mUserBean.getAvatar());
                    ImagesAlbumActivity.actionStartAlbum(mContext, imageUrls);
                }
            }
        });

        mLayFollowStatus.setOnClickListener(new TrackOnClickListener() {
            @Override
            public String getEvent() {
                // Gives the unfollow label when mUserBean says the user is already followed, and
                // the follow label otherwise, including when mUserBean is null.
                return mUserBean != null && mUserBean.isFollowHim() ? "取消关注" : "关注";
            }

            @Override
            public String getSchema() {
                return scheme();
            }

            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (mUserBean == null) {
                    return;
                }
                // A signed-out tap starts login instead. The choice of call follows isFollowHim,
                // which the follow and unfollow callbacks update only on success.
                if (AccountService.getInstance().isLogined()) {
                    if (mUserBean.isFollowHim()) {
                        unfollowPeople();
                    } else {
                        followPeople();
                    }
                } else {
                    AccountService.login(mContext);
                }
            }
        });

        mHeaderView.findViewById(R.id.lay_followers).setOnClickListener(new TrackOnClickListener() {
            @Override
            public String getEvent() {
                return "粉丝列表";
            }

            @Override
            public String getSchema() {
                return scheme();
            }

            @Override
            public void onClick(View view) {
                super.onClick(view);

                Intent intent = new Intent(getContext(), FollowerListActivity.class);
                // status 1 with userId opens this user's followers list; the follows list below
                // passes status 2.
                intent.putExtra("status", 1);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
            }
        });

        mHeaderView.findViewById(R.id.lay_follows).setOnClickListener(new TrackOnClickListener() {
            @Override
            public String getSchema() {
                return scheme();
            }

            @Override
            public void onClick(View view) {
                super.onClick(view);

                Intent intent = new Intent(mContext, FollowerListActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
            }

            @Override
            public String getEvent() {
                return "关注列表";
            }
        });

        // Both bars report to onChannelChanged.
        mChannelBar.setChannelChangeListener(this);
        mFloatChannelBar.setChannelChangeListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the list's total scroll offset rather than dy, so the fade depends only on
                // how far the page is scrolled. For example, with mRange 300 and offset 150,
                // percent is 0.5, the bar alpha is (int)(255*0.5)=127 and the title colour is
                // halfway from transparent to opaque black.
                mY = recyclerView.computeVerticalScrollOffset();
                float percent = ((float) mY / mRange);

                if (mY >= 0 && mY <= mRange) {
                    mTitleBar.setBackgroundColor(ColorUtils.setAlphaComponent(mBackgroundColor, (int) (255 * percent)));

                    mBtnBack.setImageResource(R.drawable.back_icon_white);
                    mBtnShare.setImageResource(R.drawable.vector_more_white);

                    mTvTitle.setTextColor((Integer) mEvaluator.evaluate(percent, 0, 0xFF000000));
                    mTvTitle.invalidate();
                    Tinter.setDarkStatusBar(UserHomeActivity.this);
                } else {
                    // Past mRange the bar is fully opaque, with dark icons and a light status bar;
                    // a negative offset also lands here.
                    mBtnBack.setImageResource(R.drawable.back_icon);
                    mBtnShare.setImageResource(R.drawable.vector_more_gray);
                    mTvTitle.setTextColor(0xFF000000);
                    mTitleBar.setBackgroundColor(mBackgroundColor); //背景色
                    Tinter.setLightStatusBar(UserHomeActivity.this);
                }
                // When the header channel bar's screen y is at or above the floating bar's top,
                // the header bar has scrolled under the title area, so the floating copy and the
                // month label are shown.
                mChannelBar.getLocationOnScreen(xy);
                if (xy[1] <= mFloatChannelBar.getTop()) {
                    mFloatChannelBar.setVisibility(View.VISIBLE);
                    mTvCurrentTime.setVisibility(View.VISIBLE);
                    try {
                        // Adapter position minus the header count gives the mFeeds index, clamped
                        // to 0 while the header itself is first; for example, first visible 3 with
                        // one header reads mFeeds.get(2). An empty list or missing content throws,
                        // the catch swallows it, and the old label stays.
                        String time = getTime(mFeeds.get(Math.max(0, layoutManager.findFirstVisibleItemPosition() - mFeedAdapter.getHeaderLayoutCount())).getContent().getAddTime());
                        if (!TextUtils.isEmpty(time)) {
                            mTvCurrentTime.setText(time);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mFloatChannelBar.setVisibility(View.INVISIBLE);
                    mTvCurrentTime.setVisibility(View.INVISIBLE);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new FeedClickListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finishAfterTransition();
                }
                break;
            case R.id.btn_right:
                rightMore();
                break;
            case R.id.lay_follows:
                Intent intent = new Intent(this, FollowerListActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // No default title bar is made; the layout's own title_bar view is used through mTitleBar.
        return null;
    }

    @Override
    public void onChannelChanged(int newChannelType) {
        // Paging is reset and the channel switched before the fetch, so the reply replaces the
        // list instead of being appended.
        nextPageKey = "";
        mTimeLineType = newChannelType;
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
        showProgressDialog();
        fetchUserTimeLine();
    }

    @Override
    public void getData() {
        // Each fetch callback dismisses this dialog, so the first reply to arrive hides it.
        showProgressDialog();

        fetchUserInfo();
        fetchUserTimeLine();

    }

    private void rightMore() {

        // Items are added so that their indexes match the switch below: 0 share is always present,
        // while 1 report and 2 block toggle appear only for other users, and 2 also needs
        // mUserBean. On one's own page the sheet has a single item, so only case 0 can be picked.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        List<String> data = new ArrayList<>();
        data.add("分享");
        if (AccountService.getInstance().userId() != mUserId) {
            data.add("举报");
            if (mUserBean != null) {
                if (mUserBean.isBlocked()) {
                    data.add("取消黑名单");
                } else {
                    data.add("加入黑名单");
                }
            }
        }

        actionSheetDialog.bindData(data.toArray(new String[0]));
        actionSheetDialog.setSelectedListener(integer -> {
            switch (integer) {
                case 0:
                    UserShareNavigator.Companion.share(this, mUserBean);
                    break;
                case 2:
                    // Blocking needs login; a signed-out choice only starts login and does not
                    // block afterwards.
                    if (!AccountService.getInstance().isLogined()) {
                        AccountService.login(getContext());
                    } else {
                        block();
                    }
                    break;
                case 1:
                    NavigationHelper.goReportWeb(this, 11, mUserId);
                    break;
                default:
                    break;
            }
            // Dismissed after every choice, including indexes that match no case.
            actionSheetDialog.dismiss();
        });
        actionSheetDialog.show();
    }

    private void block() {
        // Toggles from mUserBean.isBlocked: a blocked user gets unblock, anyone else gets block,
        // both with userId in the body. Nothing is sent before user info has loaded.
        if (mUserBean != null) {
            Observer<ResponseBody> observer = new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The reply is parsed as JSON and only its data field is shown as a toast;
                        // parse errors are printed and ignored.
                        JSONObject json = JSONObject.parseObject(responseBody.string());
                        if (json.containsKey("data")) {
                            ToastUtils.showShort(json.get("data").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    // On success the profile is fetched again, so isBlocked and the sheet's label
                    // show the new state; an error ends the stream without onComplete, so no fetch
                    // follows.
                    fetchUserInfo();
                }
            };
            JSONObject params = new JSONObject();
            params.put("userId", mUserId);
            if (mUserBean.isBlocked()) {
                // The request runs on the io scheduler and the observer on the main thread, so the
                // toast and fetchUserInfo run on the UI thread.
                OkHttpUtil.createService(UserService.class).unblock(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            } else {
                OkHttpUtil.createService(UserService.class).block(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        }
    }

    private void fetchUserInfo() {
        // Enqueues a clone of the profile call. Either outcome dismisses the progress dialog and
        // ends a pull refresh; only a successful reply replaces mUserBean, and a success with a
        // null body reaches the error toast in updateUserInfo.
        OkHttpUtil.createService(UserService.class).fetchUserInfo(mUserId).clone().enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                dismissProgressDialog();
                mRefreshLayout.refreshComplete();
                if (response.isSuccessful()) {
                    mUserBean = response.body();
                    updateUserInfo();
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                dismissProgressDialog();
                mRefreshLayout.refreshComplete();
            }
        });
    }

    private void fetchUserTimeLine() {

        // Pre-increment gives each request a new id, which the callback captures; for example, a
        // channel switch made while page 2 is loading makes page 2's reply stale.
        final int requestId = ++mTimeLineRequestId;
        // Asks for PAGE_SIZE feeds of this user in the current channel, starting from nextPageKey.
        feedService.fetchUserFeeds(mUserId, mTimeLineType, nextPageKey, PAGE_SIZE).enqueue(new Callback<FeedPagination>() {
            @Override
            public void onResponse(Call<FeedPagination> call, Response<FeedPagination> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty nextPageKey marks a first-page request, set by onCreate's
                            // default, a refresh, a channel switch or a feed change. That page
                            // replaces the list; any later page is appended. The key is read when
                            // the post runs; a reply to a request that a newer one has replaced is
                            // dropped.
                            if (requestId != mTimeLineRequestId) {
                                return;
                            }
                            if (TextUtils.isEmpty(nextPageKey)) {
                                mFeedAdapter.getData().clear();
                            }
                            mFeedAdapter.addData(response.body().getData());
                            // A null or empty key from the server ends paging through loadMoreEnd;
                            // otherwise the next scroll to the end asks for the following page.
                            nextPageKey = response.body().getNextPageKey();
                            if (!TextUtils.isEmpty(nextPageKey)) {
                                hasMore = true;
                                mFeedAdapter.loadMoreComplete();
                            } else {
                                hasMore = false;
                                mFeedAdapter.loadMoreEnd();
                            }
                        }
                    });
                } else {
                    // A non-success reply stops paging and leaves the list as it is.
                    hasMore = false;
                    mFeedAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(Call<FeedPagination> call, Throwable t) {
                // On failure load-more is marked complete rather than ended, and hasMore keeps its
                // value.
                mFeedAdapter.loadMoreComplete();
                dismissProgressDialog();

            }
        });
    }

    private void followPeople() {
        // Any pending follow or unfollow is cancelled first; Retrofit reports the cancelled call
        // to its onFailure, which is empty.
        if (followCall != null) {
            followCall.cancel();
        }
        JSONObject params = new JSONObject();
        params.put("followingId", mUserId);
        followCall = OkHttpUtil.createService(UserService.class).follow(params);
        followCall.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("关注成功");
                        // The header changes locally instead of being fetched again: the follower
                        // count rises by one, for example 41 becomes 42, and the button switches
                        // to the followed label.
                        if (mUserBean != null) {
                            mUserBean.setFollowHim(true);
                            mUserBean.setFollowerNum(mUserBean.getFollowerNum() + 1);
                            mTvFansCount.setText(mUserBean.getFollowerNum() + "");
                        }
                        mIconFollowAdd.setVisibility(View.GONE);
                        mTvFollowStatus.setText("已关注");

                        // Shown after every successful follow.
                        ProfileCompleteNotice.show(mContext);
                    } else {
                        // A failed status shows the raw error body as a toast; reading it can
                        // throw IOException, which is caught below.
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
    }

    private void unfollowPeople() {
        if (followCall != null) {
            followCall.cancel();
        }
        JSONObject params = new JSONObject();
        params.put("followingId", mUserId);
        followCall = OkHttpUtil.createService(UserService.class).unfollow(params);
        followCall.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("已取消关注");
                        // The reverse of followPeople: the count drops by one, for example 42 to
                        // 41, and the add icon comes back.
                        if (mUserBean != null) {
                            mUserBean.setFollowHim(false);
                            mUserBean.setFollowerNum(mUserBean.getFollowerNum() - 1);
                            mTvFansCount.setText(mUserBean.getFollowerNum() + "");
                        }
                        mIconFollowAdd.setVisibility(View.VISIBLE);
                        mTvFollowStatus.setText("关注");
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
    }

    private void updateUserBaseInfo() {
        // Redraws the header fields shared by the fetched profile and the account profile; it is
        // called from updateUserInfo and onRefreshProfileEvent. The whole body sits in one try, so
        // an exception at any step leaves the later fields, mUserInfo's visibility included,
        // unchanged.
        try {
            if (mUserBean == null) {
                return;
            }
            UserProfile profile = AccountService.getInstance().profile();
            // It is one's own page when an account profile exists and the ids match: edit is shown
            // and follow hidden. Otherwise the follow button shows isFollowHim.
            if (profile != null && (mUserBean.getUserId() == AccountService.getInstance().userId())) {
                mTvEdit.setVisibility(View.VISIBLE);
                mLayFollowStatus.setVisibility(View.GONE);
            } else {
                mTvEdit.setVisibility(View.GONE);
                if (mUserBean.isFollowHim()) {
                    mIconFollowAdd.setVisibility(View.GONE);
                    mTvFollowStatus.setText("已关注");
                } else {
                    mIconFollowAdd.setVisibility(View.VISIBLE);
                    mTvFollowStatus.setText("关注");
                }
                mLayFollowStatus.setVisibility(View.VISIBLE);
            }

            mTvName.setText(mUserBean.getUserName());
            mTvTitle.setText(mUserBean.getUserName());

            if (!TextUtils.isEmpty(mUserBean.getBio())) {
                mTvBio.setText(mUserBean.getBio());
                mTvBio.setVisibility(View.VISIBLE);
            } else {
                mTvBio.setVisibility(View.GONE);
            }
            // Binding the avatar view and setting the blurred backdrop both wait for the bitmap;
            // with no avatar URL, neither is done.
            mTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mIvAvatar.bindData(mUserBean);
                    mIvAvatar.setBorder(2, true, ContextCompat.getColor(UserHomeActivity.this, R.color.white));
                    mIvAvatar.setScalePercent(0.325F, 0.325F);
                    Bitmap bmp = ImageUtils.stackBlur(resource, 50, false);
                    mIvBlur.setImageBitmap(bmp);
                }
            };
            if (!TextUtils.isEmpty(mUserBean.getAvatar())) {
                Glide.with(getApplicationContext()).asBitmap().load(ImgUrlHelper.getBigAvatarUrl(mUserBean.getAvatar())).into(mTarget);
            }
            // The badge shows for levels 1 through 89; 0 and 90 or above hide it.
            mTvUserRankV.setVisibility((mUserBean.getLevel() > 0 && mUserBean.getLevel() < 90) ? View.VISIBLE : View.GONE);
            SpannableString spannableString = new SpannableString(mUserBean.getLevelDesc(true));
            // The last two characters of the level text are drawn at 11dp; a text shorter than two
            // characters makes setSpan throw, which the catch below handles.
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvUserLevel.setText(spannableString);

            mUserInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateUserInfo() {
        // A null bean, such as a success with an empty body, only shows an error toast and leaves
        // the header as it was.
        if (mUserBean == null) {
            ToastUtils.showShort("数据错误");
            return;
        }
        updateUserBaseInfo();

        // Force-follow users get neither the follow button nor the counts row, so the counts are
        // not set.
        if (mUserBean.isForceFollow()) {
            mLayFollowStatus.setVisibility(View.GONE);
            mHeaderView.findViewById(R.id.lay_amount).setVisibility(View.GONE);
        } else {
            mTvFansCount.setText(mUserBean.getFollowerNum() + "");
            mTvFollowCount.setText(mUserBean.getFollowingNum() + "");
        }

        // Channel counts are set in both cases.
        mChannelBar.setChannelReviewCount(mUserBean.getWatchedNum());
        mChannelBar.setChannelInterestCount(mUserBean.getWantWatchNum());
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    @Override
    public String scheme() {
        // Every TrackOnClickListener in setListener returns this as its schema.
        return "user_home";
    }


    /**
     * 计算Title中的时间
     */
    private String getTime(long timestamp) {
        // Gives the month alone for timestamps in the current year, otherwise year and month, both
        // in Chinese-locale patterns; a new formatter is made on each call.
        if (TimeUtils.isSameYear(timestamp)) {
            return TimeUtils.millis2String(timestamp, new SimpleDateFormat("M月", Locale.CHINA));
        } else {
            return TimeUtils.millis2String(timestamp, new SimpleDateFormat("yyyy年M月", Locale.CHINA));
        }
    }

    @Subscribe
    public void onRefreshProfileEvent(AccountUpdateEvent event) {
        // Acts only on the signed-in user's own page: the account profile replaces mUserBean and
        // only the base info is redrawn, not the follow counts or channel totals.
        if (AccountService.getInstance().userId() == mUserId) {
            mUserBean = AccountService.getInstance().profile();
            updateUserBaseInfo();
        }
    }

    @Subscribe
    public void onDeleteFeedEvent(FeedChangeEvent event) {
        // Any feed change reloads the profile and the first page, and that page replaces the list.
        nextPageKey = "";
        fetchUserInfo();
        fetchUserTimeLine();
    }
}
