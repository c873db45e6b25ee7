/*
 * Binds one OrderItem to a recycled item_order_ticket row each time the list library calls
 * convert. The title width is capped, and the status and amount text are filled in. An optional
 * order-type tag takes its text and a colour parsed from a string. The poster loads through Glide.
 * The spec rows and the button row are cleared and rebuilt on every bind, so a reused row never
 * keeps children from its previous item.
 */
package com.miridor.user.buyer.order

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.lib.model.OrderItem
import com.miridor.main.GlideApp

class OrderListAdapter: BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_order_ticket) {

    /**
     * Computed once when the adapter is built: the screen width minus 170dp. For example, a 1080px
     * screen at density 3 gives 1080 - 510 = 570px.
     */
    private val maxWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(170f)

    override fun convert(helper: BaseViewHolder, item: OrderItem?) {
        if (item == null) {
            return
        }

        // The last two also calls are not safe-called, so status and amount are still set when the
        // title lookup yields null.
        helper?.itemView?.findViewById<TextView>(R.id.tv_title)
                ?.also { it.maxWidth = maxWidth }
                ?.also { it.text = item.title }
                .also { helper?.itemView?.findViewById<TextView>(R.id.tv_status)?.text = item.orderStatusDesc }
                .also { helper?.itemView?.findViewById<TextView>(R.id.tv_amount)?.text = item.orderAmountDesc }

        // The tag is shown only for non-empty text, and hidden otherwise, so a recycled row does
        // not show a stale tag.
        if(!TextUtils.isEmpty(item.orderTypeDesc)){
            helper.itemView.findViewById<SuperTextView>(R.id.tv_order_type_desc).text = item.orderTypeDesc
            if(!TextUtils.isEmpty(item.orderTypeDescRGB)){
                // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB. An unparseable string
                // is swallowed, which leaves the view's current text and stroke colour in place.
                try {
                    val colorInt = Color.parseColor(item.orderTypeDescRGB)
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_order_type_desc).setTextColor(colorInt)
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_order_type_desc).strokeColor = colorInt
                } catch (e: IllegalArgumentException) {
                }
            }
            helper.setVisible(R.id.tv_order_type_desc,true)
        }else{
            helper.setVisible(R.id.tv_order_type_desc,false)
        }
        GlideApp.with(mContext)
                .load(item.poster)
                .into(helper.itemView.findViewById<ImageView>(R.id.iv_poster))

        // 处理描述
        helper.itemView.findViewById<LinearLayout>(R.id.layout_desc).also { layoutDesc ->
            layoutDesc.removeAllViews()
            item.spec?.forEach {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_order_ticket_desc, layoutDesc, false)
                // The name gets a full-width colon appended, so each row reads "name：value".
                view.findViewById<TextView>(R.id.tv_desc_name).text = "${it.name}："
                view.findViewById<TextView>(R.id.tv_desc_value).text = it.value
                layoutDesc.addView(view)
            }
        }

        // 处理按钮集合
        helper.itemView.findViewById<LinearLayout>(R.id.layout_btns).also { layoutBtns ->
            layoutBtns.removeAllViews()
            item.buttons?.forEach {
                // Each button view receives both its button data and the whole order item.
                layoutBtns.addView(OrderItemButton(mContext, it, item))
            }
        }
    }
}
