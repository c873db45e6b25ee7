/*
 * Renders each show item of the "hot" floor style into item_home_show_list_hot, filling the
 * poster, the name, a price area and an optional tag image. convert runs the four handlers in a
 * fixed order on the same holder. Holders are reused between items, so the price and tag handlers
 * set every visibility they touch on each bind. Without that, a recycled row could keep a sold-out
 * label, a price or a tag image left over from the item it showed before.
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
 * 热门样式 adapter
 */
class HomeShowHotAdapter(data: List<HomeShowItem>?) :
    BaseQuickAdapter<HomeShowItem, BaseViewHolder>(R.layout.item_home_show_list_hot, data) {

    override fun convert(holder: BaseViewHolder, item: HomeShowItem) {
        handlePoster(holder, item)
        handleTitle(holder, item)
        handlePrice(holder, item)
        handleTagImage(holder, item)
    }

    // 海报
    private fun handlePoster(holder: BaseViewHolder, item: HomeShowItem) {
        // mContext is the context held by BaseQuickAdapter; the 6 is turned into pixels by toPx
        // before it is used as the corner radius.
        GlideApp.with(mContext)
            .load(item.getPoster())
            // 裁剪并圆角
            .transform(CenterCrop(), RoundedCorners(6.toPx()))
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_poster))
    }

    // 标题
    private fun handleTitle(holder: BaseViewHolder, item: HomeShowItem) {
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        // A newline is always appended, so the TextView text has one more line than the name
        // itself.
        tvName.text = item.getName() + "\n"
    }

    // 价格
    private fun handlePrice(holder: BaseViewHolder, item: HomeShowItem) {
        val clPriceLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_price_layout)
        // The container is made visible again on each bind because an earlier item may have left
        // it GONE.
        clPriceLayout.visibility = View.VISIBLE
        // 价格
        val tvLowPrice = holder.itemView.findViewById<TextView>(R.id.tv_low_price)
        // All four price views start INVISIBLE rather than GONE, so they keep their layout space
        // until one branch below shows them.
        tvLowPrice.visibility = View.INVISIBLE
        // 价格后缀
        val tvLowPriceSuffix = holder.itemView.findViewById<TextView>(R.id.tv_low_price_suffix)
        tvLowPriceSuffix.visibility = View.INVISIBLE
        // 已售罄
        val tvSoldOut = holder.itemView.findViewById<TextView>(R.id.tv_sold_out)
        tvSoldOut.visibility = View.INVISIBLE
        // 折/元
        val tvLowPriceUnit = holder.itemView.findViewById<TextView>(R.id.tv_low_price_unit)
        tvLowPriceUnit.visibility = View.INVISIBLE
        // The precedence is sold out first, then discount, then low price. A rate of 8.5 shows
        // that rate with the unit 折. A null or 0.0 rate with a low price of 120 shows 120 with the
        // unit 元. If both values are missing, the whole price block is hidden.
        try {
            // 已售罄
            if (item.isSoldOut()) {
                tvSoldOut.visibility = View.VISIBLE
            } else {
                val discountRate = item.getDiscountRate()
                // A zero or negative rate counts as no discount and falls through to the low-price
                // branch.
                if (discountRate != null && discountRate > 0.0) {
                    tvLowPrice.visibility = View.VISIBLE
                    tvLowPriceSuffix.visibility = View.VISIBLE
                    tvLowPrice.text = StringUtils.valueOf(discountRate)
                    tvLowPriceUnit.visibility = View.VISIBLE
                    tvLowPriceUnit.text = "折"
                } else {
                    val lowPrice = item.getLowPrice()
                    if (lowPrice != null) {
                        tvLowPrice.visibility = View.VISIBLE
                        tvLowPriceSuffix.visibility = View.VISIBLE
                        tvLowPrice.text = StringUtils.valueOf(lowPrice)
                        tvLowPriceUnit.visibility = View.VISIBLE
                        tvLowPriceUnit.text = "元"
                    } else {
                        // 隐藏价格
                        clPriceLayout.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception hides the whole block, including views a branch had already made
            // visible before the throw.
            e.printStackTrace()
            // 隐藏价格
            clPriceLayout.visibility = View.GONE
        }
    }

    // 图标
    private fun handleTagImage(holder: BaseViewHolder, item: HomeShowItem) {
        val wvDiscount = holder.itemView.findViewById<DiscountView>(R.id.wv_discount)
        // TextUtils.isEmpty treats both null and "" as having no tag, and in that case the view is
        // set to GONE.
        if (!TextUtils.isEmpty(item.getTagImage())) {
            wvDiscount.visibility = View.VISIBLE
            wvDiscount.setDiscountImage(item.getTagImage())
        } else {
            wvDiscount.visibility = View.GONE
        }
    }

}
