/*
 * Binds each station search result into a card with avatar, name, on-sale count and a nested grid
 * of that station's activities, sized by how many stations the adapter holds. convert runs four
 * steps in a fixed order. findView stores the row's child views in the shared lateinit fields, and
 * the later steps read those fields, so it must run first. With several stations each card is a
 * fixed-size tile holding a two-column grid. A single station gets a full-width card with a
 * four-column grid. Tapping an activity opens its detail and logs its city.
 */
package com.miridor.station

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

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

class SearchResultStationAdapter(data: List<StationBean>) :
    BaseQuickAdapter<StationBean, BaseViewHolder>(R.layout.item_search_station, data) {

    /**
     * These fields are overwritten on every convert call and refer only to the row currently being
     * bound, so they are not valid for any other row.
     */
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mIvAvatar: AppCompatImageView
    private lateinit var mTvName: AppCompatTextView
    private lateinit var mTvActivityNum: AppCompatTextView
    private lateinit var mTvShowAll: AppCompatTextView
    private lateinit var mEmptyView: LinearLayout
    private lateinit var mLayoutAll: LinearLayout

    override fun convert(helper: BaseViewHolder, item: StationBean) {
        findView(helper.itemView)
        handleRecyclerView(helper.itemView, item)
        handleItemWidth(helper.itemView, item)
        handleData(helper.itemView, item)
    }

    private fun findView(contentView: View) {
        mRecyclerView = contentView.findViewById(R.id.rv_activity_list)
        mIvAvatar = contentView.findViewById(R.id.iv_avatar)
        mTvName = contentView.findViewById(R.id.tv_name)
        mTvActivityNum = contentView.findViewById(R.id.tv_ip_num)
        mTvShowAll = contentView.findViewById(R.id.tv_show_all)
        mEmptyView = contentView.findViewById(R.id.empty_view)
        mLayoutAll = contentView.findViewById(R.id.layout_all)
    }

    private fun handleRecyclerView(contentView: View, item: StationBean) {
        // data here is this adapter's station list, not the activities: with 3 stations the grid
        // gets 2 columns, and with 1 station it gets 4.
        val layoutManager = GridLayoutManager(mContext, if (data.size > 1) 2 else 4)
        mRecyclerView.layoutManager = layoutManager
        // Rows are recycled, so decorations from an earlier bind are removed before the new
        // spacing decoration is added; otherwise the spacing would pile up.
        val count = mRecyclerView.itemDecorationCount
        for (i in 0 until count) {
            mRecyclerView.removeItemDecorationAt(i)
        }
        val space = px(6)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(space))
        // Caps the activities to fit the grid: with several stations, 5 activities become the
        // first 2; with one station, 10 become the first 8.
        val activityList = if (data.size > 1) {
            if (item.activities.size > 2) item.activities.subList(0, 2) else item.activities
        } else {
            if (item.activities.size > 8) item.activities.subList(0, 8) else item.activities
        }
        val mSearchActivityAdapter = SearchStationActivityAdapter(activityList)
        mSearchActivityAdapter.bindToRecyclerView(mRecyclerView)
        // position indexes the capped list, which is a prefix of item.activities, so looking it up
        // in the full list returns the same activity.
        mSearchActivityAdapter.setOnItemClickListener { adapter, view, position ->
            val data = item.activities[position]
            NavigationHelper.startShowDetail(mContext, data.activityId.toInt())
            PNLogger.clickSearchPageResultCityBtn(
                mapOf(
                    "cityId" to data.cityId,
                    "cityName" to data.cityName
                )
            )
        }
    }
    private fun handleItemWidth(contentView: View, item: StationBean) {
        val metrics = contentView.context.resources.displayMetrics
        val width = metrics.widthPixels
        val layoutParams = contentView.layoutParams
        if (data.size > 1) {
            // Multi-station cards take 70 percent of the screen width, so a 1080-pixel screen
            // gives a 756-pixel card.
            layoutParams.width = (width * 0.7).toInt()
            layoutParams.height = px(220)
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        contentView.layoutParams = layoutParams
    }

    private fun handleData(contentView: View, item: StationBean) {
        GlideApp.with(mContext)
            .load(item.avatar)
            .transform(CenterCrop(), RoundedCorners(px(8)))
            .into(mIvAvatar)
        mTvName.text = item.name
        mTvActivityNum.text = item.salingActivityCount.toString()
        mTvActivityNum.typeface =
            Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
        // The count text and the visibility switch below both depend on whether the station has
        // any activities. With none, the grid and the show-all row are hidden and the empty view
        // is shown.
        mTvShowAll.text = if (item.activities.size > 0) {
            String.format("查看全部%d个演出", item.activities.size)
        } else {
            "查看全部"
        }
        if (item.activities.size > 0) {
            mRecyclerView.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
            mLayoutAll.visibility = View.VISIBLE
        } else {
            mRecyclerView.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
            mLayoutAll.visibility = View.GONE
        }
    }
}
