/*
 * Shows the goods summary card of an order confirmation screen, built from the first goods package
 * of an OrderConfirmInfo: a shop line, a qualification icon, a delivery notice, the event name,
 * time and venue, and one bold text row for each ticket detail. The layout must finish inflating
 * before any setter is called, because the views are bound in onFinishInflate. After that, the
 * host calls setData; updateDeliverType stores a deliver type and renders again from the same
 * stored info. setTips builds a separate tips line of spans, each starting with an icon. Taps on
 * the qualification icon and on linked tip spans log analytics events before navigating through
 * NavigationHelper.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obdelia.azeroth.CustomImageSpan
import com.miridor.android.R
import com.miridor.android.databinding.OrderConfirmGoodsInfoViewBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.enums.TipsDisplayType
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.GoodsPackage
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.ShowTips
import com.miridor.lib.model.Tip

class OrderConfirmGoodsInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Set only in onFinishInflate, so a setData, setTips or updateDeliverType call made before
     * inflation finishes reaches an uninitialized lateinit.
     */
    private lateinit var binding: OrderConfirmGoodsInfoViewBinding

    /**
     * Kept so updateDeliverType can render again without new data; calling updateDeliverType
     * before setData throws because this is still unset.
     */
    private lateinit var mOrderConfirmInfo:OrderConfirmInfo

    /**
     * Compared with DeliverType.ONSITE.type in the tips builder to choose between the onsite and
     * the general no-ticket compensation tip.
     */
    private var mDeliverType = 0

    /**
     * Each setTips call replaces this list rather than adding to it.
     */
    private var mTipsList = ArrayList<ShowTips>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        val itemView = this
        binding = OrderConfirmGoodsInfoViewBinding.bind(itemView)
    }

    fun setData(data:OrderConfirmInfo) {
        mOrderConfirmInfo = data
        renderView()
    }

    fun setTips(tips:ArrayList<ShowTips>) {
        mTipsList = tips
        renderTips()
    }

    private fun renderTips() {
        // An empty list returns before tvTips is touched, so the text it already shows stays.
        if (mTipsList.isEmpty()) {
            return
        }

        val builder = SpannableStringBuilder()
        mTipsList.forEach {
            // Tips whose displayType equals the name of TipsDisplayType.WRAN get the cross icon;
            // any other value gets the tick.
            val drawable = if (it.displayType == TipsDisplayType.WRAN.name) R.drawable.svg_vector_circle_cross else R.drawable.vector_circle_tick
            // The leading spaces give the icon a character to replace, plus a gap. For example,
            // content "Seat" becomes "  Seat  " of length 8, with the icon over 0..1 and the text
            // color over 0..8.
            val spanString = SpannableString("  ${it.content}  ")
            val span = CustomImageSpan(context, drawable, ImageSpan.ALIGN_CENTER)
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.lib.R.color.text_1)), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spanString)
            // Three spaces separate tips that follow each other on the same line.
            builder.append("   ")
        }

        binding.tvTips.apply {
            text = builder
            // A TextView passes taps to the ClickableSpans in its text only when a
            // LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun renderView() {
        // Only the first package is shown; an empty goodPackages list returns and leaves every
        // view as it was.
        val goodsPackage = mOrderConfirmInfo.goodPackages.getOrNull(0) ?: return

        // apply returns shopInfo itself, so the run branch below runs only when shopInfo is null.
        goodsPackage.shopInfo?.apply {
            if (!TextUtils.isEmpty(shopName)) {
                binding.tvShopNotice.text = "票品提供：${shopName}"
                binding.tvShopNotice.visibility = VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the layout when the shop has
                // no name.
                binding.tvShopNotice.visibility = INVISIBLE
            }

            if (verified) {
                binding.ivQualification.visibility = VISIBLE
                // The listener is set again on each render and reads shopId and shopLisenceUrl
                // from the current shopInfo; the event is tracked even without a URL, but
                // navigation happens only when one is present.
                binding.ivQualification.setOnClickListener {
                    PNSensorsDataAPI.track("ShopClick", JsonGenerator("shop_id", shopId).get())
                    PNLogger.clickOrderCredential()
                    if (!TextUtils.isEmpty(shopLisenceUrl)) {
                        NavigationHelper.goTo(context, shopLisenceUrl)
                    }
                }
            } else {
                binding.ivQualification.visibility = GONE
            }

            // The delivery notice and the speed icon come from the package, but they are evaluated
            // only inside this shopInfo branch.
            if (!TextUtils.isEmpty(goodsPackage.deliverNotice)) {
                binding.tvDeliverNotice.text = goodsPackage.deliverNotice
                binding.tvDeliverNotice.visibility = VISIBLE
            } else {
                binding.tvDeliverNotice.visibility = GONE
            }

            if (goodsPackage.speedExpress) {
                binding.ivSpeedDeliverIcon.visibility = VISIBLE
            } else {
                binding.ivSpeedDeliverIcon.visibility = GONE
            }
        } ?: run {
            // With no shop info, the shop, qualification and delivery notice views are all hidden.
            binding.tvShopNotice.visibility = GONE
            binding.ivQualification.visibility = GONE
            binding.tvDeliverNotice.visibility = GONE
        }

        binding.tvGoodsName.text = goodsPackage.activityName
        binding.tvEventTime.text = goodsPackage.activityEventName
        binding.tvVenue.text = goodsPackage.venueName

        setGoodsCategoryDesc(this.binding.layoutCategory, goodsPackage)
    }

    /**
     * Builds one package's tips into tvTips in a fixed order: refund, snap-up unfinished, snap-up
     * failed, then compensation. Each tip is skipped when null and appended through
     * formatSpanString or formatRedSpanString.
     */
    private fun setTips(tvTips: TextView, goodsPackage: GoodsPackage) {
        val builder = SpannableStringBuilder()

        goodsPackage.tips.refundTip?.apply {
            // Packages flagged nonRefundableExchangeable show the refund tip in red with a cross
            // icon; other packages get the blue tick style.
            if (goodsPackage.nonRefundableExchangeable) {
                formatRedSpanString(this, builder, "ReturnPolicyClick")
            } else {
                formatSpanString(this, builder, "ReturnPolicyClick")
            }
        }


        goodsPackage.tips.snapUpUnFinishTip?.apply {
            formatSpanString(this, builder)
        }

        goodsPackage.tips.snapUpFailTip?.apply {
            formatSpanString(this, builder)
        }

        // Onsite delivery shows the onsite compensation tip with no analytics key; every other
        // type shows the general tip, tracked as ReparationClick.
        if (mDeliverType == DeliverType.ONSITE.type) {
            goodsPackage.tips.noTicketOnsiteCompensateTip?.apply {
                formatSpanString(this, builder)
            }
        } else {
            goodsPackage.tips.noTicketCompensateTip?.apply {
                formatSpanString(this, builder, "ReparationClick")
            }
        }

        tvTips.apply {
            text = builder
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Appends one tip as a span with a blue tick. When the tip has a schema, the whole span, icon
     * included, becomes a link: a tap logs the key if it is non-empty, logs a pay-rule click, then
     * opens the schema.
     */
    private fun formatSpanString(tip: Tip, spanStringBuilder: SpannableStringBuilder, key: String = "") {
        val spanString = SpannableString("  ${tip.content}  ")
        val span = CustomImageSpan(context, R.drawable.vector_circle_tick_blue, ImageSpan.ALIGN_CENTER)
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!TextUtils.isEmpty(tip.schema)) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (key != "") {
                        PNSensorsDataAPI.track(key, null)
                    }
                    PNLogger.clickOrderPayRule()
                    NavigationHelper.goTo(context, tip.schema)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Uses the TextView's link color and removes the default underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            spanString.setSpan(clickableSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spanStringBuilder.append(spanString)
        spanStringBuilder.append("   ")
    }

    /**
     * Same layout as formatSpanString, but with a cross icon, an exchange-rule log call, and a red
     * text color over the whole span.
     */
    private fun formatRedSpanString(tip: Tip, spanStringBuilder: SpannableStringBuilder, key: String = "") {
        val spanString = SpannableString("  ${tip.content}  ")
        val span = CustomImageSpan(context, R.drawable.svg_vector_circle_cross, ImageSpan.ALIGN_CENTER)
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!TextUtils.isEmpty(tip.schema)) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (key != "") {
                        PNSensorsDataAPI.track(key, null)
                    }
                    PNLogger.clickOrderExchangeRule()
                    NavigationHelper.goTo(context, tip.schema)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            spanString.setSpan(clickableSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.lib.R.color.btn_red)), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStringBuilder.append(spanString)
        spanStringBuilder.append("   ")
    }

    private fun setGoodsCategoryDesc(layoutCategoryDesc: LinearLayout, goodsPackage: GoodsPackage) {
        // Clears earlier rows first, because renderView runs on every setData and
        // updateDeliverType; without this the detail rows would pile up.
        layoutCategoryDesc.removeAllViews()

        for (detail in goodsPackage.details) {
            val view = TextView(layoutCategoryDesc.context)
            view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            view.includeFontPadding = false
            view.setTextColor(ContextCompat.getColor(context, com.obdelia.chat.R.color.white))
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // Long descriptions wrap to two lines and then end with an ellipsis.
            view.maxLines = 2
            view.setTypeface(view.typeface, Typeface.BOLD)
            view.ellipsize = TextUtils.TruncateAt.END
            // Each row's text is computed by the detail from the package's detailType and
            // areaShow.
            view.text = detail.getDetailDesc(goodsPackage.detailType, goodsPackage.areaShow)
            layoutCategoryDesc.addView(view)
        }
    }

    /**
     * Stores the deliver type and renders the goods card again from the info passed to setData.
     */
    fun updateDeliverType(deliverType: Int) {
        mDeliverType = deliverType
        renderView()
    }

}
