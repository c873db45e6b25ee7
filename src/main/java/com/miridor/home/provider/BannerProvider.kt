/*
 * Renders the banner floor of the home list: viewType ties it to VIEW_TYPE_BANNER, layout supplies
 * the row view, and convert passes the floor's banners into that BannerView.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.BannerView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

class BannerProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_BANNER
    }

    override fun layout(): Int {
        return R.layout.view_home_banner
    }

    /**
     * A null floor is skipped; the cast only works while the root of view_home_banner is a
     * BannerView.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as BannerView).bindData(data.banners)
        }
    }
}
