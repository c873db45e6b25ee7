/*
 * Shows a titled, horizontally scrolling list of venues, each row offering up to two activities.
 * onFinishInflate sets the horizontal layout manager and registers the click handlers on the
 * adapter. bindData later stores the bean, gives its items to the adapter, attaches the adapter
 * and sets the title. A row tap opens the venue detail through a custom-scheme ACTION_VIEW intent
 * built from the stored bean. A tap on one of the two activity views opens that activity's detail
 * and records two analytics events.
 */
package com.miridor.home.entrance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeVenuesBean
import com.miridor.lib.model.HomeVenuesBean.HomeVenuesItem
import com.miridor.lib.network.HttpURL

class HomePopularVenuesView : ConstraintLayout {
    /**
     * Last non-null bean passed to bindData. The row click handler reads the venue id from its
     * items, so row taps do nothing useful until bindData has received data.
     */
    private var actorsBean: HomeVenuesBean? = null
    /**
     * Created with no data and attached to the RecyclerView only in bindData, so no rows appear
     * before the first non-null bind.
     */
    private val mVenuesAdapter = VenuesAdapter(R.layout.item_home_venues, null)

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Runs once the children inflated from XML exist, so recycler_view can be looked up here; a
     * layout without that id fails on the layoutManager assignment.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        setListener()
    }

    private fun setListener() {
        // Row tap: position indexes actorsBean.items, the same items given to the adapter. For
        // example, position 2 builds venue_detail with the id of items[2] and mapFoldedInit set to
        // 1.
        mVenuesAdapter.setOnItemClickListener { adapter, view, position ->
            val actorsBean = actorsBean
            if (actorsBean != null) {
                val scheme = HttpURL("soltebex://venue_detail")
                scheme.addQueryParam("venueId", actorsBean.items[position].id.toString())
                scheme.addQueryParam("mapFoldedInit", "1")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme.toString())))
                PNViewEventRecorder.onClick("热门场馆", HomeFragment::class.java)
            }
        }
        // Child taps come only from the two views registered with addOnClickListener in convert,
        // and view.id selects activity index 0 or 1.
        mVenuesAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mVenuesAdapter.data
            when (view.id) {
                // 跳转演出详情
                R.id.view_activity_item_1 -> {
                    // Guards activities[0]: a venue with no activities returns without navigating
                    // or tracking.
                    if ((data[position] as HomeVenuesItem).activities.size < 1) return@setOnItemChildClickListener
                    NavigationHelper.startShowDetail(context, (data[position] as HomeVenuesItem).activities[0].id, "热门场馆")

                    PNViewEventRecorder.onClick("热门场馆-演出", HomeFragment::class.java)
                    // Sends the venue id, venue name and tapped activity id as HotVenueClick,
                    // after navigation has started.
                    PNSensorsDataAPI.track("HotVenueClick", JsonGenerator()
                            .put("venue_id", (data[position] as HomeVenuesItem).id)
                            .put("venue_name", (data[position] as HomeVenuesItem).name)
                            .put("activity_id", (data[position] as HomeVenuesItem).activities[0].id)
                            .get())
                }
                R.id.view_activity_item_2 -> {
                    // Same guard for the second slot: with one activity it returns before
                    // activities[1] would throw.
                    if ((data[position] as HomeVenuesItem).activities.size < 2) return@setOnItemChildClickListener
                    NavigationHelper.startShowDetail(context, (data[position] as HomeVenuesItem).activities[1].id, "热门场馆")

                    PNViewEventRecorder.onClick("热门场馆-演出", HomeFragment::class.java)
                    PNSensorsDataAPI.track("HotVenueClick", JsonGenerator()
                            .put("venue_id", (data[position] as HomeVenuesItem).id)
                            .put("venue_name", (data[position] as HomeVenuesItem).name)
                            .put("activity_id", (data[position] as HomeVenuesItem).activities[1].id)
                            .get())
                }
            }
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(actorsBean: HomeVenuesBean?) {
        // A null bean is ignored, so the previous data, title and adapter stay as they were.
        if (actorsBean != null) {
            this.actorsBean = actorsBean
            mVenuesAdapter.setNewData(actorsBean.items)
            val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            // The adapter is attached on every non-null bind rather than in onFinishInflate, so
            // rows first appear here.
            mRecyclerView.adapter = mVenuesAdapter

            val tvTitle = findViewById<TextView>(R.id.tv_popular_venues)
            tvTitle.text = actorsBean.title
        }
    }

    private inner class VenuesAdapter(layoutResId: Int, data: List<HomeVenuesItem>?) : BaseQuickAdapter<HomeVenuesItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds one venue row. Both helper and item may be null, and a null item shows an empty
         * name and a count of 0.
         */
        override fun convert(helper: BaseViewHolder?, item: HomeVenuesItem?) {
            helper?.getView<TextView>(R.id.tv_venues_title)?.let {
                it.text = item?.name?: ""
            }

            helper?.getView<TextView>(R.id.tv_venues_desc)?.let {
                // activityCount is shown as given, independent of how many entries the activities
                // list holds.
                it.text = "${item?.activityCount?: 0}场在售演出"
            }

            // Both activity views are bound only when there are at least two activities. With zero
            // or one, both views are hidden.
            val showActivities = (item?.activities?.size ?: 0) > 1
            // INVISIBLE rather than GONE keeps the space of both views, so the row keeps its size
            // whether or not activities are shown.
            helper?.getView<HomeActivityItemView>(R.id.view_activity_item_1)?.visibility = if (showActivities) View.VISIBLE else View.INVISIBLE
            helper?.getView<HomeActivityItemView>(R.id.view_activity_item_2)?.visibility = if (showActivities) View.VISIBLE else View.INVISIBLE
            // With three or more activities, only the first two are bound.
            item?.activities?.let {activities ->
                if (activities.size > 1) {
                    helper?.getView<HomeActivityItemView>(R.id.view_activity_item_1)?.let {
                        it.bindData(activities[0])
                    }

                    helper?.getView<HomeActivityItemView>(R.id.view_activity_item_2)?.let {
                        it.bindData(activities[1])
                    }
                }
            }

            // Registers both views so that taps on them reach the item child click listener set in
            // setListener.
            helper?.addOnClickListener(R.id.view_activity_item_1)
            helper?.addOnClickListener(R.id.view_activity_item_2)
        }
    }
}
