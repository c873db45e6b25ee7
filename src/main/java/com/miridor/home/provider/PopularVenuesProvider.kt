/*
 * Renders the popular-venues floor by pairing VIEW_TYPE_POPULAR_VENUES with
 * view_home_popular_venues and binding each HomeFloorBean's venues into the HomePopularVenuesView
 * at the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomePopularVenuesView
import com.miridor.lib.model.HomeFloorBean

/**
 * 热门场馆
 */
class PopularVenuesProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_POPULAR_VENUES
    }

    override fun layout(): Int {
        return R.layout.view_home_popular_venues
    }

    /**
     * Only a null floor is skipped; venues reach bindData without their own null check, and the
     * layout root must be a HomePopularVenuesView.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomePopularVenuesView).bindData(data.venues)
        }
    }
}
