/*
 * Shows a feed author's header: avatar, name, level badge, posting time shown relative to now, a
 * follow button and a "more" icon. It also routes taps on these views. Views are looked up once in
 * onFinishInflate, so bindData must run after inflation. bindData stores the UserBean that onClick
 * later reads. Avatar and name taps open the user's home page. A follow tap acts only when the
 * hosting context is a FeedDetailActivity. A "more" tap goes to the listener given through
 * setListener.
 */
package com.miridor.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.discovery.views.BtnFollow;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.map.R;
import com.miridor.user.buyer.UserHomeActivity;

/**
 * 作者显示 View
 */
public class FeedAuthorView extends RelativeLayout implements View.OnClickListener {
    private UserAvatarView ivAvatar;
    private TextView tvName;
    private TextView tvUserLevel;
    private TextView tvTime;
    private BtnFollow btnFollow;
    private ImageView ivMore;

    /**
     * Last bound user. It is set only by bindData with a non-null value, and the click listeners
     * bindData attaches are attached after it, so taps routed through them see a bound user.
     */
    private UserBean user;

    /**
     * Receives taps on the "more" icon; while it is null those taps do nothing.
     */
    private FeedAuthorViewListener mListener;

    public FeedAuthorView(Context context) {
        super(context);
    }

    public FeedAuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The follow button and "more" icon come from a different R class and may be absent from
        // the inflated layout, so later code null-checks them.
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvUserLevel = findViewById(R.id.tv_user_level);
        tvTime = findViewById(R.id.tv_time);
        btnFollow = findViewById(com.miridor.android.R.id.btn_follow);
        ivMore = findViewById(com.miridor.android.R.id.iv_more);
    }

    public void setListener(FeedAuthorViewListener listener) {
        mListener = listener;
    }

    /**
     * A null user returns at once and leaves whatever was bound before on screen. The time is
     * turned into text relative to now by TimeUtils.getFriendlyTimeSpanByNow.
     */
    public void bindData(UserBean u, long time) {
        if (u == null) {
            return;
        }
        user = u;
        ivAvatar.bindData(u);
        // The followed flag is an int: 1 means followed, any other value means not followed.
        setFollowed(u.getFollowed() == 1);
        // Loads the avatar URL built by ImgUrlHelper into the avatar view's inner ImageView, with
        // the user_default drawable shown if loading fails.
        Glide.with(getContext()).load(ImgUrlHelper.getAvatarUrl(u.getAvatar()))
                .apply(new RequestOptions()
                    .error(com.obdelia.chat.R.drawable.user_default))
                .into(ivAvatar.getIvAvatar());
        tvName.setText(u.getUserName());
        tvUserLevel.setText(u.getLevelDesc());
        tvUserLevel.setBackgroundResource(u.getLevelBackground());
        tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(time));
        tvName.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        if (btnFollow != null) {
            btnFollow.setOnClickListener(this);
            // The button is only ever set VISIBLE here, for a user other than the signed-in one.
            // It is never hidden, so for the signed-in user it keeps whatever visibility it
            // already had.
            if (u.getUserId() != AccountService.getInstance().userId()) {
                btnFollow.setVisibility(View.VISIBLE);
            }
        }
        if (ivMore != null) {
            ivMore.setOnClickListener(this);
        }
    }

    /**
     * Does nothing when the layout has no follow button.
     */
    public void setFollowed(Boolean flag) {
        if (btnFollow != null) {
            btnFollow.setFollowed(flag);
        }
    }


    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a tap, such as a null current detail fragment, is
        // printed and the tap is dropped.
        try {
            switch (v.getId()) {
                case R.id.iv_avatar:
                case R.id.tv_name:
                    UserHomeActivity.actionStart(getContext(), user.getUserId());
                    // The profile-click analytics event is recorded only inside
                    // FeedDetailActivity, tagged with the class of its current detail fragment.
                    if(getContext() instanceof FeedDetailActivity){
                        PNViewEventRecorder.onClick("Feed-个人主页", ((FeedDetailActivity) getContext()).getMCurrentDetailFragment().getClass());
                    }
                    break;
                case com.miridor.android.R.id.btn_follow:
                    // Outside FeedDetailActivity a follow tap does nothing.
                    if (getContext() instanceof FeedDetailActivity) {
                        // The choice uses the followed flag of the stored UserBean; this view
                        // never changes that flag itself.
                        if (user.getFollowed() == 1) {
                            ((FeedDetailActivity) getContext()).unfollow();
                        } else {
                            ((FeedDetailActivity) getContext()).follow();
                        }
                    }
                    break;
                case com.miridor.android.R.id.iv_more:
                    if (mListener != null) {
                        mListener.onMoreClicked();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
