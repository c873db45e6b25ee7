/*
 * Renders the choiceness floor by pairing VIEW_TYPE_CHOICENESS with view_home_choiceness, then
 * binding each HomeFloorBean's choiceness data into the HomeChoicenessView that forms the row.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeChoicenessView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

/**
 * 精选
 */
class ChoicenessProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_CHOICENESS
    }

    override fun layout(): Int {
        return R.layout.view_home_choiceness
    }

    /**
     * A null floor binds nothing; choiceness is passed on without its own null check, and the cast
     * needs a HomeChoicenessView at the layout root.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomeChoicenessView).bindData(data.choiceness)
        }
    }
}
