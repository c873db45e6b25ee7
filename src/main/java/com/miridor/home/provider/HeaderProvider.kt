/*
 * Binds a home floor to the header view: the provider claims view type -4, inflates the header
 * layout and passes the floor's hot search keywords to HomeHeaderView.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeHeaderView
import com.miridor.lib.model.HomeFloorBean

class HeaderProvider: BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun layout(): Int = R.layout.view_home_header

    override fun viewType(): Int = -4

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        // A null floor binds nothing; a floor whose keyword list is null binds an empty list
        // instead.
        data?.run {
            (helper.itemView as HomeHeaderView).bindData(hotSearchKeywords ?: emptyList())
        }
    }
}
