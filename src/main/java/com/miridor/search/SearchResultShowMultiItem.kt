/*
 * Holds one row of the search result list. The type field selects which provider draws the row,
 * and only the fields that provider reads are expected to be set, with the rest left null. The
 * class is Serializable, so serializing it also requires the bean types it holds to be
 * serializable.
 */
package com.miridor.search

import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.GoodsBean
import com.miridor.lib.model.SearchResultBannerBean
import com.miridor.lib.model.SearchResultShopBean
import com.miridor.lib.model.StationBean

import java.io.Serializable

/**
 * 搜索结果页面多类型的数据
 */
class SearchResultShowMultiItem : Serializable {
    /**
     * Defaults to 0, TYPE_UNDIFINE, so an item whose type is never assigned is drawn as the
     * undefined type.
     */
    var type = SearchResultType.TYPE_UNDIFINE.type
    var activityBean: ActivityBean? = null
    var searchResultBannerBean: SearchResultBannerBean? = null
    var searchResultShopBean: SearchResultShopBean? = null
    var seekActivitiesUrl: String? = null
    var stationBeanList: List<StationBean>? = null
    var activityBeans: List<ActivityBean>? = null
    var recommendActivityBeans: List<ActivityBean>? = null
    var goodsBeans: List<GoodsBean>? = null
    var goodsBean: GoodsBean? = null
    var emptyTitle: String? = null
}
