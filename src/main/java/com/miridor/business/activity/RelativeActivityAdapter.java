/*
 * List adapter that binds each ActivityBean to a row: a center-cropped poster loaded by Glide, the
 * short name and a price line. The price line reads 暂时售空 when an on-sale item is sold out, shows
 * the lowest price when it is on sale, and shows the SaleStatus description otherwise. At most
 * nine items are shown.
 */
package com.miridor.business.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.view.PosterImageView;

import java.util.List;

public class RelativeActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {



    public RelativeActivityAdapter(int layoutResId, List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityBean item) {

        // Any exception while binding is printed and swallowed, so one bad item leaves its row
        // partly filled instead of breaking the list.
        try {
            Glide.with(mContext).load(ImgUrlHelper.getPosterUrl(item.getPoster()))
                    .apply(new RequestOptions().centerCrop())
                    .into((PosterImageView) helper.getView(R.id.iv_poster));

            helper.setText(R.id.tv_name, item.getShortname());
            if (item.isOnSale()) {
                if (item.isSoldOut()) {
                    helper.setText(R.id.tv_hot_price, "暂时售空");
                } else {
                    // For a low price of 80 this gives ￥80 起; the span styles only the last
                    // character, 起.
                    SpannableString price = new SpannableString("￥" + item.getLowPrice() + " 起");
                    price.setSpan(new TextAppearanceSpan(mContext, R.style.style_home_price_flag), price.length() - 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_hot_price, price);
                }
            } else {
                helper.setText(R.id.tv_hot_price, SaleStatus.getDescription(item.getStatus()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // More than nine data items reports exactly nine rows; otherwise the base count is used.
        return getData().size() > 9 ? 9 : super.getItemCount();

    }
}
