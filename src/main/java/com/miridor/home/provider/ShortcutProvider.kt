/*
 * Renders the shortcut-entry floor by pairing VIEW_TYPE_ICON with view_home_icon and binding each
 * HomeFloorBean's shortcuts into the HomeIconView that forms the row.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeIconView
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.model.HomeFloorBean

/**
 * 快捷入口, 图标+文字
 */
class ShortcutProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_ICON
    }

    override fun layout(): Int {
        return R.layout.view_home_icon
    }

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // Binding happens only when the floor and its shortcuts are both non-null; with either
            // missing, convert leaves the row untouched.
            data.shortcuts?.also {
                (helper.itemView as HomeIconView).bindData(it)
            }
        }
    }
}
