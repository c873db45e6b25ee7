/*
 * Renders the home show-list floor: viewType links it to VIEW_TYPE_RECOMMEND_SHOW, layout supplies
 * view_home_show_floor, and convert feeds the floor's homeShowList into the HomeShowListView at
 * the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomeShowListView
import com.miridor.lib.model.HomeFloorBean

/**
 * 首页项目榜
 */
class HomeShowsProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_RECOMMEND_SHOW
    }

    override fun layout(): Int {
        return R.layout.view_home_show_floor
    }

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // Two null checks guard binding: a null floor or a null homeShowList each leave
            // bindData uncalled, so the view gets only non-null lists.
            homeShowList?.also {
                (helper.itemView as HomeShowListView).bindData(it)
            }
        }
    }


}
