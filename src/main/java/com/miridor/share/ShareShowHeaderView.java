/*
 * Lays out a show's share-card header and fills it from an ActivityBean: a title prefixed with the
 * city name, a sale-status label, a price or sold-out marker, postage, time range, e-ticket flag,
 * rating and venue. Child views are found in onFinishInflate, so bindData is useful only after
 * inflation has finished. After the text is set, bindData loads the poster with Glide as a bitmap.
 * It shows that bitmap and a blurred copy as the background, then reports onFinish or onFail to
 * the LoadingListener, which should be set before bindData.
 */
package com.miridor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.view.RatingBar;

import net.qiujuer.genius.blur.StackBlur;

public class ShareShowHeaderView extends LinearLayout {
    private TextView               mIvETicket;
    private View                   mLayoutStatus;
    private View                   mLayoutPrice;
    private ImageView              mIvPoster;
    private TextView               mTvActivityName;
    private TextView               mTvPrice;
    private TextView               mTvDuration;
    private TextView               mIconSell;
    private TextView               mTvPostage;
    private RatingBar              mRatingBar;
    private ImageView              mIvBg;
    private TextView               mTvSoldout;
    private TextView               tvVenue;
    private View                   layoutVenue;
    /**
     * Replaced by a new target on each bindData, so only the latest poster request is referenced
     * here.
     */
    private SimpleTarget<Bitmap> mTarget;

    public ShareShowHeaderView(Context context) {
        this(context, null);
    }

    public ShareShowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the bean from the latest non-null bindData call; every binding step reads from it
     * rather than from the parameter.
     */
    private ActivityBean mActivityBean;


    /**
     * Until this runs every view field is null, so an earlier bindData throws inside its try and
     * ends in onFail.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvActivityName = (TextView) findViewById(com.miridor.android.R.id.tv_activity_name);
        mTvPrice = (TextView) findViewById(com.miridor.android.R.id.tv_price);
        mTvDuration = (TextView) findViewById(com.miridor.android.R.id.tv_duration);
        mIvPoster = (ImageView) findViewById(com.obdelia.chat.R.id.iv_poster);
        mLayoutPrice = findViewById(com.miridor.android.R.id.layout_price);
        mLayoutStatus = findViewById(com.miridor.android.R.id.layout_status);
        mIconSell = (TextView) findViewById(com.miridor.android.R.id.icon_sell);
        mIvETicket = (TextView) findViewById(com.miridor.android.R.id.iv_eticket);
        mTvPostage = (TextView) findViewById(com.miridor.android.R.id.tv_postage);
        mRatingBar = (RatingBar) findViewById(com.miridor.android.R.id.rb_rank);
        mIvBg = (ImageView) findViewById(com.miridor.android.R.id.iv_bg);
        mTvSoldout = (TextView) findViewById(com.miridor.android.R.id.tv_soldout);
        layoutVenue = findViewById(com.miridor.android.R.id.layout_venue);
        tvVenue = (TextView) findViewById(com.miridor.android.R.id.details);
    }

    /**
     * A null bean is ignored. Any exception during binding is printed and reported through onFail,
     * so fields after the failing step keep their previous or inflated state.
     */
    public void bindData(ActivityBean activityBean) {
        if (activityBean == null) return;
        try {
            mActivityBean = activityBean;
            // For a city name "X" and show name "Y" the title reads "[X]Y".
            mTvActivityName.setText(String.format("[%s]%s", CityHelper.getCityName(mActivityBean.getVenueCityId()), mActivityBean.getName()));
            // The status block is hidden for expired or stopped shows, and for not-yet-on-sale
            // shows that are already sold out; every other case shows it.
            if (mActivityBean.getStatus() == SaleStatus.Expired.code || mActivityBean.getStatus() == SaleStatus.StopSale.code
                        || (mActivityBean.getStatus() == SaleStatus.NotOnSale.code && mActivityBean.isSoldOut())) {
                mLayoutStatus.setVisibility(GONE);
            } else {
                mLayoutStatus.setVisibility(VISIBLE);

                if (mActivityBean.isSoldOut()) {
                    mTvSoldout.setVisibility(VISIBLE);
                    // INVISIBLE rather than GONE keeps the price block's space, so the sold-out
                    // text takes its place without shifting the layout.
                    mLayoutPrice.setVisibility(View.INVISIBLE);
                } else {
                    mTvSoldout.setVisibility(View.INVISIBLE);
                    Double price = mActivityBean.getLowPrice();
                    // A NaN or negative price leaves mLayoutPrice's visibility and mTvPrice's text
                    // as they were before this call.
                    if (!Double.isNaN(price)) {
                        if (price >= 0) {
                            mLayoutPrice.setVisibility(VISIBLE);
                            // The discount is subtracted only when positive: low price 100 with
                            // discount 30 gives 70, and discount 120 gives -20, which the next
                            // line clamps to 0.0.
                            Double price1 = mActivityBean.getDiscountAmount() > 0 ? price - mActivityBean.getDiscountAmount() : price;
                            price1 = price1 <= 0 ? 0.0 : price1;
                            mTvPrice.setText(Utils.valueOf(price1));
                        }
                    }
                }
            }
            // An empty or null tip leaves the earlier text in place; the same holds for the time
            // range below.
            if (!TextUtils.isEmpty(mActivityBean.getPostageTip()))
                mTvPostage.setText(mActivityBean.getPostageTip());
            if (!TextUtils.isEmpty(mActivityBean.getTimeRange()))
                mTvDuration.setText(mActivityBean.getTimeRange());
            // Five known status codes each show the label with the same background; any other code
            // hides the label.
            if (mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                mIconSell.setVisibility(VISIBLE);
                mIconSell.setText("售票中");
                mIconSell.setBackgroundResource(com.miridor.android.R.drawable.corner_white_transparent);
            } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
                mIconSell.setVisibility(VISIBLE);
                mIconSell.setText("预售中");
                mIconSell.setBackgroundResource(com.miridor.android.R.drawable.corner_white_transparent);
            } else if (mActivityBean.getStatus() == SaleStatus.NotOnSale.code) {
                mIconSell.setVisibility(VISIBLE);
                mIconSell.setText("待开售");
                mIconSell.setBackgroundResource(com.miridor.android.R.drawable.corner_white_transparent);
            } else if (mActivityBean.getStatus() == SaleStatus.Expired.code) {
                mIconSell.setVisibility(VISIBLE);
                mIconSell.setText("已过期");
                mIconSell.setBackgroundResource(com.miridor.android.R.drawable.corner_white_transparent);
            } else if (mActivityBean.getStatus() == SaleStatus.StopSale.code) {
                mIconSell.setVisibility(VISIBLE);
                mIconSell.setText("已停售");
                mIconSell.setBackgroundResource(com.miridor.android.R.drawable.corner_white_transparent);
            } else {
                mIconSell.setVisibility(GONE);
            }
            mIvETicket.setVisibility(mActivityBean.isCanBuyEcard() ? VISIBLE : GONE);

            // Only a reviewable show changes the rating bar; otherwise its visibility is left as
            // inflated or as the last bind set it.
            if (mActivityBean.isCanReview()) {
                mRatingBar.setVisibility(VISIBLE);
                mRatingBar.setStar(mActivityBean.getStar());
                mRatingBar.setStarText(mActivityBean.getRank());
            }
            // Only the null-venue branch touches layoutVenue's visibility.
            if(mActivityBean.getVenue()!=null) {
                tvVenue.setText(mActivityBean.getVenue().getName());
            }else{
                layoutVenue.setVisibility(GONE);
            }
            // After a successful bind, the listener fires only once Glide delivers the poster or
            // fails, never synchronously from bindData.
            mTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The poster is set before blurring, so a blur exception still leaves the
                    // poster shown and still reaches onFinish.
                    mIvPoster.setImageBitmap(resource);
                    //海报高斯模糊后作为背景
                    try {
                        Bitmap mFirstBitmap = StackBlur.blurNativelyPixels(resource, 18, false);
                        mIvBg.setImageBitmap(mFirstBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (mLoadingListener != null) {
                        mLoadingListener.onFinish();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The listener is told only through onFail; no fallback image is set here.
                    super.onLoadFailed(errorDrawable);
                    if (mLoadingListener != null) {
                        mLoadingListener.onFail();
                    }
                }
            };
            // A query string is appended to the poster URL. RGB_565 decoding uses two bytes per
            // pixel, and disallowing hardware bitmaps keeps the pixels readable for the blur step.
            Glide.with(getContext()).asBitmap().load(mActivityBean.getPoster() + "?imageView2/0/w/500")
                        .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()).into(mTarget);
        } catch (Exception e) {
            // Any runtime exception from the steps above ends binding at that point, and the
            // listener gets onFail.
            e.printStackTrace();
            if (mLoadingListener != null) {
                mLoadingListener.onFail();
            }
        }

    }

    public void setmLoadingListener(LoadingListener mLoadingListener) {
        this.mLoadingListener = mLoadingListener;
    }

    private LoadingListener mLoadingListener;


    /**
     * onFinish follows a delivered poster; onFail follows a failed load or a binding exception.
     */
    public interface LoadingListener {
        void onFinish();

        void onFail();
    }
}
