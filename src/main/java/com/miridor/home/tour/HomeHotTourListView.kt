/*
 * Shows hot tours as a horizontal strip on the home screen, using HomeHotTourAdapter with
 * fixed-width cards and px(10) spacing. Views are looked up and wired once in onFinishInflate, so
 * the view must be inflated from a layout that contains its recycler view and its more button.
 * bindData swaps in a new list. The adapter and the item click handler both read that list by
 * position.
 */
package com.miridor.home.tour

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.HotTourBean

class HomeHotTourListView : ConstraintLayout {
    /**
     * Kept next to the adapter's data so an item click can look up the tour at the tapped
     * position.
     */
    private var mHotTourList: List<HotTourBean> = mutableListOf()

    private var mItemAdapter: HomeHotTourAdapter? = null
    private var rvShow: RecyclerView? = null
    private var llMore: LinearLayout? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
        setListener()
    }

    private fun findView() {
        rvShow = findViewById(R.id.rv_home_show_list)
        llMore = findViewById(R.id.ll_home_show_list_more)
    }

    private fun initView() {
        rvShow?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvShow?.addItemDecoration(LinearSpacesItemDecoration(px(10), 0))
        mItemAdapter = HomeHotTourAdapter(mHotTourList, px(105)).also {
            it.bindToRecyclerView(rvShow)
        }
    }

    private fun setListener() {
        mItemAdapter?.setOnItemClickListener { _, _, position ->
            val hotTour = mHotTourList[position]
            NavigationHelper.startActorSiteDetail(context, hotTour.actorId)
            // Item taps and the more button both record the source tag home_ip_floor.
            PNTrackRecoder.originSource = "home_ip_floor"
        }
        this.llMore?.setOnClickListener {
            // Opens the full list through a scheme string, then logs the click and records the
            // same source tag as item taps.
            NavigationHelper.goTo(context, "piaoniuflutter://actor_brand_list")
            PNLogger.clickHomeHotActorMore()
            PNTrackRecoder.originSource = "home_ip_floor"
        }
    }

    fun bindData(hotTourList: List<HotTourBean>) {
        // The reference is stored before the adapter gets it, so click lookups by position match
        // what the adapter shows.
        this.mHotTourList = hotTourList
        mItemAdapter?.setNewData(mHotTourList)
    }
}
