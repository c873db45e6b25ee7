/*
 * Shows the detail page of one show: reads the activity id, optional shop id and tracking values
 * from the launch scheme, fetches a ShowDetailBean through ActivityService, and binds it into a
 * stack of section views inside a collapsing app bar layout. Control runs from onCreate through
 * findView, initView, setListener and getData, and the network callback then stores
 * mShowDetailBean, runs updateView to bind the sections and build the tab indicator, and calls
 * saTrack to report an analytics event. The app bar's scroll offset is turned into a 0–1 ratio
 * over mRange, and that ratio drives the title bar's colors and icons and the tab container's
 * fade. EventBus events either reload everything or rebind the travel product view.
 */
package com.miridor.business.activity

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.badoo.mobile.util.WeakHandler
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.Tinter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.activity.detailview.ShowDetailArticleView
import com.miridor.business.activity.detailview.ShowDetailFloatingView
import com.miridor.business.activity.detailview.ShowDetailGalleryView
import com.miridor.business.activity.detailview.ShowDetailHeaderOtherView
import com.miridor.business.activity.detailview.ShowDetailHeaderPictureView
import com.miridor.business.activity.detailview.ShowDetailIntroView
import com.miridor.business.activity.detailview.ShowDetailLineupView
import com.miridor.business.activity.detailview.ShowDetailPinTuanView
import com.miridor.business.activity.detailview.ShowDetailPurchaseView
import com.miridor.business.activity.detailview.ShowDetailRelativeView
import com.miridor.business.activity.detailview.ShowDetailReviewView
import com.miridor.business.activity.detailview.travel.ShowDetailTravelChooseProductView
import com.miridor.events.ChooseTravelProduct
import com.miridor.events.FeedChangeEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity
import com.miridor.share.navigator.DetailShareNavigator
import java.io.IOException
import kotlinx.android.synthetic.main.layout_show_detail.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 演出详情
 */
class ShowDetailActivity : PNSlideActivity(), IViewInit {

    /**
     * Blends from 0 (fully transparent) to a target color by the collapse ratio, for both the
     * title text and the title bar background.
     */
    private val mEvaluator = ArgbEvaluator()
    /**
     * Pixel distance over which the app bar fades from transparent to opaque; set to 100dp in
     * initView before any offset callback divides by it.
     */
    private var mRange: Int = 0
    private var mTitleBar: PNTitleBar? = null
    internal var mAppBar: AppBarLayout? = null
    private var mTabContainer: View? = null
    private var mTitleColor: Int = 0
    internal var mWvContent: NestedScrollView? = null
    private var mShowDetailHeaderPictureView: ShowDetailHeaderPictureView? = null
    private var mShowDetailHeaderOtherView: ShowDetailHeaderOtherView? = null
    private var mShowDetailPinTuanView: ShowDetailPinTuanView? = null
    private var mShowDetailLineupView: ShowDetailLineupView? = null
    private var mShowDetailGalleryView: ShowDetailGalleryView? = null
    private var mShowDetailIntroView: ShowDetailIntroView? = null
    private var mShowDetailReviewView: ShowDetailReviewView? = null
    private var mShowDetailArticleView: ShowDetailArticleView? = null
    private var mShowDetailRelativeView: ShowDetailRelativeView? = null
    private var mShowDetailPurchaseView: ShowDetailPurchaseView? = null
    private var mShowDetailTravelChooseProductView: ShowDetailTravelChooseProductView? = null
    private var mShowDetailFloatingBtnView: ShowDetailFloatingView? = null
    private var mTabLayout: MagicIndicator? = null
    private var mShowDetailCancelableTipView: CancelableTipView? = null

    private val mShowService = OkHttpUtil.createMockService(ActivityService::class.java)
    private var mShowCall: Call<ActivityBean>? = null
    private var mCouponCall: Call<Coupon>? = null
    /**
     * Kept so onDestroy can cancel an in-flight detail request; onFailure ignores canceled calls.
     */
    private var mDetailCall: Call<ShowDetailBean>? = null
    private var isRegiter: Boolean = false
    private var mShowDetailBean: ShowDetailBean? = null
    /**
     * Set to -1 when the scheme value is not an integer, which makes onCreate close the page.
     */
    var mActivityId: Int = 0
    /**
     * Null when the scheme value is missing or not numeric; otherwise sent with the request and
     * copied onto the loaded activity in updateView.
     */
    private var mShopId: Int? = null
    private var mShowPopupGift: Boolean = false
    private var mPopupGift: PopupWindow? = null
    /**
     * rank, rankType and sourcePageName only feed the analytics event built in saTrack; each falls
     * back to its default when reading the scheme throws.
     */
    private var rank: Int = 0
    private var rankType: String = "默认排序"
    private var sourcePageName: String = "其他"
    private val mHandler = WeakHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        try {
            mActivityId = Integer.parseInt(getValueFromScheme("activityId"))
        } catch (e: NumberFormatException) {
            mActivityId = -1
        }

        try {
            mShopId = Integer.parseInt(getValueFromScheme("shopId"))
        } catch (e: NumberFormatException) {
            mShopId = null
        }

        // Returns before setContentView, so no layout, listeners or request are set up for a page
        // without a valid id.
        if (mActivityId < 0) {
            this.showToast("缺少参数")
            this.finishAfterTransition()
            return
        }
        try {
            // toInt throws on non-numeric text, and the broad catch turns any failure into rank 0.
            rank = getValueFromScheme("rank").toInt()
        } catch (e: Exception) {
            rank = 0
        }

        try {
            rankType = getValueFromScheme("rankType")
        } catch (e: Exception) {
            rankType = "默认排序"
        }

        try {
            sourcePageName = getValueFromScheme("sourcePageName")
        } catch (e: Exception) {
            sourcePageName = "其他"
        }
        // Order matters: findView fills the fields that initView and setListener use, and getData
        // runs last so its callback finds every view in place.
        setContentView(R.layout.layout_show_detail)
        findView()
        initView()
        setListener()
        getData()
        // Registered after the first request starts; a FeedChangeEvent received later starts
        // another full reload.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Canceling makes Retrofit report the call to onFailure as canceled, where the callback
        // returns without touching the views.
        mDetailCall?.cancel()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun findView() {
        mWvContent = findViewById(R.id.wv_content)
        mShowDetailHeaderPictureView = findViewById(R.id.wv_show_detail_header_picture)
        mShowDetailHeaderOtherView = findViewById(R.id.wv_show_detail_header_other)
        mShowDetailPinTuanView = findViewById(R.id.wv_show_detail_pintuan)
        mShowDetailLineupView = findViewById(R.id.wv_show_detail_lineup)
        mShowDetailGalleryView = findViewById(R.id.wv_show_detail_gallery)
        mShowDetailIntroView = findViewById(R.id.wv_show_detail_intro)
        mShowDetailReviewView = findViewById(R.id.wv_show_detail_review)
        mShowDetailArticleView = findViewById(R.id.wv_show_detail_article)
        mShowDetailRelativeView = findViewById(R.id.wv_show_detail_relative)
        mShowDetailPurchaseView = findViewById(R.id.wv_show_detail_purchase)
        mShowDetailFloatingBtnView = findViewById(R.id.view_floating_want_ticket)
        mShowDetailCancelableTipView = findViewById(R.id.view_cancelable_tip)
        mShowDetailTravelChooseProductView = findViewById(R.id.view_show_detail_travel_choose_product)
        mTabLayout = findViewById(R.id.tab_layout)
        mAppBar = findViewById(R.id.layout_appbar)
        // The tab container id comes from another module's R class.
        mTabContainer = findViewById(com.obdelia.chat.R.id.tab_container)
    }

    /**
     * Returning null stops the base class from adding a title bar; the page uses the title_bar
     * view from its own layout.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? = null

    override fun initView() {
        //兼容状态栏高度
        title_bar.layoutParams.height += Utils.getStatusBarHeight(getContext())

        title_bar.setTitle("演出详情")
        title_bar.initBackBtn(R.drawable.icon_back_white, true)
        title_bar.initRightBtn(R.drawable.icon_share_white, true)
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mWvContent, this))

        // For example, 100dp at a density of 3 gives 300 px.
        mRange = ConvertUtils.dp2px(100f)
        mTitleColor = ContextCompat.getColor(this, com.miridor.lib.R.color.text_1)


        // Runs on every layout of the list and decides whether the app bar may collapse. Example:
        // coordinator 1800 px, app bar 600 px, list 1000 px gives 1200 >= 1000, so the content
        // fits, scroll flags are cleared, the offset is reset to 0 and the ratio to 0. With a 1500
        // px list, the flags become scroll, exit-until-collapsed and snap.
        list_container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val appBarLayout = layout_appbar
                var appLayoutParams: LayoutParams? = null
                if (appBarLayout.getChildAt(0) != null) {
                    val temp = appBarLayout.getChildAt(0).layoutParams
                    if (temp is LayoutParams) {
                        appLayoutParams = temp
                    }
                }
                //如果内置的LinearLayout的实际高度小于NestedScrollView的高度, 则将AppBar固定在顶部
                if ((coordinator_layout.height - layout_appbar.height) >= v.height) {
                    (appLayoutParams as LayoutParams).scrollFlags = 0
                    val behavior = (mAppBar?.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    if (behavior is AppBarLayout.Behavior) {
                        behavior.topAndBottomOffset = 0
                        setAppBarRatio(0f)
                    }
                } else {
                    (appLayoutParams as LayoutParams).scrollFlags = LayoutParams.SCROLL_FLAG_SCROLL or
                            LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            LayoutParams.SCROLL_FLAG_SNAP
                }
                if (layout_appbar.getChildAt(0) != null) {
                    // Assigning the params back applies the changed scroll flags, since
                    // setLayoutParams requests a new layout.
                    layout_appbar.getChildAt(0).layoutParams = appLayoutParams
                }
            }
        })
    }

    override fun setListener() {
        title_bar.setmTitleBarListener(object : PNTitleBar.TitleBarListener {
            override fun onRightBtnClick(view: ImageView?) {
                // Sharing needs the loaded activity, so a tap before the data arrives does
                // nothing.
                if (mShowDetailBean != null && mShowDetailBean!!.activity != null) {
                    DetailShareNavigator.share(getContext(), mShowDetailBean!!.activity)
                    PNViewEventRecorder.onClick("分享", ShowDetailActivity::class.java)
                }
            }
        })
        mAppBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when expanded and grows negative while collapsing. With
                // mRange 300, an offset of -150 gives 0.5, and -450 is clamped to 1.
                val ratio = Math.min(1f, Math.max(0f, -verticalOffset.toFloat() / mRange))
                setAppBarRatio(ratio)
            }
        })
    }

    internal fun setAppBarRatio(ratio: Float) {

        //改变toolbar图标
        if (ratio >= 1) {
            try {
                if (title_bar.rightButton.tag == null || title_bar.rightButton.tag as Int != R.drawable.icon_share_gray) {
                    title_bar.rightButton.tag = R.drawable.icon_share_gray
                    title_bar.rightButton.setImageResource(R.drawable.icon_share_gray)
                }
                if (title_bar.btnBack.tag == null || title_bar.btnBack.tag as Int != com.miridor.map.R.drawable.back_icon) {
                    title_bar.btnBack.tag = com.miridor.map.R.drawable.back_icon
                    title_bar.btnBack.setImageResource(com.miridor.map.R.drawable.back_icon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                if (title_bar.rightButton.tag == null || title_bar.rightButton.tag as Int != R.drawable.icon_share_white) {
                    title_bar.rightButton.tag = R.drawable.icon_share_white
                    title_bar.rightButton.setImageResource(R.drawable.icon_share_white)
                }
                if (title_bar.btnBack.tag == null || title_bar.btnBack.tag as Int != R.drawable.icon_back_white) {
                    title_bar.btnBack.tag = R.drawable.icon_back_white
                    title_bar.btnBack.setImageResource(R.drawable.icon_back_white)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        mTabContainer?.let {
            // Tabs stay hidden below a ratio of 0.1 and then fade in through alpha.
            it.visibility = if (ratio >= 0.1F) View.VISIBLE else View.GONE
            it.alpha = ratio
        }
        // At ratio 0 both colors are fully transparent, and at 1 they reach the text color and
        // white; 0.5 gives each color at half alpha.
        title_bar.tvTitle.setTextColor(mEvaluator.evaluate(ratio, 0, mTitleColor) as Int)
        title_bar.setBackgroundColor(mEvaluator.evaluate(ratio, 0, Color.WHITE) as Int)
    }

    override fun updateView() {
        if (mShowDetailBean == null) return
        // A non-empty redirectUrl sends the user elsewhere and closes this page without binding
        // any section.
        if (!TextUtils.isEmpty(mShowDetailBean!!.redirectUrl)) {
            NavigationHelper.goTo(getContext(), mShowDetailBean?.redirectUrl)
            finish()
            return
        }
        if (mShowDetailBean!!.activity != null && mShopId != null) {
            // The shop id from the launch scheme overrides the one in the response.
            mShowDetailBean!!.activity.shopId = mShopId
        }
        // All binds share one try, so an exception in one skips the binds after it while the tab
        // setup below still runs.
        try {

            mShowDetailHeaderPictureView!!.bindData(mShowDetailBean)
            mShowDetailHeaderOtherView!!.bindData(mShowDetailBean, mShowDetailBean?.isTravelTag ?: false)
            mShowDetailPinTuanView!!.bindData(mShowDetailBean)
            mShowDetailLineupView!!.bindData(mShowDetailBean)
            mShowDetailGalleryView!!.bindData(mShowDetailBean)
            mShowDetailIntroView!!.bindData(mShowDetailBean)
            mShowDetailReviewView!!.bindData(mShowDetailBean)
            mShowDetailArticleView!!.bindData(mShowDetailBean)
            mShowDetailRelativeView!!.bindData(mShowDetailBean)
            mShowDetailPurchaseView!!.bindData(mShowDetailBean)
            mShowDetailFloatingBtnView?.bindData(mShowDetailBean?.seekTicketUrl)
            mShowDetailCancelableTipView?.bindData(mShowDetailBean?.adTips)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // getTabsInfo reads each section's visibility, so it runs after the sections are bound.
        mTabLayout?.let {
            val tabInfo = getTabsInfo()
            val commonNavigator = CommonNavigator(this)
            commonNavigator.adapter = TabNavigatorAdapter(tabInfo, it, this)
            it.navigator = commonNavigator
            // The scroll listener gets the tab list, a 40dp value converted to pixels, and the
            // indicator.
            mWvContent?.setOnScrollChangeListener(
                    TabScrollListener(tabInfo, ConvertUtils.dp2px(40F).toFloat(), it)
            )
        }
    }

    /**
     * Returns each visible section's tab label paired with (section view, next tab's section
     * view); the last tab pairs its view with itself. Example: with header, intro and review
     * visible, the pairs are (header, intro), (intro, review) and (review, review).
     */
    private fun getTabsInfo(): List<Pair<String, Pair<View, View>>> {
        val tabs = mutableListOf<Pair<String, View>>()
        mShowDetailHeaderOtherView
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let { tabs.add("简介" to it) }
        mShowDetailIntroView
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let { tabs.add("详情" to it) }
        mShowDetailReviewView
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let { tabs.add("评论" to it) }

        // add returns true, so the fallback runs only when the article view is null or hidden; at
        // most one recommendation tab is added, and the article view wins.
        mShowDetailArticleView
                ?.takeIf { it.visibility == View.VISIBLE }
                ?.let { tabs.add("推荐" to it) }
                ?: mShowDetailRelativeView
                        ?.takeIf { it.visibility == View.VISIBLE }
                        ?.let { tabs.add("推荐" to it) }
        return tabs.mapIndexed { index, pair ->
            pair.first to Pair(pair.second,
                    if (index < tabs.size - 1) {
                        tabs[index + 1].second
                    } else {
                        pair.second
                    })
        }
    }

    override fun getData() {
        // The progress dialog is dismissed on a response and on a failure, but not when the
        // failure is a cancellation.
        showProgressDialog()
        val detailCall = this.mShowService.fetchShowDetail(mActivityId, mShopId)
        mDetailCall = detailCall
        detailCall.enqueue(object : Callback<ShowDetailBean> {
            override fun onResponse(call: Call<ShowDetailBean>, response: Response<ShowDetailBean>) {
                dismissProgressDialog()
                if (response.isSuccessful) {
                    mStatusLayoutManager.showSuccessLayout()
                    mShowDetailBean = response.body()
                    mShowDetailBean?.let {
                        updateView()
                        saTrack()
                    } ?: run { mStatusLayoutManager.showErrorLayout() }
                } else {
                    try {
                        // The server's error body text is shown as a toast before the error
                        // layout.
                        showToast(response.errorBody()!!.string())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    mStatusLayoutManager.showErrorLayout()
                }
            }

            override fun onFailure(call: Call<ShowDetailBean>, t: Throwable) {
                if (call.isCanceled) return
                mStatusLayoutManager.showErrorLayout()
                dismissProgressDialog()
            }
        })

    }

    /**
     * Builds the detail-view event properties; any exception while reading the bean is printed, so
     * tracking never stops the page from showing.
     */
    private fun saTrack() {
        try {
            mShowDetailBean?.let {
                val j = JsonGenerator().apply {
                    put("activity_id", it.activity.id)
                    it.activityLineup?.let { list ->
                        if (list.isNotEmpty()) {
                            // The actor is the first lineup entry, if any.
                            put("actor_id", list[0].id)
                        }
                    }
                    val campaigns = it.activity.campaigns
                    // Promotion details, status and city id are added only when campaigns exist,
                    // using the first campaign's URL.
                    if (!campaigns.isNullOrEmpty()){
                        put("is_promotion", true)
                        put("promotions_url", campaigns[0].url)
                        put("activity_status", it.activity.status)
                        put("pubactivity_id", it.activity.cityId)
                    } else {
                        put("is_promotion", false)
                    }
                    put("rank", rank)
                    put("rank_type", rankType)
                    put("source_page_name", sourcePageName)
                }
                PNSensorsDataAPI.track("ActivityDetail", j.get())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Retry from the error layout repeats the whole request.
     */
    override fun onErrorChildClick(view: View) {
        getData()
    }

    @Subscribe
    fun onDeleteFeedEvent(event: FeedChangeEvent) {
        // Any feed change reloads the whole detail.
        getData()
    }

    @Subscribe
    fun onReceiveChooseProduct(event: ChooseTravelProduct) {
        // Rebinds the travel product chooser with the activity id plus the loaded name and
        // category, which are null if no data has arrived yet.
        mShowDetailTravelChooseProductView?.bindData(mActivityId,
                mShowDetailBean?.activity?.name, mShowDetailBean?.activity?.categoryId)
    }
}
