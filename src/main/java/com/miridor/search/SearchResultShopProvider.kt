/*
 * Renders a shop result row, matched by TYPE_SHOP's value. It loads the shop bean's img and
 * promoImg into two image views with Glide. It then sets the shop name and a line counting
 * sessions and shows.
 */
package com.miridor.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obdelia.chat.R
import com.miridor.main.GlideApp

/**
 * 搜索结果-商铺
 *
 */
class SearchResultShopProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_SHOP.type

    /**
     * The layout and the text view ids are taken from com.miridor.android.R by full name. The two
     * image view ids come from the imported R class instead.
     */
    override fun layout(): Int = com.miridor.android.R.layout.item_shop

    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
        item?.let {
            val searchResultShopBean = it.searchResultShopBean
            // A null shop bean leaves the whole row unbound.
            if(searchResultShopBean != null) {
                GlideApp.with(mContext).load(searchResultShopBean.img).into(helper.getView<ImageView>(R.id.iv_headicon))
                GlideApp.with(mContext).load(searchResultShopBean.promoImg).into(helper.getView<ImageView>(R.id.iv_poster))
                helper.setText(com.miridor.android.R.id.tv_shop_name, searchResultShopBean.name)
                // For example, activityEventNum 12 and activityNum 3 produce "12场次  3演出", with two
                // spaces between the counts.
                helper.setText(
                    com.miridor.android.R.id.tv_description,
                    "${searchResultShopBean.activityEventNum}场次  ${searchResultShopBean.activityNum}演出")
            }
        }
    }
}
