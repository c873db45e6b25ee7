/*
 * Binds ticket-transfer feed items into the item_transfer row. It loads the event poster, shows
 * the user's avatar and name, the city-prefixed activity name, session and ticket tier, and the
 * quantity and styled total price. The description is shown only when the item has content.
 */
package com.miridor.feed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.adapter.AbstractPnLoadingQuickAdapter;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.TransformFeedBean;
import com.miridor.lib.view.UserAvatarView;

import java.util.List;

public class TransferAdapter extends AbstractPnLoadingQuickAdapter<TransformFeedBean, BaseViewHolder> {
    public TransferAdapter(List<TransformFeedBean> data) {
        super(R.layout.item_transfer, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final TransformFeedBean item) {
        // The whole bind is wrapped, so a missing nested object (activity, user, event or ticket
        // category) aborts the remaining setters and the exception is only printed.
        try {
            Glide.with(mContext).load(ImgUrlHelper.getPosterUrl(item.getActivity().getPoster()))
                    .apply(new RequestOptions().error(com.miridor.lib.R.color.gray2))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_poster));
            ((UserAvatarView) baseViewHolder.getView(R.id.iv_avatar)).bindData(item.getUser());
            baseViewHolder.setText(R.id.tv_user_name, item.getUser().getUserName());
            // Renders as "[city]shortname", with the city name looked up from the venue city id.
            baseViewHolder.setText(R.id.tv_activity_name, String.format("[%s]%s", CityHelper.getCityName(item.getVenueCityId()), item.getActivity().getShortname()));
            baseViewHolder.setText(R.id.tv_event, item.getActivityEvent().getSpecification() + "\n"
                    + item.getTicketCategory().getSpecification() + "票档");
            baseViewHolder.setText(R.id.tv_amount, "数量:" + item.getAmount());
            SpannableString priceString = new SpannableString("合计:￥" + Utils.valueOf(item.getPrice()));
            // For "合计:￥12", indices 0..3 colour the "合计:" label and 0..4 shrink the label plus the
            // currency sign to 12dp, leaving the amount at the default style.
            priceString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0)), 0, 3, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.setSpan(new AbsoluteSizeSpan(12, true), 0, 4, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            baseViewHolder.setText(R.id.tv_price, priceString);

            if (TextUtils.isEmpty(item.getContent())) {
                // setGone's flag means visible here: empty content hides the description, and
                // otherwise it is filled and shown.
                baseViewHolder.setGone(com.miridor.share.R.id.tv_desc, false);
            } else {
                baseViewHolder.setText(com.miridor.share.R.id.tv_desc, item.getContent());
                baseViewHolder.setGone(com.miridor.share.R.id.tv_desc, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
