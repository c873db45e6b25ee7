/*
 * Fills goods-list rows in search results: it inflates search_result_goods_list, casts the row's
 * root view to SearchResultGoodsListView and gives it the item's goodsBeans.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

class SearchResultGoodsListProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int {
        return SearchResultType.TYPE_GOODS_LIST.type
    }

    override fun layout(): Int {
        return R.layout.search_result_goods_list
    }

    override fun convert(helper: BaseViewHolder, data: SearchResultShowMultiItem?, position: Int) {
        // A null item or a null goodsBeans skips binding, so the row keeps any goods it showed
        // before.
        data?.goodsBeans?.let {
            (helper.itemView as SearchResultGoodsListView).bindData(it)
        }
    }

}
