/*
 * Binds one ActivityBean to a RecyclerView row built on BRVAH's BaseViewHolder. It fills the
 * poster, time, a city-prefixed name, the venue, sale status or starting price, tag image, rank,
 * video icon, the first campaign or a group-buy tag, three feature tags, a quoted description, hot
 * rank and two flag icons. The subclasses in this package call bindData first and then overwrite
 * or add views. Holders are recycled, so most steps set both the shown and the hidden state of
 * their views. The whole bind runs in one try block, so an exception stops it at that step and
 * later views keep what the previous bind left.
 */
package com.miridor.ui.viewholders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class ActivityHolder extends BaseViewHolder {
    /**
     * Widest the name may grow: screen width minus 168dp, computed once when the class loads. On a
     * 1080px-wide screen at density 3, 168dp is 504px, which leaves 576px.
     */
    private static final int maxWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(8 + 160);

    /**
     * Context of the item view, used for Glide, the price text span and inflating campaign views.
     */
    private Context mContext;

    public ActivityHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * A null activity returns at once and leaves the row showing whatever it was last bound to.
     */
    public void bindData(ActivityBean activity) {
        if (activity == null) {
            return;
        }
        try {
            // 海报
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getListUrl(activity.getPoster()))
                    .transform(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(6)))
                    .error(R.color.default_bg)
                    .into(((ImageView) getView(R.id.iv_poster)));
            //时间
            if (!TextUtils.isEmpty(activity.getTimeRange())){
                // BRVAH's setGone(id, visible) makes the view VISIBLE when the flag is true and
                // GONE when false, so the divider appears only alongside a time.
                setText(R.id.tv_time,activity.getTimeRange());
                setGone(R.id.divider_vertical,true);
            }else {
                setGone(R.id.divider_vertical,false);
            }
            // 名字与地址
            TextView tv_name = (TextView) getView(R.id.tv_name);
            // The width cap is set before the text so that a long name cannot push past the space
            // left for the other views.
            tv_name.setMaxWidth(maxWidth);
            // The name reads "[city]shortname"; for example, city "A" and short name "B" give
            // "[A]B".
            setText(R.id.tv_name, String.format("[%s]%s", CityHelper.getCityName(activity.getVenueCityId()), activity.getShortname()));
            setText(R.id.tv_address, activity.getVenueName());
            // 售卖状态
            TextView statusText = (TextView) getView(R.id.tv_show_status);
            // There are three outcomes. On sale with stock shows the price and hides the status.
            // On sale but sold out shows the "暂时缺票" status without a price. Not on sale shows the
            // SaleStatus description without a price.
            if (activity.isOnSale()) {
                if (activity.isSoldOut()) {
                    setGone(R.id.tv_price, false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("暂时缺票");
                    statusText.setBackgroundColor(0xfff0f0f0);
                    statusText.setTextColor(0xff999999);
                } else {
                    // If Utils.valueOf gives "180", the text is "180 元起" (6 chars), and the span
                    // runs from 4 to 6, so only the "元起" suffix gets the flag style.
                    SpannableString priceText = new SpannableString(Utils.valueOf(activity.getLowPrice()) + " 元起");
                    priceText.setSpan(
                            new TextAppearanceSpan(mContext, R.style.style_home_price_flag),
                            priceText.length() - 2, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(R.id.tv_price, priceText);
                    setGone(R.id.tv_price, true);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                statusText.setText(SaleStatus.getDescription(activity.getStatus()));
                // Only NotOnSale gets its own colour pair; every other status reuses the sold-out
                // colours.
                if (activity.getStatus() == SaleStatus.NotOnSale.code) {
                    statusText.setBackgroundColor(0xffe9fffa);
                    statusText.setTextColor(0xff6b9d92);
                } else {
                    statusText.setBackgroundColor(0xfff0f0f0);
                    statusText.setTextColor(0xff999999);
                }
                statusText.setVisibility(View.VISIBLE);
                setGone(R.id.tv_price, false);
            }
            // 活动标签
            String tagImage = activity.getTagImage();
            DiscountView discountView = (DiscountView) getView(R.id.view_discount);
            if (!TextUtils.isEmpty(tagImage)) {
                discountView.setVisibility(View.VISIBLE);
                discountView.setDiscountImage(tagImage);
            } else {
                discountView.setVisibility(View.GONE);
            }
            //评分
            if (activity.getRank() > 0) {
                setText(R.id.tv_rank_title,"评分 ");
                TextView tvRank =(TextView) getView(R.id.tv_rank);
                TypefaceHelper.INSTANCE.setTypefaceOswald(tvRank);
                tvRank.setText(activity.getRank() + "");
            } else {
                setText(R.id.tv_rank_title,"");
                setText(R.id.tv_rank, "");
            }

            // 视频
            if (TextUtils.isEmpty(activity.getVideo())) {
                setGone(R.id.iv_video, false);
            } else {
                setGone(R.id.iv_video, true);
                // This registers a BRVAH child click, so the adapter's item-child click listener
                // receives taps on the icon. It is registered only when a video exists.
                addOnClickListener(R.id.iv_video);
            }
            // 优惠活动
            LinearLayout campaignLayout = (LinearLayout) getView(R.id.layout_campaigns);
            // Only the first campaign is rendered, and the layout is shown only when that
            // CampaignItem reports a description. A null campaign list throws here and ends the
            // bind.
            if(activity.getCampaigns().size()>0){
                // Clearing first drops the item added by the previous bind of this recycled row.
                campaignLayout.removeAllViews();
                CampaignItem campaignItem = new CampaignItem(mContext,activity.getCampaigns().get(0));
                campaignLayout.addView(campaignItem);
                setGone(R.id.layout_campaigns, campaignItem.isHasDesc());
            }else{
                if (activity.getPinTuanInfo()!=null && !TextUtils.isEmpty(activity.getPinTuanInfo().getPinTuanTag())){
                    campaignLayout.removeAllViews();
                    FrameLayout frameLayout = new FrameLayout(mContext);
                    // inflate with a non-null root attaches the layout to frameLayout and returns
                    // frameLayout itself, so campaignItem is that wrapper and findViewById
                    // searches inside it.
                    View campaignItem = LayoutInflater.from(mContext).inflate(R.layout.item_campaign,frameLayout);
                    TextView tv_promotion_desc = campaignItem.findViewById(R.id.tv_promotion_desc);
                    tv_promotion_desc.setText(activity.getPinTuanInfo().getPinTuanTag());
                    campaignLayout.addView(campaignItem);
                    setGone(R.id.layout_campaigns,true);
                }else{
                    setGone(R.id.layout_campaigns, false);
                }

            }
            // 标签
            LinearLayout layout_tag = (LinearLayout) getView(R.id.layout_tag);
            // The container is hidden first, and each of the three checks below can reveal it. It
            // ends up visible when at least one tag child is visible.
            layout_tag.setVisibility(View.GONE);
            if (activity.isCreditPay()) {
                layout_tag.setVisibility(View.VISIBLE);
                layout_tag.findViewById(R.id.tv_credit_pay).setVisibility(View.VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_credit_pay).setVisibility(View.GONE);
            }
            // An areaTicketType of exactly 2 hides the seat-map tag; any other value shows it.
            if (activity.getAreaTicketType() != 2) {
                layout_tag.setVisibility(View.VISIBLE);
                layout_tag.findViewById(R.id.tv_tag_seat_map).setVisibility(View.VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_tag_seat_map).setVisibility(View.GONE);
            }
            if (activity.isCanBuyEcard()) {
                layout_tag.setVisibility(View.VISIBLE);
                layout_tag.findViewById(R.id.tv_tag_ticket).setVisibility(View.VISIBLE);
            } else {
                layout_tag.findViewById(R.id.tv_tag_ticket).setVisibility(View.GONE);
            }
            // 助攻内容
            if (!TextUtils.isEmpty(activity.getDesc())) {
                // The description is wrapped in “ ” quotes, and its divider line is shown or
                // hidden together with it.
                setText(R.id.tv_desc, "“" + activity.getDesc() + "”");
                setGone(R.id.tv_desc, true);
                setGone(R.id.line_desc,true);
            } else {
                setGone(R.id.tv_desc, false);
                setGone(R.id.line_desc,false);
            }
            //排队
            setGone(R.id.lightening_flag,false);
            // 热门排行
            if (TextUtils.isEmpty(activity.getCategoryHotRank())) {
                // The hot-rank text is set only when there is one to show.
                setGone(R.id.tv_hot_rank,false);
            } else {
                setGone(R.id.tv_hot_rank,true);
                setText(R.id.tv_hot_rank,activity.getCategoryHotRank());
            }
            //安全购票
            if(activity.isBestDiscount()){
                // The iv_safe icon follows isBestDiscount.
                setGone(R.id.iv_safe,true);
            }else {
                setGone(R.id.iv_safe,false);
            }
            //极速发货
            if (activity.isSpeedExpress()){
                setGone(R.id.iv_fast_deliver,true);
            }else {
                setGone(R.id.iv_fast_deliver,false);
            }
        } catch (Exception ex) {
            // The exception is only printed. Views not yet reached keep their previous content.
            ex.printStackTrace();
        }
    }
}
