/*
 * Renders the header of an activity detail screen from an ActivityBean and handles the follow
 * ("wanna see") and review ("seen") actions on it. onCreate inflates the layout and binds its
 * views; onCellDataChanged then fills text, poster, price, sale badge and campaign rows, and ends
 * by calling getData. getData runs only for a logged-in user and asynchronously loads the
 * favourite and review state into mIsFav and mReviewId. onClick reads that state to choose between
 * follow and unfollow, or between creating and opening a review. The review id is also written to
 * the fragment's shared object so the rating bar click can pass it on.
 */
package com.miridor.business.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.enums.SaleStatus;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.view.RatingBar;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityCampaign;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.services.ActivityService;
import com.miridor.ui.PromotionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.blur.StackBlur;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHeaderCell extends Cell implements View.OnClickListener {
    private ActivityBean mActivityBean;
    private boolean mIsFav;
    private boolean mReviewed;
    /**
     * Review id of the current user for this activity; 0 means no review is known, which makes a
     * "seen" click open review creation, and a positive value opens that review's detail.
     */
    private int mReviewId = 0;
    private LinearLayout v;
    private View mLayoutHeader;
    private TextView mTvActivityName;
    private TextView mTvPrice;
    private TextView mTvDuration;
    private ImageView mIvPoster;
    private TextView mIconSell;
    private TextView mIvETicket;
    private TextView mTvPostage;
    private ImageView mIvWannaSee;
    private ImageView mIvSeen;
    private RatingBar mRatingBar;
    private ImageView mIvBg;
    private ImageView mIvIcon;
    private View layoutWannaSee;
    private View layoutSeen;
    private View mLayoutPrice;
    private View mLayoutStatus;
    private TextView mTvSoldout;

    public ActivityHeaderCell(CellFragment fragment) {
        super(fragment);
    }

    private ActivityService activityService = OkHttpUtil.createService(ActivityService.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is a vertical LinearLayout, not a plain View, because addCampains appends and
        // removes campaign blocks directly in it.
        v = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.cell_activity_header, null);
        mLayoutHeader = v.findViewById(R.id.layout_header);
        mTvActivityName = (TextView) v.findViewById(R.id.tv_activity_name);
        mTvPrice = (TextView) v.findViewById(R.id.tv_price);
        mTvDuration = (TextView) v.findViewById(R.id.tv_duration);
        mIvPoster = (ImageView) v.findViewById(R.id.iv_poster);
        mLayoutPrice = v.findViewById(R.id.layout_price);
        mLayoutStatus = v.findViewById(R.id.layout_status);
        // Shows the name from the fragment's "activity" JSON string before the bean arrives; a
        // malformed string is only logged and leaves the name blank, and onCellDataChanged later
        // overwrites it with the bean's name.
        if(!TextUtils.isEmpty(getValueFromFragment("activity"))) {
            try {
                JSONObject activity = new JSONObject(getValueFromFragment("activity"));
                mTvActivityName.setText(activity.optString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mIconSell = (TextView) v.findViewById(R.id.iv_sell);
        mIvETicket = (TextView) v.findViewById(R.id.iv_eticket);
        mTvPostage = (TextView) v.findViewById(R.id.tv_postage);
        mIvWannaSee = (ImageView) v.findViewById(R.id.iv_wanna_see);
        mIvSeen = (ImageView) v.findViewById(R.id.iv_seen);
        mRatingBar = (RatingBar) v.findViewById(R.id.rb_rank);
        mIvBg = (ImageView) v.findViewById(R.id.iv_bg);
        mIvIcon = (ImageView) v.findViewById(R.id.iv_icon);
        layoutWannaSee = v.findViewById(R.id.layout_wanna_see);
        layoutSeen = v.findViewById(R.id.layout_seen);
        mTvSoldout = (TextView) v.findViewById(R.id.tv_soldout);
        addCellView(v);
    }

    private SimpleTarget<Bitmap> mTarget;
    private List<ActivityCampaign> mActivityCampaigns = new ArrayList<>();
    private LinearLayout mCampaignLayout;

    @Override
    public void onCellDataChanged(Serializable value) {
        super.onCellDataChanged(value);
        if (value != null) {
            mActivityBean = (ActivityBean) value;
            mTvActivityName.setText(mActivityBean.getName());
            // When the bean has no campaign list, the list from an earlier call is kept and not
            // cleared.
            if (mActivityBean.getCampaigns() != null)
                mActivityCampaigns = mActivityBean.getCampaigns();
            // The Glide target shows the loaded bitmap as the poster and a blurred copy (radius
            // 35) as the background, so both views come from a single download.
            mTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mIvPoster.setImageBitmap(resource);

                    Bitmap bitmap = StackBlur.blurNatively(resource, 35, false);
                    mIvBg.setImageBitmap(bitmap);
                }
            };
            // The poster URL gets a fixed query suffix appended before it is loaded as a bitmap.
            Glide.with(getFragment().getActivity()).asBitmap().load(mActivityBean.getPoster() + "?imageView2/0/w/500").into(mTarget);
            // Expired and stopped-sale activities hide the whole status and price area, and no
            // campaign rows are added for them.
            if(mActivityBean.getStatus() == SaleStatus.Expired.code || mActivityBean.getStatus() == SaleStatus.StopSale.code){
                mLayoutStatus.setVisibility(View.GONE);
            }else{
                addCampains();
                mLayoutStatus.setVisibility(View.VISIBLE);
                if(mActivityBean.isSoldOut()) {
                    mTvSoldout.setVisibility(View.VISIBLE);
                    mLayoutPrice.setVisibility(View.INVISIBLE);
                }else{
                    mTvSoldout.setVisibility(View.INVISIBLE);
                    Double dl = mActivityBean.getLowPrice();
                    // The price shows only for a positive, non-NaN low price; otherwise
                    // mLayoutPrice keeps the visibility from the layout or from an earlier call.
                    if (!Double.isNaN(dl) && dl > 0) {
                        mLayoutPrice.setVisibility(View.VISIBLE);
                        if (mActivityBean.getDiscountAmount() > 0) {
                            dl = dl -mActivityBean.getDiscountAmount();
                        }
                        // The discounted price is floored at 0.01 so it never shows zero or
                        // negative. For example, a low price of 80 with a discount of 100 gives
                        // -20, so 0.01 is shown.
                        if (dl <= 0)
                            dl = 0.01;
                        mTvPrice.setText(Utils.valueOf(dl));
                    }
                }
            }
            // An empty postage tip leaves mTvPostage with its previous or layout text.
            if (!TextUtils.isEmpty(mActivityBean.getPostageTip())) {
                mTvPostage.setText(mActivityBean.getPostageTip());
            }
            if (!TextUtils.isEmpty(mActivityBean.getDuration())) {
                mTvDuration.setText(mActivityBean.getDuration());
            } else {

                // With no duration string, the duration comes from the first non-null event only,
                // because the loop breaks after it.
                List<ActivityEventBean> eventBeanList = mActivityBean.getEvents();
                if (eventBeanList != null && eventBeanList.size() > 0) {
                    for (ActivityEventBean actEvent : eventBeanList) {
                        if (actEvent == null)
                            continue;
                        // Start and end are treated as milliseconds and turned into whole minutes
                        // by integer division. For example, an end minus start of 5,400,000 gives
                        // 90, and a zero or negative span falls back to the fixed notice text.
                        long duration = (actEvent.getEnd() - actEvent.getStart()) / (60 * 1000);
                        if (duration > 0) {
                            mTvDuration.setText(String.valueOf(duration) + "分钟");
                        } else {
                            mTvDuration.setText("演出时间以现场为准");
                        }
                        break;
                    }
                }
            }
            // Each of the four known sale statuses gets its own badge text on the same background;
            // any other status hides the badge.
            if (mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                mIconSell.setVisibility(View.VISIBLE);
                mIconSell.setText("售票中");
                mIconSell.setBackgroundResource(R.drawable.corner_white_transparent);
            } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
                mIconSell.setVisibility(View.VISIBLE);
                mIconSell.setText("预售中");
                mIconSell.setBackgroundResource(R.drawable.corner_white_transparent);

            } else if (mActivityBean.getStatus() == SaleStatus.Expired.code) {
                mIconSell.setVisibility(View.VISIBLE);
                mIconSell.setText("已过期");
                mIconSell.setBackgroundResource(R.drawable.corner_white_transparent);

            } else if (mActivityBean.getStatus() == SaleStatus.StopSale.code) {
                mIconSell.setVisibility(View.VISIBLE);
                mIconSell.setText("已停售");
                mIconSell.setBackgroundResource(R.drawable.corner_white_transparent);

            } else {
                mIconSell.setVisibility(View.GONE);

            }

            mIvETicket.setVisibility(mActivityBean.isCanBuyEcard() ? View.VISIBLE : View.GONE);
            //可评论时显示评分和“看过”入口，否则隐藏“看过”入口
            if (mActivityBean.isCanReview()) {
                mRatingBar.setVisibility(View.VISIBLE);
                mRatingBar.setStar(mActivityBean.getStar());
                mRatingBar.setStarText(mActivityBean.getRank());
                layoutSeen.setVisibility(View.VISIBLE);
            } else {
                layoutSeen.setVisibility(View.GONE);
            }
            // Listeners are set on every data change; onClick dereferences mActivityBean, so these
            // clicks depend on a bean having been delivered first.
            layoutWannaSee.setOnClickListener(this);
            layoutSeen.setOnClickListener(this);
            mRatingBar.setOnClickListener(this);
            // activityIcons is looked up by the bean's icon key with an empty default, so an
            // unmapped key loads nothing and mIvIcon keeps its current image.
            if (ConfigHelper.activityIcons != null) {
                String url = new JSONObject(ConfigHelper.activityIcons).optString(mActivityBean.getIcon(), "");
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(getFragment()).load(url).into(mIvIcon);
                }
            }
            // Called last so that mActivityBean is set before the network calls read its id and
            // its isCanReview flag.
            getData();
        }
    }

    /**
     * Each call replaces the previous campaign block in v with a new one: one PromotionItem per campaign, then a gap. With no
     * campaigns only the padded gap is added.
     */
    private void addCampains() {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setBackgroundResource(com.miridor.share.R.color.white);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0,DisplayUtil.dp2Px(getContext(), 7.0f),0,DisplayUtil.dp2Px(getContext(), 0.0f));
        for (ActivityCampaign c : mActivityCampaigns) {
            layout.addView(getPromotionItem(c));
        }
        layout.addView(getGapView());

        // Removing the block kept from the previous call means repeated data changes leave exactly
        // one campaign block at the end of v.
        if (mCampaignLayout != null) {
            v.removeView(mCampaignLayout);
        }
        mCampaignLayout = layout;
        v.addView(layout);
    }

    private PromotionItem getPromotionItem(ActivityCampaign messageBean) {
        return new PromotionItem(getContext(), messageBean);
    }

    /**
     * Creates a 15dp gray band with a 7dp top margin that separates the campaign rows from the
     * content below.
     */
    private View getGapView() {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2Px(getContext(), 15.0f));
        params.setMargins(0,DisplayUtil.dp2Px(getContext(), 7.0f),0,0);
        view.setLayoutParams(params);
        view.setBackgroundResource(com.miridor.share.R.color.bg_gray);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_rank: {
                // Builds a review-list deep link. The reviewId comes from the shared object that
                // getData fills; a missing key makes getInt throw, the exception is ignored, and
                // -1 stays, so no reviewId parameter is added.
                HttpURL url = new HttpURL("soltebex://review_list");
                url.addQueryParam("activityId", "" + mActivityBean.getId());
                int reviewId = -1;
                try {
                    reviewId = new JSONObject(getShareObject()).getInt("reviewId");
                } catch (JSONException e) {
                }
                // getData stores 0 for a user who has not reviewed, and 0 passes this check. So
                // after a successful review check, reviewId=0 is still appended.
                if (reviewId >= 0) {
                    url.addQueryParam("reviewId", "" + reviewId);
                }
                startActivity(url.toString());
                break;
            }
            case R.id.layout_wanna_see:
                // When logged out, the click goes to login and does not change the follow state;
                // mIsFav decides between unfollow and follow.
                if (AccountService.getInstance().isLogined()) {
                    if (mIsFav) {
                        removeFav();
                    } else {
                        addFav();
                    }
                } else {
                    AccountService.login(getContext());
                }
                break;
            case R.id.layout_seen:
                // mReviewId keeps its initial 0 when the user is logged out, when the activity
                // cannot be reviewed, or when the review check failed, so all of these lead to
                // review creation.
                if (mReviewId == 0) {  //未登录时， 或者没有评论过,点击就是去创建评论
                    HttpURL url = new HttpURL("soltebex://review_create");
                    url.addQueryParam("activityId", "" + mActivityBean.getId());
                    // This branch starts the deep link with an ACTION_VIEW Intent on the context,
                    // while the other branches use the cell's startActivity(String).
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                } else if (mReviewId > 0){//跳转到评论详情
                    HttpURL url = new HttpURL("soltebex://review_detail");
                    url.addQueryParam("reviewId", "" + mReviewId);
                    startActivity(url.toString());
                }
                break;
        }

    }

    private void getData() {
        // For a logged-out user nothing is requested, so mIsFav stays false and mReviewId stays at
        // its current value.
        if (AccountService.getInstance().isLogined()) {
            final Call<HashMap<String, Boolean>> isFavoritedCall = activityService.isFavorited(mActivityBean.getId());
            isFavoritedCall.enqueue(new Callback<HashMap<String, Boolean>>() {
                @Override
                public void onResponse(Call<HashMap<String, Boolean>> call, Response<HashMap<String, Boolean>> response) {
                    if (response.isSuccessful()) {
                        // A favoured result only switches the icon to the marked state; the icon
                        // is never reset to unmarked here.
                        mIsFav = response.body().get("favored");
                        if (mIsFav) {
                            mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, Boolean>> call, Throwable t) {

                }
            });
            // The review check runs only for reviewable activities, which matches the "seen" entry
            // being visible only in that case.
            if (mActivityBean.isCanReview()) {
                final Call<Map> isReviewedCall = activityService.isReviewed(mActivityBean.getId() + "");
                isReviewedCall.enqueue(new Callback<Map>() {
                    @Override
                    public void onResponse(Call<Map> call, Response<Map> response) {
                        if (response.isSuccessful()) {
                            try {
                                // The casts assume the body holds a Boolean "reviewed" and an
                                // Integer "reviewId". A cast failure is caught and logged, which
                                // skips writing the shared reviewId.
                                mReviewed = (boolean) response.body().get("reviewed");
                                if(mReviewed){
                                    mReviewId = (int) response.body().get("reviewId");
                                }else{
                                    mReviewId = 0;
                                }
                                // Publishes the review id in the fragment's shared object so the
                                // rating bar click can read it.
                                getShareObject().put("reviewId", mReviewId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs outside the try block, so the seen icon is still updated when
                            // the reviewed flag was read but a later step threw.
                            if (mReviewed) {
                                mIvSeen.setImageResource(R.drawable.icon_talk_click);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Map> call, Throwable t) {

                    }
                });
            }
        }
    }

    private void addFav() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // The request body carries type 2, the same value removeFav passes, so following and
        // unfollowing use the same type.
        jsonObject.put("type", 2);
        final Call<String> addFavoriteCall = activityService.addFavorited(mActivityBean.getId(), jsonObject);
        addFavoriteCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // mIsFav flips only after a successful response; a failure or a non-2xx reply
                // leaves both the icon and the state unchanged.
                if (response.isSuccessful()) {
                    showToast("关注成功");
                    mIvWannaSee.setImageResource(R.drawable.icon_mark_click);
                    mIsFav = true;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void removeFav() {
        final Call<String> removeFavoriteCall = activityService.removeFavorited(mActivityBean.getId() + "", 2);
        removeFavoriteCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    showToast("取消关注");
                    mIvWannaSee.setImageResource(R.drawable.icon_mark_nor);
                    mIsFav = false;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
