/*
 * Shows a month calendar above category tabs, where each tab page lists items for one selected
 * day. onCreate builds the category list first, then the pager, then applies any start time passed
 * in the intent, and finally refreshes the pages. The selected day is kept as a start/end
 * millisecond pair in mTimeRange. Picking a date replaces that pair and forces every tab page to
 * be rebuilt with it.
 */
package com.miridor.home.calendar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.CalendarLinearLayout
import com.obdelia.azeroth.widget.FragmentAdapter
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.haibin.calendarview.CalendarView
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.lib.model.PnConfig
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity
import kotlinx.android.synthetic.main.layout_calendar_show.*
import java.util.ArrayList
import java.util.Calendar

class CalendarShowActivity : PNSlideActivity() {

    companion object {
        const val EXTRA_TIME = "extra_time"
        /**
         * The time is passed as a string and later parsed as epoch milliseconds; an empty string
         * leaves the calendar on today.
         */
        fun actionStart(context: Context, timeInMillis: String) {
            val intent = Intent(context, CalendarShowActivity::class.java)
            intent.putExtra(EXTRA_TIME, timeInMillis)
            context.startActivity(intent)
        }
    }

    private var mDiscountTime : String? = null

    private var mPageIndex = 1

    private val mCategories = ArrayList<PnConfig.CategoriesBean>()

    private var mPagerAdapter: PagerAdapter? = null

    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)

    private var currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    private var currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * Starts as today's range and is read by PagerAdapter.getItem whenever a page is built.
     */
    private var mTimeRange = getTimeRange(Calendar.getInstance())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_calendar_show)
        mDiscountTime = intent.getStringExtra(EXTRA_TIME)

        // initCategory must run before initView, because the adapter's page count comes from
        // mCategories.
        initCategory()
        initView()
        // Runs after the adapter exists: it may replace mTimeRange, and the getData call below
        // then rebuilds the pages with that range.
        initCalendar()
        setListener()
        getData()
    }

    private fun initCalendar(){
        if(mDiscountTime != null){
            if(mDiscountTime!!.isEmpty()){
                return
            }
            mDiscountTime?.let {
                val cal =  Calendar.getInstance()
                cal.timeInMillis = it.toLong()
                mTimeRange = getTimeRange(cal)
                val calendar = com.haibin.calendarview.Calendar()
                calendar.year = cal.get(Calendar.YEAR)
                calendar.month = cal.get(Calendar.MONTH) + 1
                calendar.day = cal.get(Calendar.DAY_OF_MONTH)
                // The map is keyed by the library Calendar's toString() and marks only this one
                // day with the raw time string as its scheme.
                val map = mutableMapOf<String, com.haibin.calendarview.Calendar>(
                    calendar.toString() to calendar.apply {
                        scheme = mDiscountTime
                    }
                )
                calendar_view.setSchemeDate(map)
                calendar_view.scrollToCalendar(
                    calendar.year,
                    calendar.month,
                    calendar.day,
                    true
                )
                tv_title.text = "${calendar.month}月演出"
            }
        }
    }

    private fun initCategory() {
        // A fixed first tab with id "0" always comes before the configured categories, so the tab
        // count is at least one.
        val categoriesBean = PnConfig.CategoriesBean("0", "全部")
        mCategories.add(categoriesBean)
        if (ConfigHelper.categories != null) {
            // The configured categories are serialised to JSON and parsed back into CategoriesBean
            // objects.
            mCategories.addAll(JSON.parseArray(ConfigHelper.categories.toJSONString(), PnConfig.CategoriesBean::class.java))
        }
    }

    override fun initView() {
        super.initView()
        tv_title.text = "${currentMonth}月演出"
        // Dates before today and after 2050-12-31 fall outside the selectable range.
        calendar_view.setRange(currentYear, currentMonth, currentDay, 2050, 12, 31)
        mPagerAdapter = PagerAdapter(supportFragmentManager)
        view_pager.adapter = mPagerAdapter
        view_pager_sliding_tab.setViewPager(view_pager)
        content_layout.setAdapter(mPagerAdapter!!)
        val radius = 8.toPx().toFloat()
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // The pairs are top-left, top-right, bottom-right, bottom-left, so only the top corners
        // get the 8 radius.
        drawable.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,
            0f, 0f, 0f, 0f
        )
        content_layout.background = drawable

    }

    override fun setListener() {
        super.setListener()
        calendar_view.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                // The year is shown only for months after the current year, e.g. 2025年3月演出 when
                // viewing March 2025 from 2024.
                tv_title.text = if (year > currentYear) {
                    "${year}年${month}月演出"
                } else {
                    "${month}月演出"
                }
            }
        })
        calendar_view.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                mPageIndex = 1
                val cal=Calendar.getInstance()
                // java.util.Calendar months start at 0, while the library's start at 1, so one is
                // subtracted.
                cal.set(calendar.year, calendar.month - 1, calendar.day)
                mTimeRange = getTimeRange(cal)
                getData()
            }
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}
        })
        btn_back.setOnClickListener { finishAfterTransition() }
        // Resets the calendar's selection and view only; mTimeRange changes only through the
        // select listener or initCalendar.
        btn_today.setOnClickListener {
            calendar_view.clearSingleSelect()
            calendar_view.scrollToCurrent(true)
        }
    }

    override fun getData() {
        // Together with getItemPosition returning POSITION_NONE, this makes the ViewPager rebuild
        // every page and read the current mTimeRange.
        mPagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Mutates the passed Calendar to local midnight and returns that instant and 23:59:59 the same
     * day. For example, a start of 0 gives an end of 86,400,000 - 1,000 = 86,399,000.
     */
    private fun getTimeRange(date: Calendar) : Pair<Long, Long> {
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val startTime = date.timeInMillis
        val endTime = startTime + 1000 * 24 * 3600 - 1000
        return Pair(startTime, endTime)
    }

    private fun getDividerView() : View {
        val divider = View(this)
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4.toPx())
        divider.setBackgroundResource(com.miridor.lib.R.drawable.shadow_gray_to_trans)
        return divider
    }

    /**
     * Each page is a CalendarShowFragment for one category, built with the current mTimeRange.
     */
    private inner class PagerAdapter(fm: FragmentManager) : FragmentAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return try {
                CalendarShowFragment.newInstance(mCategories[position].id, mTimeRange.first, mTimeRange.second)
            } catch (e: NumberFormatException) {
                // If building the page throws NumberFormatException, it falls back to category "0"
                // with -1 for both times.
                CalendarShowFragment.newInstance("0", -1, -1)
            }
        }

        override fun getCount(): Int {
            return mCategories.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mCategories[position].name
        }

        // Always recreate pages so they pick up the current time range
        override fun getItemPosition(`object`: Any): Int {
            return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Returning null leaves the title bar to the layout's own tv_title and btn_back.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }
}
