/*
 * Binds each cost group to a recycled row. It shows or hides the divider and the title, then
 * rebuilds the detail list by inflating one detail row per cost with its title and description.
 */
package com.miridor.business.orderconfirm

import android.text.TextUtils
import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import kotlinx.android.synthetic.main.order_confirm_item_cost.view.*
import kotlinx.android.synthetic.main.order_confirm_item_expense_details.view.*

class OrderCostModuleAdapter : BaseQuickAdapter<OrderCostModule, BaseViewHolder>(R.layout.order_confirm_item_cost) {

    override fun convert(helper: BaseViewHolder, item: OrderCostModule) {
        // setGone shows the view when the flag is true and hides it otherwise.
        helper.setGone(com.miridor.map.R.id.divider, item.hasDivider)

        if(!TextUtils.isEmpty(item.title)){
            helper.setGone(com.miridor.map.R.id.tv_name, true)
            helper.setText(com.miridor.map.R.id.tv_name, item.title)
        } else {
            helper.setGone(com.miridor.map.R.id.tv_name, false)
        }
        val itemView = helper.itemView
        // Rows are recycled, so old detail views are cleared first; otherwise details from earlier
        // bindings would pile up in the same row.
        itemView.layout_details.removeAllViews()
        item.costList.forEach {
            val inflater = LayoutInflater.from(mContext)
            val detail = inflater.inflate(R.layout.order_confirm_item_expense_details, itemView.layout_details, false)
            detail.tv_title.text = it.title
            detail.tv_desc.text = it.desc
            itemView.layout_details.addView(detail)
        }
    }

}
