/*
 * Renders the centered operation floor by pairing VIEW_TYPE_CENTER_OP with view_home_center_op
 * and, in convert, binding each HomeFloorBean's centerOp into the HomeCenterOpView at the row
 * root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeCenterOpView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

/**
 * 居中运营位
 */
class CenterOpProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_CENTER_OP
    }

    override fun layout(): Int {
        return R.layout.view_home_center_op
    }

    /**
     * Only a null floor is skipped; centerOp is handed on without its own null check, and the root
     * view must be a HomeCenterOpView.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomeCenterOpView).bindData(data.centerOp)
        }
    }
}
