/*
 * Renders an advertising banner row in the search results. It is matched by TYPE_AD_BANNER's value
 * and uses Glide to load the banner bean's poster into the single image view iv_ad_position.
 */
package com.miridor.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.main.GlideApp

/**
 * 搜索结果-广告
 *
 */
class SearchResultBannerProvider : BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {
    override fun viewType(): Int  = SearchResultType.TYPE_AD_BANNER.type

    override fun layout(): Int = R.layout.item_ad_position

    override fun convert(
        helper: BaseViewHolder,
        item: SearchResultShowMultiItem?,
        position: Int
    ) {
        item?.let {
            // When the item or its banner bean is null, no image request is made and the image
            // view keeps whatever it already shows.
            if (it.searchResultBannerBean != null) {
                GlideApp
                    .with(mContext)
                    .load(it.searchResultBannerBean!!.poster)
                    .into(helper.getView<ImageView>(R.id.iv_ad_position))
            }
        }
    }
}
