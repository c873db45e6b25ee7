/*
 * Binds each related-activity bean to one card in a list of recommended shows. Every card except
 * the last is the screen width minus 47dp, and the last fills the full screen width. Each bind
 * fills the poster, time range, city-prefixed title and venue, then picks which sale-status view
 * to show from the bean's status code and sold-out flag. Tapping the card opens an activity-detail
 * route carrying the bean's id.
 */
package com.miridor.discovery;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ScreenUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.RelativeActivityBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoDetailShowRecommendShowQuickAdapter extends BaseQuickAdapter<RelativeActivityBean, BaseViewHolder> {
    private String TAG = VideoDetailShowRecommendShowQuickAdapter.class.getSimpleName();
    public VideoDetailShowRecommendShowQuickAdapter(int layoutResId, @Nullable List<RelativeActivityBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RelativeActivityBean relativeShowBean) {
        // A null bean returns before any view is touched, so a recycled holder keeps whatever the
        // previous bind put in it.
        if (relativeShowBean == null) return;
        FrameLayout itemView = (FrameLayout) baseViewHolder.itemView;
        // The width depends on the holder's layout position against the last data index. For
        // example, on a 1080px screen where dp2px(47) is 141, the non-last cards get 939px and the
        // last card gets 1080px.
        if (baseViewHolder.getLayoutPosition() != getData().size() - 1) {
            itemView.getLayoutParams().width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(47);
        } else {
            itemView.getLayoutParams().width = ScreenUtils.getScreenWidth();
        }

        Glide.with(mContext)
                .load(relativeShowBean.getPoster())
                .into((RoundedImageView) baseViewHolder.getView(R.id.iv_video_detail_relative_show_poster));
        baseViewHolder.setText(R.id.tv_video_detail_relative_show_time_between, relativeShowBean.getTimeRange());
        // The title is built as "[" + city name + "]" + proper name, with the city name looked up
        // from the venue city id.
        baseViewHolder.setText(R.id.tv_video_detail_relative_show_title, "[" + CityHelper.getCityName(relativeShowBean.getVenueCityId()) + "]" + relativeShowBean.getProperName());
        baseViewHolder.setText(R.id.tv_video_detail_relative_show_place, relativeShowBean.getVenueName());
        int status = relativeShowBean.getStatus();
        boolean soldOut = relativeShowBean.isSoldOut();
        // The cast truncates the low price toward zero, so 199.9 is shown as 199.
        int lowPrice = (int) relativeShowBean.getLowPrice();

        // Both status views are hidden first because holders are recycled. Without this, a view
        // made visible for an earlier item would stay on screen.
        baseViewHolder.getView(R.id.ll_sold_type_show).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.tv_sold_type_show).setVisibility(View.GONE);
        // For on-sale or reservation codes, a sold-out bean shows a fixed text, and any other bean
        // shows the price row. Codes matched by neither branch leave both views hidden.
        if (status == SaleStatus.OnSale.code || status == SaleStatus.OnReservation.code) {
            if (soldOut) {
                baseViewHolder.getView(R.id.tv_sold_type_show).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_sold_type_show, "暂时售空");
            } else {
                baseViewHolder.getView(R.id.ll_sold_type_show).setVisibility(View.VISIBLE);
                //显示价格
                baseViewHolder.setText(R.id.tv_video_detail_relative_show_price, String.valueOf(lowPrice));
            }

        } else if (status == SaleStatus.Expired.code
                || status == SaleStatus.Refunding.code
                || status == SaleStatus.NotOnSale.code
                || status == SaleStatus.StopSale.code) {
            // The label text is the description that SaleStatus returns for the same code.
            baseViewHolder.getView(R.id.tv_sold_type_show).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_sold_type_show, SaleStatus.getDescription(status));
        }



        // The price text is written for every status, including ones where its row stays hidden.
        baseViewHolder.setText(R.id.tv_video_detail_relative_show_price, String.valueOf(lowPrice));

        // A new listener is set on each bind so that it captures the bean currently bound to this
        // holder.
        baseViewHolder.getView(R.id.cv_video_detail_relative_show_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationHelper.goTo(mContext, "soltebex://activity_detail?activityId=" + relativeShowBean.getId());
                    }
                });


    }


}
