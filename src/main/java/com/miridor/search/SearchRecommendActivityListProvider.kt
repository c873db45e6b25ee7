/*
 * Fills search-result rows of the recommended-activities type: it inflates
 * search_result_recommend_activity_list, casts the row's root view to
 * SearchRecommendActivityListView and hands it the item's recommendActivityBeans.
 */
package com.miridor.search

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.miridor.android.R

class SearchRecommendActivityListProvider: BaseItemProvider<SearchResultShowMultiItem, BaseViewHolder>() {

    override fun viewType(): Int {

        return SearchResultType.TYPE_RECOMMEND_LIST.type
    }

    override fun layout(): Int {
        return R.layout.search_result_recommend_activity_list
    }

    override fun convert(helper: BaseViewHolder, data: SearchResultShowMultiItem?, position: Int) {
        // A null item or a null list skips binding, so a recycled row keeps whatever it showed
        // before. The cast throws if the layout root is another class.
        data?.recommendActivityBeans?.let {
            (helper.itemView as SearchRecommendActivityListView).bindData(it)
        }
    }

}
