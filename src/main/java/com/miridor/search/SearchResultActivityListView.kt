/*
 * Lists activities found by a search in a single vertical column. onFinishInflate finds the
 * RecyclerView, gives it a linear layout manager and attaches the adapter. bindData then replaces
 * the adapter's data. A tap on a row opens that activity's detail screen and logs the click as a
 * result-activity click, with id and name.
 */
package com.miridor.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.ui.viewholders.ActivityHolder

class SearchResultActivityListView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mRecyclerView: RecyclerView

    private var mActivityBeanList: List<ActivityBean> = ArrayList()

    /**
     * Built with an empty list at construction, so it can be bound in onFinishInflate before any
     * data arrives.
     */
    private var mActivitiesAdapter: SearchResultActivitiesAdapter = SearchResultActivitiesAdapter(ArrayList())

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerView = findViewById(R.id.rv_activity_list)

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Must follow the findViewById above, since bindToRecyclerView uses mRecyclerView.
        mActivitiesAdapter.bindToRecyclerView(mRecyclerView)
        mActivitiesAdapter.setOnItemClickListener { adapter, view, position ->
            val currentBean = mActivitiesAdapter.data[position]
            NavigationHelper.startShowDetail(view.context, currentBean.id)
            PNLogger.clickSearchPageResultActivity(mapOf("activityId" to currentBean.id, "activityName" to currentBean.name))
        }
    }

    fun bindData(activityBeanList: List<ActivityBean>) {
        mActivityBeanList = activityBeanList
        // setNewData swaps in the whole new list and refreshes the rows. An empty list shows none.
        mActivitiesAdapter.setNewData(mActivityBeanList)
    }

    /**
     * Inflates item_search_activity per activity. ActivityHolder fills the row's views from the
     * bean.
     */
    class SearchResultActivitiesAdapter(data: List<ActivityBean>) :
        BaseQuickAdapter<ActivityBean, ActivityHolder>(R.layout.item_search_activity, data) {
        override fun convert(holder: ActivityHolder, item: ActivityBean) {
            holder.bindData(item)

        }

    }

}
