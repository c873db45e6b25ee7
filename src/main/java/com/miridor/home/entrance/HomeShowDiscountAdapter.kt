/*
 * Binds each HomeShowItem into a row of the item_home_show_list_discount layout, using the same
 * poster, title and price steps as HomeShowCommonAdapter. In place of a category text tag, it
 * shows a DiscountView fed from tagImage. For every bound row, convert runs the poster, title,
 * price and tag-image steps in that order. The price step resets its views before it picks what to
 * show, and the tag-image step sets visibility on both of its branches. As a result, a recycled
 * row never keeps an earlier item's state.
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
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.lib.model.HomeShowItem
import com.miridor.main.GlideApp

/**
 * The layout is fixed here, and the nullable list goes unchanged to the base adapter.
 */
class HomeShowDiscountAdapter(data: List<HomeShowItem>?)
    : BaseQuickAdapter<HomeShowItem, BaseViewHolder>(R.layout.item_home_show_list_discount, data) {

    /**
     * The base adapter calls this for each row it binds; each handler writes only its own views.
     */
    override fun convert(holder: BaseViewHolder, item: HomeShowItem) {
        handlePoster(holder, item)
        handleTitle(holder, item)
        handlePrice(holder, item)
        handleTagImage(holder, item)
    }

    private fun handlePoster(holder: BaseViewHolder, item: HomeShowItem) {
        // The image is cropped to the view's shape first, and then its corners are rounded with a
        // radius of 6 converted by toPx and truncated to an Int.
        GlideApp.with(mContext)
            .load(item.poster)
            .transform(CenterCrop(), RoundedCorners(6.toPx().toInt()))
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_poster))
    }

    private fun handleTitle(holder: BaseViewHolder, item: HomeShowItem) {
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        // Appending a line break makes a one-line name still take up two lines of text.
        tvName.text = item.name + "\n"
    }

    private fun handlePrice(holder: BaseViewHolder, item: HomeShowItem) {
        // Before any branch runs, the area is made visible and its four texts are made INVISIBLE,
        // so a reused row starts clean and the hidden texts still hold their layout space.
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility =
                View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility =
                View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_sold_out).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility = View.INVISIBLE
        // Sold out wins over a discount rate, which wins over the lowest price; with none the price row is hidden
        try {
            if (item.isSoldOut) {
                holder.itemView.findViewById<TextView>(R.id.tv_sold_out).visibility = View.VISIBLE
            } else if (item.discountRate != null && item.discountRate > 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility =
                        View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).text =
                        StringUtils.valueOf(item.discountRate)
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility =
                        View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).text = "折"
            } else if (item.lowPrice != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix).visibility =
                        View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price).text =
                        StringUtils.valueOf(item.lowPrice)
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).visibility =
                        View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit).text = "元"
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility =
                        View.GONE
            }
        } catch (e: Exception) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout).visibility =
                    View.GONE
        }
    }

    private fun handleTagImage(holder: BaseViewHolder, item: HomeShowItem) {
        // Each branch sets visibility itself, so no reset is needed for reused rows; a null or
        // empty tagImage hides the view, and otherwise the value is passed to
        // DiscountView.setDiscountImage.
        if (!TextUtils.isEmpty(item.tagImage)) {
            holder.itemView.findViewById<DiscountView>(R.id.wv_discount).visibility = View.VISIBLE
            holder.itemView.findViewById<DiscountView>(R.id.wv_discount)
                    .setDiscountImage(item.tagImage)
        } else {
            holder.itemView.findViewById<DiscountView>(R.id.wv_discount).visibility = View.GONE
        }
    }

}
