/*
 * Renders the waterfall recommendation floor: viewType links it to VIEW_TYPE_WATER_FALL, layout
 * supplies view_home_waterfall, and convert feeds the floor's waterfall data into the
 * HomeWaterfallView at the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomeWaterfallView
import com.miridor.lib.model.HomeFloorBean

/**
 * 瀑布流推荐
 */
class HomeWaterfallProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_WATER_FALL
    }

    override fun layout(): Int {
        return R.layout.view_home_waterfall
    }

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // bindData runs only when both the floor and its waterfall field are non-null;
            // otherwise convert does nothing for this row.
            data.waterfall?.also {
                (helper.itemView as HomeWaterfallView).bindData(it)
            }
        }
    }
}
