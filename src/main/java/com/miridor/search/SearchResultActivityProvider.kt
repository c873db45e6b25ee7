/*
 * Renders a search result of the activity type. It is matched by TYPE_ACTIVITY's value and passes
 * the item's activityBean to the row view, which it casts to ActivityHolderView.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.ui.viewholders.ActivityHolderView

/**
 * 搜索结果-演出
 *
 */
class SearchResultActivityProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_ACTIVITY.type

    override fun layout(): Int = R.layout.item_activity_search_result

    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
        item?.let {
            // The cast expects the layout's root view to be an ActivityHolderView. A null item or
            // a null activityBean skips binding entirely.
            if (it.activityBean != null) {
                (helper.itemView as ActivityHolderView).bindData(it.activityBean!!)
            }
        }
    }
}
