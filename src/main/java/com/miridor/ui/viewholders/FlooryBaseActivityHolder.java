/*
 * Reuses the full ActivityHolder bind, then rebinds the views of a variant layout. It loads the
 * poster into iv_poster_floory, shows or hides the rank instead of just blanking it, and resets
 * the discount view and a SuperTextView flag before filling one of them according to type. It
 * splits the price into the number plus separate prefix and unit views. The status logic repeats
 * the base rules, with the three price views toggled together.
 */
package com.miridor.ui.viewholders;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.home.entrance.DiscountView;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.main.GlideApp;

public class FlooryBaseActivityHolder extends ActivityHolder {
    public FlooryBaseActivityHolder(View itemView) {
        super(itemView);
    }

    /**
     * Precondition: activity must be non-null. The base call returns quietly on null, but the
     * steps below dereference it outside any try block.
     */
    public void bindData(ActivityBean activity, int type) {
        super.bindData(activity);

        GlideApp.with(itemView.getContext())
                .load(ImgUrlHelper.getListUrl(activity.getPoster()))
                .error(R.color.default_bg)
                .transform(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(6)))
                .into((ImageView)getView(R.id.iv_poster_floory));

        // Unlike the base bind, the rank views are also hidden when the rank is 0 or below.
        if (activity.getRank() > 0) {
            setText(R.id.tv_rank_title,"评分 ");
            TextView tvRank =(TextView) getView(R.id.tv_rank);
            TypefaceHelper.INSTANCE.setTypefaceOswald(tvRank);
            tvRank.setText(activity.getRank() + "");

            setGone(R.id.tv_rank_title,true);
            setGone(R.id.tv_rank,true);
        } else {
            setText(R.id.tv_rank_title,"");
            setText(R.id.tv_rank, "");

            setGone(R.id.tv_rank_title,false);
            setGone(R.id.tv_rank,false);
        }

        // 活动标签
        DiscountView discountView = (DiscountView) getView(R.id.view_discount);
        // Both markers are reset before the type check, so a recycled row cannot keep the other
        // mode's marker. INVISIBLE keeps the flag's space in the layout.
        discountView.setVisibility(View.GONE);
        SuperTextView tvFlag = (SuperTextView) getView(R.id.tv_floory_tag);
        tvFlag.setVisibility(View.INVISIBLE);

        // Type 3 shows the category name in the flag. Any other type shows the tag image in the
        // discount view.
        if (type == 3) {
            // 分类
            if (!TextUtils.isEmpty(activity.getCategoryName())) {
                tvFlag.setVisibility(View.VISIBLE);
                tvFlag.setText(activity.getCategoryName());
            }
        } else {
            // 标签
            if (!TextUtils.isEmpty(activity.getTagImage())) {
                discountView.setVisibility(View.VISIBLE);
                discountView.setDiscountImage(activity.getTagImage());
            }
        }

        // 售卖状态
        TextView statusText = ((TextView) getView(R.id.tv_show_status));
        if (activity.isOnSale()) {
            if (activity.isSoldOut()) {
                setGone(R.id.tv_price,false);
                setGone(R.id.tv_price_prefix,false);
                setGone(R.id.tv_price_unit,false);

                statusText.setVisibility(View.VISIBLE);
                statusText.setText("暂时缺票");
                statusText.setBackgroundColor(0xfff0f0f0);
                statusText.setTextColor(0xff999999);
            } else {
                // Only the number is set; the prefix and unit are separate views shown with it.
                setText(R.id.tv_price, new SpannableString(Utils.valueOf(activity.getLowPrice())));
                setGone(R.id.tv_price,true);
                setGone(R.id.tv_price_prefix,true);
                setGone(R.id.tv_price_unit,true);

                statusText.setVisibility(View.GONE);
            }
        } else {
            statusText.setText(SaleStatus.getDescription(activity.getStatus()));
            // Same rule as the base: NotOnSale gets its own colours, and other statuses share the
            // sold-out pair.
            if (activity.getStatus() == SaleStatus.NotOnSale.code) {
                statusText.setBackgroundColor(0xffe9fffa);
                statusText.setTextColor(0xff6b9d92);
            } else {
                statusText.setBackgroundColor(0xfff0f0f0);
                statusText.setTextColor(0xff999999);
            }
            statusText.setVisibility(View.VISIBLE);

            // All three price views are hidden together whenever a status is shown.
            setGone(R.id.tv_price,false);
            setGone(R.id.tv_price_prefix,false);
            setGone(R.id.tv_price_unit,false);
        }
    }
}
