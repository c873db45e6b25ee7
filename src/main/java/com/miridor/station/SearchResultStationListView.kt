/*
 * Hosts a horizontal list of station cards from search results, rendered by
 * SearchResultStationAdapter. onFinishInflate finds the RecyclerView and wires the adapter and its
 * click handler. bindData uses mRecyclerView, so it must only be called after inflation has
 * finished. Tapping a card opens that station's site detail, sets the tracking origin and logs the
 * click.
 */
package com.miridor.station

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

class SearchResultStationListView : LinearLayout {

    private lateinit var mRecyclerView: RecyclerView

    private var mStationBeanList: List<StationBean> = ArrayList()

    /**
     * One adapter instance lives for the whole view. bindData replaces its data, which also
     * changes the station count the adapter uses to size its cards.
     */
    private val mStationAdapter: SearchResultStationAdapter =
        SearchResultStationAdapter(ArrayList<StationBean>())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerView = findViewById(R.id.rv_station_list)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mStationAdapter.bindToRecyclerView(mRecyclerView)
        mStationAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mStationAdapter.data[position]
            NavigationHelper.startActorSiteDetail(context, bean.id)
            PNTrackRecoder.originSource = "search_page_result_page"
            PNLogger.clickSearchPageResultIpPageBtn(
                mapOf(
                    "actorId" to bean.id,
                    "actorName" to bean.name
                )
            )
        }
    }

    fun bindData(stationBeanList: List<StationBean>) {
        mStationBeanList = stationBeanList
        // Cards are only spaced apart when there is more than one; a single full-width card gets
        // zero spacing.
        val space = if (mStationBeanList.size > 1) px(10) else px(0)
        val count = mRecyclerView.itemDecorationCount
        for (i in 0 until count) {
            mRecyclerView.removeItemDecorationAt(i)
        }
        mRecyclerView.addItemDecoration(
            LinearSpacesItemDecoration(
                space,
                RecyclerView.HORIZONTAL
            )
        )
        mStationAdapter.setNewData(stationBeanList)
    }
}
