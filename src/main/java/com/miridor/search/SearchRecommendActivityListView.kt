/*
 * Shows recommended activities from a search as a two-column vertical staggered grid.
 * onFinishInflate finds the RecyclerView, sets spacing and layout, and attaches the adapter.
 * bindData then swaps the adapter's whole list. Tapping an item opens that activity's detail
 * screen and logs the click with its id and name.
 */
package com.miridor.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.SpacesItemDecoration
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.ui.viewholders.SearchRecommendActivityHolder

class SearchRecommendActivityListView: LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private lateinit var mRecyclerView: RecyclerView

    private var mActivityBeanList: List<ActivityBean> = ArrayList()

    /**
     * Created with an empty list when the view is built, so it exists before onFinishInflate
     * attaches it to the RecyclerView.
     */
    private var mActivitiesAdapter: SearchResultActivitiesAdapter = SearchResultActivitiesAdapter(ArrayList())

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerView = findViewById(R.id.rv_activity_list)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(12.px))
        // Keeps up to 5 off-screen item views ready before they go back to the shared pool.
        mRecyclerView.setItemViewCacheSize(5)
        mRecyclerView.isNestedScrollingEnabled = true
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // bindToRecyclerView sets this adapter on mRecyclerView, so it must come after
        // mRecyclerView is assigned above.
        mActivitiesAdapter.bindToRecyclerView(mRecyclerView)
        mActivitiesAdapter.setOnItemClickListener { adapter, view, position ->
            val currentBean = mActivitiesAdapter.data[position]
            NavigationHelper.startShowDetail(view.context, currentBean.id)
            PNLogger.clickSearchPageResultSuggest(mapOf("activityId" to currentBean.id, "activityName" to currentBean.name))
        }

    }

    fun bindData(activityBeanList: List<ActivityBean>) {
        mActivityBeanList = activityBeanList
        // Replaces the adapter's list and refreshes the grid. An empty list leaves the grid with
        // no items.
        mActivitiesAdapter.setNewData(mActivityBeanList)
    }


    /**
     * Inflates item_search_recommend_activity for each activity and leaves all field binding to
     * SearchRecommendActivityHolder.bindData.
     */
    class SearchResultActivitiesAdapter(data: List<ActivityBean>) : BaseQuickAdapter<ActivityBean, SearchRecommendActivityHolder>(R.layout.item_search_recommend_activity, data){

        override fun convert(holder: SearchRecommendActivityHolder, item: ActivityBean) {
            holder.bindData(item)
        }
    }

}
