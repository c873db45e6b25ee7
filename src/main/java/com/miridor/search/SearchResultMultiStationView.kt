/*
 * Horizontal strip of station cards inside one search result row. onFinishInflate must run before
 * bindData, because it finds the RecyclerView, attaches the adapter and installs the click
 * handler, and bindData then replaces the adapter's list. Tapping a card opens a detail page for
 * the station and logs the click with the station's id and name.
 */
package com.miridor.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.StationBean

class SearchResultMultiStationView : LinearLayout {

    private var mStationBeanList: List<StationBean> = arrayListOf()
    private lateinit var mRecyclerView: RecyclerView
    private var mStationAdapter = SearchResultMultiStationAdapter(arrayListOf())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerView = findViewById(R.id.rv_station_list)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mStationAdapter.bindToRecyclerView(mRecyclerView)
        mStationAdapter.setOnItemClickListener { _, _, position ->
            val stationBean: StationBean = mStationAdapter.data[position]
            // ipType 0 opens the actor detail page, and any other value opens the brand detail
            // page.
            if (stationBean.ipType == 0) { // 演员
                NavigationHelper.startActorSiteDetail(context, stationBean.id)
            } else { // 品牌
                NavigationHelper.startBrandSiteDetail(context, stationBean.id)
            }
            // The origin source is set once the detail page has been requested. It tags the click
            // as coming from the search result page.
            PNTrackRecoder.originSource = "search_page_result_page"
            PNLogger.clickSearchPageResultIpPageBtn(
                mapOf(
                    "actorId" to stationBean.id,
                    "actorName" to stationBean.name
                )
            )
        }
    }

    fun bindData(stationBeanList: List<StationBean>) {
        mStationBeanList = stationBeanList
        // Decorations already on the list are removed before a new one is added. This keeps
        // repeated binds of a recycled row from stacking extra spacing.
        val decorationCount = mRecyclerView.itemDecorationCount
        for (i in 0 until decorationCount) {
            mRecyclerView.removeItemDecorationAt(i)
        }
        val decoration = px(12).let { LinearSpacesItemDecoration(it, 0) }
        mRecyclerView.addItemDecoration(decoration)
        mStationAdapter.setNewData(stationBeanList)
    }

}
