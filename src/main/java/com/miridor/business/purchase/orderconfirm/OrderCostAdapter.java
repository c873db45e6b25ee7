/*
 * Binds OrderCost entries to cost rows. A zero amount collapses the row to height 0. Any other
 * amount gets a 45dp row with a themed title and amount, an optional description and an optional
 * unit-price text. Layout params are set in both branches because recycled rows would otherwise
 * keep the height from their previous item.
 */
package com.miridor.business.purchase.orderconfirm;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;

import java.util.List;

/**
 * 费用列表显示
 */
public class OrderCostAdapter extends BaseQuickAdapter<OrderCost, BaseViewHolder>
{

    public OrderCostAdapter(List<OrderCost> datas)
    {
        super(R.layout.order_confirm_item_cost, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCost item)
    {
        // A zero amount is hidden by its height rather than removed, so adapter positions still
        // match the data list.
        if (item.getAmount() == 0) {
            helper.itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0
            ));
        } else {
            helper.itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(45)
            ));
            // Both texts get a color in either branch, so a recycled row never keeps the other
            // theme's color.
            if (item.isBlackTheme()) {
                helper.setTextColor(R.id.tv_cost_title, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_2));
                helper.setTextColor(R.id.tv_cost_amount, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_2));
            } else {
                helper.setTextColor(R.id.tv_cost_title, ContextCompat.getColor(mContext, com.miridor.lib.R.color.red_dot));
                helper.setTextColor(R.id.tv_cost_amount, ContextCompat.getColor(mContext, com.miridor.lib.R.color.red_dot));
            }
            helper.setText(R.id.tv_cost_title, item.getTitle());
            helper.setText(R.id.tv_cost_amount, item.getAmountString());

            if (TextUtils.isEmpty(item.getDesc())) {
                // In this adapter library setGone(id, false) hides the view and setGone(id, true)
                // shows it.
                helper.setGone(R.id.tv_cost_desc, false);
            } else {
                helper.setText(R.id.tv_cost_desc, item.getDesc());
                helper.setGone(R.id.tv_cost_desc, true);
            }

            // The unit price shows only for more than one item with a positive unit: count 2 with
            // unit 50 shows it, while count 1 hides it.
            if (item.getCount() > 1 && item.getUnit() > 0) {
                helper.setVisible(R.id.tv_cost_unit, true);
                helper.setText(R.id.tv_cost_unit, item.getUnitString());
            } else {
                helper.setVisible(R.id.tv_cost_unit, false);
            }
            helper.itemView.setVisibility(View.VISIBLE);
        }

    }
}
