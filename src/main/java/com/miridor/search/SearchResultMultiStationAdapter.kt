/*
 * Fills each station card in a horizontal list of search results. convert first looks up the
 * card's views, then sizes the card from the list length, then loads the avatar, name and a count.
 * The view fields are reassigned on every convert, so they point at the card currently being bound
 * and are only meaningful within that call.
 */
package com.miridor.search

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.px
import com.miridor.android.R
import com.miridor.lib.model.StationBean
import com.miridor.main.GlideApp

class SearchResultMultiStationAdapter(data: List<StationBean>) :
    BaseQuickAdapter<StationBean, BaseViewHolder>(R.layout.item_search_station_small, data) {

    private lateinit var mIvAvatar: AppCompatImageView
    private lateinit var mTvName: AppCompatTextView
    private lateinit var mTvIpNum: AppCompatTextView
    private lateinit var mTvIpNumDesc: AppCompatTextView

    override fun convert(holder: BaseViewHolder, item: StationBean) {
        findView(holder.itemView)
        handleItemWidth(holder.itemView, item)
        handleData(holder.itemView, item)
    }

    private fun findView(view: View) {
        mIvAvatar = view.findViewById(R.id.iv_avatar)
        mTvName = view.findViewById(R.id.tv_name)
        mTvIpNum = view.findViewById(R.id.tv_ip_num)
        mTvIpNumDesc = view.findViewById(R.id.tv_ip_num_desc)
    }

    /**
     * With two or more stations each card takes 70% of the screen width, so a 1080px screen gives
     * 756px cards and the next card peeks in. A single station fills the row.
     */
    private fun handleItemWidth(itemView: View, stationBean: StationBean) {
        val screenWidth = itemView.context.resources.displayMetrics.widthPixels
        val layoutParams = itemView.layoutParams
        val itemCount = data.size
        if (itemCount > 1) { // 多于1个，宽度显示不完全
            layoutParams.width = (screenWidth * 0.7).toInt()
        } else { // 只有1个，宽度占满
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = layoutParams
    }

    private fun handleData(itemView: View, stationBean: StationBean) {
        // The avatar is center-cropped first, then given rounded corners of 8 converted by px.
        GlideApp.with(mContext)
            .load(stationBean.avatar)
            .transform(
                CenterCrop(), RoundedCorners(px(8))
            )
            .into(mIvAvatar)
        mTvName.text = stationBean.name
        // ipType 0 shows the count of activities on sale, and any other value shows the goods
        // count. Each count gets its matching label.
        if (stationBean.ipType == 0) {
            mTvIpNum.text = stationBean.salingActivityCount.toString()
            mTvIpNumDesc.text = "场在售演出"
        } else {
            mTvIpNum.text = stationBean.goodsCount.toString()
            mTvIpNumDesc.text = "款好物"
        }
        mTvIpNum.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
    }
}
