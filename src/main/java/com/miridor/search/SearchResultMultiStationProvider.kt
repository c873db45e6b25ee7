/*
 * Binds search results of the multi-station view type. The row's root view must be a
 * SearchResultMultiStationView, because the item's station list is handed to its bindData. A null
 * item or list skips binding, so the row keeps what it showed before.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

// 搜索结果
class SearchResultMultiStationProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int {
        return SearchResultType.TYPE_MULTI_STATION.type
    }

    override fun convert(helper: BaseViewHolder, data: SearchResultShowMultiItem?, position: Int) {
        data?.apply {
            stationBeanList?.let {
                val itemView = helper.itemView as SearchResultMultiStationView
                itemView.bindData(it)
            }
        }
    }

    override fun layout(): Int {
        return R.layout.search_result_multi_station
    }

}
