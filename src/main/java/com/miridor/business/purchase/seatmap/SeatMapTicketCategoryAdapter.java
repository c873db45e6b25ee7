/*
 * Lists ticket price categories, each with its price in yuan and a tag tinted with the category's
 * seat color, and highlights at most one selected category. The selection is held here and toggled
 * through setCurrentTicketCategory, which repaints the whole list.
 */
package com.miridor.business.purchase.seatmap;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;
import com.miridor.lib.model.TicketCategory;
import com.makeramen.roundedimageview.RoundedImageView;

public class SeatMapTicketCategoryAdapter extends BaseQuickAdapter<TicketCategory, BaseViewHolder> {


    public SeatMapTicketCategoryAdapter() {
        super(R.layout.seatmap_item_ticket_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketCategory item) {
        helper.setText(R.id.tv_ticket_category_content, ""+StringUtils.valueOf(item.getOriginPrice()) + "元");
        RoundedImageView roundedImageView = helper.getView(R.id.iv_ticket_category_tag);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // category needs a valid color string.
        roundedImageView.setColorFilter(Color.parseColor(item.getSeatColor()));
        // The highlight matches by id, while the toggle below compares by reference.
        if(null != mCurrentTicketCategory && mCurrentTicketCategory.getId() == item.getId()){
            helper.itemView.setBackgroundResource(R.drawable.solid_white_stroke_ea3667_radius_3);
            helper.setTextColor(R.id.tv_ticket_category_content, ContextCompat.getColor(mContext, R.color.text_red));
        }else{
            helper.itemView.setBackgroundResource(R.drawable.solid_white_stroke_f5f5f5_radius_3);
            helper.setTextColor(R.id.tv_ticket_category_content, ContextCompat.getColor(mContext, R.color.text_0));
        }
    }

    private TicketCategory mCurrentTicketCategory;

    public TicketCategory getCurrentTicketCategory() {
        return mCurrentTicketCategory;
    }

    public void setCurrentTicketCategory(TicketCategory currentTicketCategory) {
        // Passing the already-selected object again clears the selection, so a second tap
        // deselects; any other value replaces it.
        if(currentTicketCategory == mCurrentTicketCategory){
            mCurrentTicketCategory = null;
        }else{
            mCurrentTicketCategory = currentTicketCategory;
        }
        notifyDataSetChanged();
    }

}
