/*
 * Screen that lists shows for one selected calendar day, fetched page by page. The day starts as
 * today; selecting a day rebuilds the millisecond range, resets paging and calls getData. getData
 * and load-more share mPageIndex and mTimeRange. Each fetch cancels the previous request, then
 * replaces or appends the adapter's data depending on the page index.
 */
package com.miridor.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.toPx
import com.haibin.calendarview.CalendarView
import com.miridor.adapter.MultiActivityAdapter
import com.miridor.adapter.PnLoadMoreView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class CalendarShowActivity : PNSlideActivity() {
    /**
     * Next page to request; 1 means the next result replaces the list rather than extending it.
     */
    private var mPageIndex = 1
    private val mService: ActivityService = OkHttpUtil.createService(ActivityService::class.java)
    private val mDataList = mutableListOf<ActivityBean>()
    private val mShowAdapter: MultiActivityAdapter = MultiActivityAdapter(mDataList)
    private val currentYear: Int
    private var currentMonth: Int
    private var currentDay: Int
    /**
     * Start and end in epoch milliseconds of the selected day, built by getTimeRange.
     */
    private var mTimeRange: Pair<Long, Long>
    private var mRequest: Disposable? = null

    init {
        val cal = Calendar.getInstance()
        currentYear = cal.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so add 1 to get the 1-based month shown in the title and
        // passed to the calendar view.
        currentMonth = cal.get(Calendar.MONTH) + 1
        currentDay = cal.get(Calendar.DAY_OF_MONTH)
        mTimeRange = getTimeRange(cal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_calendar_show)
        initView()
        setListener()
        getData()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "${currentMonth}月演出"
        // Selectable dates run from today through 31 December 2050, so earlier days fall out of
        // range.
        findViewById<CalendarView>(R.id.calendar_view).setRange(currentYear, currentMonth, currentDay, 2050, 12, 31)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        mShowAdapter.bindToRecyclerView(findViewById(R.id.recycler_view))
        mShowAdapter.setEmptyView(R.layout.layout_empty_calendar_shows, findViewById(R.id.recycler_view))
        mShowAdapter.setLoadMoreView(PnLoadMoreView())
        // Keeps the empty view hidden until the first fetch completes, so it does not flash before
        // the data arrives.
        mShowAdapter.isUseEmpty(false)
        showProgressDialog()
    }

    override fun setListener() {
        super.setListener()
        // The year is added to the title only for months after the current year, e.g. 2 in the
        // next year shows the year and the month, while 2 in this year shows only the month.
        findViewById<CalendarView>(R.id.calendar_view).setOnMonthChangeListener { year, month ->
            findViewById<TextView>(R.id.tv_title).text = if (year > currentYear) {
                "${year}年${month}月演出"
            } else {
                "${month}月演出"
            }
        }
        findViewById<CalendarView>(R.id.calendar_view).setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            // Out-of-range picks (days before today) are ignored, so the current list stays.
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                showProgressDialog()
                mPageIndex = 1
                val cal = Calendar.getInstance()
                // The library's month is 1-based while java.util.Calendar's is 0-based, hence the
                // -1; the time-of-day fields are left as they are here and cleared later by
                // getTimeRange.
                cal.set(calendar.year, calendar.month - 1, calendar.day)
                mTimeRange = getTimeRange(cal)
                getData()
            }
        })
        // Load-more reuses getData with the mPageIndex left by the previous page.
        mShowAdapter.setOnLoadMoreListener({ getData() }, findViewById(R.id.recycler_view))
        mShowAdapter.setOnItemClickListener { _, _, position ->
            NavigationHelper.startShowDetail(context, mShowAdapter.data[position].id)
        }
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finishAfterTransition() }
        findViewById<SuperTextView>(R.id.btn_today).setOnClickListener {
            findViewById<CalendarView>(R.id.calendar_view).scrollToCurrent(true)
        }
    }

    override fun getData() {
        // Disposing the earlier request first keeps a slow reply for an old day or page from
        // landing after a newer one.
        mRequest?.dispose()
        mRequest = mService.fetchTimeRangeShowList(mTimeRange.first, mTimeRange.second, mPageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            mShowAdapter.loadMoreEnd()
                            dismissProgressDialog()
                        },
                        onComplete = {
                            mShowAdapter.isUseEmpty(true)
                            dismissProgressDialog()
                        },
                        onNext = { pagination: Pagination<ActivityBean> ->
                            if (mPageIndex == 1) {
                                // Page 1 replaces the list, so switching days drops the previous
                                // day's shows.
                                mShowAdapter.replaceData(pagination.data)
                            } else {
                                mShowAdapter.addData(pagination.data)
                            }
                            mShowAdapter.loadMoreComplete()
                            if (pagination.isHasMore) {
                                // The index advances only when the server reports more pages, so
                                // the next load-more asks for the following page.
                                mPageIndex++
                            } else {
                                mShowAdapter.loadMoreEnd()
                            }
                        }
                ).addTo(mCompositeDisposable)
    }

    /**
     * Mutates the passed Calendar to midnight in the default time zone. For example, a start of S
     * gives an end of S + 86,400,000 - 1,000 = S + 86,399,000, which is 23:59:59.000 that day.
     */
    private fun getTimeRange(date: Calendar): Pair<Long, Long> {
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val start = date.timeInMillis
        // one day later, minus one second
        val end = date.timeInMillis + 86400000 - 1000
        return Pair(start, end)
    }

    /**
     * Builds a full-width view 4.toPx() tall with the gray-to-transparent shadow drawable as
     * background.
     */
    private fun getDividerView(): View {
        val height = 4.toPx()
        val divider = View(this)
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        divider.setBackgroundResource(com.miridor.lib.R.drawable.shadow_gray_to_trans)
        return divider
    }

    /**
     * Returning null requests no default title bar, since the layout supplies its own title and
     * back button.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? = null
}
