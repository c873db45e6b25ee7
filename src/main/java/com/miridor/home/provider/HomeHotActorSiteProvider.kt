/*
 * Binds a home floor of view type -2 to the hot actor sites view, passing on the floor's
 * hotActorSites list.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeHotActorSitesView
import com.miridor.lib.model.HomeFloorBean

class HomeHotActorSiteProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun layout(): Int = R.layout.view_home_hot_actor_site

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // When hotActorSites is null, bindData is not called, so the view keeps whatever it
            // showed before.
            data.hotActorSites?.let {
                (helper.itemView as HomeHotActorSitesView).bindData(it)
            }
        }
    }

    override fun viewType(): Int = -2
}
