/*
 * A RelativeLayout that fills its own child views from an ActivityBean, following the same steps
 * as ActivityHolder.bindData but finding each view with findViewById on itself instead of through
 * a view holder. Children with the ids used below must already be inside this layout. A missing
 * one yields null, and the exception that follows is caught, which ends the bind at that step.
 * Each step sets explicit visibility, so repeated binds on the same view replace the earlier
 * state.
 */
package com.miridor.ui.viewholders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.chat.R;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.main.GlideApp;
import com.miridor.ui.CampaignItem;

public class ActivityHolderView extends RelativeLayout {
    /**
     * Screen width minus 168dp, computed once at class load. At 1080px and density 3, this gives
     * 1080 − 504 = 576px for the name.
     */
    private static final int maxWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(8 + 160);

    /**
     * The context given to the constructor, used for Glide, the price span and inflating campaign
     * views.
     */
    private Context mContext;

    /**
     * The code-only constructor. The child views looked up in bindData must be added before it is
     * called.
     */
    public ActivityHolderView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The constructor used when inflating from XML. The context is kept for later binds.
     */
    public ActivityHolderView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
    }
    public ActivityHolderView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext = context;
    }

    /**
     * A null activity returns at once, and all children keep their previous state.
     */
    public void bindData(final ActivityBean activity) {
        if (activity == null) {
            return;
        }
        try {
            // 海报
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getListUrl(activity.getPoster()))
                    .transform(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(6)))
                    .error(R.color.default_bg)
                    .into(((ImageView) findViewById(R.id.iv_poster)));
            //时间
            if (!TextUtils.isEmpty(activity.getTimeRange())){
                ((TextView)findViewById(R.id.tv_time)).setText(activity.getTimeRange());
                // The divider is shown only together with a time.
                findViewById(R.id.divider_vertical).setVisibility(View.VISIBLE);
            }else {
                ((TextView)findViewById(R.id.tv_time)).setText("");
                // The text is cleared as well, so a rebound view does not show the previous
                // activity's time.
                findViewById(R.id.divider_vertical).setVisibility(View.GONE);
            }
            // 名字与地址
            TextView tv_name = (TextView) findViewById(R.id.tv_name);
            // The width cap is set before the text so that a long name stays within the space left
            // for the other views.
            tv_name.setMaxWidth(maxWidth);
            ((TextView) findViewById(R.id.tv_name)).setText(String.format("[%s]%s", CityHelper.getCityName(activity.getVenueCityId()), activity.getShortname()));
            ((TextView) findViewById(R.id.tv_address)).setText(activity.getVenueName());
            // 售卖状态
            TextView statusText = ((TextView) findViewById(R.id.tv_show_status));
            // On sale with stock shows the price only. On sale but sold out shows "暂时缺票". Not on
            // sale shows the SaleStatus description. The price is hidden whenever the status
            // shows.
            if (activity.isOnSale()) {
                if (activity.isSoldOut()) {
                    findViewById(R.id.tv_price).setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("暂时缺票");
                    statusText.setBackgroundColor(0xfff0f0f0);
                    statusText.setTextColor(0xff999999);
                } else {
                    // If Utils.valueOf gives "180", the text is "180 元起" (length 6). The span
                    // covers 4 to 6, which is just "元起".
                    SpannableString priceText = new SpannableString(Utils.valueOf(activity.getLowPrice()) + " 元起");
                    priceText.setSpan(
                            new TextAppearanceSpan(mContext, R.style.style_home_price_flag),
                            priceText.length() - 2, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) findViewById(R.id.tv_price)).setText(priceText);
                    findViewById(R.id.tv_price).setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                statusText.setText(SaleStatus.getDescription(activity.getStatus()));
                // NotOnSale has its own colour pair; all other statuses share the sold-out
                // colours.
                if (activity.getStatus() == SaleStatus.NotOnSale.code) {
                    statusText.setBackgroundColor(0xffe9fffa);
                    statusText.setTextColor(0xff6b9d92);
                } else {
                    statusText.setBackgroundColor(0xfff0f0f0);
                    statusText.setTextColor(0xff999999);
                }
                statusText.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_price).setVisibility(View.GONE);
            }
            // 活动标签
            String tagImage = activity.getTagImage();
            // The discount view shows the tag image when there is one and is hidden otherwise.
            DiscountView discountView = (DiscountView) findViewById(R.id.view_discount);
            if (!TextUtils.isEmpty(tagImage)) {
                discountView.setVisibility(View.VISIBLE);
                discountView.setDiscountImage(tagImage);
            } else {
                discountView.setVisibility(View.GONE);
            }
            //评分
            if (activity.getRank() > 0) {
                ((TextView)findViewById(R.id.tv_rank_title)).setText("评分 ");
                // When the rank is positive, the rank uses the Oswald typeface from
                // TypefaceHelper. Otherwise both texts are blanked, but the views stay visible.
                TextView tvRank =((TextView) findViewById(R.id.tv_rank));
                TypefaceHelper.INSTANCE.setTypefaceOswald(tvRank);
                tvRank.setText(activity.getRank() + "");
            } else {
                ((TextView)findViewById(R.id.tv_rank_title)).setText("");
                ((TextView) findViewById(R.id.tv_rank)).setText("");
            }


            // 视频
            if (TextUtils.isEmpty(activity.getVideo())) {
                // Only the icon's visibility changes here; no click handling is set up in this
                // method.
                findViewById(R.id.iv_video).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
            }
            // 优惠活动
            LinearLayout campaignLayout = (LinearLayout) findViewById(R.id.layout_campaigns);
            // Only the first campaign is shown. A null campaign list throws here and ends the
            // bind.
            if(activity.getCampaigns().size()>0){
                // The previous bind's campaign view is removed before adding the new one.
                campaignLayout.removeAllViews();
                CampaignItem campaignItem = new CampaignItem(mContext,activity.getCampaigns().get(0));
                campaignLayout.addView(campaignItem);
                // The layout is visible only when the CampaignItem has a description.
                findViewById(R.id.layout_campaigns).setVisibility(campaignItem.isHasDesc()?VISIBLE:GONE);
            }else{
                if (activity.getPinTuanInfo()!=null && !TextUtils.isEmpty(activity.getPinTuanInfo().getPinTuanTag())){
                    campaignLayout.removeAllViews();
                    FrameLayout frameLayout = new FrameLayout(mContext);
                    // inflate with a non-null root attaches the layout to frameLayout and returns
                    // it, so the wrapper is what gets added and searched.
                    View campaignItem = LayoutInflater.from(mContext).inflate(R.layout.item_campaign,frameLayout);
                    TextView tv_promotion_desc = campaignItem.findViewById(R.id.tv_promotion_desc);
                    tv_promotion_desc.setText(activity.getPinTuanInfo().getPinTuanTag());
                    campaignLayout.addView(campaignItem);
                    findViewById(R.id.layout_campaigns).setVisibility(VISIBLE);
                }else{
                    findViewById(R.id.layout_campaigns).setVisibility(GONE);
                }

            }
            // 标签
            LinearLayout layout_tag = (LinearLayout) findViewById(R.id.layout_tag);
            // The container starts hidden, and any of the three tag checks can reveal it. It stays
            // hidden only when all three tags are hidden.
            layout_tag.setVisibility(GONE);
            if (activity.isCreditPay()) {
                layout_tag.setVisibility(VISIBLE);
                layout_tag.findViewById(R.id.tv_credit_pay).setVisibility(VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_credit_pay).setVisibility(GONE);
            }
            // An areaTicketType of exactly 2 hides the seat-map tag; every other value shows it.
            if (activity.getAreaTicketType() != 2) {
                layout_tag.setVisibility(VISIBLE);
                layout_tag.findViewById(R.id.tv_tag_seat_map).setVisibility(VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_tag_seat_map).setVisibility(GONE);
            }
            if (activity.isCanBuyEcard()) {
                layout_tag.setVisibility(VISIBLE);
                layout_tag.findViewById(R.id.tv_tag_ticket).setVisibility(VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_tag_ticket).setVisibility(GONE);
            }
            // 助攻内容
            if (!TextUtils.isEmpty(activity.getDesc())) {
                ((TextView) findViewById(R.id.tv_desc)).setText("“" + activity.getDesc() + "”");
                // The description is shown wrapped in “ ” quotes, together with its divider line.
                // Both are hidden when it is empty.
                findViewById(R.id.tv_desc).setVisibility(VISIBLE);
                findViewById(R.id.line_desc).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.tv_desc).setVisibility(GONE);
                findViewById(R.id.line_desc).setVisibility(GONE);
            }
            //排队
            findViewById(R.id.lightening_flag).setVisibility(View.GONE);
            // 热门排行
            if (TextUtils.isEmpty(activity.getCategoryHotRank())) {
                // The hot-rank text is set only when it is non-empty.
                findViewById(R.id.tv_hot_rank).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_hot_rank).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_hot_rank)).setText(activity.getCategoryHotRank());
            }
            //极速发货
            if (activity.isSpeedExpress()){
                // The fast-delivery icon follows isSpeedExpress.
                findViewById(R.id.iv_fast_deliver).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.iv_fast_deliver).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // The exception is printed and swallowed. Views past the failing step keep their
            // previous content.
            ex.printStackTrace();
        }
    }
}
