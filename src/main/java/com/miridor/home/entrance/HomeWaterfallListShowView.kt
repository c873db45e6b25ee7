/*
 * Renders one show card of the home waterfall list: poster, rank badge, title, date range, venue,
 * optional discount tag, price and buy button. Child views are found once in onFinishInflate and
 * cached in nullable fields. bindData reaches them through safe calls, so it changes nothing on a
 * view that was not found or is not yet inflated. Each bind rewrites every text and visibility it
 * touches, which keeps a recycled card from showing the previous show's data.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.helpers.TypefaceHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.model.HomeWaterfallListShowBean
import com.miridor.lib.span.PnCustomSpan
import com.miridor.main.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *
 * 首页瀑布流-演出列表
 *
 */
class HomeWaterfallListShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var ivPoster: ImageView? = null
    private var ivPosterHeaderLabel: ImageView? = null
    private var tvPosterHeaderRank: TextView? = null
    private var tvShowTitle: TextView? = null
    private var tvShowTimeRange: TextView? = null
    private var tvShowPlace: TextView? = null
    private var tvShowCampaign: SuperTextView? = null
    private var tvPrice: TextView? = null
    private var tvFooter: TextView? = null
    private var tvBtnBuy: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.ivPoster = findViewById(R.id.iv_show_poster)
        this.ivPosterHeaderLabel = findViewById(R.id.iv_show_poster_header_label)
        this.tvPosterHeaderRank = findViewById(R.id.tv_show_poster_header_rank)
        this.tvShowTitle = findViewById(R.id.tv_show_title)
        this.tvShowTimeRange = findViewById(R.id.tv_show_time_range)
        this.tvShowPlace = findViewById(R.id.tv_show_place)
        this.tvShowCampaign = findViewById(R.id.stv_discount_label)
        this.tvPrice = findViewById(R.id.tv_show_price)
        this.tvFooter = findViewById(R.id.tv_show_price_footer)
        this.tvBtnBuy = findViewById(R.id.tv_btn_buy)
    }

    fun bindData(data: HomeWaterfallListShowBean?) {
        if (data == null) return
        val cornerRadius = 4.toPx()
        ivPoster?.also {
            GlideApp.with(context).load(data.poster)
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .into(it)
        }
        // A rank of 0 or above shows both the badge image and the number. A negative rank hides
        // both with INVISIBLE, keeping their space, though the number text is still set further
        // down.
        ivPosterHeaderLabel?.visibility = if (data.rank >= 0) View.VISIBLE else View.INVISIBLE
        tvPosterHeaderRank?.visibility = if (data.rank >= 0) View.VISIBLE else View.INVISIBLE
        ivPosterHeaderLabel?.also {
            // Ranks up to 3 get the red label and higher ranks get the gray one; for example, rank
            // 2 gives red and rank 7 gives gray. Negative ranks also take the red branch but stay
            // hidden.
            val rankRes = if (data.rank <= 3) {
                R.drawable.icon_show_header_label_red
            } else {
                R.drawable.icon_show_header_label_gray
            }
            // The label gets the same 4-unit radius as the poster, but only on its top-left
            // corner.
            GlideApp.with(context)
                .load(rankRes)
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        cornerRadius,
                        0,
                        RoundedCornersTransformation.CornerType.TOP_LEFT
                    )
                )
                .into(it)
        }
        tvPosterHeaderRank?.text = data.rank.toString()
        tvShowTitle?.text = data.name
        tvShowTimeRange?.text = data.timeRange
        tvShowPlace?.text = data.venueName
        // When the tag is null or empty, INVISIBLE keeps the tag's space in the layout; the text
        // is still rewritten from the tag on every bind.
        tvShowCampaign?.visibility =
            if (data.discountTag.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        tvShowCampaign?.text = SpannyHelper()
            .append(data.discountTag, PnCustomSpan())
        // A null salePrice falls back to 0.0 before Utils.valueOf formats it, so a show without a
        // price displays the formatted zero followed by 元 instead of an empty label.
        val price = Utils.valueOf(data.salePrice?.toDouble() ?: 0.0)
        tvPrice?.text = SpannyHelper().append("${price}元", PnCustomSpan())
        tvFooter?.visibility = View.VISIBLE
        tvPosterHeaderRank?.also {
            TypefaceHelper.INSTANCE.setTypefaceOswald(it)
        }

        tvBtnBuy?.visibility = View.VISIBLE
    }
}
