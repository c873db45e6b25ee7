/*
 * Placeholder provider for view type 0 that inflates the empty-list layout and binds nothing,
 * whatever the data or position.
 */
package com.miridor.feed

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.map.R

class EmptyItemProvider : BaseItemProvider<Any, BaseViewHolder>() {

    override fun viewType(): Int = DEFAULT_TYPE

    override fun layout(): Int = R.layout.empty_list_item

    override fun convert(helper: BaseViewHolder, data: Any?, position: Int) {
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
