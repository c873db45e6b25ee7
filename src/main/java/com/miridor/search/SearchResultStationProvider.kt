/*
 * Binds search results of the station view type. The row's root view is inflated from
 * search_result_station, cast to SearchResultStationListView and given the item's station list. A
 * null item or list skips binding, so the row keeps whatever it showed before.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.station.SearchResultStationListView

// 搜索结果
class SearchResultStationProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int {
        return SearchResultType.TYPE_STATION.type
    }

    override fun convert(helper: BaseViewHolder, data: SearchResultShowMultiItem?, position: Int) {
        data?.apply {
            stationBeanList?.let {
                val itemView = helper.itemView as SearchResultStationListView
                itemView.bindData(it)
            }
        }
    }

    override fun layout(): Int {
        return R.layout.search_result_station
    }

}
