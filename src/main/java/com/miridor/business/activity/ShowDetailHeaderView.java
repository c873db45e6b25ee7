/*
 * Fills a show detail header from a ShowDetailBean and turns taps on its parts into navigation,
 * dialogs or favorite requests. onFinishInflate looks up every child view, so it must run before
 * bindData. bindData stores the bean and its ActivityBean, then sets name, poster with blurred
 * backdrop, price or sale notice, time range, rating, venue and distance, and then runs the status
 * banner, campaign list, purchase notice, tour view and getData steps in that order. The stored
 * beans and mIsFav are the shared state that onClick and the favorite callbacks read later. The
 * favorite add and remove calls go out over Retrofit and update the icon and mIsFav only on a
 * successful response.
 */
package com.miridor.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdelia.azeroth.CustomVerticalCenterSpan;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.view.RatingBar;
import com.miridor.review.ReviewCreateActivity;
import com.miridor.ui.PromotionItem;
import com.miridor.video.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ Description: 演出详情头部
 **/

public class ShowDetailHeaderView extends LinearLayout implements View.OnClickListener {
    private TextView mTvActivityName, mTvDistance;
    private TextView mTvPrice, mTvNotice, mTvDuration, mTvPostage;
    private ImageView mIvPoster, mIvPosterIcon, mIvVideo, mIvBg;
    private ImageView mIvWannaSee, mIvSeen;
    private RatingBar mRatingBar;
    private TextView mTvStar;
    private TextView mTvShowStatus, mBtnShowStatus;
    private LinearLayout mLayoutShowStatus;
    private View mBtnPurchaseNotice;

    private View layoutWannaSee, layoutSeen, layoutVenue;
    private ViewGroup layoutCampaigns;
    private View arrowCampaigns;
    private TextView tvVenue;
    private LinearLayout listCampaigns;
    private ShowDetailTourView mShowDetailTourView;

    private ActivityBean mActivityBean;
    private ShowDetailBean mShowDetailBean;
    /**
     * Starts empty so addCampaigns can test its size before any bind; it is replaced only when the
     * bound activity supplies a non-null list.
     */
    private List<ActivityCampaign> mActivityCampaigns = new ArrayList<>();
    /**
     * Chooses between removeFav and addFav on a wanna-see tap; set from the bean in getData and
     * from successful favorite responses.
     */
    private boolean mIsFav;

    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);
    /**
     * Kept as a field so the bitmap callback of the latest bindData call stays referenced while
     * Glide loads.
     */
    private SimpleTarget<Bitmap> mTarget;

    public ShowDetailHeaderView(Context context) {
        super(context, null);
    }

    public ShowDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every view field is looked up here, so bindData and onClick depend on inflation having
     * finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvActivityName = findViewById(R.id.tv_activity_name);
        mTvPrice = findViewById(R.id.tv_price);
        mTvNotice = findViewById(R.id.tv_notice);
        mTvDuration = findViewById(R.id.tv_duration);
        mIvPoster = findViewById(com.obdelia.chat.R.id.iv_poster);
        mIvPosterIcon = findViewById(R.id.iv_poster_icon);
        mIvVideo = findViewById(R.id.iv_video);
        mTvPostage = findViewById(R.id.tv_postage);
        mIvWannaSee = findViewById(R.id.iv_wanna_see);
        mIvSeen = findViewById(R.id.iv_seen);
        mRatingBar = findViewById(R.id.wv_star);
        mTvStar = findViewById(R.id.tv_star);
        mIvBg = findViewById(R.id.iv_bg);
        layoutWannaSee = findViewById(R.id.layout_wanna_see);
        layoutSeen = findViewById(R.id.layout_seen);
        layoutVenue = findViewById(R.id.layout_venue);
        tvVenue = findViewById(R.id.tv_venue);
        listCampaigns = findViewById(R.id.list_campaigns);
        layoutCampaigns = findViewById(R.id.layout_campaigns);
        arrowCampaigns = findViewById(R.id.arrow_campaigns);
        mTvDistance = findViewById(R.id.tv_distance);
        mBtnPurchaseNotice = findViewById(R.id.btn_purchase_notice);
        mLayoutShowStatus = findViewById(R.id.layout_show_status);
        mTvShowStatus = findViewById(R.id.tv_show_status);
        mBtnShowStatus = findViewById(R.id.btn_show_status);
        mShowDetailTourView = findViewById(R.id.wv_show_detail_tour);
    }

    /**
     * A null bean returns before any view or field changes. Listeners are set again on every call,
     * and the later helper steps read mActivityBean and mShowDetailBean, so both must be assigned
     * first.
     */
    public void bindData(ShowDetailBean showDetailBean) {

        if (showDetailBean == null) {
            return;
        }

        mShowDetailBean = showDetailBean;
        mActivityBean = showDetailBean.getActivity();

        mTvActivityName.setText(mActivityBean.getName());

        if (mActivityBean.getCampaigns() != null) {
            mActivityCampaigns = mActivityBean.getCampaigns();
        }

        // The badge is hidden again when a later bind is not general agency, so a reused view
        // never keeps a stale icon.
        if (mActivityBean.isGeneralAgency()) {
            mIvPosterIcon.setImageResource(R.drawable.icon_general_agency);
            mIvPosterIcon.setVisibility(View.VISIBLE);
        } else {
            mIvPosterIcon.setVisibility(View.GONE);
        }

        // The poster is set first, so a blur failure is only printed and leaves the poster shown
        // and the backdrop unchanged.
        mTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mIvPoster.setImageBitmap(resource);
                try {
                    Bitmap blurBitmap = ImageUtils.fastBlur(resource, 0.5f, 18f, false);
                    mIvBg.setImageBitmap(blurBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A fixed query suffix is appended to the poster URL. ARGB_8888 and no hardware bitmaps
        // give fastBlur a software bitmap whose pixels it can read.
        Glide.with(getContext()).asBitmap()
                .load(mActivityBean.getPoster() + "?imageView2/0/w/500")
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig())
                .into(mTarget);

        // The play icon appears only for a non-empty video URL; tapping it passes that URL to
        // VideoPlayerActivity.
        if (TextUtils.isEmpty(mActivityBean.getVideo())) {
            mIvVideo.setVisibility(View.GONE);
        } else {
            mIvVideo.setVisibility(View.VISIBLE);
        }

        // The on-sale flag picks the branch; inside it, sold out swaps the price for the sold-out
        // notice, and only on-sale shows get a postage tip.
        Double lowPrice = mActivityBean.getLowPrice();
        if (mActivityBean.isOnSale()) {  // 在售
            if (!mActivityBean.isSoldOut()) {
                // Negative prices are clamped, so the label reads as zero instead of a minus
                // amount.
                if (lowPrice < 0) {
                    lowPrice = 0D;
                }

                // set price
                SpannableString s = new SpannableString(Utils.valueOf(lowPrice) + " 元起");
                // Both spans are placed by position from the end: if Utils.valueOf gives "180",
                // the text "180 元起" has length 6, bold covers 0 to 4 ("180 ") and the centred span
                // covers 4 to 6, the two suffix characters.
                s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new CustomVerticalCenterSpan(10), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvPrice.setText(s);
                mTvPrice.setVisibility(VISIBLE);
                mTvNotice.setVisibility(GONE);
            } else {
                mTvNotice.setText(R.string.soldout);
                mTvNotice.setVisibility(VISIBLE);
                mTvPrice.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(mActivityBean.getPostageTip())) {
                mTvPostage.setText(mActivityBean.getPostageTip());
                mTvPostage.setVisibility(View.VISIBLE);
            } else {
                mTvPostage.setVisibility(View.GONE);
            }
        } else {
            // Shows that are not on sale show the status description from SaleStatus instead of a
            // price, and the postage line is hidden.
            mTvNotice.setText(SaleStatus.getDescription(mActivityBean.getStatus()));
            mTvNotice.setVisibility(VISIBLE);
            mTvPrice.setVisibility(GONE);
            mTvPostage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mActivityBean.getTimeRange())) {
            mTvDuration.setText(mActivityBean.getTimeRange());
            mTvDuration.setVisibility(View.VISIBLE);
        } else {
            mTvDuration.setVisibility(View.GONE);
        }

        // The seen area and star row show only for reviewable shows. A star value above zero fills
        // the bar and prints the rank; otherwise the placeholder text is drawn in white at 12dp.
        if (mActivityBean.isCanReview()) {
            mRatingBar.setVisibility(VISIBLE);
            if (mActivityBean.getStar() > 0) {
                mRatingBar.setStar(mActivityBean.getStar());
                TypefaceHelper.INSTANCE.setTypefaceBrandonBlk(mTvStar);
                mTvStar.setText(String.valueOf(mActivityBean.getRank()));
            } else {
                mTvStar.setTextColor(Color.WHITE);
                mTvStar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTvStar.setText("暂无评分");
            }
            layoutSeen.setVisibility(View.VISIBLE);
        } else {
            layoutSeen.setVisibility(View.GONE);
        }

        // One shared listener handles all these views; onClick tells them apart by view id.
        mIvVideo.setOnClickListener(this);
        layoutWannaSee.setOnClickListener(this);
        layoutSeen.setOnClickListener(this);
        mRatingBar.setOnClickListener(this);
        layoutVenue.setOnClickListener(this);
        layoutCampaigns.setOnClickListener(this);

        if (mActivityBean.getVenue() != null) {
            tvVenue.setText(mActivityBean.getVenue().getName());
            layoutVenue.setVisibility(View.VISIBLE);
        } else {
            layoutVenue.setVisibility(View.GONE);
        }

        // An empty distance leaves whatever text the view held before.
        if (!TextUtils.isEmpty(mShowDetailBean.getDistance())) {
            mTvDistance.setText(mShowDetailBean.getDistance());
        }

        // show status
        initShowStatus();

        // campaigns
        addCampaigns();

        // purchase notice
        initPurchaseNotice();

        // The tour view takes the whole bean and binds itself.
        mShowDetailTourView.bindData(mShowDetailBean);

        // get fav and reviewed info ...
        getData();
    }

    /**
     * At most one banner is shown. Sold out is tested first, so an on-sale, sold-out show gets the
     * sold-out banner whatever its status code. The banner becomes clickable (status dialog) only in
     * the three shown cases; any other status hides it.
     */
    private void initShowStatus() {
        if (mActivityBean == null) {
            return;
        }

        // Each visible branch sets background, icon, padding and both text colours, so rebinding
        // to another status replaces all the styling of the earlier one.
        if (mActivityBean.isOnSale() && mActivityBean.isSoldOut()) {  // 售空
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xffeff6ff);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_circle_exclamation), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目票已售空");
            mTvShowStatus.setTextColor(0xff4b8feb);
            mBtnShowStatus.setTextColor(0xff4b8feb);

            // The listener is attached only in the three visible branches; a hidden banner cannot
            // be clicked.
            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {  // 预售
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xfffff1f5);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_presell), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚在预售中");
            mTvShowStatus.setTextColor(0xffea3667);
            mBtnShowStatus.setTextColor(0xffea3667);

            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {  // 未开售
            mLayoutShowStatus.setVisibility(VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xffeff6ff);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_blue_calendar), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚未开售");
            mTvShowStatus.setTextColor(0xff4b8feb);
            mBtnShowStatus.setTextColor(0xff4b8feb);

            mLayoutShowStatus.setOnClickListener(this);
        } else {
            mLayoutShowStatus.setVisibility(GONE);
        }
    }

    /**
     * The notice button is shown whenever a bean is bound. It opens the sale notice dialog.
     * Nothing happens if the context has no Activity behind it.
     */
    private void initPurchaseNotice() {
        if (mShowDetailBean == null) {
            return;
        }

        mBtnPurchaseNotice.setVisibility(View.VISIBLE);
        mBtnPurchaseNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity == null) {
                    return;
                }
                // The dialog is shown with the platform FragmentManager of the host Activity and
                // gets the whole bean.
                ShowDetailMoreDialog.newInstance(ShowDetailMoreDialog.DIALOG_TYPE_SALE_NOTICE, mShowDetailBean)
                        .show(activity.getFragmentManager(), "dialog");
            }
        });
    }

    /**
     * 显示活动优惠信息
     */
    private void addCampaigns() {
        // With no campaigns the whole row is hidden and the list is not touched.
        if (mActivityCampaigns.size() <= 0) {
            layoutCampaigns.setVisibility(View.GONE);
        } else {
            // A single campaign without a URL has nothing further to open. The arrow is made
            // INVISIBLE, which keeps its space, and the row is disabled so the click never reaches
            // the campaign dialog. Any other count keeps the row enabled.
            if (mActivityCampaigns.size() == 1 && TextUtils.isEmpty(mActivityCampaigns.get(0).getUrl())) {
                arrowCampaigns.setVisibility(INVISIBLE);
                layoutCampaigns.setEnabled(false);
            } else {
                arrowCampaigns.setVisibility(View.VISIBLE);
                layoutCampaigns.setEnabled(true);
            }

            layoutCampaigns.setVisibility(VISIBLE);
            // Old items are cleared first, so binding again does not add the same campaigns twice;
            // one PromotionItem is added per campaign, in list order.
            listCampaigns.removeAllViews();
            for (ActivityCampaign activityCampaign : mActivityCampaigns) {
                PromotionItem item = getPromotionItem(activityCampaign);
                listCampaigns.addView(item);
            }
        }
    }

    /**
     * Builds one row view for a campaign using this view's context.
     */
    private PromotionItem getPromotionItem(ActivityCampaign activityCampaign) {
        return new PromotionItem(getContext(), activityCampaign);
    }

    /**
     * Called for the views registered in bindData and initShowStatus; the purchase notice button
     * has its own listener. Ids that match no case are ignored.
     */
    @Override
    public void onClick(View view) {
        HttpURL url;
        switch (view.getId()) {
            case R.id.iv_video:
                // Any exception from starting the player is only printed, and the video click
                // event is not recorded because the recorder call sits after startActivity.
                try {
                    Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                    intent.putExtra("url", mActivityBean.getVideo());
                    getContext().startActivity(intent);
                    PNViewEventRecorder.onClick("视频", ActivityDetailActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_wanna_see:
                // Logged-out users are sent to login and no favorite request is made; the event is
                // recorded in both cases.
                if (AccountService.getInstance().isLogined()) {
                    if (mIsFav) {
                        removeFav();
                    } else {
                        addFav();
                    }
                } else {
                    AccountService.login(getContext());
                }
                PNViewEventRecorder.onClick("想看", ActivityDetailActivity.class);
                break;
            case R.id.layout_seen:
                // A review id of 0 opens review creation for every user. Otherwise professional
                // users go to their review list for this activity, and others go to the detail of
                // that review only when the id is positive.
                UserBean userBean = AccountService.getInstance().profile();
                if (userBean != null && userBean.isProfessional()) {
                    if (mShowDetailBean.getReviewId() == 0) {
                        // create review
                        ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean.getShortname());
                    } else {
                        url = new HttpURL("soltebex://review_mylist");
                        url.addQueryParam("activityId", mActivityBean.getId() + "");
                        NavigationHelper.goTo(getContext(), url.toString());
                    }
                } else {
                    if (mShowDetailBean.getReviewId() == 0) {
                        // create review
                        ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean.getShortname());
                    } else if (mShowDetailBean.getReviewId() > 0) {
                        url = new HttpURL("soltebex://review_detail");
                        url.addQueryParam("reviewId", mShowDetailBean.getReviewId() + "");
                        NavigationHelper.goTo(getContext(), url.toString());
                    }
                }
                PNViewEventRecorder.onClick("评论", ActivityDetailActivity.class);
                break;
            case R.id.layout_venue:
                // The venue screen is reached with an implicit VIEW intent on a custom-scheme URI
                // and gets the venue object as an extra.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail"));
                intent.putExtra("venue", mActivityBean.getVenue());
                getContext().startActivity(intent);
                PNViewEventRecorder.onClick("场馆", ActivityDetailActivity.class);
                break;
            case R.id.layout_campaigns:
                // A disabled campaign row, set in addCampaigns, never gets here; otherwise the
                // campaign dialog opens when both an Activity and a bean are present.
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity == null || mShowDetailBean == null) {
                    return;
                }
                ShowDetailMoreDialog.newInstance(ShowDetailMoreDialog.DIALOG_TYPE_SALE_CAMPAIGN, mShowDetailBean)
                        .show(activity.getFragmentManager(), "dialog");
                break;
            case R.id.layout_show_status:
                Activity activity1 = ActivityUtils.findActivity(getContext());
                if (activity1 == null || mShowDetailBean == null) {
                    return;
                }
                ShowDetailMoreDialog.newInstance(ShowDetailMoreDialog.DIALOG_TYPE_SALE_STATUS, mShowDetailBean)
                        .show(activity1.getFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * Reads the favorite and review flags already carried by the bean; no network call is made.
     * When logged out, or when a flag is false, the icons keep whatever they showed before.
     */
    private void getData() {
        if (AccountService.getInstance().isLogined()) {
            if (mShowDetailBean.isFavorite()) {
                mIsFav = true;
                mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
            }

            // The seen icon is set only for reviewable shows, matching the visibility rule of the
            // seen area in bindData.
            if (mActivityBean.isCanReview()) {
                if (mShowDetailBean.isReviewed()) {
                    mIvSeen.setImageResource(R.drawable.icon_talk_click);
                } else {
                    mIvSeen.setImageResource(R.drawable.vector_drawable_talk_normal);
                }
            }
        }
    }

    /**
     * Sends type 2 with the activity id. The toast, the filled icon and mIsFav = true all wait for
     * a successful HTTP response.
     */
    private void addFav() {
        JSONObject params = new JSONObject();
        params.put("type", 2);
        activityService.addFavorited(mActivityBean.getId(), params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShortSafe("关注成功");
                    mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
                    mIsFav = true;
                }
            }

            // Network failures are dropped without a message, so icon and mIsFav keep their old
            // values.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void removeFav() {
        // Takes the id as a string and the type as the same value 2 used when adding; a success
        // resets the icon to the outline drawable and clears mIsFav.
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
