/*
 * A multi-type RecyclerView adapter for discovery banner items. Each DiscoveryOpBean's type
 * selects which registered item provider lays out and binds that row.
 */
package com.miridor.discovery

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.miridor.feed.CarouselItemProvider
import com.miridor.feed.DiscoveryCampaignItemProvider
import com.miridor.feed.EmptyItemProvider
import com.miridor.feed.FeatureVideoItemProvider
import com.miridor.lib.enums.DiscoveryOpType
import com.miridor.lib.model.DiscoveryOpBean

class DiscoveryHotFragmentBannerAdapter(data: List<DiscoveryOpBean>?) :
    MultipleItemRvAdapter<DiscoveryOpBean, BaseViewHolder>(
        data
    ) {

    init {
        // This runs registerItemProvider and prepares the provider delegate, so it has to happen
        // in init, before any row is bound.
        finishInitialize()
    }

    override fun getViewType(entity: DiscoveryOpBean): Int {
        // A type not recognised by DiscoveryOpType is mapped to view type 0 instead of being
        // passed through.
        if (DiscoveryOpType.contain(entity.type))
            return entity.type
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(EmptyItemProvider())
        mProviderDelegate.registerProvider(CarouselItemProvider())
        mProviderDelegate.registerProvider(DiscoveryCampaignItemProvider())
        mProviderDelegate.registerProvider(FeatureVideoItemProvider())
    }
}
