/*
 * Renders each hot tour as a card. On every bind, convert first sets the card's width from the
 * constructor argument. It then loads the rounded poster, sets the title and draws the show count
 * over a gradient strip. Each step looks up its own views. Because the width is set on every bind,
 * a recycled card always takes this adapter's width.
 */
package com.miridor.home.tour

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.px
import com.miridor.android.R
import com.miridor.lib.model.HotTourBean
import com.miridor.main.GlideApp

/**
 * itemWidth MATCH_PARENT (the default) is what the grid screen uses. The horizontal home row passes
 * px(105) so every card has the same width.
 */
class HomeHotTourAdapter(data: List<HotTourBean>, private val itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT) : BaseQuickAdapter<HotTourBean, BaseViewHolder>(R.layout.item_home_hot_tour, data) {
    override fun convert(helper: BaseViewHolder, item: HotTourBean) {
        setLayoutWidth(helper, item)
        handlePoster(helper, item)
        handleTitle(helper, item)
        handleHotShowCount(helper, item)
    }

    /**
     * Reassigning layoutParams, rather than only changing its width field, makes the view request
     * a new layout with the new width.
     */
    private fun setLayoutWidth(helper: BaseViewHolder, item: HotTourBean) {
        val layoutParams = helper.itemView.layoutParams
        layoutParams.width = itemWidth
        helper.itemView.layoutParams = layoutParams
    }

    private fun handlePoster(helper: BaseViewHolder, item: HotTourBean) {
        val ivPoster = helper.itemView.findViewById<AppCompatImageView>(R.id.iv_poster)
        // The poster is center-cropped and then has its corners rounded by px(6), the same radius
        // as the bottom corners of the show-count strip.
        GlideApp.with(mContext)
                .load(item.tourPoster)
                .transform(CenterCrop(), RoundedCorners(px(6)))
                .into(ivPoster)
    }

    private fun handleTitle(helper: BaseViewHolder, item: HotTourBean) {
        val tvName = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_name)
        tvName.text = item.tourTitle
    }

    private fun handleHotShowCount(helper: BaseViewHolder, item: HotTourBean) {
        val clHotShowLayout = helper.itemView.findViewById<LinearLayout>(R.id.cl_hot_show_layout)
        val tvShowCount = helper.itemView.findViewById<TextView>(R.id.tv_show_count)

        // Transparent white at the top fading to opaque black at the bottom
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0xFFFFFF, 0xFF000000.toInt()))
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The first four zeros keep the top corners square, and only the two bottom
        // corners are rounded, by px(6).
        gradientDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, px(6).toFloat(), px(6).toFloat(), px(6).toFloat(), px(6).toFloat())

        clHotShowLayout.background = gradientDrawable
        // The count is followed by the unit 场; for example, an activityCount of 12 shows as "12场".
        tvShowCount.text = "${item.activityCount}场"
    }
}
