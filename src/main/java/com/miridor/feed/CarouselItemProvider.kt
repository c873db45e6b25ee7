/*
 * Renders discovery items of the carousel view type as a banner. When the item has at least one
 * banner, the banner view is shown and bound to that list. Otherwise the view is hidden, so the
 * row takes no space.
 */
package com.miridor.feed

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.discovery.views.DiscoveryBannerView
import com.miridor.lib.enums.DiscoveryOpType
import com.miridor.lib.model.DiscoveryOpBean

class CarouselItemProvider : BaseItemProvider<DiscoveryOpBean, BaseViewHolder>() {

    override fun viewType(): Int = DiscoveryOpType.RECOMMAND_CAROUSEL.type

    override fun convert(helper: BaseViewHolder, data: DiscoveryOpBean?, position: Int) {
        // Null data, null banners and an empty list all take the hidden branch.
        if(data?.banners != null && data.banners.size > 0){
            helper.getView<DiscoveryBannerView>(R.id.discovery_banner_view_carousel).visibility = View.VISIBLE
            helper.getView<DiscoveryBannerView>(R.id.discovery_banner_view_carousel).bindData(data.banners)
        }else{
            helper.getView<DiscoveryBannerView>(R.id.discovery_banner_view_carousel).visibility = View.GONE
        }
    }

    override fun layout(): Int = R.layout.view_discovery_carousel_banner
}
