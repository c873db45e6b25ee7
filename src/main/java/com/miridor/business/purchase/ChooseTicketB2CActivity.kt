/*
 * Reads the launch URI's query values, fetches an ActivityBean, and builds a tabbed ViewPager of
 * ticket-choosing fragments from it. onCreate parses the parameters, then calls findView,
 * setListener and getData in that order. initView runs only from the network callback, after
 * mActivityBean is set. FragmentAdapter, onPageSelected, startTimer and showAreaImageBtn all read
 * the shared mChooseTicketFragments list. Seat pages can start a three-second timer that fades in
 * a tip bar; leaving those pages, stopping or destroying the activity cancels it. Fragments call
 * the public helpers to show the dimming mask and the ordinary mask, or to register a click
 * listener.
 */
package com.miridor.business.purchase

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.obdelia.azeroth.utils.BarUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.Tinter
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.github.chrisbanes.photoview.PhotoView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.purchase.dialog.ChooseTicketTipDialog
import com.miridor.business.purchase.dialog.SplitOrderTipDialog
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.TicketType
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.view.DisableScrollViewPager
import com.miridor.main.PNBaseActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseTicketB2CActivity : PNBaseActivity(), IViewInit {
    var mTitleBar: FrameLayout? = null
    var mActivityBean: ActivityBean? = null
    var mViewPager: DisableScrollViewPager? = null
    var mViewPagerSlidingTab: PagerSlidingTabStrip? = null
    var mFragmentAdapter: FragmentAdapter? = null
    var mBtnExplain: ImageView? = null
    var mBtnBack: ImageView? = null
    var mBtnAreaImage: ImageView? = null
    var mAreaImageDialog: PopupWindow? = null
    var mChooseTicketSeatMapFragment: ChooseTicketSeatMapFragment? = null
    var mChooseTicketSeatTableFragment: ChooseTicketSeatTableFragment? = null
    var mChooseTicketOrdinaryFragment: ChooseTicketOrdinaryFragment? = null
    /**
     * Ordered page list shared by the adapter, the page listener, startTimer and showAreaImageBtn.
     * Only initView fills it, so its order fixes each tab's position.
     */
    val mChooseTicketFragments = arrayListOf<ChooseTicketBaseFragment>()
    /**
     * When false, initView opens page 1 rather than page 0 whenever there is more than one page.
     */
    var isSeatMap: Boolean = false
    /**
     * Taken from the eventId query parameter; onCreate turns a missing or non-numeric value into
     * 0.
     */
    var mTargetEventId: Int = -1

    var mIndex: Int = 0
        private set
    var mTargetActivityId: Int? = null

    /**
     * When non-null, initView builds only the ordinary page and its tab title changes. getData
     * uses this id only when mTargetActivityId is null.
     */
    var pinTuanCampaignId: Int? = null

    var mTargetTicketCategoryId: Int = -1
    /**
     * May stay null; it is passed as-is to fetchActivity.
     */
    var mTargetShopId: Int? = null

    var showType: Int = 0

    private val mActivityService: ActivityService

    init {
        mActivityService = OkHttpUtil.createService(ActivityService::class.java)
    }

    companion object {
        var TAG: String = javaClass.simpleName ?: ""
        /**
         * Starts this screen through a custom-scheme choose_ticket URI rather than an explicit
         * class intent, so onCreate reads each value back by its query-parameter name.
         */
        fun actionStart(context: Context, activityId: Int, showType: Int) {
            val http = HttpURL("soltebex://choose_ticket")
            http.addQueryParam("activityId", activityId.toString())
            http.addQueryParam("showType", showType.toString())
            context.startActivity(Intent(Intent.ACTION_VIEW, http.toUri()))
        }

        /**
         * Also adds eventId and ticketCategoryId. For example, (12, 1, 5, 3) produces
         * activityId=12, showType=1, eventId=5 and ticketCategoryId=3 as query parameters.
         */
        fun actionStart(
            context: Context,
            activityId: Int,
            showType: Int,
            eventId: Int,
            ticketCategoryId: Int
        ) {
            val http = HttpURL("soltebex://choose_ticket")
            http.addQueryParam("activityId", activityId.toString())
            http.addQueryParam("showType", showType.toString())
            http.addQueryParam("eventId", eventId.toString())
            http.addQueryParam("ticketCategoryId", ticketCategoryId.toString())
            context.startActivity(Intent(Intent.ACTION_VIEW, http.toUri()))
        }
    }

    /**
     * Page count and titles come straight from mChooseTicketFragments, so the list must be
     * complete before initView sets this adapter on the pager.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return mChooseTicketFragments[position]
        }

        override fun getCount(): Int {
            return mChooseTicketFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val fragment = mChooseTicketFragments[position]
            // The title is chosen by fragment type, and the ordinary page has a separate title
            // when pinTuanCampaignId is set. onPageSelected repeats the same mapping to produce
            // its analytics value.
            return if (fragment is ChooseTicketOrdinaryFragment) {
                if (pinTuanCampaignId != null) "拼团购票" else "立即购票"
            } else if (fragment is ChooseTicketSeatMapFragment) {
                "选排购票"
            } else if (fragment is ChooseTicketSeatTableFragment) {
                "选座购票"
            } else {
                "立即购票"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        Tinter.setLightStatusBar(this)

        // toIntOrNull turns a missing or non-numeric activityId into null, and a null activityId
        // makes getData fall back to pinTuanCampaignId.
        mTargetActivityId = getValueFromScheme("activityId")?.toIntOrNull()
        pinTuanCampaignId = getValueFromScheme("pinTuanCampaignId")?.toIntOrNull()
        // Unlike activityId, a missing or malformed eventId or ticketCategoryId becomes 0 rather
        // than null.
        mTargetEventId = try {
            getValueFromScheme("eventId")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
        mTargetTicketCategoryId = try {
            getValueFromScheme("ticketCategoryId")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
        mTargetShopId = try {
            getValueFromScheme("shopId")?.toInt()
        } catch (e: Exception) {
            null
        }

        // toBoolean gives true only for the text true in any letter case; any other text, or a
        // missing value, gives false.
        isSeatMap = getValueFromScheme("isSeatMap")?.toBoolean() ?: false

        // The layout must be set before findView looks up views, and findView must run before
        // setListener, which dereferences those views with !!.
        setContentView(R.layout.layout_choose_ticket)
        findView()
        setListener()
        // Starts the async fetch; the pages are built later, in the callback.
        getData()
    }

    /**
     * Besides binding views, it appends a full-size dimming view to the base activity's content
     * container, hidden until showMaskView is called.
     */
    override fun findView() {
        mBtnBack = findViewById(R.id.btn_back)
        mViewPagerSlidingTab = findViewById(R.id.vp_sliding_tab)
        mViewPager = findViewById(R.id.view_pager)
        mBtnExplain = findViewById(R.id.btn_explain)
        mBtnAreaImage = findViewById(R.id.btn_area_image)
        mJumpToOrdinaryTipView = findViewById(R.id.ll_choose_tip_view)
        mJumpToOrdinaryTipViewClose = findViewById(R.id.iv_choose_tip_view_close)
        mJumpToOrdinaryTipViewText = findViewById(R.id.tv_choose_tip_view_close)

        // The status layout is built around the pager; getData's failure paths show its error
        // layout.
        initStatusLayoutManager(
            StatusLayoutManagerHelper.getChooseTicketLayoutManager(mViewPager, this)
        )

        mMaskView = View(this)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mMaskView?.let {
            it.layoutParams = params
            // Black drawn at 0.6 alpha gives a translucent dark overlay rather than an opaque one.
            it.background = getDrawable(R.color.black)
            it.alpha = 0.6f
            it.visibility = View.GONE
        }

        // The mask is added last, so it draws above the container's earlier children.
        mContentContainer.addView(mMaskView)
        mOrdinaryMask = findViewById(R.id.ordinary_mask)
    }

    /**
     * Only the title-bar margin is applied when mActivityBean is null; the pages need the bean.
     */
    override fun initView() {
        val titleBarLayoutParams =
            findViewById<FrameLayout>(R.id.title_bar).layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar down by the status bar height, because the status bar is tinted and
        // drawn over the content.
        titleBarLayoutParams.topMargin = BarUtils.getStatusBarHeight(this)
        findViewById<FrameLayout>(R.id.title_bar).layoutParams = titleBarLayoutParams

        mActivityBean?.let {
            // A campaign gives a single ordinary page. Otherwise a seat-map or seat-table page is
            // added when areaTicketType matches, followed by the ordinary page unless normal
            // tickets are sold out. For example, a seat-table activity with normal tickets left
            // gives [SeatTable, Ordinary]; with them sold out it gives only [SeatTable].
            if (pinTuanCampaignId != null) {
                mChooseTicketOrdinaryFragment = ChooseTicketOrdinaryFragment.newInstance()
                mChooseTicketFragments.add(mChooseTicketOrdinaryFragment!!)
            } else {
                if (it.areaTicketType == TicketType.SEAT_MAP.code) {
                    mChooseTicketSeatMapFragment = ChooseTicketSeatMapFragment()
                    mChooseTicketFragments.add(mChooseTicketSeatMapFragment!!)
                } else if (it.areaTicketType == TicketType.SEAT_TABLE.code) {
                    mChooseTicketSeatTableFragment = ChooseTicketSeatTableFragment()
                    mChooseTicketFragments.add(mChooseTicketSeatTableFragment!!)
                }

                if (!it.isNormalSoldOut()) {
                    mChooseTicketOrdinaryFragment = ChooseTicketOrdinaryFragment.newInstance()
                    mChooseTicketFragments.add(mChooseTicketOrdinaryFragment!!)
                }
            }

            // 设置顶部margin
            val orderLayoutParams =
                mJumpToOrdinaryTipView?.layoutParams as? ViewGroup.MarginLayoutParams
            // The tip bar also sits below the status bar.
            orderLayoutParams?.topMargin = BarUtils.getStatusBarHeight(this)

            mFragmentAdapter = FragmentAdapter(supportFragmentManager)
            mViewPager!!.adapter = mFragmentAdapter
            mViewPagerSlidingTab!!.setViewPager(mViewPager)
            // When count is above 1, page 1 is always the ordinary page, because it is added after
            // the seat page. So without isSeatMap the screen opens on ordinary purchase.
            if (!isSeatMap!!) {
                if (mFragmentAdapter?.count!! > 1) {
                    mViewPager!!.currentItem = 1
                }
            }
            // Called after currentItem is set, so the area-image button matches the page shown
            // first.
            showAreaImageBtn()

            // With a single tab there is nothing to indicate, so the indicator is made
            // transparent.
            if (mChooseTicketFragments.size == 1) {
                mViewPagerSlidingTab!!.setIndicatorColorResource(R.color.transparent)
            }
        }
    }

    override fun setListener() {
        mBtnBack!!.setOnClickListener {
            finishAfterTransition()
        }

        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Refreshes the area-image button, then tracks TicketPurchaseClick with the activity
            // id and the page's title text. The size check returns early for positions beyond the
            // list.
            override fun onPageSelected(position: Int) {
                showAreaImageBtn()
                try {
                    if(mChooseTicketFragments.size <= position){
                        return
                    }
                    val fragment = mChooseTicketFragments[position]
                    val chooseSeatWay = if (fragment is ChooseTicketOrdinaryFragment) {
                        if (pinTuanCampaignId != null) "拼团购票" else "立即购票"
                    } else if (fragment is ChooseTicketSeatMapFragment) {
                        "选排购票"
                    } else if (fragment is ChooseTicketSeatTableFragment) {
                        "选座购票"
                    } else {
                        "立即购票"
                    }
                    PNSensorsDataAPI.track(
                        "TicketPurchaseClick",
                        JsonGenerator()
                            .put("activity_id", mTargetActivityId)
                            .put("choose_seat_way", chooseSeatWay)
                            .get()
                    )
                    // 取消倒计时
                    if (fragment !is ChooseTicketSeatMapFragment &&
                        fragment !is ChooseTicketSeatTableFragment
                    ) {
                        stopTimer()
                        stopTipView(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        mBtnExplain!!.setOnClickListener {
            try {
                ChooseTicketTipDialog(context).show()
                PNViewEventRecorder.onClick("标签-溢价/折扣/连座/不连座", ChooseTicketB2CActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Toggles the popup: a showing popup is dismissed, otherwise a new one is built and shown.
        mBtnAreaImage!!.setOnClickListener {
            if (mAreaImageDialog != null && mAreaImageDialog?.isShowing!!) {
                hideAreaImageDialog()
            } else {
                showAreaImageDialog()
            }
        }
        // The click is forwarded to whatever listener a fragment registered through
        // bindOrdinaryMaskListener; with none registered, nothing happens.
        mOrdinaryMask?.setOnClickListener {
            mOrdinaryMaskListener?.onClick()
        }

        mJumpToOrdinaryTipViewClose?.setOnClickListener {
            stopTipView(false)
        }
    }

    /**
     * The error layout's retry simply repeats the whole fetch.
     */
    override fun onErrorChildClick(view: View) {
        getData()
    }

    /***
     * 显示提示条
     */
    private fun showTipView(content: String?) {
        // Reached only from the timer's onFinish. It clears the timer reference, sets the text
        // (null shows as empty) and fades the bar in from alpha 0 over 500 ms.
        try {
            stopTimer()
            mJumpToOrdinaryTipViewText?.text = content ?: ""
            mJumpToOrdinaryTipView?.alpha = 0f
            mJumpToOrdinaryTipView?.visibility = View.VISIBLE
            mJumpToOrdinaryTipView?.animate()?.alpha(1f)?.setDuration(500)?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***
     * 隐藏提示条
     */
    fun stopTipView(direct: Boolean) {
        // When direct is true, the bar is hidden at once with no animation, as onStop and
        // onDestroy need. When false, it fades out over 500 ms and becomes GONE when the animation
        // ends or is cancelled.
        if (direct) {
            mJumpToOrdinaryTipView?.visibility = android.view.View.GONE
            return
        }

        mJumpToOrdinaryTipView?.let {
            // An already hidden bar is left alone, so it never flashes visible just to fade out.
            if (it.visibility == View.GONE) {
                return@let
            }
            // Resets to fully visible so the fade always starts from alpha 1, even if a fade-in
            // was midway.
            it.clearAnimation()
            it.visibility = View.VISIBLE
            it.alpha = 1f
            it.animate()?.alpha(0f)?.setDuration(500)?.setListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    mJumpToOrdinaryTipView?.visibility = android.view.View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    mJumpToOrdinaryTipView?.visibility = android.view.View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })?.start()
        }
    }

    /**
     * At most one timer is pending, because startTimer cancels any earlier one before starting a
     * new one.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Acts only when the current page is a seat-map or seat-table fragment. If the page lookup
     * throws, for example on an empty list, it returns without starting a timer.
     */
    fun startTimer(content: String?) {
        // 仅选座选排时提示
        try {
            val fragment = mChooseTicketFragments[mViewPager!!.currentItem]
            if (fragment !is ChooseTicketSeatMapFragment && fragment !is ChooseTicketSeatTableFragment) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        stopTimer()
        // The timer runs for 3000 ms and ticks every 1000 ms only for logging. onFinish then shows
        // the tip with the captured content.
        val timer = object : CountDownTimer(3 * 1000, 1000) {
            override fun onTick(miltime: Long) {
                LogUtils.d(TAG, "timer is " + miltime)
            }

            override fun onFinish() {
                LogUtils.d(TAG, "timer is finish")
                showTipView(content)
            }
        }
        timer.start()
        mCountDownTimer = timer
    }

    /**
     * 取消定时器
     */
    fun stopTimer() {
        try {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the pending tip and hides the bar without animation, so neither shows up while the
     * screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        stopTimer()
        stopTipView(true)
    }

    /**
     * Also dismisses the popup so it is not left attached after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        stopTipView(true)
        hideAreaImageDialog()
    }

    /**
     * Shows the button only when the bean has a non-empty areaImage and the current page is a
     * seat-table fragment. It dereferences mActivityBean, so it is called only from initView and
     * onPageSelected, after the fetch.
     */
    private fun showAreaImageBtn() {
        if (TextUtils.isEmpty(mActivityBean!!.areaImage)) {
            mBtnAreaImage!!.visibility = View.GONE
            return
        }

        var isShow = false
        if (mChooseTicketFragments.size > 0) {
            isShow = mChooseTicketFragments[mViewPager!!.currentItem] is ChooseTicketSeatTableFragment
        }
        if (isShow) {
            mBtnAreaImage!!.visibility = View.VISIBLE
        } else {
            mBtnAreaImage!!.visibility = View.GONE
        }
    }

    /**
     * Builds a new full-screen popup each time and loads areaImage into a zoomable PhotoView with
     * Glide; a tap on the image closes it.
     */
    private fun showAreaImageDialog() {
        val layoutInflater: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_area_image, null)
        mAreaImageDialog = PopupWindow(
            layoutInflater,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // Touches outside the popup do not dismiss it, so the tap listener or the toggle
            // button must close it.
            isOutsideTouchable = false
        }
        mAreaImageDialog!!.contentView.findViewById<PhotoView>(R.id.iv_area).apply {
            Glide.with(this@ChooseTicketB2CActivity).load(mActivityBean!!.areaImage)
                .into(this)
        }.setOnViewTapListener { _, _, _ -> hideAreaImageDialog() }
        // Posted to the decor view so showAtLocation runs after the window has been laid out.
        window.decorView.post {
            mAreaImageDialog?.showAtLocation(
                window.decorView.findViewById<View>(android.R.id.content),
                Gravity.CENTER,
                0,
                0
            )
        }
    }

    /**
     * Nulling the reference makes the toggle in setListener treat the popup as closed next time.
     */
    private fun hideAreaImageDialog() {
        if (mAreaImageDialog != null) {
            mAreaImageDialog!!.dismiss()
            mAreaImageDialog = null
        }
    }

    /**
     * Prefers the activity id. The elvis branch calls fetchPinTuanCampaign only when
     * mTargetActivityId is null. A successful response with a body stores the bean and builds the
     * pages. A non-success response, an empty body or a network failure shows the error layout.
     */
    override fun getData() {
        showProgressDialog()

        mTargetActivityId?.let {
            mActivityService.fetchActivity(it, TicketType.ALL.code, mTargetShopId)
                .enqueue(object : Callback<ActivityBean> {
                    override fun onResponse(
                        call: Call<ActivityBean>,
                        response: Response<ActivityBean>
                    ) {
                        try {
                            if (response.isSuccessful && response.body() != null) {
                                mActivityBean = response.body()
                                initView()
                            } else {
                                mStatusLayoutManager.showErrorLayout()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Placed after the catch, so the progress dialog is dismissed even if
                        // initView throws.
                        dismissProgressDialog()
                    }

                    override fun onFailure(call: Call<ActivityBean>, t: Throwable) {
                        dismissProgressDialog()
                        mStatusLayoutManager.showErrorLayout()
                    }
                })
        }
            ?: pinTuanCampaignId?.let {
                mActivityService.fetchPinTuanCampaign(it)
                    .enqueue(object : Callback<ActivityBean> {
                        override fun onResponse(
                            call: Call<ActivityBean>,
                            response: Response<ActivityBean>
                        ) {
                            try {
                                if (response.isSuccessful && response.body() != null) {
                                    mActivityBean = response.body()
                                    initView()
                                } else {
                                    mStatusLayoutManager.showErrorLayout()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            dismissProgressDialog()
                        }

                        override fun onFailure(call: Call<ActivityBean>, t: Throwable) {
                            dismissProgressDialog()
                            mStatusLayoutManager.showErrorLayout()
                        }
                    })
            }
    }

    private var mOrdinaryMaskListener: OrdinaryMaskClickListener? = null
    private var mOrdinaryMask: View? = null
    private var mJumpToOrdinaryTipView: ConstraintLayout? = null
    private var mJumpToOrdinaryTipViewClose: ImageView? = null
    private var mJumpToOrdinaryTipViewText: TextView? = null

    private var mMaskView: View? = null
    /**
     * A non-zero top gets the status bar height added; for example, top 100 with a 60-pixel status
     * bar gives a top margin of 160. A zero top or bottom leaves the earlier margin unchanged.
     * Returns the mask view itself.
     */
    fun showMaskView(top: Int = 0, bottom: Int = 0): View? {
        (mMaskView?.layoutParams as ViewGroup.MarginLayoutParams).let {
            if (top != 0) {
                it.topMargin = top + BarUtils.getStatusBarHeight(this)
            }
            if (bottom != 0) {
                it.bottomMargin = bottom
            }
        }
        mMaskView?.visibility = View.VISIBLE
        return mMaskView
    }

    fun hideMaskView() {
        mMaskView?.visibility = View.GONE
    }

    /**
     * Only toggles visibility; clicks on the mask go to the listener set by
     * bindOrdinaryMaskListener.
     */
    fun updateOrdinaryMask(show: Boolean) {
        mOrdinaryMask?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces any earlier listener; passing null turns mask clicks into no-ops.
     */
    fun bindOrdinaryMaskListener(listener: OrdinaryMaskClickListener?) {
        this.mOrdinaryMaskListener = listener
    }

    /**
     * Supplies no base title bar; this screen uses the title_bar frame from its own layout, which
     * initView offsets.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    fun showSplitOrderTipDialog(view: View) {
        SplitOrderTipDialog(context).show()
    }
}
