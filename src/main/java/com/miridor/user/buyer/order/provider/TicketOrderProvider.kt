/*
 * Renders order rows of view type 1 inside a multi-type list, using the same item_order_ticket
 * layout as the single-type adapter. It fills in title, status, amount and poster, then rebuilds
 * the spec rows on each bind. The comment button is hidden, yet its click is still registered with
 * the adapter.
 */
package com.miridor.user.buyer.order.provider

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.lib.model.OrderItem
import com.miridor.main.GlideApp

class TicketOrderProvider : BaseItemProvider<OrderItem, BaseViewHolder>(){

    override fun viewType(): Int {
        // Items whose type resolves to 1 are routed to this provider.
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_order_ticket
    }

    override fun convert(helper: BaseViewHolder, data: OrderItem?, position: Int) {
        if (data == null) {
            return
        }

        helper?.itemView?.findViewById<TextView>(R.id.tv_title)?.text = data.title
        helper?.itemView?.findViewById<TextView>(R.id.tv_status)?.text = data.orderStatusDesc
        helper?.itemView?.findViewById<TextView>(R.id.tv_amount)?.text = data.orderAmountDesc

        GlideApp.with(mContext)
                .load(data.poster)
                .into(helper.itemView.findViewById<ImageView>(R.id.iv_poster))

        // 处理描述
        helper.itemView.findViewById<LinearLayout>(R.id.layout_desc).also { layoutDesc ->
            layoutDesc.removeAllViews()
            data.spec?.forEach {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_order_ticket_desc, layoutDesc, false)
                // Unlike the single-type adapter, the name is shown without an appended colon.
                view.findViewById<TextView>(R.id.tv_desc_name).text = it.name
                view.findViewById<TextView>(R.id.tv_desc_value).text = it.value
                layoutDesc.addView(view)
            }
        }

        // Hiding the view does not unregister the click listener added next, so the adapter's
        // child-click callback fires for this id once the button is shown.
        helper?.setVisible(R.id.tv_btn_comment, false)
        helper?.addOnClickListener(R.id.tv_btn_comment)
    }
}
