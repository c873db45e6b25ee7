/*
 * Drives the search result list. Each SearchResultShowMultiItem is sent by its type number to the
 * provider registered under that view type. That provider supplies the layout and binds the item.
 * getViewType turns an item into that number, and registerItemProvider builds the table of
 * providers the numbers are looked up in.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.miridor.feed.EmptyItemProvider

/**
 * 搜索结果的 adapter
 */
class SearchResultShowAdapter(data: List<SearchResultShowMultiItem>) :
    MultipleItemRvAdapter<SearchResultShowMultiItem, BaseViewHolder>(data) {
    init {
        // finishInitialize hands control to the library, which calls registerItemProvider to fill
        // the provider table. Rows cannot be matched to providers before this runs.
        finishInitialize()
    }

    override fun getViewType(t: SearchResultShowMultiItem): Int {
        // Any number not declared in SearchResultType falls back to 0, TYPE_UNDIFINE. For example,
        // 42 or -5 both become 0, while -3 and 11 pass through unchanged.
        return if (!SearchResultType.contain(t.type)) {
            0
        } else t.type
    }

    override fun registerItemProvider() {
        // Providers are looked up by the number their viewType() returns, not by registration
        // order, so each number should belong to only one provider.
        mProviderDelegate.registerProvider(EmptyItemProvider())
        mProviderDelegate.registerProvider(SearchResultActivityProvider())
        mProviderDelegate.registerProvider(SearchResultBannerProvider())
        mProviderDelegate.registerProvider(SearchResultEmptyDataProvider())
        mProviderDelegate.registerProvider(SearchResultRelateTitleProvider())
        mProviderDelegate.registerProvider(SearchResultShopProvider())
        mProviderDelegate.registerProvider(SearchResultWantTicketProvider())
        mProviderDelegate.registerProvider(SearchResultStationProvider())
        mProviderDelegate.registerProvider(SearchResultMultiStationProvider())
        mProviderDelegate.registerProvider(SearchResultActivityListProvider())
        mProviderDelegate.registerProvider(SearchResultGoodsListProvider())
        mProviderDelegate.registerProvider(SearchRecommendActivityListProvider())
        mProviderDelegate.registerProvider(SearchResultGoodsProvider())
        mProviderDelegate.registerProvider(SearchResultAllGoodsHeaderProvider())
        mProviderDelegate.registerProvider(SearchResultAllGoodsFooterProvider())
    }
}
