/*
 * Binds each HomeShowItem into a row of the item_home_show_list_common layout for a
 * BaseQuickAdapter list. For every bound row, convert runs four steps that each touch their own
 * views: it loads the poster through Glide, sets the title, fills a price area and sets a category
 * tag. The price area shows one of sold out, a discount rate, a lowest price or nothing. Row views
 * are reused by the library, so the price and tag steps reset their views before choosing what to
 * show, and no state from an earlier item survives.
 */
package com.miridor.home.entrance

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.lib.model.HomeShowItem
import com.miridor.main.GlideApp

/**
 * The constructor fixes the row layout, and the possibly null list is handed straight to the base
 * adapter.
 */
class HomeShowCommonAdapter(data: List<HomeShowItem>?) : BaseQuickAdapter<HomeShowItem, BaseViewHolder>(R.layout.item_home_show_list_common, data) {

    /**
     * The base adapter calls this each time a row is bound to an item; the handlers write to
     * separate views, so their order does not change the result.
     */
    override fun convert(holder: BaseViewHolder, item: HomeShowItem) {
        handlePoster(holder, item)
        handleTitle(holder, item)
        handlePrice(holder, item)
        handleTag(holder, item)
    }

    private fun handlePoster(holder: BaseViewHolder, item: HomeShowItem) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; the radius is 6 converted by toPx and truncated to whole pixels, and mContext is
        // the context held by the base adapter.
        GlideApp.with(mContext)
            .load(item.poster)
            .transform(CenterCrop(), RoundedCorners(6.toPx().toInt()))
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_poster))
    }

    private fun handleTitle(holder: BaseViewHolder, item: HomeShowItem) {
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        // The trailing line break means even a short name takes up a second, empty line of text.
        tvName.text = item.name + "\n"
    }

    private fun handlePrice(holder: BaseViewHolder, item: HomeShowItem) {
        // Everything is reset first because a recycled row may still show the previous item's
        // price state; INVISIBLE keeps each text's space in the layout, while only the GONE cases
        // below collapse the whole area.
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_sold_out).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility = View.INVISIBLE
        // Sold out wins over a discount rate, which wins over the lowest price; with none the price row is hidden
        try {
            if (item.isSoldOut) {
                holder.itemView.findViewById<TextView>(R.id.tv_sold_out).visibility = View.VISIBLE
            } else if (item.discountRate != null && item.discountRate > 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).text = StringUtils.valueOf(item.discountRate)
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).text = "折"
            } else if (item.lowPrice != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).text = StringUtils.valueOf(item.lowPrice)
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).text = "元"
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility = View.GONE
        }
    }

    private fun handleTag(holder: BaseViewHolder, item: HomeShowItem) {
        // The tag starts hidden so a recycled row keeps no earlier category; a null or empty
        // categoryName leaves it hidden.
        holder.itemView.findViewById<SuperTextView>(R.id.tv_tag).visibility = View.GONE
        if (!TextUtils.isEmpty(item.categoryName)) {
            holder.itemView.findViewById<SuperTextView>(R.id.tv_tag).visibility = View.VISIBLE
            holder.itemView.findViewById<SuperTextView>(R.id.tv_tag).text = item.categoryName
        }
    }

}
