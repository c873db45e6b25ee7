/*
 * Binds a home floor of view type -3 to the recommend list view, passing on the floor's recommends
 * list.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeRecommendListView
import com.miridor.lib.model.HomeFloorBean

class HomeRecommendProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun layout(): Int = R.layout.view_home_recommend

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // When recommends is null, bindData is not called, so the view keeps whatever it
            // showed before.
            data.recommends?.let {
                (helper.itemView as HomeRecommendListView).bindData(it)
            }
        }
    }

    override fun viewType(): Int = -3
}
