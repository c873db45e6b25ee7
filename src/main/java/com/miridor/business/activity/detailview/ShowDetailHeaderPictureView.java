/*
 * Fills the top header of a show detail screen from a ShowDetailBean: the name, the poster with a
 * blurred copy as background, a price or sale-status notice, the postage tip, the rating, and the
 * follow and review buttons. onFinishInflate must run before bindData, because bindData writes to
 * the child views it looks up. bindData ends with getData, which sets the follow and review icons
 * only for a logged-in user. The follow state lives in mIsFav: it is set from the bean on bind,
 * flipped by the addFav and removeFav callbacks, and read by onClick to pick which request to
 * send.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdelia.azeroth.CustomVerticalCenterSpan;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.PopboxHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.RatingBar;
import com.miridor.review.ReviewCreateActivity;
import com.miridor.video.VideoPlayerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailHeaderPictureView extends FrameLayout implements View.OnClickListener {
    private TextView mTvActivityName;
    private TextView mTvPrice;
    private TextView mTvNotice;
    private TextView mTvPostage;
    private ImageView mIvPoster;// 海报
    private ImageView mIvPosterIcon;// 海报角标
    private ImageView mIvVideo;//进入视频页面
    private ImageView mIvWannaSee;//想看
    private ImageView mIvSeen;//点评
    private ImageView mIvBg;
    private RatingBar mRatingBar;
    private TextView mTvStar;
    private View layoutSeen;
    private View layoutWannaSee;

    //演出
    private ActivityBean mActivityBean;
    /**
     * Whole detail response, kept so onClick and getData can read the review id, favorite flag and
     * reviewed flag; mActivityBean is its activity part.
     */
    private ShowDetailBean mShowDetailBean;
    //演出关注状态
    private boolean mIsFav;

    /**
     * Built once per view instance; addFav and removeFav enqueue their asynchronous calls on it.
     */
    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);

    public ShowDetailHeaderPictureView(Context context) {
        super(context, null);
    }

    public ShowDetailHeaderPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindData and onClick call methods on these views without null checks, so the inflated
        // layout must contain every one of these ids.
        mTvActivityName = findViewById(R.id.tv_name);
        mTvPrice = findViewById(R.id.tv_price);
        mTvNotice = findViewById(R.id.tv_notice);
        mIvPoster = findViewById(com.obdelia.chat.R.id.iv_poster);
        mIvPosterIcon = findViewById(R.id.iv_poster_icon);
        mIvVideo = findViewById(R.id.iv_video);
        mTvPostage = findViewById(R.id.tv_postage);
        mIvWannaSee = findViewById(R.id.iv_wanna_see);
        mIvSeen = findViewById(R.id.iv_seen);
        mRatingBar = findViewById(R.id.wv_star);
        mTvStar = findViewById(R.id.tv_star);
        mIvBg = findViewById(R.id.iv_background);
        layoutSeen = findViewById(R.id.layout_seen);
        layoutWannaSee = findViewById(R.id.layout_wanna_see);
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // A null bean leaves every view showing whatever the previous bind set.
        if (showDetailBean == null) {
            return;
        }
        mShowDetailBean = showDetailBean;
        mActivityBean = showDetailBean.getActivity();
        mTvActivityName.setText(mActivityBean.getName());

        // The corner badge on the poster is shown only for general-agency activities and hidden
        // otherwise, so a rebind clears a stale badge.
        if (mActivityBean.isGeneralAgency()) {
            mIvPosterIcon.setImageResource(R.drawable.icon_general_agency);
            mIvPosterIcon.setVisibility(VISIBLE);
        } else {
            mIvPosterIcon.setVisibility(GONE);
        }

        // Each bind replaces the target, and Glide delivers the decoded bitmap to it; the poster
        // gets the original and the background view gets a blurred copy.
        mTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mIvPoster.setImageBitmap(resource);
                // A blur failure is only printed, so the poster still shows and the background
                // keeps its previous image.
                try {
                    Bitmap bitmap = ImageUtils.fastBlur(resource, 0.5f, 18, false);
                    mIvBg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A fixed query suffix is appended to the poster URL. ARGB_8888 with hardware bitmaps
        // disallowed keeps the bitmap in normal memory, so the blur step can read its pixels.
        Glide.with(getContext())
                .asBitmap()
                .load(mActivityBean.getPoster() + "?imageView2/0/w/500")
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig())
                .into(mTarget);

        // The video button is visible only when a video URL exists, so onClick never opens the
        // player without one.
        if (TextUtils.isEmpty(mActivityBean.getVideo())) {
            mIvVideo.setVisibility(GONE);
        } else {
            mIvVideo.setVisibility(VISIBLE);
        }

        Double price = mActivityBean.getLowPrice();
        //演出如果在售
        if (mActivityBean.isOnSale()) {
            //演出没有售罄
            if (!mActivityBean.isSoldOut()) {
                // A negative low price is shown as 0 rather than as a negative amount.
                price = price < 0 ? 0 : price;
                // The last two characters are always the unit suffix. For example, if
                // Utils.valueOf gives "180", the text is "180 元起" with length 6: bold covers
                // indexes 0 to 4 ("180 " with its space) and the centering span covers 4 to 6.
                SpannableString spannableString = new SpannableString(Utils.valueOf(price) + " 元起");
                spannableString.setSpan(new
                                StyleSpan(Typeface.BOLD), 0, spannableString.length() - 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new CustomVerticalCenterSpan(10),
                        spannableString.length() - 2, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPrice.setText(spannableString);
                mTvPrice.setVisibility(VISIBLE);
                mTvNotice.setVisibility(GONE);
            } else {
                // Sold out but still on sale: the notice replaces the price, while the postage tip
                // below is still evaluated.
                mTvNotice.setText(R.string.soldout);
                mTvNotice.setVisibility(VISIBLE);
                mTvPrice.setVisibility(GONE);
            }
            // 有邮费说明，会显示出来
            if (!TextUtils.isEmpty(mActivityBean.getPostageTip())) {
                mTvPostage.setText(mActivityBean.getPostageTip());
                mTvPostage.setVisibility(VISIBLE);
            } else {
                mTvPostage.setVisibility(GONE);
            }
        } else {
            // Not on sale: the notice shows the description SaleStatus maps from the status, and
            // both the price and the postage are hidden.
            mTvNotice.setText(SaleStatus.getDescription(mActivityBean.getStatus()));
            mTvNotice.setVisibility(VISIBLE);
            mTvPrice.setVisibility(GONE);
            mTvPostage.setVisibility(GONE);
        }

        // The rating row and the review entry appear only for reviewable activities. A star value
        // of 0 or below counts as unrated.
        if (mActivityBean.isCanReview()) {
            mRatingBar.setVisibility(View.VISIBLE);
            if (mActivityBean.getStar() > 0) {
                mRatingBar.setStar(mActivityBean.getStar());
                TypefaceHelper.INSTANCE.setTypefaceOswald(mTvStar);
                // The number shown next to the stars comes from getRank, not from getStar.
                mTvStar.setText(String.valueOf(mActivityBean.getRank()));
            } else {
                // The unrated case also changes the text color and size, and nothing in the rated
                // branch changes them back on a later bind.
                mTvStar.setTextColor(Color.WHITE);
                mTvStar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTvStar.setText("暂无评分");
            }
            layoutSeen.setVisibility(VISIBLE);
        } else {
            layoutSeen.setVisibility(View.GONE);
        }

        // Listeners are attached on every bind, not in onFinishInflate, so clicks before the first
        // bind do nothing; repeated binds just set the same listener again.
        mIvVideo.setOnClickListener(this);
        layoutWannaSee.setOnClickListener(this);
        layoutSeen.setOnClickListener(this);
        mRatingBar.setOnClickListener(this);

        // Runs after all the plain fields are set, so the follow and review icons reflect the
        // login state at bind time.
        getData();
    }

    /**
     * Holds the current Glide target between binds; bindData overwrites it each time.
     */
    private SimpleTarget<Bitmap> mTarget;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_video) {
            // Any exception while starting the player is printed instead of crashing, and in that
            // case the analytics click is skipped.
            try {
                Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                intent.putExtra("url", mActivityBean.getVideo());
                getContext().startActivity(intent);
                PNViewEventRecorder.onClick("视频", ShowDetailActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layout_wanna_see) {
            // Logged-in users toggle following based on mIsFav; anyone else is sent to login, and
            // nothing toggles after they return unless they tap again.
            if (AccountService.getInstance().isLogined()) {
                if (mIsFav) {
                    removeFav();
                } else {
                    addFav();
                }
            } else {
                AccountService.login(getContext());
            }
            // Recorded on every tap, whether or not the user is logged in or the request succeeds.
            PNViewEventRecorder.onClick("想看", ShowDetailActivity.class);
            PNSensorsDataAPI.Companion.track("WantwatchClick", null);
        } else if (id == R.id.layout_seen || id == R.id.wv_star) {// 点评
            // A null profile takes the non-professional branch. In both branches a review id of 0
            // means the user has not reviewed yet and opens the review editor.
            UserBean userBean = AccountService.getInstance().profile();
            if (userBean != null && userBean.isProfessional()) {
                if (mShowDetailBean.getReviewId() == 0) { // 未评论
                    ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean
                            .getShortname());
                } else {//已评论
                    // Professional users who already reviewed go to their review list filtered by
                    // this activity id.
                    HttpURL url = new HttpURL("soltebex://review_mylist");
                    url.addQueryParam("activityId", mActivityBean.getId() + "");
                    NavigationHelper.goTo(getContext(), url.toString());
                }
            } else {
                if (mShowDetailBean.getReviewId() == 0) { // 未评论
                    ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean
                            .getShortname());
                } else if (mShowDetailBean.getReviewId() > 0) {//已评论
                    HttpURL url = new HttpURL("soltebex://review_detail");
                    url.addQueryParam("reviewId", mShowDetailBean.getReviewId() + "");
                    NavigationHelper.goTo(getContext(), url.toString());
                }
            }
            PNViewEventRecorder.onClick("评论", ShowDetailActivity.class);
            PNSensorsDataAPI.Companion.track("ReviewClick", null);
        }
    }

    /**
     * Makes no request: it copies flags already in the bound bean onto the icons. When logged out
     * it changes nothing, and it never sets mIsFav back to false.
     */
    private void getData() {
        if (AccountService.getInstance().isLogined()) {
            if (mShowDetailBean.isFavorite()) {
                mIsFav = true;
                mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
            }

            // The review icon is switched only for reviewable activities, matching when layoutSeen
            // is visible.
            if (mActivityBean.isCanReview()) {
                if (mShowDetailBean.isReviewed()) {
                    mIvSeen.setImageResource(R.drawable.icon_talk_click);
                } else {
                    mIvSeen.setImageResource(R.drawable.vector_drawable_talk_normal);
                }
            }
        }
    }

    private void addFav() {
        JSONObject jsonObject = new JSONObject();
        // The request body is {"type": 2}, the same type value that removeFav sends as its second
        // argument.
        jsonObject.put("type", 2);
        activityService.addFavorited(mActivityBean.getId(), jsonObject).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Non-successful responses and failures leave the icon and mIsFav unchanged, so a
                // repeat tap sends addFav again.
                if (response.isSuccessful()) {
                    mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
                    mIsFav = true;
                    // If the response reports an existing WeChat group, the popup gets the whole
                    // response body and replaces the success toast.
                    if (response.body() != null && response.body().getBooleanValue("weChatGroupExist")) {
                        PopboxHelper.Companion.showDetailWeChatGroupPopBox(getContext(), response.body());
                    } else {
                        ToastUtils.showShortSafe("关注成功");
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void removeFav() {
        // The id is sent as a string. Only a successful response resets the icon and mIsFav, so a
        // failed removal keeps showing the item as followed.
        activityService.removeFavorited(mActivityBean.getId() + "", 2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShortSafe("取消关注");
                    mIvWannaSee.setImageResource(R.drawable.vector_drawable_mark_normal);
                    mIsFav = false;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
