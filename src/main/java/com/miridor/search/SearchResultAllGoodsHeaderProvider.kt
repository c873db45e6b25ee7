/*
 * Supplies the header row for the goods section of search results: the static
 * search_all_goods_header layout. convert does nothing, so the header never reflects the item's
 * data.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

class SearchResultAllGoodsHeaderProvider: BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int {
        return SearchResultType.TYPE_GOODS_HEADER.type
    }

    override fun layout(): Int {
        return R.layout.search_all_goods_header
    }

    override fun convert(helper: BaseViewHolder, data: SearchResultShowMultiItem?, position: Int) {
    }

}
