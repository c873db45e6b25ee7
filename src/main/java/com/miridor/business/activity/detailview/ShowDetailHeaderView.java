/*
 * Fills the header of a show detail screen from a ShowDetailBean: the poster and a blurred copy of
 * it as background, the price or sale notice, the rating, venue, campaigns, safeguard labels,
 * sale-status banner and purchase-notice button. Child views are cached in onFinishInflate, so the
 * view must be inflated from XML before bindData runs. bindData sets the shared bean fields first
 * and then calls helpers that read them, ending with getData, which sets the favourite and review
 * icons. Clicks on the registered children all go through onClick, which opens activities, deep
 * links or a BusinessMoreDialog and records analytics events. The favourite state lives in mIsFav:
 * getData sets it from the bean, and the network callbacks of addFav and removeFav flip it.
 */
package com.miridor.business.activity.detailview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.BusinessMoreDialog;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for most children, so one onClick dispatches by view id;
 * only the purchase-notice button gets its own anonymous listener.
 */
public class ShowDetailHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Each instance builds its own service at construction; addFav and removeFav are its only
     * callers.
     */
    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);
    private ImageView mIvPoster;
    private ImageView mIvPosterIcon;
    private ImageView mIvBg;
    private TextView mTvActivityName;
    private TextView mTvPrice;
    private TextView mTvNotice;
    private TextView mTvDuration;
    private TextView mTvPostage;
    private ImageView mIvVideo;

    private ImageView mIvWannaSee;
    private ImageView mIvSeen;

    private RatingBar mRatingBar;
    private TextView mTvStar;

    private View layoutWannaSee;
    private View layoutSeen;
    private View layoutVenue;
    private TextView tvVenue;
    private ViewGroup layoutCampaigns;
    private TextView mTvDistance;
    private LinearLayout listCampaigns;
    private View arrowCampaigns;

    /**
     * Both beans hold whatever the last bindData call passed, and the click handlers and helpers
     * read them; before any bindData they are null.
     */
    private ActivityBean mActivityBean;
    private ShowDetailBean mShowDetailBean;
    /**
     * Starts as an empty list, so addCampaigns and the campaign click work when no campaigns
     * arrive; if a later bean has null campaigns, the list from the previous bind is kept.
     */
    private List<ActivityCampaign> mActivityCampaigns = new ArrayList<>();
    /**
     * Decides whether a click on the want-to-see layout adds or removes the favourite; getData can
     * only set it to true, and the network callbacks set it either way.
     */
    private boolean mIsFav;

    private TextView mBtnShowStatus;
    private TextView mTvShowStatus;
    private View mBtnPurchaseNotice;
    private LinearLayout mLayoutShowStatus;

    private ShowDetailTourView mShowDetailTourView;

    /**
     * Holds the Glide target for the latest poster load; each bindData replaces it with a new
     * anonymous target.
     */
    private SimpleTarget<Bitmap> mTarget;

    /**
     * Passes null attributes; an instance built this way in code never runs onFinishInflate, so
     * its child fields stay unset.
     */
    public ShowDetailHeaderView(Context context) {
        super(context, null);
    }

    public ShowDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only after XML inflation and caches every child view that bindData and the click
     * handlers use, so the layout must contain all these ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mTvPrice = findViewById(R.id.tv_lowprice);
        mTvNotice = findViewById(R.id.tv_notice);
        mTvDuration = findViewById(R.id.tv_duration);
        mIvPoster = findViewById(R.id.iv_poster);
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
        tvVenue = (TextView) findViewById(R.id.tv_venue);
        listCampaigns = (LinearLayout) findViewById(R.id.list_campaigns);
        layoutCampaigns = (ViewGroup) findViewById(R.id.layout_campaigns);
        arrowCampaigns = findViewById(R.id.arrow_campaigns);
        mTvDistance = findViewById(R.id.tv_distance);
        mBtnPurchaseNotice = findViewById(R.id.btn_purchase_notice);
        mLayoutShowStatus = (LinearLayout) findViewById(R.id.layout_show_status);
        mTvShowStatus = (TextView) findViewById(R.id.tv_show_status);
        mBtnShowStatus = (TextView) findViewById(R.id.btn_show_status);
        mShowDetailTourView = findViewById(R.id.wv_show_detail_tour);
    }

    /**
     * A null bean is ignored; otherwise the activity bean inside it is assumed non-null. Both
     * fields are assigned before any helper runs, because safeguardViewStatus, initShowStatus,
     * initPurchaseNotice and getData read them instead of taking parameters.
     */
    public void bindData(ShowDetailBean showDetailBean) {
        if (showDetailBean == null) return;
        mShowDetailBean = showDetailBean;
        mActivityBean = showDetailBean.getActivity();
        mTvActivityName.setText(mActivityBean.getName());
        if (mActivityBean.getCampaigns() != null)
            mActivityCampaigns = mActivityBean.getCampaigns();
        if (mActivityBean.isGeneralAgency()) {
            mIvPosterIcon.setImageResource(R.drawable.icon_general_agency);
            mIvPosterIcon.setVisibility(VISIBLE);
        } else
            mIvPosterIcon.setVisibility(GONE);

        // On load, shows the sharp bitmap in the poster and a blurred copy in the background; a
        // blur failure is caught and printed, so the poster still shows while the background keeps
        // its old image.
        mTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mIvPoster.setImageBitmap(bitmap);
                try {
                    Bitmap blurBitmap = ImageUtils.fastBlur(bitmap, 0.5f, 18, false);
                    mIvBg.setImageBitmap(blurBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A fixed query suffix is appended to the poster URL. ARGB_8888 with hardware bitmaps
        // disallowed gives a software bitmap whose pixels the blur can read, which a hardware
        // bitmap would not allow.
        Glide.with(getContext())
                .asBitmap()
                .load(mActivityBean.getPoster() + "?imageView2/0/w/500")
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig())
                .into(mTarget);

        // The play icon appears only when the activity has a non-empty video URL, and the video
        // click reads that same URL.
        if (TextUtils.isEmpty(mActivityBean.getVideo()))
            mIvVideo.setVisibility(View.GONE);
        else
            mIvVideo.setVisibility(View.VISIBLE);

        Double lowPrice = mActivityBean.getLowPrice();
        // Three outcomes: on sale and sold out shows a sold-out notice; on sale with stock shows
        // the price; not on sale shows the status description and hides both price and postage.
        if (mActivityBean.isOnSale()) {
            if (mActivityBean.isSoldOut()) {
                mTvNotice.setText(R.string.soldout);
                mTvNotice.setVisibility(VISIBLE);
                mTvPrice.setVisibility(GONE);
            } else {
                // Clamps a negative low price to zero. The int 0 and the Double are promoted to
                // double, then boxed.
                Double price = lowPrice < 0 ? 0 : lowPrice;
                SpannableString info = new SpannableString(Utils.valueOf(price) + " 元起");
                // The last two characters are the unit suffix. For example, if Utils.valueOf gives
                // "180", the text "180 元起" has length 6, so bold covers indexes 0 to 4 and the
                // centred size-10 span covers 4 to 6.
                info.setSpan(new StyleSpan(Typeface.BOLD), 0, info.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setSpan(new CustomVerticalCenterSpan(10), info.length() - 2, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPrice.setText(info);
                mTvPrice.setVisibility(VISIBLE);
                mTvNotice.setVisibility(GONE);
            }

            // The postage tip is only considered while on sale; the not-on-sale branch always
            // hides it.
            if (!TextUtils.isEmpty(mActivityBean.getPostageTip())) {
                mTvPostage.setText(mActivityBean.getPostageTip());
                mTvPostage.setVisibility(View.VISIBLE);
            } else
                mTvPostage.setVisibility(View.GONE);
        } else {
            mTvNotice.setText(SaleStatus.getDescription(mActivityBean.getStatus()));
            mTvNotice.setVisibility(VISIBLE);
            mTvPrice.setVisibility(GONE);
            mTvPostage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mActivityBean.getTimeRange())) {
            mTvDuration.setText(mActivityBean.getTimeRange());
            mTvDuration.setVisibility(View.VISIBLE);
        } else
            mTvDuration.setVisibility(View.GONE);
        // The rating row and the seen layout appear only for reviewable activities; getData uses
        // the same flag before changing the seen icon.
        if (mActivityBean.isCanReview()) {
            mRatingBar.setVisibility(View.VISIBLE);
            // A positive star value shows the stars and the rank number in the Oswald typeface;
            // otherwise the text becomes a white 12dip placeholder.
            if (mActivityBean.getStar() > 0) {
                mRatingBar.setStar(mActivityBean.getStar());
                TypefaceHelper.INSTANCE.setTypefaceOswald(mTvStar);
                mTvStar.setText(String.valueOf(mActivityBean.getRank()));
            } else {
                mTvStar.setTextColor(Color.WHITE);
                mTvStar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mTvStar.setText("暂无评分");
            }
            layoutSeen.setVisibility(VISIBLE);
        } else {
            layoutSeen.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind; setOnClickListener replaces the old one, so
        // rebinding does not stack handlers.
        mIvVideo.setOnClickListener(this);
        layoutWannaSee.setOnClickListener(this);
        layoutSeen.setOnClickListener(this);
        mRatingBar.setOnClickListener(this);
        layoutVenue.setOnClickListener(this);
        layoutCampaigns.setOnClickListener(this);
        findViewById(R.id.layout_safeguard).setOnClickListener(this);

        if (mActivityBean.getVenue() != null) {
            tvVenue.setText(mActivityBean.getVenue().getName());
            layoutVenue.setVisibility(View.VISIBLE);
        } else {
            layoutVenue.setVisibility(View.GONE);
        }

        // Distance text is only written when non-empty; otherwise the text view keeps its previous
        // or layout-defined text.
        if (!TextUtils.isEmpty(mShowDetailBean.getDistance()))
            mTvDistance.setText(mShowDetailBean.getDistance());

        // These run after the fields above are set. addCampaigns reads mActivityCampaigns, and
        // getData comes last so it overrides the icon defaults.
        safeguardViewStatus();
        initShowStatus();
        addCampaigns();
        initPurchaseNotice();
        mShowDetailTourView.bindData(mShowDetailBean);
        getData();
    }

    /**
     * 保障图标处理
     */
    private void safeguardViewStatus() {
        // The no-ticket compensation label follows its switch on each bind in both directions.
        TextView tvNotTicket = findViewById(R.id.tv_not_ticket);
        if (mShowDetailBean.getActivity().isNoTicketCompensateSwitch()) {
            tvNotTicket.setVisibility(View.VISIBLE);
        } else {
            tvNotTicket.setVisibility(View.GONE);

        }

        // For credit-pay activities the safeguard label gets a fixed text and a tick icon. The
        // dispatch label is hidden only when the drawable loaded, and a non-credit bind never
        // restores these views.
        if (mShowDetailBean.getActivity().isCreditPay()) {
            TextView tvSafeguard = findViewById(R.id.tv_safeguard);
            tvSafeguard.setText("芝麻信用·先看后付");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.vector_circle_tick);
            if (drawable != null) {
                // The icon is a 13dp square. setCompoundDrawables needs explicit bounds, unlike
                // the WithIntrinsicBounds variant, and the padding of 10 is in raw pixels.
                int w = DisplayUtils.dp2Px(getContext(), 13);
                int h = w;
                drawable.setBounds(0, 0, w, h);
                tvSafeguard.setCompoundDrawables(drawable, null, null, null);
                tvSafeguard.setCompoundDrawablePadding(10);
                findViewById(R.id.tv_dispatch_safe).setVisibility(View.GONE);
            }
        }

    }

    /**
     * 售罄、预售、未开售等 banner 状态信息
     */
    private void initShowStatus() {

        // Sold-out is checked first, so an item that is on sale and sold out gets the sold-out
        // banner whatever its status code. Each banner that shows makes the layout clickable
        // through onClick.
        if (mActivityBean == null) return;
        if (mActivityBean.isOnSale() && mActivityBean.isSoldOut()) {
            mLayoutShowStatus.setVisibility(View.VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFEFF6FF);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_circle_exclamation), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目票已售空");
            mTvShowStatus.setTextColor(0xFF4B8FEB);
            mBtnShowStatus.setTextColor(0xFF4B8FEB);
            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
            mLayoutShowStatus.setVisibility(View.VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFFFF1F5);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_presell), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚在预售中");
            mTvShowStatus.setTextColor(0xFFEA3667);
            mBtnShowStatus.setTextColor(0xFFEA3667);
            mLayoutShowStatus.setOnClickListener(this);
        } else if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
            mLayoutShowStatus.setVisibility(View.VISIBLE);
            mLayoutShowStatus.setBackgroundColor(0xFFEFF6FF);
            mTvShowStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.vector_drawable_blue_calendar), null, null, null);
            mTvShowStatus.setCompoundDrawablePadding(ConvertUtils.dp2px(5));
            mTvShowStatus.setText("该项目尚未开售");
            mTvShowStatus.setTextColor(0xFF4B8FEB);
            mBtnShowStatus.setTextColor(0xFF4B8FEB);
            mLayoutShowStatus.setOnClickListener(this);
        } else {
            mLayoutShowStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 购买须知
     */
    private void initPurchaseNotice() {
        // Shows the button for any bound bean. Its listener reads the field when tapped, so it
        // opens whatever bean is current at that time.
        if (mShowDetailBean == null) return;
        mBtnPurchaseNotice.setVisibility(View.VISIBLE);
        mBtnPurchaseNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a host activity no dialog can be shown, but the auto-track click is
                // still recorded before returning.
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Uses the platform fragment manager. The tag "dialog" is shared with the other
                // BusinessMoreDialog uses in this class.
                BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_NOTICE, mShowDetailBean).show(activity.getFragmentManager(), "dialog");
                PNSensorsDataAPI.Companion.track("NoticeClick", null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void addCampaigns() {
        // No campaigns hides the whole row.
        if (mActivityCampaigns.size() <= 0) {
            layoutCampaigns.setVisibility(GONE);
        } else {
            // A single campaign without a URL hides the arrow but keeps its space (INVISIBLE);
            // onClick tests the same condition to skip the dialog.
            if (mActivityCampaigns.size() == 1 && TextUtils.isEmpty(mActivityCampaigns.get(0).getUrl())) {
                arrowCampaigns.setVisibility(View.INVISIBLE);
            } else {
                arrowCampaigns.setVisibility(View.VISIBLE);
            }
            layoutCampaigns.setVisibility(VISIBLE);
            // Clearing first stops rebinds from adding duplicate promotion rows.
            listCampaigns.removeAllViews();
            for (ActivityCampaign campaign : mActivityCampaigns) {
                listCampaigns.addView(getPromotionItem(campaign));
            }
        }
    }

    private PromotionItem getPromotionItem(ActivityCampaign campaign) {
        return new PromotionItem(getContext(), campaign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                // Failures starting the player are caught and printed, so a missing video activity
                // does not crash the header.
                try {
                    Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                    intent.putExtra("url", mActivityBean.getVideo());
                    getContext().startActivity(intent);
                    PNViewEventRecorder.onClick("视频", ShowDetailActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_wanna_see:
                // Logged-out users are sent to login without changing the favourite; the analytics
                // events below are recorded in both cases.
                if (AccountService.getInstance().isLogined()) {
                    if (mIsFav)
                        removeFav();
                    else
                        addFav();
                } else {
                    AccountService.login(getContext());
                }
                PNViewEventRecorder.onClick("想看", ShowDetailActivity.class);
                PNSensorsDataAPI.Companion.track("WantwatchClick", null);
                break;
            // Professional users with no review (id 0) create one, and with any other id go to
            // their review list for this activity. Other users create on 0, open the review detail
            // on a positive id, and get no navigation on a negative id.
            case R.id.layout_seen: {
                UserBean loginUser = AccountService.getInstance().profile();
                if (loginUser != null && loginUser.isProfessional()) {
                    if (mShowDetailBean.getReviewId() == 0) {
                        ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean.getShortname());
                    } else {
                        HttpURL reviewUrl = new HttpURL("soltebex://review_mylist");
                        reviewUrl.addQueryParam("activityId", "" + mActivityBean.getId());
                        NavigationHelper.goTo(getContext(), reviewUrl.toString());
                    }
                } else {
                    if (mShowDetailBean.getReviewId() == 0) {
                        ReviewCreateActivity.actionStart(getContext(), mActivityBean.getId(), mActivityBean.getShortname());
                    } else if (mShowDetailBean.getReviewId() > 0) {
                        HttpURL reviewUrl = new HttpURL("soltebex://review_detail");
                        reviewUrl.addQueryParam("reviewId", "" + mShowDetailBean.getReviewId());
                        NavigationHelper.goTo(getContext(), reviewUrl.toString());
                    }
                }
                PNViewEventRecorder.onClick("评论", ShowDetailActivity.class);
                PNSensorsDataAPI.Companion.track("ReviewClick", null);
                break;
            }
            case R.id.layout_venue: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail"));
                intent.putExtra("venue", mActivityBean.getVenue());
                getContext().startActivity(intent);
                PNViewEventRecorder.onClick("场馆", ShowDetailActivity.class);
                PNSensorsDataAPI.Companion.track("AddressClick", null);
                break;
            }
            // When a single campaign has no URL, the tap is only tracked, with that empty URL as
            // the property; every other case opens the campaign dialog if an activity and bean
            // exist.
            case R.id.layout_campaigns:
                if (mActivityCampaigns.size() == 1 && TextUtils.isEmpty(mActivityCampaigns.get(0).getUrl())) {
                    PNSensorsDataAPI.Companion.track("PromotionsClick",
                            new JsonGenerator("promotions_url", mActivityCampaigns.get(0).getUrl()).get());
                } else {
                    Activity chat = ActivityUtils.findActivity(getContext());
                    if (chat != null && mShowDetailBean != null) {
                        BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_CAMPAIGN, mShowDetailBean).show(chat.getFragmentManager(), "dialog");
                    }
                }
                break;
            // The indemnity event is tracked only when the dialog is actually shown.
            case R.id.layout_safeguard: {
                Activity act = ActivityUtils.findActivity(getContext());
                if (act != null && mShowDetailBean != null) {
                    BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_GUARD, mShowDetailBean).show(act.getFragmentManager(), "dialog");
                    PNSensorsDataAPI.Companion.track("IndemnityClick", null);
                }
                break;
            }
            // Unlike the safeguard case, the status event is tracked even when no dialog could be
            // shown.
            case R.id.layout_show_status: {
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity != null && mShowDetailBean != null) {
                    BusinessMoreDialog.newInstance(BusinessMoreDialog.DIALOG_TYPE_SALE_STATUS, mShowDetailBean).show(activity.getFragmentManager(), "dialog");
                }
                PNSensorsDataAPI.Companion.track("ActivityStatusClick", null);
                break;
            }
            default:
                break;
        }
        // Runs for every id, including ones that hit the default branch, so each click is
        // auto-tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Changes icons only for logged-in users; otherwise the layout defaults stay. mIsFav is never
     * reset here, so a non-favourite bean keeps any earlier true value.
     */
    private void getData() {
        if (AccountService.getInstance().isLogined()) {
            if (mShowDetailBean.isFavorite()) {
                mIsFav = true;
                mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
            }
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
     * Sends a body with type 2 for this activity id. Only a successful response updates the icon
     * and mIsFav; failures, and non-2xx responses, leave the state unchanged without a message.
     */
    private void addFav() {
        JSONObject p = new JSONObject();
        p.put("type", 2);
        activityService.addFavorited(mActivityBean.getId(), p).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShortSafe("关注成功");
                    mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
                    mIsFav = true;
                }
            }

            @Override
            public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Passes the id as a string and type 2 as a separate argument. As in addFav, only a successful
     * response resets the icon and mIsFav, and failures are ignored.
     */
    private void removeFav() {
        activityService.removeFavorited("" + mActivityBean.getId(), 2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShortSafe("取消关注");
                    mIvWannaSee.setImageResource(R.drawable.vector_drawable_mark_normal);
                    mIsFav = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

            }
        });
    }
}
