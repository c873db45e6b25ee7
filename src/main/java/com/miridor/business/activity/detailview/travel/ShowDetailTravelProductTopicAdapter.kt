/*
 * Binds one topic tag, setting its name as the text and its text and background colours as parsed
 * from the bean. When parsing fails, it falls back to fixed colours.
 */
package com.miridor.business.activity.detailview.travel

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.TopicWithColorBean

class ShowDetailTravelProductTopicAdapter(data: MutableList<TopicWithColorBean>) :
        AbstractPnLoadingQuickAdapter<TopicWithColorBean, BaseViewHolder>(
                R.layout.view_show_detail_travel_product_item_topic,
                data
        ) {

    override fun convert(helper: BaseViewHolder?, item: TopicWithColorBean?) {
        var superView: SuperTextView? = null
        // With a null holder the view stays null and the setters below are skipped, though colour
        // parsing still runs.
        helper?.let {
            superView = helper.getView(R.id.stv_topic)
        }
        var textColor: Int
        // A null colour, or any string Color.parseColor cannot read, makes the call throw. The
        // catch then uses the fixed fallback, and the background colour is handled the same way.
        try {
            textColor = Color.parseColor(item?.textColor ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            textColor = Color.parseColor("#FF2661")
        }

        var backgroundColor: Int
        try {
            backgroundColor = Color.parseColor(item?.backgroundColor ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            backgroundColor = Color.parseColor("#FFEBF1")
        }

        superView?.text = item?.name ?: ""
        superView?.setSolid(backgroundColor)
        superView?.setTextColor(textColor)
    }
}
