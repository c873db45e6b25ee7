/*
 * Fills one show card from an ActivityBean: poster, date range, city-prefixed name, venue, price
 * or sale status, discount badge, feature tags and description. Every call looks up each child by
 * id and sets both the shown and hidden states of most views. This lets a recycled row drop the
 * previous item's state. All binding sits in one try block, so a failure at any step leaves the
 * later views as they were.
 */
package com.miridor.lineup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdelia.azeroth.ImgUrlHelper
import com.miridor.android.R
import com.miridor.home.entrance.DiscountView
import com.miridor.lib.base.Utils
import com.miridor.lib.city.CityHelper
import com.miridor.lib.enums.SaleStatus
import com.miridor.lib.model.ActivityBean
import com.miridor.main.GlideApp

/**
 * @description: 参演的主演的动态数据绑定
 **/
class ActorDetailShowItem : ConstraintLayout {

    /**
     * Standard view constructors, so the row can be inflated from a layout.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindData(activity: ActivityBean?) {
        // A null bean leaves the row showing whatever it was bound to before.
        activity ?: return
        try {
            // Loads the list-sized poster URL, falling back to default_bg if the load fails.
            GlideApp.with(context)
                .load(ImgUrlHelper.getListUrl(activity.poster))
                .error(com.miridor.lib.R.color.default_bg)
                .into(findViewById<ImageView>(com.obdelia.chat.R.id.iv_poster))
            // A null or empty timeRange clears the date text and removes the divider from layout.
            if (!TextUtils.isEmpty(activity.timeRange)) {
                findViewById<TextView>(R.id.tv_data).text = activity.timeRange
                findViewById<View>(R.id.divider_vertical).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_data).text = ""
                findViewById<View>(R.id.divider_vertical).visibility = View.GONE
            }
            // City A and shortname B give "[A]B".
            findViewById<TextView>(com.miridor.map.R.id.tv_name).text =
                String.format("[%s]%s", CityHelper.getCityName(activity.venueCityId), activity.shortname)
            findViewById<TextView>(R.id.tv_address).text = activity.venueName
            // show price
            val tvShowStatus = findViewById<TextView>(R.id.tv_show_status)
            // There are three cases. On sale but sold out shows a status label. On sale with stock
            // shows the price. Not on sale shows the SaleStatus description.
            if (activity.isOnSale) {
                if (activity.isSoldOut) {
                    findViewById<View>(R.id.ll_price).visibility = View.GONE
                    tvShowStatus.visibility = View.VISIBLE
                    tvShowStatus.text = "暂时缺票"
                    tvShowStatus.setBackgroundColor(Color.parseColor("#fff0f0f0"))
                    tvShowStatus.setTextColor(Color.parseColor("#ff999999"))
                } else {
                    findViewById<View>(R.id.ll_price).visibility = View.VISIBLE
                    tvShowStatus.visibility = View.GONE
                    // If Utils.valueOf yields "180", the text is "180 元起", and the span styles
                    // only the last two characters.
                    val spannable = SpannableString(Utils.valueOf(activity.lowPrice) + " 元起")
                    spannable.setSpan(
                        TextAppearanceSpan(
                            context,
                            R.style.style_home_price_flag
                        ), spannable.length - 2, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tv_price).text = spannable
                    findViewById<View>(R.id.tv_price).visibility = View.VISIBLE
                }
            } else {
                // 不在售时显示商品状态
                tvShowStatus.text = SaleStatus.getDescription(activity.status)
                // NotOnSale gets its own colours; every other status uses the same pair as the
                // sold-out case.
                if (activity.status == SaleStatus.NotOnSale.code) {
                    tvShowStatus.setBackgroundColor(Color.parseColor("#ffe9fffa"))
                    tvShowStatus.setTextColor(Color.parseColor("#ff6b9d92"))
                } else {
                    tvShowStatus.setBackgroundColor(Color.parseColor("#fff0f0f0"))
                    tvShowStatus.setTextColor(Color.parseColor("#ff999999"))
                }
                tvShowStatus.visibility = View.VISIBLE
                findViewById<View>(R.id.tv_price).visibility = View.GONE
            }
            val discountImage = activity.tagImage
            val discountView = findViewById<DiscountView>(R.id.view_discount)
            // A null or empty tagImage hides the badge.
            if (!TextUtils.isEmpty(discountImage)) {
                discountView?.visibility = View.VISIBLE
                discountView?.setDiscountImage(discountImage)
            } else {
                discountView.visibility = View.GONE
            }
            // tag
            val layoutTag = findViewById<LinearLayout>(R.id.layout_tag)
            // Starts INVISIBLE, which keeps its space. It becomes VISIBLE if any of the three tags
            // applies, and each tag is shown or removed on its own.
            layoutTag.visibility = View.INVISIBLE
            //信用购
            if (activity.isCreditPay) {
                layoutTag.visibility = View.VISIBLE
                layoutTag.findViewById<View>(R.id.tv_credit_pay).visibility = View.VISIBLE
            } else {
                layoutTag.findViewById<View>(R.id.tv_credit_pay).visibility = View.GONE
            }
            //选座
            if (activity.areaTicketType != 2) {
                layoutTag.visibility = View.VISIBLE
                layoutTag.findViewById<View>(R.id.tv_tag_seat_map).visibility = View.VISIBLE
            } else {
                layoutTag.findViewById<View>(R.id.tv_tag_seat_map).visibility = View.GONE
            }
            //电子票
            if (activity.isCanBuyEcard) {
                layoutTag.visibility = View.VISIBLE
                layoutTag.findViewById<View>(R.id.tv_tag_ticket).visibility = View.VISIBLE
            } else {
                layoutTag.findViewById<View>(R.id.tv_tag_ticket).visibility = View.GONE
            }
            // desc
            if (!TextUtils.isEmpty(activity.desc)) {
                val descTextView = findViewById<TextView>(com.miridor.share.R.id.tv_desc)
                descTextView.text = activity.desc
                findViewById<View>(com.miridor.share.R.id.tv_desc).visibility = View.VISIBLE
                findViewById<View>(R.id.line_desc).visibility = View.GONE
            } else {
                findViewById<View>(com.miridor.share.R.id.tv_desc).visibility = View.GONE
                findViewById<View>(R.id.line_desc).visibility = View.VISIBLE
            }

            // This row never shows the group-buy description.
            findViewById<View>(R.id.tv_pin_tuan_desc).visibility = View.GONE
        } catch (e: Exception) {
            // The exception is only printed; views after the failing step keep their previous
            // values.
            e.printStackTrace()
        }

    }
}
