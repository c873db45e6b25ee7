/*
 * Supplies the fixed layout shown when a search has no results, matched by TYPE_EMPTY_VIEW's
 * value, -1.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

/**
 * 搜索无结果时候的空视图
 *
 */
class SearchResultEmptyDataProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_EMPTY_VIEW.type

    override fun layout(): Int = R.layout.empty_search_show_result

    /**
     * The layout is static, so binding does nothing and the item's fields are never read.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
    }
}
