/*
 * Adapter for the home waterfall show list. Its convert only passes the item to bindData of the
 * row's root view, which must be a HomeWaterfallListShowView; with any other root, the safe cast
 * yields null and the row stays unbound.
 */
package com.miridor.home.entrance

import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.model.HomeWaterfallListShowBean

/**
 * 首页瀑布流-演出列表
 */
class HomeWaterfallListShowAdapter(data: MutableList<HomeWaterfallListShowBean>) :
    AbstractPnLoadingQuickAdapter<HomeWaterfallListShowBean, BaseViewHolder>(
        R.layout.item_home_waterfall_list_show,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: HomeWaterfallListShowBean?) {
        helper ?: return
        item ?: return
        (helper.itemView as? HomeWaterfallListShowView)?.bindData(item)
    }
}
