/*
 * Adds a struck-through original price to the ActivityHolder row after the base bind. "280元" is
 * shown only when the origin price (say 280) exceeds the sale price (say 180).
 */
package com.miridor.ui.viewholders;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.model.DiscountActivityBean;

public class DiscountShowHolder extends ActivityHolder {
    public DiscountShowHolder(View itemView) {
        super(itemView);
    }

    public void bindData(DiscountActivityBean item) {
        super.bindData(item);

        try {
            setText(R.id.tv_display_price,item.getOriginPrice()+"元");
            TextView view = getView(R.id.tv_display_price);
            view.setPaintFlags(view.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            setGone(R.id.tv_display_price,item.getOriginPrice()>item.getSalePrice());
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
