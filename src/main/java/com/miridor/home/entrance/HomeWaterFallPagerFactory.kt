/*
 * Maps a waterfall tab type and tab id to the fragment for that page. It returns null for any
 * combination it does not match.
 */
package com.miridor.home.entrance

import androidx.fragment.app.Fragment
import com.miridor.home.entrance.waterfall.HomeWaterfallPagerActorPageFragment
import com.miridor.home.entrance.waterfall.HomeWaterfallPagerCollectionPageFragment
import com.miridor.home.entrance.waterfall.HomeWaterfallPagerListPageFragment
import com.miridor.home.entrance.waterfall.HomeWaterfallPagerMixPageFragment
import com.miridor.lib.model.HomeWaterfallItem

class HomeWaterFallPagerFactory {
    fun provideFragment(mTabType: Int, mTabId: Int, items: MutableList<HomeWaterfallItem>? = null): Fragment? {
        when (mTabType) {
            // The DEFAULT and RECOMMAND tab types share the same id mapping. Only ID_ALL receives
            // the preloaded items, while the other two ids build the mix page from the id alone.
            // For example, (TYPE_RECOMMAND, 2) gives a mix page for ID_OVERSEA with no items.
            HomeWaterFallTabType.TYPE_DEFAULT -> {
                if (mTabId == HomeWaterFallRecommandIdType.ID_ALL) {
                    return HomeWaterfallPagerMixPageFragment(mTabId, items)
                }
                if (mTabId == HomeWaterFallRecommandIdType.ID_NEW_ACTIVITY) {
                    return HomeWaterfallPagerMixPageFragment(mTabId)
                }
                if (mTabId == HomeWaterFallRecommandIdType.ID_OVERSEA) {
                    return HomeWaterfallPagerMixPageFragment(mTabId)
                }
            }
            HomeWaterFallTabType.TYPE_RECOMMAND -> {
                if (mTabId == HomeWaterFallRecommandIdType.ID_ALL) {
                    return HomeWaterfallPagerMixPageFragment(mTabId, items)
                }
                if (mTabId == HomeWaterFallRecommandIdType.ID_NEW_ACTIVITY) {
                    return HomeWaterfallPagerMixPageFragment(mTabId)
                }
                if (mTabId == HomeWaterFallRecommandIdType.ID_OVERSEA) {
                    return HomeWaterfallPagerMixPageFragment(mTabId)
                }
            }
            // The actor, collection and list pages ignore both the tab id and the items.
            HomeWaterFallTabType.TYPE_ACTOR -> {
                return HomeWaterfallPagerActorPageFragment()
            }
            HomeWaterFallTabType.TYPE_COLLECTION -> {
                return HomeWaterfallPagerCollectionPageFragment()
            }
            HomeWaterFallTabType.TYPE_LIST -> {
                return HomeWaterfallPagerListPageFragment()
            }

        }

        // This is reached by an unknown tab type, or by a default or recommend tab with an id
        // outside 0–2, such as (TYPE_DEFAULT, 5).
        return null
    }

}
