/*
 * Binds search results of the goods view type to the item_search_all_goods layout by passing the
 * item's goodsBean to the holder's bindData. If the item or its bean is null, nothing is bound.
 */
package com.miridor.search

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.ui.viewholders.SearchGoodsHolder

//好物搜索结果
class SearchResultGoodsProvider : BaseItemProvider<SearchResultShowMultiItem, SearchGoodsHolder>() {
    override fun viewType(): Int {
        return SearchResultType.TYPE_GOODS.type
    }

    override fun convert(helper: SearchGoodsHolder, data: SearchResultShowMultiItem?, position: Int) {
        data?.apply {
            goodsBean?.let {
                helper.bindData(it)
            }
        }
    }

    override fun layout(): Int {
        return R.layout.item_search_all_goods
    }

}
