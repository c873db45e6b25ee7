/*
 * Header view for an actor detail screen that inflates its own layout and fills it from an
 * ActorBean: background image, name, optional description, follow button state, follower count
 * with up to six fan avatars, and up to three top activities. bindData stores the actor in mActor,
 * and every click handler and follow callback later reads that field, so bindData with a non-null
 * actor has to come first. Tapping follow sends a follow or unfollow request through Retrofit and
 * keeps it in mFollowCall. On success the local follow flag and count change and the button and
 * fan area are redrawn. A pending request is cancelled when the view leaves the window.
 */
package com.miridor.lineup;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.widget.ReadMoreTextView;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.home.category.DesignationShowListActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActorBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LineUpService;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.user.buyer.UserHomeActivity;
import com.miridor.user.follower.FollowerListActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActorDetailHeaderView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvStarAvatar;
    private LinearLayout mBtnFollow;
    private ImageView mIconPlus;
    private TextView mTvFollowStatus;
    private ReadMoreTextView mTvStarDesc;
    private LinearLayout mLayoutFans;
    private LinearLayout mLayoutFansList;
    private TextView mTvFansCount;
    private TextView mTvFansStatus;
    private FrameLayout mLayoutShow;
    private TextView mTvFeedTitle;
    private LinearLayout mLayoutShowList;
    private TextView mTvShowMore;
    /**
     * Actor currently shown; stays null until bindData receives a non-null actor.
     */
    private ActorBean mActor;

    /**
     * Follow or unfollow request still in flight, or null when none is pending; followActor
     * cancels an earlier one before replacing it, and onDetachedFromWindow cancels it.
     */
    private Call<String> mFollowCall;
    private TextView mTvActorName;
    private View mBtnUserHome;

    /**
     * Passes null attributes to the two-argument constructor, so both creation paths run initView.
     */
    public ActorDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ActorDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Passing this as the inflate root attaches the layout's children directly to this FrameLayout
     * before the child views are looked up; the four clickable views share this listener and are
     * told apart by id in onClick.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_star_detail_header, this);
        mIvStarAvatar = findViewById(R.id.iv_star_avatar);
        mBtnFollow = findViewById(R.id.btn_follow);
        mIconPlus = findViewById(R.id.icon_plus);
        mTvFollowStatus = findViewById(R.id.tv_follow_status);
        mTvStarDesc = findViewById(R.id.tv_star_desc);
        mLayoutFans = findViewById(R.id.layout_fans);
        mLayoutFansList = findViewById(R.id.layout_fans_list);
        mTvFansCount = findViewById(R.id.tv_fans_count);
        mTvFansStatus = findViewById(R.id.tv_fans_status);
        mLayoutShow = findViewById(R.id.layout_show);
        mLayoutShowList = findViewById(R.id.layout_show_list);
        mTvFeedTitle = findViewById(R.id.tv_feed_title);
        mTvActorName = findViewById(R.id.tv_actor_name);
        mTvShowMore = findViewById(R.id.tv_show_more);
        mBtnUserHome = findViewById(R.id.btn_user_home);
        mBtnFollow.setOnClickListener(this);
        mLayoutFans.setOnClickListener(this);
        mTvShowMore.setOnClickListener(this);

        mBtnUserHome.setOnClickListener(this);
    }

    public void bindData(ActorBean actor) {
        // A null actor is ignored and whatever was bound before stays on screen.
        if (actor == null) return;
        mActor = actor;
        // The background image is center-cropped, and the default actor drawable replaces it if
        // loading fails.
        Glide.with(this).load(mActor.getBackgroundImage()).apply(new RequestOptions().centerCrop().error(R.drawable.actor_default)).into(mIvStarAvatar);
        mTvActorName.setText(mActor.getName());
        mTvStarDesc.setText(mActor.getShowDesc());
        // TextUtils.isEmpty covers both null and "", so the description row only shows when there
        // is text.
        if (TextUtils.isEmpty(mActor.getShowDesc())) {
            mTvStarDesc.setVisibility(GONE);
        } else {
            mTvStarDesc.setVisibility(VISIBLE);
        }
        updateFollowBtn();

        updateFans();

        // Old rows are cleared first so rebinding does not stack them; at most three are added,
        // e.g. five activities give three rows and two give two.
        mLayoutShowList.removeAllViews();
        if (mActor.getTopActivities().size() > 0) {
            for (int i = 0; i < (mActor.getTopActivities().size() > 3 ? 3 : mActor.getTopActivities().size()); i++) {
                mLayoutShowList.addView(getItemShowView(i));
            }
            mLayoutShow.setVisibility(VISIBLE);
        } else {
            mLayoutShow.setVisibility(GONE);
        }

        // A user id of 0 is treated as having no user home; INVISIBLE hides the button but keeps
        // its space in the layout.
        if (mActor.getUserId() == 0) {
            mBtnUserHome.setVisibility(View.INVISIBLE);
        }else {
            mBtnUserHome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from bindData and from both follow callbacks. Visibility depends on followNum while
     * the avatars come from the fans list, capped at six: with a count of 10 and eight fans, six
     * avatars are shown.
     */
    private synchronized void updateFans() {
        if (mActor == null) return;
        if (mActor.getFollowNum() > 0) {
            // Avatars are only rebuilt when the count is positive; otherwise the whole fan area is
            // hidden.
            mLayoutFansList.removeAllViews();
            TypefaceHelper.INSTANCE.setTypefaceBrandonBlk(mTvFansCount);
            mTvFansCount.setVisibility(VISIBLE);
            mTvFansCount.setText(String.valueOf(mActor.getFollowNum()));
            mTvFansStatus.setText(" 人关注");
            for (int i = 0; i < (mActor.getFans().size() > 6 ? 6 : mActor.getFans().size()); i++) {
                mLayoutFansList.addView(getItemFanView(i));
            }
            mLayoutFans.setVisibility(VISIBLE);
        } else {
            mLayoutFans.setVisibility(GONE);
            mTvFansCount.setVisibility(GONE);
            // Covers a count of zero or below, e.g. after unfollowing drops 1 to 0.
            mTvFansStatus.setText("暂无关注");
        }
    }

    @Override
    public void onClick(View v) {
        // Each case uses mActor, which bindData must have set.
        switch (v.getId()) {
            case R.id.btn_follow:
                followActor();
                break;
            case R.id.layout_fans:
                FollowerListActivity.actionStart(getContext(), 3, mActor.getId());
                break;
            case R.id.tv_show_more:
                DesignationShowListActivity.actionStart(getContext(), mActor.getId());
                break;

            case R.id.btn_user_home:
                UserHomeActivity.actionStart(getContext(),mActor.getUserId());
                break;
        }
    }

    /**
     * Changes only the icon and label, based on the actor's local follow flag; nothing is sent
     * over the network.
     */
    private void updateFollowBtn() {
        if (mActor.isFollowed()) {
            mIconPlus.setImageResource(R.drawable.tick_white);
            mTvFollowStatus.setText("已关注");
        } else {
            mIconPlus.setImageResource(R.drawable.icon_plus_white);
            mTvFollowStatus.setText("关注");
        }
    }

    /**
     * Builds a 36dp square avatar with a 1dp end margin for the fan at the given position.
     */
    private View getItemFanView(final int position) {
        UserAvatarView avatarView = new UserAvatarView(getContext());
        int size = ConvertUtils.dp2px(36);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(ConvertUtils.dp2px(1));
        avatarView.setLayoutParams(params);
        UserBean userBean = mActor.getFans().get(position);
        avatarView.bindData(userBean);
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fan is looked up again by position when clicked, so the current list is used
                // rather than the one present at build time.
                UserHomeActivity.actionStart(getContext(), mActor.getFans().get(position).getUserId());
            }
        });
        return avatarView;
    }


    private View getItemShowView(final int position) {
        // The parent is passed only for layout params; false leaves attaching to the caller,
        // bindData's addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_actor_show, mLayoutShowList, false);
        TextView tvDate = view.findViewById(R.id.tv_date);
        ImageView ivPoster = view.findViewById(com.obdelia.chat.R.id.iv_poster);
        TextView tvCityName = view.findViewById(R.id.tv_city_name);
        TextView tvShowName = view.findViewById(R.id.tv_show_name);
        ActivityBean activityBean = mActor.getTopActivities().get(position);
        tvCityName.setText(CityHelper.getCityName(activityBean.getVenueCityId()));
        tvShowName.setText(activityBean.getShortname());
        // Start time is formatted as month.day, e.g. the 5th of March shows as "03.05".
        tvDate.setText(TimeUtils.millis2String(activityBean.getStart(), new SimpleDateFormat("MM.dd", Locale.getDefault())));

        Glide.with(ActorDetailHeaderView.this)
                .load(ImgUrlHelper.getPosterUrl(activityBean.getPoster()))
                .into(ivPoster);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the fan avatars, the activity is looked up by position at click time.
                NavigationHelper.startShowDetail(getContext(), mActor.getTopActivities().get(position).getId());
            }
        });
        return view;
    }


    /**
     * 关注艺人
     */
    private synchronized void followActor() {
        // A user who is not logged in is sent to login and nothing is sent; the user has to tap
        // again afterwards.
        try {
            if (!AccountService.getInstance().isLogined()) {
                AccountService.login(getContext());
                return;
            }
            if (mActor == null) return;
            // Cancelling keeps at most one tracked request, so rapid taps do not leave several
            // toggles pending.
            if (mFollowCall != null) {
                mFollowCall.cancel();
            }
            // The current flag decides the request: followed means delete the follow, otherwise
            // create one.
            if (mActor.isFollowed()) {
                mFollowCall = OkHttpUtil.createService(LineUpService.class).deleteActorFollow(mActor.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Local state changes only on a successful HTTP status. The count drops by
                        // one, e.g. 10 to 9, and updateFans hides the area once it reaches 0.
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("取关成功");
                            mActor.setFollowed(false);
                            updateFollowBtn();
                            mActor.setFollowNum(mActor.getFollowNum() - 1);

                            updateFans();
                        }
                        // Cleared whether or not the response succeeded, so the next tap starts a
                        // fresh request.
                        mFollowCall = null;
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Only cleared if this is still the tracked call, so a failure from a
                        // cancelled older call cannot drop the newer one.
                        if (mFollowCall == call) mFollowCall = null;
                    }
                });
            } else {
                mFollowCall = OkHttpUtil.createService(LineUpService.class).actorFollow(mActor.getId());
                mFollowCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showShortSafe("关注成功");
                            mActor.setFollowed(true);
                            updateFollowBtn();
                            // Mirrors the unfollow path: the count rises by one, e.g. 0 to 1,
                            // which makes the fan area visible again.
                            mActor.setFollowNum(mActor.getFollowNum() + 1);
                            updateFans();
                        }
                        mFollowCall = null;
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (mFollowCall == call) mFollowCall = null;
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request are printed and swallowed, and the
            // follow state stays unchanged.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops a late response from changing the actor and views after the header
        // has left the window.
        if (mFollowCall != null) {
            mFollowCall.cancel();
        }
    }
}
