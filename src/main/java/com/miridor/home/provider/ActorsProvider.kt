/*
 * Binds the hot-actors floor of the home list: viewType ties this provider to VIEW_TYPE_ACTORS,
 * layout gives the row view, and convert passes each HomeFloorBean's actors into the
 * HomeActorsView that the row holds.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeActorsView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

/**
 * 热门演员
 */
class ActorsProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_ACTORS
    }

    override fun layout(): Int {
        return R.layout.view_home_hot_actors
    }

    /**
     * A null floor binds nothing; the cast requires the layout's root view to be a HomeActorsView,
     * or it throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomeActorsView).bindData(data.actors)
        }
    }
}
