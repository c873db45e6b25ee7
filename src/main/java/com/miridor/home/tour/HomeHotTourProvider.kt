/*
 * Binds a home floor's hot tour list to the list view at the root of this item; a null floor or
 * null list leaves the view unchanged.
 */
package com.miridor.home.tour

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.lib.model.HomeFloorBean

/**
 *热门票事
 */
class HomeHotTourProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {

    override fun layout(): Int = R.layout.view_home_hot_tour

    override fun viewType(): Int = -1

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            hotTourList?.run {
                // The unchecked cast requires the inflated layout's root view to be a
                // HomeHotTourListView, or it throws ClassCastException.
                val hotTourListView = helper.itemView as HomeHotTourListView
                hotTourListView.bindData(this)
            }
        }
    }

}
