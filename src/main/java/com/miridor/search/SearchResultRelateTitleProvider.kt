/*
 * Supplies the fixed header layout placed above related activity results, matched by
 * TYPE_RELATE_TITLE_TYPE's value, -2.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

/**
 * 搜索结果-相关演出的标题
 *
 */
class SearchResultRelateTitleProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_RELATE_TITLE_TYPE.type

    override fun layout(): Int = R.layout.item_search_show_relate_title

    /**
     * The header has no data, so binding is empty and the item, even if null, is ignored.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
    }
}
