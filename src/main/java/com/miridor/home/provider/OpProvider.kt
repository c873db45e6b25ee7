/*
 * Renders the operation floor by pairing VIEW_TYPE_OP with view_home_op and binding each
 * HomeFloorBean's op data into the HomeOpView that forms the row.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomeOpView
import com.miridor.lib.model.HomeFloorBean

/**
 * 运营位
 */
class OpProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_OP
    }

    override fun layout(): Int {
        return R.layout.view_home_op
    }

    /**
     * A null floor binds nothing; op is passed on without its own null check, and the cast needs a
     * HomeOpView root.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomeOpView).bindData(data.op)
        }
    }
}
