/*
 * Binds each goods package of an order confirmation to one card in a RecyclerView list.
 * onBindViewHolder fills the shop, delivery and poster rows, then hands off to
 * setGoodsCategoryDesc for the per-detail lines and to setTips for the clickable tip paragraph.
 * The delivery type held by the adapter is shared with setTips: calling updateDeliverType stores
 * it and rebinds every row, so the compensation tip switches between its onsite and standard
 * versions.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obdelia.azeroth.CustomImageSpan
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.enums.TicketType
import com.miridor.lib.model.GoodsPackage
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.Tip

class GoodsPackageAdapter(val mContext: Context, orderConfirmInfo: OrderConfirmInfo) :
        RecyclerView.Adapter<GoodsPackageAdapter.GoodsPackageViewHolder>() {

    /**
     * Reassigning this does not refresh the rows, because mGoodsPackages is read from the
     * constructor argument once and never reassigned.
     */
    var mOrderConfirmInfo: OrderConfirmInfo = orderConfirmInfo
    private var mGoodsPackages: List<GoodsPackage> = orderConfirmInfo.goodPackages
    /**
     * Compared against DeliverType.ONSITE.type in setTips; updateDeliverType is the only place
     * that changes it.
     */
    private var mDeliverType = 0

    override fun getItemCount(): Int = mGoodsPackages.size

    /**
     * Appends up to four tips in a fixed order: refund, snap-up unfinished, snap-up failed, then
     * one compensation tip. Null tips are skipped, so with no tips the view is set to an empty
     * text.
     */
    private fun setTips(tvTips: TextView, goodsPackage: GoodsPackage) {
        val spanStringBuilder = SpannableStringBuilder()
        val tips = goodsPackage.tips
        tips.refundTip?.run {
            formatSpanString(this, spanStringBuilder, "ReturnPolicyClick")
        }
        tips.snapUpUnFinishTip?.run {
            formatSpanString(this, spanStringBuilder)
        }
        tips.snapUpFailTip?.run {
            formatSpanString(this, spanStringBuilder)
        }
        // Only one of the two compensation tips is ever shown, picked by the current delivery
        // type; only the non-onsite one carries an analytics key.
        if (mDeliverType == DeliverType.ONSITE.type) {
            tips.noTicketOnsiteCompensateTip?.run {
                formatSpanString(this, spanStringBuilder)
            }
        } else {
            tips.noTicketCompensateTip?.run {
                formatSpanString(this, spanStringBuilder, "ReparationClick")
            }
        }
        tvTips.text = spanStringBuilder
        // Without LinkMovementMethod the ClickableSpan added in formatSpanString would not receive
        // taps.
        tvTips.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     *
     * 退票保证和赔偿
     */
    private fun formatSpanString(tip: Tip, spanStringBuilder: SpannableStringBuilder, key: String = "") {
        // The two leading spaces give the icon a character to replace, and the trailing two spaces
        // separate this tip from the next one appended. For example, content "Refund" becomes a
        // 10-character string: the icon covers index 0 to 1 and any click span covers 0 to 10.
        val spanString = SpannableString("  ${tip.content}  ")
        val customImageSpan = CustomImageSpan(mContext, R.drawable.vector_circle_tick_blue, 2)
        spanString.setSpan(customImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tips without a schema are plain text; with one, the whole tip, icon included, becomes a
        // link.
        if (!TextUtils.isEmpty(tip.schema)) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The default empty key means no analytics event; when a key is given, it is
                    // tracked before navigating.
                    if (key != "") {
                        PNSensorsDataAPI.track(key, null)
                    }
                    NavigationHelper.goTo(mContext, tip.schema)
                }

                // Keeps the link color but drops the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
            spanString.setSpan(span, 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spanStringBuilder.append(spanString)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsPackageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val rootView = LayoutInflater.
                from(parent.context).
                inflate(R.layout.order_confirm_item_goods, parent, false)
        return GoodsPackageViewHolder(rootView)
    }

    private fun setGoodsCategoryDesc(layoutCategoryDesc: LinearLayout, goodsPackage: GoodsPackage) {
        // Holders are recycled, so the old detail lines must be cleared or they would pile up
        // across binds.
        layoutCategoryDesc.removeAllViews()
        var textViewCategoryDesc: TextView
        goodsPackage.details.forEach {
            textViewCategoryDesc = TextView(layoutCategoryDesc.context)
            textViewCategoryDesc.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textViewCategoryDesc.includeFontPadding = false
            textViewCategoryDesc.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3))
            textViewCategoryDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textViewCategoryDesc.maxLines = 2
            textViewCategoryDesc.ellipsize = TextUtils.TruncateAt.END
            val detailDesc = it.getDeatilDesc(goodsPackage.detailType)

            // The hint icon is added only for non-seat-table packages whose detail has a seat,
            // asks for adjoining seats and covers at least three tickets; a count of 2 takes the
            // plain branch.
            if (goodsPackage.detailType != TicketType.SEAT_TABLE.code && it.hasSeat && it.continueSeat && it.count >= 3) {
                val customImageSpan = CustomImageSpan(mContext, R.drawable.icon_shuoming_gray, 2)
                // The three trailing spaces leave room for the icon on the last character, e.g. a
                // 1-character description gives length 4 and the span covers index 3 to 4.
                val spanString = SpannableString("$detailDesc   ")
                spanString.setSpan(customImageSpan, spanString.length - 1, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textViewCategoryDesc.text = spanString
                // Tapping the line shows a short toast with a fixed hint text.
                textViewCategoryDesc.setOnClickListener {
                    ToastUtils.showShortSafe("3张以上尽量连座")
                }
            } else {
                textViewCategoryDesc.text = detailDesc
            }
            layoutCategoryDesc.addView(textViewCategoryDesc)
        }
    }

    override fun onBindViewHolder(holder: GoodsPackageViewHolder, position: Int) {
        val goodsPackage = mGoodsPackages[position] ?: return
        // Each field below sets both VISIBLE and GONE, so a recycled card never keeps the state of
        // a previous package.
        goodsPackage.shopInfo?.run {
            if (!TextUtils.isEmpty(shopName)) {
                val shopNoticeStr = "票品提供：$shopName"
                val spannableString = SpannableString(shopNoticeStr)
                // Colors only the fixed five-character prefix before shopName with text_3; the
                // shop name keeps the view's default color.
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, com.miridor.lib.R.color.text_3)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                holder.itemView.findViewById<TextView>(R.id.tv_shop_notice).text = spannableString
                holder.itemView.findViewById<TextView>(R.id.tv_shop_notice).visibility = View.VISIBLE

            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_shop_notice).visibility = View.GONE
            }

            // 有营业执照
            if (verified) {
                holder.itemView.findViewById<ImageView>(R.id.iv_qualification).visibility = View.VISIBLE
                // The tap is tracked with the shop id even when no license URL exists; navigation
                // happens only when the URL is non-empty.
                holder.itemView.findViewById<ImageView>(R.id.iv_qualification).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        PNSensorsDataAPI.track("ShopClick", JsonGenerator("shop_id", shopId).get())
                        if (!TextUtils.isEmpty(shopLisenceUrl)) {
                            NavigationHelper.goTo(holder.itemView.context, shopLisenceUrl)
                        }
                    }
                })
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_qualification).visibility = View.GONE
            }

            if (!TextUtils.isEmpty(goodsPackage.deliverNotice)) {
                holder.itemView.findViewById<TextView>(R.id.tv_deliver_notice).text = goodsPackage.deliverNotice
                holder.itemView.findViewById<TextView>(R.id.tv_deliver_notice).visibility = View.VISIBLE

            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_deliver_notice).visibility = View.GONE
            }

            if (goodsPackage.speedExpress) {
                holder.itemView.findViewById<ImageView>(R.id.iv_speed_deliver_icon).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<ImageView>(R.id.iv_speed_deliver_icon).visibility = View.GONE
            }
        }

        // When there is no shop info, the block above is skipped, so these views are hidden here
        // instead.
        if (goodsPackage?.shopInfo == null) {
            holder.itemView.findViewById<TextView>(R.id.tv_shop_notice).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_qualification).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_deliver_notice).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_speed_deliver_icon).visibility = View.GONE
        }

        holder.tvGoodsName.text = goodsPackage.activityName
        holder.tvEventTime.text = goodsPackage.activityEventName
        holder.tvVenue.text = goodsPackage.venueName
        if (!TextUtils.isEmpty(goodsPackage.poster)) {
            holder.ivPoster.visibility = View.VISIBLE
            Glide.with(holder.itemView.context).
                    load(ImgUrlHelper.getPosterUrl(goodsPackage.poster)).
                    into(holder.ivPoster)
        } else {
            // INVISIBLE rather than GONE keeps the poster's space so the card layout does not
            // shift.
            holder.ivPoster.visibility = View.INVISIBLE
        }
        setGoodsCategoryDesc(holder.layoutCategory, goodsPackage)
        setTips(holder.tvTips, goodsPackage)
    }

    /**
     * Rebinds all rows because the delivery type affects which compensation tip every package
     * shows.
     */
    fun updateDeliverType(deliverType: Int) {
        mDeliverType = deliverType
        notifyDataSetChanged()
    }

    /**
     * Caches the views that are looked up once per holder; the shop, qualification and delivery
     * views are found on each bind instead.
     */
    class GoodsPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPoster: ImageView = itemView.findViewById(R.id.iv_poster)
        var tvGoodsName: TextView = itemView.findViewById(R.id.tv_goods_name)
        var tvEventTime: TextView = itemView.findViewById(R.id.tv_event_time)
        var tvVenue: TextView = itemView.findViewById(R.id.tv_venue)
        var layoutCategory: LinearLayout = itemView.findViewById(R.id.layout_category)
        var tvTips: TextView = itemView.findViewById(R.id.tv_tips)
    }
}
