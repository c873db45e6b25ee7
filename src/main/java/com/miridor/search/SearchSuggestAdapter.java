/*
 * Binds one search suggestion row: the poster, "[city]shortname", either a price or a status
 * label, and a rating. Price and status share one slot, so each branch shows one of tv_price and
 * tv_soldout and hides the other. This matters because recycled rows otherwise keep the previous
 * item's visibility.
 */
package com.miridor.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;

public class SearchSuggestAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public SearchSuggestAdapter() {
        super(R.layout.item_search_suggest);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        Glide.with(mContext).load(ImgUrlHelper.getListUrl(item.getPoster()))
                .apply(new RequestOptions().error(com.miridor.map.R.color.bg_gray))
                .into((ImageView) helper.getView(com.obdelia.chat.R.id.iv_poster));

        helper.setText(com.miridor.map.R.id.tv_name, String.format("[%s]%s",
                CityHelper.getCityName(item.getVenueCityId()), item.getShortname()));

        if (item.isOnSale()) {
            // An item that is on sale but sold out shows a fixed sold-out label instead of a
            // price.
            if (item.isSoldOut()) {
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_soldout, true);
                helper.setText(R.id.tv_soldout, "暂时售空");
            } else {
                // If Utils.valueOf gives "80", this builds "￥80起": the last character gets the
                // price-flag style and the first character, the currency sign, is sized to 10 dp.
                SpannableString priceText = new SpannableString("￥" + Utils.valueOf(item.getLowPrice()) + "起");
                priceText.setSpan(new TextAppearanceSpan(mContext, R.style.style_home_price_flag),
                        priceText.length() - 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price, priceText);
                helper.setGone(R.id.tv_price, true);
                helper.setGone(R.id.tv_soldout, false);
            }
        } else {
            // An item not on sale shows the description that SaleStatus gives for its status.
            helper.setText(R.id.tv_soldout, SaleStatus.getDescription(item.getStatus()));
            helper.setGone(R.id.tv_soldout, true);
            helper.setGone(R.id.tv_price, false);
        }

        // Only a positive rank is shown, in the Oswald typeface; zero or below shows a no-rating
        // label and clears the number, which a recycled row would otherwise keep.
        if (item.getRank() > 0) {
            helper.setText(R.id.tv_rank_title, "评分 ");
            TextView tv = helper.getView(R.id.tv_rank);
            TypefaceHelper.INSTANCE.setTypefaceOswald(tv);
            tv.setText("" + item.getRank());
        } else {
            helper.setText(R.id.tv_rank_title, "暂无评分 ");
            helper.setText(R.id.tv_rank, "");
        }
    }
}
