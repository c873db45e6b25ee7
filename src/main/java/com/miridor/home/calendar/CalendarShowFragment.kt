/*
 * Shows a paginated list of calendar activities for one category, optionally limited to a
 * start/end time range passed in through the fragment arguments. Refresh, retry and load-more all
 * go through fetchActivityList, which requests the page in mPageIndex and either replaces or
 * appends to the adapter's list depending on the page number the server returns. mPageIndex and
 * hasMore are the shared paging state: the response callback updates them and the load-more
 * listener reads them. Item clicks and each loaded page are reported as analytics events, with the
 * page's items keyed by their overall rank in the list.
 */
package com.miridor.home.calendar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdelia.azeroth.utils.TimeUtils
import com.haibin.calendarview.CalendarLayout
import com.miridor.adapter.MultiActivityAdapter
import com.miridor.android.R
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.LazyFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.Log
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.ui.ActivityOnItemClickListener
import com.miridor.ui.TrackActivityOnItemClickListener
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalendarShowFragment : LazyFragment(), IViewInit, CalendarLayout.CalendarScrollView {

    /**
     * Used only as the tag for the refresh debug log.
     */
    private val TAG_NAME = CalendarShowFragment::class.java.name

    private var mContentView: View? = null

    private var mRefreshLayout: PtrPnFrameLayout? = null
    var mRvActivity: RecyclerView? = null
    var mMultiActivityAdapter: MultiActivityAdapter? = null
    private var mProgressBar: ProgressBar? = null

    private var mCategoryId: String? = null
    private val mActivityBeanList: MutableList<ActivityBean> = ArrayList()
    /**
     * Number of the next page to request; onRefresh resets it to 1 and a successful response sets
     * it to the returned page plus one.
     */
    private var mPageIndex = 1
    private val PAGE_SIZE = 20

    /**
     * Copied from the last successful response; the load-more listener uses it to choose between
     * fetching and ending the list.
     */
    var hasMore = true

    /**
     * -1 means no time filter; the range is sent only when both bounds differ from -1.
     */
    private var mStartTime: Long = -1
    private var mEndTime: Long = -1

    /**
     * 列表点击跳转相关
     */
    private var listener = ActivityOnItemClickListener()

    companion object {
        // The argument keys here must match the keys initViews reads back.
        fun newInstance(categoryId: String, startTime: Long, endTime: Long): CalendarShowFragment {
            val fragment = CalendarShowFragment()
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            bundle.putLong("startTime", startTime)
            bundle.putLong("endTime", endTime)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 根据类别展示活动列表
     */
    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments the fields keep their defaults, so the request has no category and no
        // time range; the "0" fallback applies only when the categoryId key is missing.
        arguments?.let {
            mCategoryId = it.getString("categoryId", "0")
            mStartTime = it.getLong("startTime")
            mEndTime = it.getLong("endTime")
        }
        mContentView = inflater.inflate(R.layout.only_recycleview, container, false)
        findView()
        initView()
        setListener()
        return mContentView
    }

    /**
     * The first page is loaded through getData, which calls onRefresh.
     */
    override fun initData() = getData()

    override fun findView() {
        mRefreshLayout = mContentView!!.findViewById(R.id.pull_to_refresh_view)
        mRvActivity = mContentView!!.findViewById(R.id.recycle_view)
        mProgressBar = mContentView!!.findViewById(com.obdelia.chat.R.id.progress_bar)
    }


    override fun getData() {
        onRefresh()
    }

    override fun initView() {
        mRvActivity!!.layoutManager = LinearLayoutManager(context)
        mMultiActivityAdapter = MultiActivityAdapter(mActivityBeanList)
        // Load-more is enabled on the adapter, while the pull-to-refresh container is disabled
        // below, so in this setup paging happens through load-more.
        mMultiActivityAdapter!!.setEnableLoadMore(true)
        mMultiActivityAdapter!!.bindToRecyclerView(mRvActivity)
        mRefreshLayout!!.disableWhenHorizontalMove(true)

        mRefreshLayout!!.isEnabled = false

        // Wraps the refresh layout in the default status layouts; a click on the error view comes
        // back through onErrorChildClick.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mRefreshLayout, this))
    }

    override fun setListener() {
        mMultiActivityAdapter!!.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // Posting defers the hasMore check until the adapter's load-more callback has
                // returned.
                mRvActivity!!.post {
                    when (hasMore) {
                        true -> fetchActivityList()
                        false -> {
                            // Tells the adapter that the list has ended and adds a footer row
                            // below the last item.
                            mMultiActivityAdapter!!.loadMoreEnd()
                            val footView = LayoutInflater.from(context).inflate(
                                R.layout.footer_item_main,
                                mRvActivity,
                                false
                            )
                            mMultiActivityAdapter!!.addFooterView(footView)
                        }
                    }
                }
            },
            mRvActivity
        )
        mRefreshLayout!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                Log.d(TAG_NAME, "refresh")
                onRefresh()
            }
        })
        listener.setTrackListener(object : TrackActivityOnItemClickListener {
            override fun trackClickBanner(`object`: Any?, view: View?, position: Int) {
                // Clicks on anything other than an ActivityBean are not tracked.
                if (`object` !is ActivityBean) return
                PNSensorsDataAPI.track(
                    "CalendarLinkClick",
                    JsonGenerator()
                        .put("calendar_link_type", `object`.linkType)
                        .put("calendar_link_id", `object`.id)
                        .get()
                )
            }

            override fun trackClickActivity(`object`: Any?, view: View?, position: Int) {
                if (`object` !is ActivityBean) return
                PNSensorsDataAPI.track(
                    "CalendarActivityClick",
                    JsonGenerator()
                        .put("activity_id", `object`.id)
                        .get()
                )
            }

            // Shop clicks are accepted but not tracked.
            override fun trackClickShop(`object`: Any?, view: View?, position: Int) {
                if (`object` !is ActivityBean) return
            }
        })
        listener.setSourcePageName("日历列表页")
        mRvActivity!!.addOnItemTouchListener(listener)
    }

    override fun onErrorChildClick(view: View) {
        onRefresh()
    }

    /**
     * Resetting to page 1 makes the next successful response replace the list rather than append
     * to it.
     */
    private fun onRefresh() {
        mPageIndex = 1
        fetchActivityList()
    }

    fun fetchActivityList() {
        // The progress dialog appears only for a first-page load. Later pages rely on the
        // adapter's load-more row.
        if (mPageIndex == 1) {
            showProgressDialog()
        }
        val filters = JSONObject()
        // The category is sent only when it is non-empty. The time range is sent only when both
        // bounds are set.
        if (!TextUtils.isEmpty(mCategoryId))
            filters["categoryId"] = mCategoryId
        val startTime = mStartTime
        if (startTime != -1L && mEndTime != -1L) {
            filters["startTime"] = startTime
            filters["endTime"] = mEndTime
        }

        val service = OkHttpUtil.createService(ActivityService::class.java)
        service.run {
            fetchCalendarActivityList(
                filters.innerMap,
                mPageIndex,
                PAGE_SIZE
            )
        }.enqueue(object : Callback<Pagination<ActivityBean>> {
            override fun onResponse(call: Call<Pagination<ActivityBean>>, response: Response<Pagination<ActivityBean>>) {
                try {
                    if (response.isSuccessful) {
                        mStatusLayoutManager.showSuccessLayout()
                        hasMore = response.body()!!.isHasMore
                        // The server's pageIndex decides whether the list is replaced or appended,
                        // not the local mPageIndex. For example, a reply for page 2 is appended
                        // and sets mPageIndex to 3.
                        if (response.body()!!.pageIndex == 1) {
                            mActivityBeanList.clear()
                            mActivityBeanList.addAll(response.body()!!.data)
                            // setNewData receives the same list object the adapter was built with,
                            // after it has been cleared and refilled.
                            mMultiActivityAdapter!!.setNewData(mActivityBeanList)
                        } else {
                            mMultiActivityAdapter!!.addData(response.body()!!.data)
                            mMultiActivityAdapter!!.loadMoreComplete()
                        }
                        mPageIndex = response.body()!!.pageIndex + 1
                        // The tracking call uses the server's page number and page size, so the
                        // ranks it reports match the server's paging.
                        postSensorDataFromActivityList(
                            activityList = response.body()?.data,
                            pageIndex = response.body()?.pageIndex,
                            pageSize = response.body()?.pageSize
                        )
                    } else {
                        // A non-2xx reply shows the error layout on every page, unlike onFailure.
                        mStatusLayoutManager.showErrorLayout()
                    }
                } catch (e: Exception) {
                    // Any exception, such as one from a missing body, is only printed. Execution
                    // continues below, so the refresh indicator and dialog are still cleared.
                    e.printStackTrace()
                }
                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
            }

            override fun onFailure(call: Call<Pagination<ActivityBean>>, t: Throwable) {
                // A failed first page shows the error layout. A failed later page marks load-more
                // as failed and leaves the loaded items in place.
                if (mPageIndex == 1) {
                    mStatusLayoutManager.showErrorLayout()
                } else {
                    mMultiActivityAdapter!!.loadMoreFail()
                }
                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
            }
        })
    }


    override fun isScrollToTop(): Boolean {
        // When there is no RecyclerView yet, the offset counts as 0 and the list is treated as
        // scrolled to the top.
        return (mRvActivity?.computeVerticalScrollOffset() ?: 0) <= 0
    }

    /**
     * Sends one CalendarListView event per loaded page. Null list entries are dropped first, and
     * any exception is printed instead of thrown.
     */
    private fun postSensorDataFromActivityList(
        activityList: List<ActivityBean?>?,
        pageIndex: Int?,
        pageSize: Int?
    ) {
        activityList?.let {
            try {
                activityList.filterNotNull().let {
                    // Year, month and day come from mStartTime in the default locale and time
                    // zone.
                    val year = TimeUtils.millis2String(mStartTime, SimpleDateFormat("yyyy", Locale.getDefault()))
                    val month = TimeUtils.millis2String(mStartTime, SimpleDateFormat("MM", Locale.getDefault()))
                    val day = TimeUtils.millis2String(mStartTime, SimpleDateFormat("dd", Locale.getDefault()))
                    PNSensorsDataAPI.track(
                        "CalendarListView",
                        JsonGenerator()
                            .put("category_id", mCategoryId)
                            .put("year", year)
                            .put("month", month)
                            .put("day", day)
                            .put("rank_info", transformActivityListToJsonIdMap(it, pageIndex, pageSize))
                            .put("rank_type", "默认排序")
                            .get()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a JSON object that maps each item's overall rank to its id. The rank is i +
     * (pageIndex - 1) * pageSize, so with pageIndex 2 and pageSize 20 the first item is keyed
     * "20". A missing page index or size falls back to 1 or 20.
     */
    private fun transformActivityListToJsonIdMap(
        activityList: List<ActivityBean?>,
        pageIndex: Int?,
        pageSize: Int?
    ): String {
        val pageIndex = pageIndex ?: 1
        val pageSize = pageSize ?: 20
        return JsonGenerator().apply {
            activityList.forEachIndexed { i, activityBean ->
                put((i + (pageIndex - 1) * pageSize).toString(), activityBean?.id ?: 0)
            }
        }.get().toString()
    }

}
