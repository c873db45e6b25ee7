/*
 * Adapter for tip rows that always fills in the description and then shows either an icon or a
 * title. When the item has a non-empty icon, the image is loaded into the icon view with GlideApp.
 * Otherwise the title text is shown instead.
 */
package com.miridor.business.purchase.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.ChooseTicketTipBean
import com.miridor.main.GlideApp

class ChooseTicketTipAdapter(data: MutableList<ChooseTicketTipBean>) : AbstractPnLoadingQuickAdapter<ChooseTicketTipBean, BaseViewHolder>(R.layout.item_choose_ticket_tip_instruction, data) {

    override fun convert(helper: BaseViewHolder?, item: ChooseTicketTipBean?) {
        // Null rows or items are skipped and leave the recycled views unchanged.
        if (helper != null && item != null) {
            val ic = helper.getView<ImageView>(R.id.iv_tip_icon)
            val tv = helper.getView<TextView>(R.id.tv_tip_title)
            val desc = helper.getView<TextView>(R.id.tv_tip_desc)
            desc?.text = item.desc ?: ""

            // Rows are recycled, so both views are hidden first; otherwise one shown for a
            // previous item would stay visible. INVISIBLE keeps their space.
            ic?.visibility = View.INVISIBLE
            tv?.visibility = View.INVISIBLE
            // A null or empty icon falls back to the title, which becomes an empty string if the
            // title is null.
            if (item.icon.isNullOrEmpty()) {
                tv?.visibility = View.VISIBLE
                tv?.text = item.title ?: ""
            } else {
                ic?.visibility = View.VISIBLE
                if (ic != null) {
                    GlideApp.with(mContext).load(item.icon).into(ic)
                }
            }
        }
    }
}
