/*
 * Binds one row per tour in a station's latest-show list. Each row gets the year, the name, a
 * styled on-sale count, a rounded poster, a three-column grid of the tour's activities and an
 * optional campaign icon that every row shares. Each convert call runs findView, initView,
 * setListener and handleData in that order. The view fields hold only the current row's views, and
 * the nested adapter must exist before listeners and data are attached to it.
 */
package com.miridor.station

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.StationBean
import com.miridor.main.GlideApp

class StationDetailLatestShowAdapter(data: List<StationBean.Tour>) :
    BaseQuickAdapter<StationBean.Tour, BaseViewHolder>(
        R.layout.item_station_detail_latest_show,
        data
    ) {

    /**
     * These fields are reassigned on every convert call and point at the row bound last, so they
     * are only meaningful inside that convert sequence.
     */
    private lateinit var mTvYear: AppCompatTextView
    private lateinit var mTvName: AppCompatTextView
    private lateinit var mTvDesc: AppCompatTextView
    private lateinit var mIvPoster: AppCompatImageView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mIvCampaignIcon: AppCompatImageView

    private lateinit var mActivityAdapter: SearchStationActivityAdapter

    /**
     * Station shared by all rows; only its activityPosterIcon is read, and it stays null until
     * setStationBean is called.
     */
    private var mStationBean: StationBean? = null

    override fun convert(holder: BaseViewHolder, item: StationBean.Tour) {
        findView(holder)
        initView()
        setListener(holder, item)
        handleData(item)
    }

    private fun handleData(data: StationBean.Tour) {
        mTvYear.text = data.year.toString()
        mTvName.text = data.name

        mTvDesc.text = getSaleCountString(data)

        // CenterCrop runs before RoundedCorners so the corners are cut on the already cropped
        // bitmap.
        GlideApp.with(mContext)
            .load(data.poster)
            .transform(CenterCrop(), RoundedCorners(px(8)))
            .into(mIvPoster)

        mActivityAdapter.setNewData(data.activities)

        val iconUrl = mStationBean?.activityPosterIcon
        // Both branches set visibility because rows are recycled; a row that once showed the icon
        // would otherwise keep it when the station has no icon URL.
        iconUrl?.let {
            mIvCampaignIcon.visibility = View.VISIBLE
            GlideApp.with(mContext)
                .load(iconUrl)
                .into(mIvCampaignIcon)
        } ?: run {
            mIvCampaignIcon.visibility = View.GONE
        }
    }

    fun setStationBean(stationBean: StationBean) {
        mStationBean = stationBean
    }

    /**
     * Bold black styling covers only the formatted count, and the suffix text is appended unstyled
     * after it. For a salingActivityCount of 12, the spans cover the first three characters: two
     * digits and the unit character.
     */
    private fun getSaleCountString(data: StationBean.Tour): SpannableStringBuilder {
        val countStr = String.format("%d场", data.salingActivityCount)

        val spannable = SpannableString(countStr)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return SpannableStringBuilder().apply {
            append(spannable)
            append(" 巡演中")
        }
    }

    //region View Init
    fun findView(holder: BaseViewHolder) {
        mTvYear = holder.itemView.findViewById(R.id.tv_date_year)
        mTvName = holder.itemView.findViewById(R.id.tv_name)
        mTvDesc = holder.itemView.findViewById(com.miridor.share.R.id.tv_desc)
        mIvPoster = holder.itemView.findViewById(R.id.iv_avatar)
        mRecyclerView = holder.itemView.findViewById(R.id.rv_activity_list)
        mIvCampaignIcon = holder.itemView.findViewById(R.id.iv_campaign_icon)
    }

    fun initView() {
        mRecyclerView.apply {
            layoutManager = GridLayoutManager(mContext, 3)
            val spaceDecoration = SpacesItemDecoration(px(6))
            // A recycled row reaches initView again with the same RecyclerView, so the spacing
            // decoration is added only once instead of stacking on each bind.
            if (itemDecorationCount == 0) {
                addItemDecoration(spaceDecoration)
            }
        }

        mActivityAdapter = SearchStationActivityAdapter(mutableListOf())
        mActivityAdapter.bindToRecyclerView(mRecyclerView)
    }

    fun setListener(holder: BaseViewHolder, data: StationBean.Tour) {
        // The click position indexes data.activities directly, relying on handleData having given
        // the grid that same list.
        mActivityAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = data.activities[position]
            val activityId = itemData?.activityId
            NavigationHelper.startShowDetail(mContext, activityId?.toInt())
            PNLogger.clickIpPageCityBtn()
        }

        // Tapping the row outside the grid opens the tour's first activity; for a tour with no
        // activities the tap does nothing.
        holder.itemView.setOnClickListener {
            data.activities.firstOrNull()?.let {
                NavigationHelper.startShowDetail(mContext, it.activityId.toInt())
                PNLogger.clickIpPageCityBtn()
            }
        }
    }
    //endregion
}
