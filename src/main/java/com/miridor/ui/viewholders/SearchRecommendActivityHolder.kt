/*
 * Renders one recommended activity row: a poster, a time range, a name with a city prefix and an
 * optional tag image, and a price area whose look depends on the sale state. bindData does all of
 * the binding inside a try block, so an exception from any non-null assertion (status, groupBuy,
 * onlyProxyBuy or the city name) is logged and leaves the row partly bound. buildNameText and
 * getDiscountSpanString each return styled text, which bindData puts into views. Holders are
 * reused, so a view left untouched by a branch keeps what an earlier binding set.
 */
package com.miridor.ui.viewholders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.px
import com.miridor.android.R
import com.miridor.lib.base.Utils
import com.miridor.lib.city.CityHelper
import com.miridor.lib.enums.SaleStatus
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.main.GlideApp

open class SearchRecommendActivityHolder(view: View) : BaseViewHolder(view) {

    private val mContext: Context = view.context

    fun bindData(activityBean: ActivityBean?) {
        // A null bean returns before anything is bound, so a recycled row keeps its previous
        // content.
        if (activityBean == null) {
            return
        }
        try {
            GlideApp.with(mContext)
                .load(ImgUrlHelper.getListUrl(activityBean.poster))
                .error(com.miridor.lib.R.color.default_bg).into(getView<View>(R.id.iv_poster) as ImageView)

            // A null or empty time range skips setText, so tv_time keeps its old text on a
            // recycled row.
            if (!TextUtils.isEmpty(activityBean.timeRange)) {
                setText(R.id.tv_time, activityBean.timeRange)
            }

            setText(R.id.tv_name, buildNameText(activityBean))

            val tvShowStatus = getView<TextView>(R.id.tv_show_status)
            // The order-discount layout is hidden first, and only the in-stock on-sale branch can
            // show it again.
            getView<View>(R.id.layout_order_discount).visibility = View.GONE

            val dinFont = Typeface.createFromAsset(
                mContext.assets,
                "fonts/D-DIN-Bold.otf"
            )
            setTypeface(R.id.tv_price, dinFont)

            // There are three states. On sale but sold out shows a fixed grey status label and no
            // price. On sale with stock shows the price and the discount badges. Any other case
            // takes the label text from SaleStatus for the status code.
            if (activityBean.isOnSale) {
                if (activityBean.isSoldOut) {
                    // The call passes false here and true in the in-stock branch, which matches
                    // whether a price is shown.
                    setGone(R.id.layout_price, false)
                    tvShowStatus.visibility = View.VISIBLE
                    tvShowStatus.text = "暂时缺票"
                    tvShowStatus.setBackgroundColor(-986896)
                    tvShowStatus.setTextColor(-6710887)

                } else {
                    setText(R.id.tv_price, Utils.valueOf(activityBean.lowPrice))
                    setGone(R.id.layout_price, true)
                    // INVISIBLE hides the status label but, unlike GONE, keeps its space in the
                    // layout.
                    tvShowStatus.visibility = View.INVISIBLE

                    val tvDiscount = getView<SuperTextView>(R.id.tv_discount)
                    // A null discountRate or privilegeDiscountAmount hides its view.
                    if (activityBean.discountRate?.let { it > 0 } == true) {
                        tvDiscount.visibility = View.VISIBLE
                        // The !! cannot throw here, because the check above already saw a positive
                        // rate.
                        tvDiscount.text = getDiscountSpanString(activityBean.discountRate!!)
                    } else {
                        tvDiscount.visibility = View.GONE
                    }

                    if (activityBean.privilegeDiscountAmount?.let { it > 0 } == true) {
                        getView<View>(R.id.layout_order_discount).visibility = View.VISIBLE
                        // The amount is formatted by Utils.valueOf and then gets the yuan suffix.
                        getView<TextView>(R.id.tv_order_discount_amount).text =
                            "${Utils.valueOf(activityBean!!.privilegeDiscountAmount!!)}元"
                    } else {
                        getView<View>(R.id.layout_order_discount).visibility = View.GONE
                    }

                }
            } else {
                // status!! throws on a null status, and the catch below then logs the error with
                // the remaining views unchanged.
                tvShowStatus.text = SaleStatus.getDescription(activityBean.status!!)

                // Only the NotOnSale code gets its own colour pair, and every other off-sale
                // status uses the same grey pair as the sold-out label.
                if (activityBean.status == SaleStatus.NotOnSale.code) {
                    tvShowStatus.setBackgroundColor(-8246)
                    tvShowStatus.setTextColor(-33240)
                } else {
                    tvShowStatus.setBackgroundColor(-986896)
                    tvShowStatus.setTextColor(-6710887)
                }
                tvShowStatus.visibility = View.VISIBLE

                setGone(R.id.layout_price, false)
            }

            // priceGuaranteeType 1 shows the first guarantee view and 2 shows the second, while
            // null or any other value hides both.
            getView<View>(R.id.view_7_day_price_guarantee).visibility =
                if (activityBean.priceGuaranteeType != null && activityBean.priceGuaranteeType!! == 1) View.VISIBLE else View.GONE
            getView<View>(R.id.view_sale_price_guarantee).visibility =
                if (activityBean.priceGuaranteeType != null && activityBean.priceGuaranteeType!! == 2) View.VISIBLE else View.GONE

            // Comparing with true treats a null flag as unsupported.
            getView<View>(R.id.iv_easy_transfer_tag).visibility =
                if (activityBean.wuyouTransferSupported == true) View.VISIBLE else View.GONE
        } catch (e: java.lang.Exception) {
            LogUtils.e("ActivityHolder", e.message, e.stackTrace.asList())
        }
    }

    private fun buildNameText(
        bean: ActivityBean
    ): CharSequence {
        // The result is asserted non-null below, so a null city name throws, and bindData's catch
        // then skips the rest of the row.
        val city = CityHelper.getCityName(bean.venueCityId)

        // A null shortname becomes empty, so a bean with a city but no name yields just the city
        // and the dot separator.
        var name = bean.shortname
        if (name == null) {
            name = ""
        }

        if (city!!.isNotEmpty()) {
            name = "${city}·${name}"
        }

        // groupBuy is asserted and checked first. onlyProxyBuy is asserted only when groupBuy is
        // false, so a null onlyProxyBuy is allowed on group-buy items.
        val groupBuy = bean.groupBuy!!
        val onlyProxyBuy = bean.onlyProxyBuy

        if (groupBuy) {
            // The two leading spaces give the ImageSpan a character to replace (index 0) and leave
            // the second space as a gap before the name.
            val spannableString = SpannableString("  $name")
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.activity_pintuan_tag)!!
            // The bounds are set by hand because ImageSpan draws the drawable at its bounds. The
            // group-buy tag is px(50) wide and the proxy tag px(32), both px(16) high.
            drawable.setBounds(0, 0, px(50), px(16))
            val span = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannableString
        } else if (onlyProxyBuy!!) {
            val spannableString = SpannableString("  $name")
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.proxy_buy_tag)!!
            drawable.setBounds(0, 0, px(32), px(16))
            val span = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        return SpannableString(name)
    }

    /**
     * Builds the discount badge. Everything but the last two characters is white, 11 dip, in the
     * D-DIN face. The two-character suffix is white, 9 dip, bold, and shifted by
     * BaseLineSpan(-0.5f). For example, if StringUtils.valueOf gives "8.5", the text has length 5,
     * the number spans cover 0..3 and the suffix spans cover 3..5.
     */
    private fun getDiscountSpanString(discountRate: Double): SpannableString {
        val sourceString = "${StringUtils.valueOf(discountRate)}折起"
        val spannableString = SpannableString(sourceString)
        val din = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            0,
            sourceString.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(11, true),
            0,
            sourceString.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TypefaceSpan(din),
            0,
            sourceString.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            sourceString.length - 2,
            sourceString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(9, true),
            sourceString.length - 2,
            sourceString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            sourceString.length - 2,
            sourceString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            BaseLineSpan(-0.5f),
            sourceString.length - 2,
            sourceString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

}
