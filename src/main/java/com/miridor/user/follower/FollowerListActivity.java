/*
 * Shows a paged list of users who follow, or are followed by, one user id, with a follow button on
 * each row. Callers pass a status and a user id as intent extras. onCreate rejects zero values,
 * then builds the views, wires the listeners and fetches page one. getData picks one of three
 * UserService endpoints by status and loads 20 users at a time. It shares mPageIndex, hasMore and
 * mFollowList with the refresh, load-more and account-change paths, which either reset the page or
 * advance it. Follow and unfollow requests change the row's UserBean in place and redraw that row
 * through the adapter.
 */
package com.miridor.user.follower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.recorder.view.GridDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowerListActivity extends PNSlideActivity implements IViewInit {

    /**
     * These values travel as the "status" extra. Zero is the getIntExtra default, so onCreate
     * treats it as missing.
     */
    public static final int STATUS_FANS = 1; // 粉丝列表
    public static final int STATUS_FOLLOWING = 2; // 关注列表
    public static final int STATUS_ACTOR_FANS = 3; // 艺人粉丝列表

    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;

    /**
     * The next page to request, counted from 1. It goes back to 1 on refresh or account change and
     * goes up by one after each non-empty page.
     */
    private int mPageIndex = 1;
    private FollowerAdapter mAdapter;
    private int mStatus;
    private int mUserId;

    /**
     * This starts false, so load-more asks for nothing until a non-empty page has arrived. An
     * empty page sets it false again.
     */
    private boolean hasMore;
    /**
     * The adapter is built on this list, and the click handlers index it by adapter position. Rows
     * must therefore stay in the same order in both.
     */
    private List<UserBean> mFollowList = new ArrayList<>();

    @Override
    public String scheme() {
        // Only STATUS_FANS gives "fans_list". The actor-fans status also reports "follow_list".
        // Click logs use this value as their page tag.
        return mStatus == STATUS_FANS ? "fans_list" : "follow_list";
    }

    /**
     * userId must be non-zero and status must be non-zero, or the screen shows an error toast and
     * closes at once.
     */
    public static void actionStart(Context context, int status, int userId) {
        Intent intent = new Intent(context, FollowerListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.only_recycleview);
        mStatus = getIntent().getIntExtra("status", 0);
        mUserId = getIntent().getIntExtra("userId", 0);
        // If either extra is missing or zero, the screen returns before any view setup, fetch or
        // EventBus registration.
        if (mUserId == 0 || mStatus == 0) {
            ToastUtils.showShort("参数错误");
            finishAfterTransition();
            return;
        }
        findView();
        initView();
        setListener();

        // Both getData callbacks dismiss this dialog, whether the request succeeds or fails.
        showProgressDialog();
        getData();

        // Registration comes after the first fetch is queued. From then on, onAccountChanged
        // reloads page 1.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findView() {
        mLayRefresh = findViewById(R.id.lay_refresh);
        mRecyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {
        // Pull-to-refresh starts disabled, and this class never enables it again.
        mLayRefresh.setEnabled(false);
        // The list stays hidden until a successful page-1 response makes it visible. If the first
        // load fails, it stays invisible.
        mRecyclerView.setVisibility(View.INVISIBLE);
        // A grid with one column, which lays rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new FollowerAdapter(R.layout.item_follow, mFollowList);
        mAdapter.bindToRecyclerView(mRecyclerView);

        // The count check stops a second 0.5dp divider from being added if this setup runs again
        // on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new GridDividerItemDecoration(ConvertUtils.dp2px(0.5F), ContextCompat.getColor(getContext(), com.miridor.map.R.color.divider), 0, 0, 0, 0, false));
        }

        // isSelf is true only for a logged-in viewer whose own id matches mUserId. It picks
        // between the "me" and "TA" titles.
        boolean isSelf = AccountService.getInstance().isLogined() && mUserId == AccountService.getInstance().profile().getUserId();

        switch (mStatus) {
            case STATUS_FOLLOWING:
                setTitle(isSelf ? "我关注的人" : "TA关注的人");
                break;
            case STATUS_FANS:
                setTitle(isSelf ? "关注我的人" : "关注TA的人");
                mAdapter.setEmptyView(R.layout.empty_fans);
                break;
            // Actor fans always get the "TA" title, whoever is viewing. The following list sets no
            // empty view, while both fan lists do.
            case STATUS_ACTOR_FANS:
                setTitle("关注TA的人");
                mAdapter.setEmptyView(R.layout.empty_fans);
                break;
        }

    }

    @Override
    public void setListener() {

        mLayRefresh.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the response replace the list instead of adding to it.
                mPageIndex = 1;
                getData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without this guard, reaching the end would keep asking for the empty page again.
                if (hasMore) {
                    getData();
                }
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A visitor who is not logged in is sent to login, and the tap is dropped.
                if (AccountService.getInstance().profile() == null) {
                    AccountService.login(FollowerListActivity.this.mContext);
                    return;
                }
                // convert registers only btn_follow as a child click, so this check picks out
                // follow taps.
                if (view.getId() == R.id.btn_follow) {
                    UserBean user = mFollowList.get(position);
                    // The row's current flag decides which request to send, so the button works as
                    // a toggle.
                    if (user.isFollowHim()) {
                        unfollowPeople(user);
                        PNLogUploader.INSTANCE.uploadLog("点击", "取消关注", scheme());
                    } else {
                        followPeople(user);
                        PNLogUploader.INSTANCE.uploadLog("点击", "关注", scheme());
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Opens the user's home page through the app's own URL scheme with a userId
                    // query. Any failure while building or starting it is printed and ignored.
                    HttpURL url = new HttpURL("soltebex://user_home");
                    url.addQueryParam("userId", "" + mFollowList.get(position).getUserId());
                    startActivity(url.toString());
                    PNLogUploader.INSTANCE.uploadLog("点击", "个人主页", scheme());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void getData() {
        // A status other than the three constants leaves call null, and then no request is made.
        Call<Pagination<UserBean>> call = null;
        switch (mStatus) {
            case STATUS_FANS:
                // Every endpoint is asked for 20 users per page.
                call = OkHttpUtil.createService(UserService.class).fetchFans(mUserId, mPageIndex, 20);
                break;
            case STATUS_FOLLOWING:
                call = OkHttpUtil.createService(UserService.class).fetchFollowingList(mUserId, mPageIndex, 20);
                break;
            case STATUS_ACTOR_FANS:
                call = OkHttpUtil.createService(UserService.class).fetchActorFans(mUserId, mPageIndex, 20);
                break;
        }
        if (call != null) {
            call.enqueue(new Callback<Pagination<UserBean>>() {
                @Override
                public void onResponse(Call<Pagination<UserBean>> call, Response<Pagination<UserBean>> response) {
                    // The dialog and both loading indicators stop before the response is checked,
                    // so they stop on HTTP errors too.
                    dismissProgressDialog();
                    mLayRefresh.refreshComplete();
                    mAdapter.loadMoreComplete();
                    try {
                        if (response.isSuccessful()) {
                            // Page 1 replaces everything. For example, refreshing after three
                            // pages (mPageIndex 4) resets to 1, clears the list and fills it with
                            // the first 20 users.
                            if (mPageIndex == 1) {
                                mFollowList.clear();
                                mFollowList.addAll(response.body().getData());
                                mAdapter.setNewData(mFollowList);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.addData(response.body().getData());

                            }
                            // Paging stops only at an empty page. A short page, say 7 of 20, still
                            // moves to the next index, so one more request is sent, gets nothing
                            // back and then ends load-more.
                            if (response.body().getData().size() > 0) {
                                hasMore = true;
                                mPageIndex++;
                            } else {
                                hasMore = false;
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // The server's error body is shown as a toast. An IOException while
                            // reading it is caught below.
                            ToastUtils.showShort(response.errorBody().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Pagination<UserBean>> call, Throwable t) {
                    // A failure only stops the indicators. mPageIndex and hasMore stay the same,
                    // so the next load-more asks for the same page again.
                    mLayRefresh.refreshComplete();
                    mAdapter.loadMoreComplete();
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 关注
     */
    private void followPeople(final UserBean user) {
        if (user == null) {
            return;
        }
        // The request body is a JSON object whose followingId field holds the target user's id.
        JSONObject obj = new JSONObject();
        obj.put("followingId", user.getUserId());
        OkHttpUtil.createService(UserService.class).follow(obj).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("关注成功");
                        // The flag is changed only after the server agrees, and the row is then
                        // found by searching the adapter data for this same bean.
                        user.setFollowHim(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(user));
                        // The profile-completion notice appears only after a successful follow,
                        // not after an unfollow.
                        ProfileCompleteNotice.show(mContext);
                    } else {
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // On a network failure there is no toast, and the flag is unchanged, so the button
            // keeps its old state.
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollowPeople(final UserBean user) {
        if (user == null) {
            return;
        }

        JSONObject obj = new JSONObject();
        obj.put("followingId", user.getUserId());
        OkHttpUtil.createService(UserService.class).unfollow(obj).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("已取消关注");
                        // This mirrors followPeople. The flag is cleared only on a successful
                        // response, and then the matching row is redrawn.
                        user.setFollowHim(false);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(user));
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

    @Subscribe
    public void onAccountChanged(AccountUpdateEvent event) {
        mPageIndex = 1;
        getData();
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    /**
     * Draws one user row from its UserBean: avatar, name, bio and the follow button's state.
     */
    private class FollowerAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

        FollowerAdapter(int layoutResId, List<UserBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder item, UserBean user) {
            try {
                UserAvatarView ivAvatar = item.getView(R.id.iv_avatar);
                ivAvatar.bindData(user);

                item.setText(com.miridor.map.R.id.tv_name, user.getUserName());
                item.setText(R.id.tv_bio, user.getBio());
                // The button is hidden for the viewer's own row and for users marked force-follow.
                // In that case setGone is given false, which hides the view.
                if ((AccountService.getInstance().isLogined() && user.getUserId() == AccountService.getInstance().profile().getUserId())
                        || user.isForceFollow()) {
                    item.setGone(R.id.btn_follow, false); // 自己或强制关注的用户不显示关注按钮
                } else {
                    item.setGone(R.id.btn_follow, true);
                    // The mutual case has to be checked first, because a mutual follow also has
                    // isFollowHim true and would otherwise show as plain "已关注".
                    if (user.isFollowHim() && user.isFollowedByHim()) {
                        item.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_gray);
                        item.setText(R.id.tv_follow_status, "互相关注");
                        item.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
                        item.setGone(R.id.icon_plus, false);
                    } else if (user.isFollowHim()) {
                        item.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_gray);
                        item.setText(R.id.tv_follow_status, "已关注");
                        item.setGone(R.id.icon_plus, false);
                        item.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
                    } else {
                        item.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_blue);
                        item.setText(R.id.tv_follow_status, "关注");
                        item.setGone(R.id.icon_plus, true);
                        item.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.miridor.map.R.color.blue));
                    }
                }
                // The click is registered even when the button is hidden, so onItemChildClick can
                // fire for any row that shows it.
                item.addOnClickListener(R.id.btn_follow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
