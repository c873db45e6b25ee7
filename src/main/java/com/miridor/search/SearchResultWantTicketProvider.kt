/*
 * Supplies the empty-result layout that carries a want-ticket button, matched by
 * TYPE_WANT_TICKET_VIEW's value, -3.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

/**
 * 搜索无结果时候带求票按钮的空视图
 *
 */
class SearchResultWantTicketProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_WANT_TICKET_VIEW.type

    override fun layout(): Int = R.layout.empty_search_show_result_with_want_ticket

    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
        // Registering the button as a child click view sends its taps to the adapter's item child
        // click listener. The item's fields are not read here.
        helper.addOnClickListener(R.id.btn_search_result_want_ticket)
    }
}
