/*
 * Renders the guarantee floor by pairing VIEW_TYPE_GUARANTEE with view_home_guarantee and binding
 * each HomeFloorBean's guarantee data into the HomeGuaranteeView at the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeGuaranteeView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

/**
 * 保障
 */
class GuaranteeProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_GUARANTEE
    }

    override fun layout(): Int {
        return R.layout.view_home_guarantee
    }

    /**
     * Only a null floor is skipped; guarantee goes to bindData without its own null check, and the
     * root view must be a HomeGuaranteeView.
     */
    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            (helper.itemView as HomeGuaranteeView).bindData(data.guarantee)
        }
    }
}
