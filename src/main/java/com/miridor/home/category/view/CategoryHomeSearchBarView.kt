/*
 * Search bar for a category home screen. After inflation it binds its child views and wires the
 * click handlers: the search area and the city label open deep-link intents and record analytics
 * events, and the back button forwards clicks to a listener. It also shows the current city name.
 * The public update methods dereference the bound views with !!, so they expect onFinishInflate to
 * have run first.
 */
package com.miridor.home.category.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.home.category.CategoryHomeFragment
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.city.CityHelper
import com.miridor.lib.log.PNLogger

/**
 * 实现分类主页的搜索栏
 */
class CategoryHomeSearchBarView : FrameLayout {

    private var backListener: BackListener? = null
    private var layoutSearch: View? = null
    private var mTvTitle: TextView? = null
    private var mBtnBack: ImageView? = null
    private var mTvCity: TextView? = null
    /**
     * Sort mode sent with each search-click event; an empty value is replaced on the next click.
     */
    @JvmField
    var logSortMode = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context) : this(context, null)

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        layoutSearch = findViewById(R.id.lay_search)
        mTvTitle = findViewById(com.miridor.video.R.id.tv_title)
        mBtnBack = findViewById(R.id.btn_back)
        mTvCity = findViewById(R.id.tv_city)
        // The listener is looked up when the click happens, so setBackListener can be called after
        // inflation.
        mBtnBack?.setOnClickListener { backListener?.onBackClick() }
        layoutSearch?.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search_activity")))
            PNViewEventRecorder.onClick("搜索", CategoryHomeFragment::class.java)
            PNLogger.clickCategorySearch()
            // The replacement is stored before tracking, so every event carries a rank type.
            if (TextUtils.isEmpty(logSortMode)) logSortMode = "默认排序"
            PNSensorsDataAPI.track("SearchButtonClick", JsonGenerator("rank_type", logSortMode).get())
        }
        mTvCity?.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist")))
            PNViewEventRecorder.onClick("城市选择", CategoryHomeFragment::class.java)
            PNLogger.clickCategoryCity()
        }
        // Sets the city label only once, when the views are bound; later city changes need another
        // call.
        updateCurrentCityName()
    }

    fun updateCurrentCityName() {
        mTvCity!!.text = CityHelper.getCurrentCityName()
    }

    fun setBackEnable(enable: Boolean) {
        // The back button and the city label take turns: true shows back and hides the city, false
        // does the reverse.
        mBtnBack!!.visibility = if (enable) View.VISIBLE else View.GONE
        mTvCity!!.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun setBackListener(backListener: BackListener?) {
        this.backListener = backListener
    }

    interface BackListener {
        fun onBackClick()
    }
}
