/*
 * Renders a show's performer lineup inside an XML-inflated LinearLayout and handles avatar taps,
 * the "more" link and follow toggling. Child views are looked up in onFinishInflate, so bindData
 * must run after inflation. bindData picks one of two layouts: a horizontal strip of compact tiles
 * when there is more than one performer, or a single card with a follow button otherwise. It hides
 * the whole view when the lineup is null or empty. The click handlers and followActor all read the
 * ShowDetailBean stored by bindData, and the pending follow request is kept so a new tap cancels
 * it.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityLineupBean;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LineUpService;
import com.miridor.lineup.ActorDetailActivity;
import com.miridor.lineup.LineupListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailLineupView extends LinearLayout implements IViewInit {

    private TextView mTvLineUpTitle;

    private TextView mTvMore;

    private RecyclerView mRvLineUp;

    /**
     * Last bean passed to bindData; every click handler dereferences it, so they expect bindData
     * to have run first.
     */
    private ShowDetailBean mShowDetailBean;

    /**
     * Created only when there are more than 7 performers; otherwise it stays null.
     */
    private View mFooterView;

    /**
     * Most recent follow or unfollow request; it is cancelled before a new one is issued, so at
     * most one is pending from this view.
     */
    private Call<String> mFollowCall;

    public ShowDetailLineupView(Context context) {
        super(context, null);
    }

    public ShowDetailLineupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
        setListener();
    }

    /**
     * A null bean is ignored and leaves the previous binding and visibility untouched.
     */
    public void bindData(ShowDetailBean showDetailBean) {
        if(showDetailBean == null){
            return;
        }
        mShowDetailBean = showDetailBean;
        // A null or empty lineup hides the section rather than showing an empty strip.
        if(mShowDetailBean.getActivityLineup() == null || mShowDetailBean.getActivityLineup().size() <= 0){
            setVisibility(GONE);
        }
        else{
            // A fresh horizontal layout manager is installed on every bind, replacing any earlier
            // one.
            initView();
            if(mShowDetailBean.getActivityLineup().size() > 1) {
                mTvMore.setText("全部");
                mTvLineUpTitle.setText("演出阵容");
                // Starts with no data; the possibly shortened list is supplied by setNewData
                // below, once the footer decision is made.
                MultiActorAdapter adapter = new MultiActorAdapter(null);
                mRvLineUp.setAdapter(adapter);
                List<ActivityLineupBean> activityLineupBeanList = mShowDetailBean.getActivityLineup();
                // Show at most 7 actors inline; a footer leads to the full list
                if(activityLineupBeanList.size() > 7){
                    // subList is a view over the bean's own list, not a copy. For example, 10
                    // performers show 7 tiles while the footer reads "10人", because the count uses
                    // the full list size.
                    activityLineupBeanList = activityLineupBeanList.subList(0, 7);
                    mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.item_actor_horizontal_footer, this, false);
                    TextView tvCount = mFooterView.findViewById(R.id.tv_count);
                    tvCount.setText(mShowDetailBean.getActivityLineup().size() + "人");
                    // Puts the footer at index 0 of the adapter's footer container, laid out
                    // horizontally so it trails the tiles in the strip.
                    adapter.setFooterView(mFooterView, 0, HORIZONTAL);
                    mFooterView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without an activity there is no id to open the full list with, so
                            // the tap does nothing.
                            if (mShowDetailBean.getActivity() != null) {
                                LineupListActivity.actionStart(getContext(), mShowDetailBean.getActivity().getId());
                            }
                        }
                    });
                }
                adapter.setNewData(activityLineupBeanList);
            }
            else{
                // With exactly one performer no "more" text is set here, and the full one-item
                // list goes straight into the adapter.
                mTvLineUpTitle.setText("艺人明星");
                SingleActorAdapter adapter = new SingleActorAdapter(mShowDetailBean.getActivityLineup());
                mRvLineUp.setAdapter(adapter);
            }
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void findView() {
        mTvLineUpTitle = (TextView) findViewById(R.id.tv_line_up_title);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mRvLineUp = (RecyclerView) findViewById(R.id.rv_line_up);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvLineUp.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void setListener() {
        // Child clicks arrive only for ids that each adapter registers with addOnClickListener in
        // convert. The position indexes the bean's full lineup, which matches the shown rows
        // because both adapters display a prefix of that list.
        mRvLineUp.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_actor_avatar:
                        ActorDetailActivity.actionStart(getContext(),
                                mShowDetailBean.getActivityLineup().get(position).getId());
                        // The analytics label depends on which layout is showing: the
                        // multi-performer strip or the single-performer card.
                        if(mShowDetailBean.getActivityLineup().size() > 1){
                            PNViewEventRecorder.onClick("演出阵容", ActivityDetailActivity.class);
                        }
                        else{
                            PNViewEventRecorder.onClick("艺人主页", ActivityDetailActivity.class);
                        }
                        break;
                    // Only SingleActorAdapter registers this id, so follow taps come from the
                    // single-performer card.
                    case R.id.btn_follow:
                        followActor();
                        break;
                }
            }
        });

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception, such as a null activity, is logged and nothing opens.
                try {
                    // With more than one performer this opens the full lineup list by activity id.
                    // With one, it goes straight to that performer's detail page.
                    if (mShowDetailBean.getActivityLineup().size() > 1) {
                        LineupListActivity.actionStart(getContext(), mShowDetailBean.getActivity().getId());
                    } else {
                        ActorDetailActivity.actionStart(getContext(),
                                mShowDetailBean.getActivityLineup().get(0).getId());
                    }
                    PNViewEventRecorder.onClick("演出阵容-全部", ActivityDetailActivity.class);
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注艺人
     */
    private void followActor() {
        // When the user is not logged in, this opens login and returns without toggling; the user
        // must tap again after logging in.
        try {
            if (!AccountService.getInstance().isLogined()) {
                AccountService.login(getContext());
                return;
            }
            if (mShowDetailBean.getActivityLineup().size() < 0) {
                return;
            }
            // Always toggles the first performer, which in the single-performer card is the only
            // row.
            final ActivityLineupBean lineup = mShowDetailBean.getActivityLineup().get(0);
            // Cancels any pending request first, so only the latest tap's response updates the
            // bean.
            if (mFollowCall != null) {
                mFollowCall.cancel();
            }
            // The current followed flag picks the request: a followed performer is unfollowed,
            // otherwise followed.
            if (lineup.isFollowed()) {
                mFollowCall = OkHttpUtil.createService(LineUpService.class)
                        .deleteActorFollow(lineup.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Local state changes only on an HTTP success. For example, followNum 12
                        // becomes 11, and the whole adapter redraws its icon, text and count.
                        // Failures are ignored and leave the bean unchanged.
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("取关成功");
                            lineup.setFollowed(false);
                            lineup.setFollowNum(lineup.getFollowNum() - 1);
                            mRvLineUp.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
            } else {
                mFollowCall = OkHttpUtil.createService(LineUpService.class)
                        .actorFollow(lineup.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("关注成功");
                            lineup.setFollowed(true);
                            lineup.setFollowNum(lineup.getFollowNum() + 1);
                            mRvLineUp.getAdapter().notifyDataSetChanged();

                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
                // This event is recorded only for the follow direction, right after enqueueing
                // rather than on success.
                PNViewEventRecorder.onClick("关注艺人", ActivityDetailActivity.class);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Card for a single performer with avatar, name, role, follower count and avatars, and a
     * follow button whose state mirrors the bean.
     */
    private class SingleActorAdapter extends BaseQuickAdapter<ActivityLineupBean, BaseViewHolder> {

        public SingleActorAdapter(List<ActivityLineupBean> data) {
            super(R.layout.item_single_line_up, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityLineupBean item) {
            ImageView ivActorAvatar = helper.getView(R.id.iv_actor_avatar);
            Glide.with(getContext()).load(item.getAvatar()).apply(new RequestOptions()
                    .centerCrop().error(com.obdelia.chat.R.drawable.user_default)).into(ivActorAvatar);

            helper.setText(R.id.tv_actor_name, item.getName());
            helper.setText(R.id.tv_actor_role, item.getRole());

            TextView tvFansCount = helper.getView(R.id.tv_fans_count);
            // The fan row is rebuilt from scratch on each bind, because a recycled holder would
            // otherwise keep avatars added for an earlier item.
            if(item.getFollowNum() > 0){
                LinearLayout layoutFans = helper.getView(R.id.layout_fans);
                layoutFans.removeAllViews();
                TypefaceHelper.INSTANCE.setTypefaceBrandonBlk(tvFansCount);
                tvFansCount.setVisibility(VISIBLE);
                tvFansCount.setText(item.getFollowNum() + "");
                helper.setText(R.id.tv_fans_status, " 人关注");
                // Show up to 3 fan avatars
                int avatarCount = item.getFans().size() > 3 ? 3 : item.getFans().size();
                // Avatars are 28dp squares with a 6dp end margin, converted to pixels for
                // LayoutParams.
                int dp28 = ConvertUtils.dp2px(28);
                for(int i = 0; i < avatarCount; i++) {
                    CircleImageView avatar = new CircleImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp28, dp28);
                    params.setMarginEnd(ConvertUtils.dp2px(6));
                    avatar.setLayoutParams(params);
                    Glide.with(getContext()).load(item.getFans().get(i).getAvatar()).apply(new RequestOptions()
                            .centerCrop().error(com.obdelia.chat.R.drawable.user_default)).into(avatar);
                    layoutFans.addView(avatar, i);
                }
            }
            else{
                LinearLayout layoutFans = helper.getView(R.id.layout_fans);
                layoutFans.removeAllViews();
                tvFansCount.setVisibility(GONE);
                helper.setText(R.id.tv_fans_status, "暂无关注");
            }

            // Icon and label follow isFollowed, which followActor flips after a successful
            // request.
            if(item.isFollowed()){
                helper.setImageResource(R.id.icon_plus, R.drawable.tick_blue);
                helper.setText(R.id.tv_follow_status, "已关注");
            }
            else{
                helper.setImageResource(R.id.icon_plus, R.drawable.icon_plus_blue);
                helper.setText(R.id.tv_follow_status, "关注");
            }

            // Registering these ids is what routes taps to the OnItemChildClickListener in
            // setListener.
            helper.addOnClickListener(R.id.iv_actor_avatar);
            helper.addOnClickListener(R.id.btn_follow);
        }
    }

    /**
     * Compact tile showing avatar, name and role; only the avatar is clickable.
     */
    private class MultiActorAdapter extends BaseQuickAdapter<ActivityLineupBean, BaseViewHolder> {

        public MultiActorAdapter(List<ActivityLineupBean> data) {
            super(R.layout.item_multi_line_up, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityLineupBean item) {
            // The first tile gets a 14dp start margin and the rest get 0. Both branches set it
            // because holders are recycled between positions.
            if(helper.getLayoutPosition() == 0){
                ((MarginLayoutParams)helper.itemView.getLayoutParams()).setMarginStart(ConvertUtils.dp2px(14));
            }
            else{
                ((MarginLayoutParams)helper.itemView.getLayoutParams()).setMarginStart(ConvertUtils.dp2px(0));
            }

            ImageView ivActorAvatar = helper.getView(R.id.iv_actor_avatar);
            Glide.with(getContext()).load(item.getAvatar()).apply(new RequestOptions()
                    .centerCrop().error(com.obdelia.chat.R.drawable.user_default)).into(ivActorAvatar);

            helper.setText(R.id.tv_actor_name, item.getName());
            helper.setText(R.id.tv_actor_role, item.getRole());
            helper.addOnClickListener(R.id.iv_actor_avatar);
        }
    }
}
