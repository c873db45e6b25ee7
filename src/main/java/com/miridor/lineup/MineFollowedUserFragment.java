/*
 * Shows the users the signed-in account follows as a paged list, each row with a follow toggle.
 * onCreateView runs findView, initView, setListener and getData in that order, because each step
 * uses views or the adapter made by the one before. getData asks for page mPageIndex, 20 users per
 * page. Page 1 replaces the list; later pages are appended; a non-empty page advances the index.
 * Refresh and account changes restart at page 1. Tapping a row opens that user's home screen. The
 * follow button sends a follow or unfollow request and, on success, flips the row's flag and
 * redraws only that row.
 */
package com.miridor.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.view.PnEmptyView;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.recorder.view.GridDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFollowedUserFragment extends BaseFragment implements IViewInit {

    private View mRootView;
    private PtrPnFrameLayout mLayRefresh;
    private RecyclerView mRecyclerView;
    private FollowerAdapter mAdapter;

    /**
     * The page numbers start at 1. The index only goes up after a non-empty page, so a failed or
     * empty request asks for the same page again.
     */
    private int mPageIndex = 1;
    /**
     * False until a page with data arrives, so load-more requests are ignored before the first
     * success.
     */
    private boolean hasMore;

    /**
     * The adapter is built on this list. The click handlers read users from it by adapter
     * position.
     */
    private List<UserBean> mFollowList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery attaches the returned
        // view.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.only_recycleview, container, false);
        findView();
        initView();
        setListener();
        getData();
        return mRootView;
    }

    @Override
    public void findView() {
        mLayRefresh = mRootView.findViewById(R.id.lay_refresh);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initView() {
        // Pull-to-refresh starts disabled here. The handler set in setListener only fires once the
        // layout is enabled.
        mLayRefresh.setEnabled(false);

        // The list stays hidden, including its empty view, until page 1 loads. This keeps the "no
        // followed users" placeholder from flashing before data arrives.
        mRecyclerView.setVisibility(View.INVISIBLE);
        // A grid with one span, so it is a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        mAdapter = new FollowerAdapter(R.layout.item_follow, mFollowList);
        mAdapter.bindToRecyclerView(mRecyclerView);

        PnEmptyView emptyView = new PnEmptyView(requireContext());
        emptyView.bindData(ContextCompat.getDrawable(requireContext(), R.drawable.icon_actor_empty_view), "暂无关注的人", "");
        mAdapter.setEmptyView(emptyView);

        // The count check stops a second 0.5dp divider being stacked if initView runs again on the
        // same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new GridDividerItemDecoration(
                    ConvertUtils.dp2px(0.5f),
                    ContextCompat.getColor(getContext(), R.color.divider),
                    0,
                    0,
                    0,
                    0,
                    false
            ));
        }
    }

    @Override
    public void setListener() {
        mLayRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull eligibility is judged from the RecyclerView's scroll position, not from the
                // frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                mPageIndex = 1;
                getData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    getData();
                }
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // The target is a scheme URL with the user's id as a query parameter. Any
                    // exception from building or launching it is printed and swallowed, and it
                    // also skips the click log.
                    HttpURL url = new HttpURL("soltebex://user_home");
                    url.addQueryParam("userId", mFollowList.get(position).getUserId() + "");
                    startActivity(url.toString());

                    PNLogUploader.INSTANCE.uploadLog("点击", "个人主页", scheme());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A signed-out user is sent to login, and the tapped child's action is dropped.
                if (AccountService.getInstance().profile() == null) {
                    AccountService.login(getContext());
                    return;
                }

                if (view.getId() == R.id.btn_follow) {
                    UserBean user = mFollowList.get(position);

                    // The toggle is chosen from the row's current flag. That flag only changes
                    // after the server confirms, so a failed request leaves the button as it was.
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
            public void onItemChildLongClick(BaseQuickAdapter bba, View view, int position) {

            }
        });
    }

    @Override
    public void getData() {
        // Reads the id from the current profile, so a signed-in account must exist whenever
        // getData runs, including on account-change events.
        int userId = AccountService.getInstance().profile().getUserId();
        OkHttpUtil.createService(UserService.class)
                .fetchFollowingList(userId, mPageIndex, 20)
                .enqueue(new Callback<Pagination<UserBean>>() {
                    @Override
                    public void onResponse(Call<Pagination<UserBean>> call, Response<Pagination<UserBean>> response) {
                        // The refresh and load-more indicators are stopped before the body is
                        // read, so they stop even for error responses.
                        dismissProgressDialog();
                        mLayRefresh.refreshComplete();
                        mAdapter.loadMoreComplete();

                        try {
                            if (response.isSuccessful()) {
                                // Page 1 clears and refills the list and hands it back to the
                                // adapter, then reveals the RecyclerView hidden in initView.
                                if (mPageIndex == 1) { // 第一页
                                    mFollowList.clear();
                                    mFollowList.addAll(response.body().getData());
                                    mAdapter.setNewData(mFollowList);

                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    mAdapter.addData(response.body().getData());
                                }

                                // An empty page ends paging. For example, pages 1 and 2 of 20
                                // users each move the index to 3; an empty page 3 sets hasMore
                                // false and calls loadMoreEnd(true). A short but non-empty page
                                // still counts as "more", so one extra empty request ends the
                                // list.
                                if (response.body().getData().size() > 0) {
                                    hasMore = true;
                                    mPageIndex++;
                                } else {
                                    hasMore = false;
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // A non-success response shows its raw error body as a toast.
                                // Reading that body can throw the IOException caught below.
                                ToastUtils.showShort(response.errorBody().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Pagination<UserBean>> call, Throwable t) {
                        // On a network failure only the indicators are stopped. mPageIndex and
                        // hasMore stay as they were, so the next load retries the same page.
                        mLayRefresh.refreshComplete();
                        mAdapter.loadMoreComplete();
                        dismissProgressDialog();
                    }
                });
    }

    private void followPeople(UserBean userBean) {
        if (userBean == null) {
            return;
        }

        JSONObject model = new JSONObject();
        // The request body is a JSON object holding the id of the user to follow. unfollowPeople
        // sends the same shape.
        model.put("followingId", userBean.getUserId());

        OkHttpUtil.createService(UserService.class).follow(model).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("关注成功");
                        userBean.setFollowHim(true);
                        // The row is found by the UserBean instance itself, so only that item is
                        // rebound with its new button state.
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(userBean));
                        // After a successful follow, a profile-completion notice is also shown,
                        // which unfollow does not do.
                        ProfileCompleteNotice.show(getContext());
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

    private void unfollowPeople(UserBean userBean) {
        if (userBean == null) {
            return;
        }

        JSONObject model = new JSONObject();
        model.put("followingId", userBean.getUserId());

        OkHttpUtil.createService(UserService.class).unfollow(model).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort("已取消关注");
                        userBean.setFollowHim(false);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(userBean));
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
        // Any account update reloads from page 1 under the new profile's id.
        mPageIndex = 1;
        getData();
    }

    private class FollowerAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

        FollowerAdapter(int layoutResId, @Nullable List<UserBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserBean item) {
            try {
                UserAvatarView ivAvatar = helper.getView(R.id.iv_avatar);
                ivAvatar.bindData(item);
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_bio, item.getBio());

                // 如果不是我自己，则显示关注按钮
                boolean isMyself = AccountService.getInstance().isLogined() && (item.getUserId() == AccountService.getInstance().profile().getUserId());
                if (isMyself || item.isForceFollow()) {
                    // With this adapter, setGone(id, false) hides the view with GONE and true
                    // makes it visible.
                    helper.setGone(R.id.btn_follow, false);
                } else {
                    helper.setGone(R.id.btn_follow, true);
                    // Mutual following is checked first, since it also implies isFollowHim. The
                    // next branch covers one-way following, and the last branch shows the blue
                    // "follow" style with the plus icon.
                    if (item.isFollowHim() && item.isFollowedByHim()) {
                        helper.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_gray);
                        helper.setText(R.id.tv_follow_status, "互相关注");
                        helper.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
                        helper.setGone(R.id.icon_plus, false);
                    } else if (item.isFollowHim()) {
                        helper.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_gray);
                        helper.setText(R.id.tv_follow_status, "已关注");
                        helper.setGone(R.id.icon_plus, false);
                        helper.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3));
                    } else {
                        helper.setBackgroundRes(R.id.btn_follow, R.drawable.btn_bg_white_stroke_blue);
                        helper.setText(R.id.tv_follow_status, "关注");
                        helper.setGone(R.id.icon_plus, true);
                        helper.setTextColor(R.id.tv_follow_status, ContextCompat.getColor(mContext, com.obdelia.chat.R.color.white));
                    }
                }

                // Registers btn_follow for child clicks, so onItemChildClick receives taps on it.
                // This is done for hidden buttons too.
                helper.addOnClickListener(R.id.btn_follow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
