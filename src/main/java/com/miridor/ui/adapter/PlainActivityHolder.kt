/*
 * Fills one activity row with the poster, date range, city-prefixed name and venue, plus either a
 * price or a sale-status label. bindData is the only entry point and reads every field from the
 * given ActivityBean; a null bean leaves the row untouched. All binding runs in one try block. An
 * exception stops binding at that step and prints the stack trace, and the views after it keep
 * their previous contents.
 */
package com.miridor.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.lib.R
import com.miridor.lib.base.Utils
import com.miridor.lib.city.CityHelper
import com.miridor.lib.enums.SaleStatus
import com.miridor.lib.model.ActivityBean
import com.miridor.main.GlideApp

class PlainActivityHolder(view: View) : BaseViewHolder(view) {
    private val mContext: Context = view.context

    companion object {
        /**
         * Computed once, when the companion is first loaded. The name's width cap is therefore the
         * screen width at that moment minus 168 dp.
         */
        private val maxWidth = DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(168f)
    }

    fun bindData(activity: ActivityBean?) {
        if (activity == null) return

        try {
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getListUrl(activity.poster))
                    .error(R.color.default_bg)
                    .into(getView(com.obdelia.chat.R.id.iv_poster) as ImageView)

            // An empty range clears the date view's text.
            if (!TextUtils.isEmpty(activity.timeRange)) {
                setText(R.id.tv_date, activity.timeRange)
            } else {
                setText(R.id.tv_date, "")
            }

            val tvName = getView<TextView>(com.miridor.map.R.id.tv_name)
            tvName.maxWidth = maxWidth
            // Produces "[city]shortname"; for example, city name "A" and shortname "B" give
            // "[A]B".
            val activityName = String.format(
                    "[%s]%s",
                    CityHelper.getCityName(activity.venueCityId),
                    activity.shortname
            )
            setText(com.miridor.map.R.id.tv_name, activityName)

            setText(com.miridor.android.R.id.tv_address, activity.venueName)

            val tvStatus = getView<TextView>(com.miridor.android.R.id.tv_show_status)
            // There are three cases. On sale and sold out shows the status label with fixed text
            // and hides the price. On sale with tickets shows the price and hides the label. Not
            // on sale shows the label with the status description and hides the price.
            if (activity.isOnSale) {
                if (activity.isSoldOut) {
                    setGone(R.id.tv_price, false)
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "暂时缺票"
                    tvStatus.setBackgroundColor(0xfff0f0f0.toInt())
                    tvStatus.setTextColor(0xff999999.toInt())
                } else {
                    // The span covers the last two characters, so for the text "80 元起" only "元起"
                    // gets the price flag style.
                    val price = SpannableString(Utils.valueOf(activity.lowPrice) + " 元起")
                    price.setSpan(
                            TextAppearanceSpan(mContext, com.miridor.android.R.style.style_home_price_flag),
                            price.length - 2,
                            price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(R.id.tv_price, price)
                    setGone(R.id.tv_price, true)
                    tvStatus.visibility = View.GONE
                }
            } else {
                tvStatus.text = SaleStatus.getDescription(activity.status)
                // Only the NotOnSale code gets its own label colours; every other off-sale status
                // reuses the sold-out colours.
                if (activity.status == SaleStatus.NotOnSale.code) {
                    tvStatus.setBackgroundColor(0xffe9fffa.toInt())
                    tvStatus.setTextColor(0xff6b9d92.toInt())
                } else {
                    tvStatus.setBackgroundColor(0xfff0f0f0.toInt())
                    tvStatus.setTextColor(0xff999999.toInt())
                }
                tvStatus.visibility = View.VISIBLE
                setGone(R.id.tv_price, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
