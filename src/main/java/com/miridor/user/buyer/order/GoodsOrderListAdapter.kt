/*
 * Binds each OrderItem to an item_goods_order row: title, status, joined descriptions, amount,
 * price and count taken from the item's spec entries, and a poster loaded with Glide. The title
 * width is capped by a limit computed once from the screen width, so every row shares the same
 * cap.
 */
package com.miridor.user.buyer.order

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.lib.model.OrderItem
import com.miridor.main.GlideApp

class GoodsOrderListAdapter : BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_goods_order) {
    /**
     * Computed once per adapter: screen width minus 170dp in pixels. For example, a 1080px screen
     * at density 3 gives 1080 - 510 = 570px.
     */
    private val maxWidth = (DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(170f))

    override fun convert(helper: BaseViewHolder, item: OrderItem?) {
        // A null item binds nothing, so the row keeps whatever its views already show.
        item?.apply {
            val itemView = helper.itemView
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
            val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
            val ivPoster = itemView.findViewById<ImageView>(R.id.iv_poster)
            val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
            val tvTicketPrice = itemView.findViewById<TextView>(R.id.tv_ticket_price)
            val tvTicketNumber = itemView.findViewById<TextView>(R.id.tv_ticket_number)

            tvTitle.apply {
                // The label is needed because inside TextView.apply a bare maxWidth would refer to
                // the TextView's own property, not the adapter field.
                maxWidth = this@GoodsOrderListAdapter.maxWidth
                text = item.title
            }
            tvStatus.text = item.orderStatusDesc
            // Descriptions are joined with single spaces. If descs is null, the view gets null
            // text.
            tvDesc.text = item.descs?.joinToString(" ")
            // orderAmountDesc and poster below resolve on the item through the outer apply.
            tvAmount.text = orderAmountDesc
            // Price and count come from named entries in spec. If an entry is missing, its view is
            // cleared.
            tvTicketPrice.text = item.spec?.find { it.name == "salePrice" }?.let {
                // find returns the first entry with a matching name, so duplicate names after it
                // are ignored.
                it.value
            }
            // The count is shown with a " x " prefix, so a value of "2" displays as " x 2".
            tvTicketNumber.text = item.spec?.find { it.name == "count" }?.let {
                " x ${it.value}"
            }
            // The poster is cropped to corners with a 4dp radius.
            GlideApp.with(mContext)
                .load(poster)
                .transform(RoundedCorners(ConvertUtils.dp2px(4f)))
                .into(ivPoster)
        }
    }

}
