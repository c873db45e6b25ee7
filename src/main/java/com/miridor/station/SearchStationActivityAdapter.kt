/*
 * Binds one activity tile inside a station card: city, a price or status text, a date or date
 * range, and an optional tag label. The price area is chosen from the activity status. On-sale and
 * pre-sale entries show the lowest price with its flag when that price is above zero. Every other
 * listed status shows only a fixed status text in the suffix view.
 */
package com.miridor.station

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.android.R
import com.miridor.lib.base.Utils
import com.miridor.lib.model.StationBean
import com.miridor.lib.util.DateUtil

import java.text.SimpleDateFormat
import java.util.Locale

class SearchStationActivityAdapter(data: List<StationBean.Activity>)
    : BaseQuickAdapter<StationBean.Activity, BaseViewHolder>(R.layout.item_station_activity, data) {
    override fun convert(helper: BaseViewHolder, item: StationBean.Activity) {
        val mTvCityDate = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_city)
        val mTvPrice = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_price)
        val mTvPriceFlag = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_price_flag)
        val mTvPriceSuffix = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_price_suffix)
        val mTvDate = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_date)
        val mLabel = helper.itemView.findViewById<SuperTextView>(R.id.tv_type)

        mTvPrice.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
        mTvCityDate.text = item.cityName
        // The flag is hidden first because a reused holder may still show it from a previous item;
        // only the priced branch turns it back on.
        mTvPriceFlag.visibility = View.GONE
        if (item.status == StationBean.Activity.ActivityStatus.SALING.code
            || item.status == StationBean.Activity.ActivityStatus.PRE_SALE.code) {
            // A low price of 0.0 or below is treated as having no tickets: the price is cleared
            // and only a status text is shown.
            if (item.lowPrice > 0.0) {
                mTvPriceFlag.visibility = View.VISIBLE
                mTvPrice.text = Utils.valueOf(item.lowPrice)
                mTvPriceSuffix.text = " 起"
            } else {
                mTvPrice.text = ""
                mTvPriceSuffix.text = "暂时缺票"
            }
        } else if (item.status == StationBean.Activity.ActivityStatus.DELETE.code
            || item.status == StationBean.Activity.ActivityStatus.DELETE_OLD.code) {
            mTvPrice.text = ""
            mTvPriceSuffix.text = "已取消"
        } else if (item.status == StationBean.Activity.ActivityStatus.EXPIRED.code) {
            mTvPrice.text = ""
            mTvPriceSuffix.text = "已结束"
        } else if (item.status == StationBean.Activity.ActivityStatus.REFUND.code) {
            mTvPrice.text = ""
            mTvPriceSuffix.text = "已退票"
        } else if (item.status == StationBean.Activity.ActivityStatus.WAITING_SALE.code) {
            mTvPrice.text = ""
            mTvPriceSuffix.text = "待开售"
        } else if (item.status == StationBean.Activity.ActivityStatus.STOP_SALE.code) {
            mTvPrice.text = ""
            mTvPriceSuffix.text = "已停售"
        } else {
            mTvPrice.text = ""
            mTvPriceSuffix.text = ""
        }
        val pattern = SimpleDateFormat("MM.dd", Locale.getDefault())
        val startTime = item.startTime
        val startDate = TimeUtils.millis2String(startTime, pattern)
        val endDate = TimeUtils.millis2String(item.endTime, pattern)
        // When start and end fall on the same day only the start is shown; otherwise the two MM.dd
        // strings are joined with a dash.
        mTvDate.text = if (DateUtil.isSameDay(item.startTime, item.endTime)) startDate
        else "$startDate - $endDate"

        // The label is hidden by default. groupBuy is checked first, so an item that is both
        // group-buy and tagged PROXY_BUY shows only the group-buy label.
        mLabel.visibility = View.GONE
        if (item.groupBuy) {
            mLabel.visibility = View.VISIBLE
            mLabel.text = "超低价拼团"
            mLabel.setSolid(Color.parseColor("#FFEBD9"))
            mLabel.setTextColor(Color.parseColor("#FD7700"))
        } else if (item.activityInTourTagType == "PROXY_BUY") {
            mLabel.visibility = View.VISIBLE
            mLabel.text = "商家代抢"
            mLabel.setSolid(Color.parseColor("#EEE8FE"))
            mLabel.setTextColor(Color.parseColor("#743FFA"))
        }
    }
}
