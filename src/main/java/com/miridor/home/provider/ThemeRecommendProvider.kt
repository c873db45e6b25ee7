/*
 * Renders the theme-recommendation floor by pairing VIEW_TYPE_THEME_RECOMMEND with
 * view_home_theme_recommend and binding each floor's themeRecommend data into the
 * HomeThemeRecommendView at the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomeThemeRecommendView
import com.miridor.lib.model.HomeFloorBean

/**
 * 主题推荐
 */
class ThemeRecommendProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_THEME_RECOMMEND
    }

    override fun layout(): Int {
        return R.layout.view_home_theme_recommend
    }

    override fun convert(helper: BaseViewHolder, data: HomeFloorBean?, position: Int) {
        data?.run {
            // A null themeRecommend, like a null floor, means bindData is never called, so the
            // view only receives non-null data and the cast is skipped too.
            data.themeRecommend?.also {
                (helper.itemView as HomeThemeRecommendView).bindData(it)
            }
        }
    }
}
