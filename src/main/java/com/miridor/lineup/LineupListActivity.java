/*
 * Lists the actors in one event's lineup, fetched by the activity id from the start intent, with a
 * follow toggle per actor. onCreate binds views, attaches listeners and starts getData. A
 * successful response is stored in mActivityBean, and initView hands its lineup to LineupAdapter.
 * Follow clicks go to followActor, which keeps one request in flight; on success it flips the
 * bean's followed flag, adjusts the count and redraws the list. onDestroy cancels both pending
 * calls.
 */
package com.miridor.lineup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityLineupBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.LineUpService;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.lib.view.ptr.PtrPnFrameLayout;
import com.miridor.main.PNSlideActivity;
import com.miridor.user.buyer.UserHomeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LineupListActivity extends PNSlideActivity implements IViewInit {

    /**
     * Read from the "activityId" extra; 0 when the extra is absent.
     */
    private int mActivityId;
    private RecyclerView mRecyclerView;
    private PtrPnFrameLayout mLayRefresh;
    private ProgressBar mProgressBar;
    /**
     * The last successful response body; null until a fetch succeeds.
     */
    private ActivityBean mActivityBean;
    private ActivityService mActivityService = OkHttpUtil.createService(ActivityService.class);
    private LineupAdapter mAdapter;
    /**
     * The latest fetch; each getData replaces it, and only this one is cancelled on destroy.
     */
    private Call<ActivityBean> mCall;
    /**
     * At most one follow or unfollow request is kept; a new click cancels the previous one.
     */
    private Call<String> mFollowCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_recycleview);
        mActivityId = getIntent().getIntExtra("activityId", 0);

        findView();
        setListener();
        getData();

    }

    @Override
    protected void onDestroy() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mFollowCall != null) {
            mFollowCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void findView() {
        mLayRefresh = findViewById(R.id.lay_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressBar = findViewById(com.miridor.share.R.id.progress_bar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts empty; rows arrive through setNewData once a fetch succeeds.
        mAdapter = new LineupAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initView() {
        // Pull-to-refresh is switched off on every call, before the null check, so it is disabled
        // even when the body was null.
        mLayRefresh.setEnabled(false);
        if (mActivityBean == null) {
            return;
        }
        List<ActivityLineupBean> activityLineupBeanList = mActivityBean.getActivityLineup();
        mAdapter.setNewData(activityLineupBeanList);
    }

    @Override
    public void setListener() {
        mLayRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button acts; clicks on other child views registered in convert
                // do nothing.
                if (view.getId() == R.id.btn_follow) {
                    // The analytics event is sent before the login check in followActor, so it
                    // also fires for logged-out users.
                    PNSensorsDataAPI.Companion.track("ActorLike", new JsonGenerator().get());
                    //点击关注

                    followActor(position);


                }

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes the adapter data; any exception, such as a stale
                    // position, is printed and the click is ignored.
                    ActivityLineupBean activityLineupBean = mAdapter.getData().get(position);
                    NavigationHelper.startActorSiteDetail(getContext(), activityLineupBean.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void onRefresh() {
        getData();
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void actionStart(Context context, int activityId) {
        Intent starter = new Intent(context, LineupListActivity.class);
        starter.putExtra("activityId", activityId);
        context.startActivity(starter);
    }

    /**
     * A logged-out user is sent to login and no follow request is sent.
     */
    private synchronized void followActor(final int position) {
        try {
            if (!AccountService.getInstance().isLogined()) {
                AccountService.login(getContext());
                return;
            }
            if (mActivityBean.getActivityLineup().size() < 0) {
                return;
            }
            // The position indexes the lineup held by mActivityBean, the list given to the
            // adapter; any exception here, such as a null bean or an out-of-range position, is
            // printed and swallowed.
            final ActivityLineupBean bean = mActivityBean.getActivityLineup().get(position);

            // A cancelled call is reported to onFailure, which does nothing, so a cancelled
            // request leaves the row unchanged.
            if (mFollowCall != null) {
                mFollowCall.cancel();
            }
            // The current flag picks the request: a followed actor is unfollowed, any other is
            // followed.
            if (bean.isFollowed()) {
                mFollowCall = OkHttpUtil.createService(LineUpService.class).deleteActorFollow(bean.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("取关成功");
                            // The state changes only after a successful response: followNum 5
                            // becomes 4 and the icon reverts to the plus. A failure leaves the row
                            // as it was.
                            bean.setFollowed(false);
                            bean.setFollowNum(bean.getFollowNum() - 1);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            } else {
                mFollowCall = OkHttpUtil.createService(LineUpService.class).actorFollow(bean.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("关注成功");
                            // Mirrors the unfollow branch: 5 becomes 6 and the row shows the tick.
                            bean.setFollowed(true);
                            bean.setFollowNum(bean.getFollowNum() + 1);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        // The progress dialog is dismissed on every response and on every failure that was not a
        // cancel.
        showProgressDialog();
        mCall = mActivityService.fetchActivity(mActivityId);
        mCall.enqueue(new Callback<ActivityBean>() {
            @Override
            public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The body may be null, in which case initView returns after disabling
                    // refresh.
                    mActivityBean = response.body();
                    initView();
                } else {
                    try {
                        // The server's error body text is shown as the toast.
                        showToast(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Completes the pull-to-refresh in both branches so the header resets.
                mLayRefresh.refreshComplete();
            }

            @Override
            public void onFailure(Call<ActivityBean> call, Throwable t) {
                // A cancel comes from onDestroy, so the callback returns without touching the
                // views of a finishing activity.
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                mLayRefresh.refreshComplete();
            }
        });
    }

    /**
     * Binds each lineup bean to item_line_up. Rows are recycled, so every field is set again on
     * each bind.
     */
    private class LineupAdapter extends BaseQuickAdapter<ActivityLineupBean, BaseViewHolder> {
        public LineupAdapter(List<ActivityLineupBean> data) {
            super(R.layout.item_line_up, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ActivityLineupBean item) {
            // The avatar is center-cropped; a failed load shows the default user drawable.
            Glide.with(getContext()).load(item.getAvatar())
                    .apply(new RequestOptions().centerCrop().error(R.drawable.user_default))
                    .into((ImageView) helper.getView(R.id.iv_actor_avatar));
            helper.setText(R.id.tv_actor_name, item.getName());
            helper.setText(R.id.tv_actor_role, item.getRole());
            TextView fansCountView = helper.getView(R.id.tv_fans_count);
            LinearLayout layoutFans = helper.getView(R.id.layout_fans);
            // A recycled row still holds the previous actor's fan avatars, so they are cleared
            // before new ones are added.
            layoutFans.removeAllViews();
            if (item.getFollowNum() > 0) {
                TypefaceHelper.INSTANCE.setTypefaceOswald(fansCountView);
                fansCountView.setVisibility(View.VISIBLE);
                fansCountView.setText(item.getFollowNum() + "");
                helper.setText(R.id.tv_fans_status, " 人关注");

                // Shows at most the first three fans: a list of 5 gives 3 avatars, a list of 2
                // gives 2. The cap comes from the fans list size, not from followNum.
                for (int i = 0, count = item.getFans().size() > 3 ? 3 : item.getFans().size(); i < count; i++) {
                    UserAvatarView userAvatarView = new UserAvatarView(getContext());

                    // Each avatar is 36dp square with a 1dp end margin.
                    int avatarSize = ConvertUtils.dp2px(36);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                    params.setMarginEnd(ConvertUtils.dp2px(1));
                    userAvatarView.setLayoutParams(params);
                    userAvatarView.bindData(item.getFans().get(i));
                    layoutFans.addView(userAvatarView, i);
                    // A final copy of the loop index for use inside the click listener.
                    final int finalI = i;
                    userAvatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the click to the tracking hook, then opens that fan's home
                            // page.
                            TrackInstrument.trackViewOnClick(v);
                            UserHomeActivity.actionStart(getContext(), item.getFans().get(finalI).getUserId());
                        }
                    });
                }
            } else {
                fansCountView.setVisibility(View.GONE);
                helper.setText(R.id.tv_fans_status, "暂无关注");
            }
            // The icon and label follow isFollowed, which followActor flips after a successful
            // request.
            if (item.isFollowed()) {
                helper.setImageResource(R.id.icon_plus, R.drawable.tick_blue);
                helper.setText(R.id.tv_follow_status, "已关注");
            } else {
                helper.setImageResource(R.id.icon_plus, R.drawable.icon_plus_blue);
                helper.setText(R.id.tv_follow_status, "关注");
            }
            // Registers the follow button and the fan strip so their clicks reach
            // onItemChildClick.
            helper.addOnClickListener(R.id.btn_follow);
            helper.addOnClickListener(R.id.layout_fans);
        }
    }
}
