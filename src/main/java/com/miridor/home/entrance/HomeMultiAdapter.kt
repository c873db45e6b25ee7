/*
 * Renders the home page as a list of floors, each of a different kind. getViewType maps a floor's
 * numeric type to a view type, and the provider registered for that view type draws the row. The
 * init block calls finishInitialize, which in this library's multi-type adapter sets up the
 * provider delegate and invokes registerItemProvider. Errors thrown while a provider binds a row
 * are printed and swallowed.
 */
package com.miridor.home.entrance

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.miridor.feed.EmptyItemProvider
import com.miridor.home.provider.ActorsProvider
import com.miridor.home.provider.BannerProvider
import com.miridor.home.provider.CenterOpProvider
import com.miridor.home.provider.ChoicenessProvider
import com.miridor.home.provider.GuaranteeProvider
import com.miridor.home.provider.HomeShowsProvider
import com.miridor.home.provider.HomeWaterfallProvider
import com.miridor.home.provider.OpProvider
import com.miridor.home.provider.PopularVenuesProvider
import com.miridor.home.provider.RecommendWordProvider
import com.miridor.home.provider.ShortcutProvider
import com.miridor.home.provider.ThemeRecommendProvider
import com.miridor.lib.model.HomeFloorBean

class HomeMultiAdapter(data: MutableList<HomeFloorBean>) :
        MultipleItemRvAdapter<HomeFloorBean, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    /**
     * A null entity or an unlisted type such as 14 falls through and returns 0. None of the
     * companion constants use that value.
     */
    override fun getViewType(entity: HomeFloorBean?): Int {
        var viewType = 0
        if (entity != null) {
            when (entity.type) {
                1 -> viewType = VIEW_TYPE_BANNER
                2 -> viewType = VIEW_TYPE_ICON
                3 -> viewType = VIEW_TYPE_OP
                4 -> viewType = VIEW_TYPE_GUARANTEE
                5 -> viewType = VIEW_TYPE_CHOICENESS
                6 -> viewType = VIEW_TYPE_THEME_RECOMMEND
                7 -> viewType = VIEW_TYPE_ACTORS
                // Types 8 and 11 share one layout; 11 has no constant of its own.
                8, 11 -> viewType = VIEW_TYPE_WATER_FALL
                9 -> viewType = VIEW_TYPE_POPULAR_VENUES
                10 -> viewType = VIEW_TYPE_CENTER_OP
                12 -> viewType = VIEW_TYPE_RECOMMEND_WORD
                13 -> viewType = VIEW_TYPE_RECOMMEND_SHOW
                else -> {
                }
            }
        }
        return viewType
    }

    /**
     * Every view type that getViewType can return needs a provider registered here to be drawn.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(EmptyItemProvider())
        mProviderDelegate.registerProvider(BannerProvider())
        mProviderDelegate.registerProvider(ShortcutProvider())
        mProviderDelegate.registerProvider(OpProvider())
        mProviderDelegate.registerProvider(ChoicenessProvider())
        mProviderDelegate.registerProvider(ThemeRecommendProvider())
        mProviderDelegate.registerProvider(ActorsProvider())
        mProviderDelegate.registerProvider(GuaranteeProvider())
        mProviderDelegate.registerProvider(HomeWaterfallProvider())
        mProviderDelegate.registerProvider(PopularVenuesProvider())
        mProviderDelegate.registerProvider(CenterOpProvider())
        mProviderDelegate.registerProvider(RecommendWordProvider())
        mProviderDelegate.registerProvider(HomeShowsProvider())
    }

    /**
     * Each value equals the floor type it is chosen for, so the mapping in getViewType is
     * one-to-one apart from 11.
     */
    companion object {
        const val VIEW_TYPE_BANNER = 1
        const val VIEW_TYPE_ICON = 2 // 图标
        const val VIEW_TYPE_OP = 3
        const val VIEW_TYPE_GUARANTEE = 4
        const val VIEW_TYPE_CHOICENESS = 5
        const val VIEW_TYPE_THEME_RECOMMEND = 6
        const val VIEW_TYPE_ACTORS = 7
        const val VIEW_TYPE_WATER_FALL = 8
        const val VIEW_TYPE_POPULAR_VENUES = 9
        const val VIEW_TYPE_CENTER_OP = 10
        const val VIEW_TYPE_RECOMMEND_WORD = 12
        const val VIEW_TYPE_RECOMMEND_SHOW = 13
    }

    /**
     * A provider that throws leaves that row partly bound instead of crashing the list.
     */
    override fun convert(helper: BaseViewHolder, entity: HomeFloorBean) {
        try {
            super.convert(helper, entity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
