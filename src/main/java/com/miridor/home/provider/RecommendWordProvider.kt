/*
 * Renders the recommended-words floor by pairing VIEW_TYPE_RECOMMEND_WORD with
 * view_home_recommend_word and binding each floor's recommendWordList into the
 * HomeRecommendWordView at the row root.
 */
package com.miridor.home.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.home.entrance.HomeRecommendWordView
import com.miridor.lib.model.HomeFloorBean

class RecommendWordProvider : BaseItemProvider<HomeFloorBean, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.VIEW_TYPE_RECOMMEND_WORD
    }

    override fun layout(): Int {
        return R.layout.view_home_recommend_word
    }

    /**
     * Unlike the other providers in this package, this override takes a nullable holder, so both
     * helper and data must be non-null before the cast and bind run.
     */
    override fun convert(helper: BaseViewHolder?, data: HomeFloorBean?, position: Int) {
        if (helper != null && data != null) {
            (helper.itemView as HomeRecommendWordView).bindData(data.recommendWordList)
        }
    }
}
