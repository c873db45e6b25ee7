/*
 * Shows one station's detail page: it reads a station id from the launch scheme, loads the
 * station, fills the header, latest-show list, title and fans-community views, then loads related
 * activities into a list. Only a successful station response starts the related-activities
 * request, and that request reads the stored station. Scrolling the app bar drives the title bar's
 * fade from transparent to white. Either request failing shows the status layout's error view and
 * hides the related section. Tapping that error view reruns the whole load.
 */
package com.miridor.station

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.Tinter
import com.google.android.material.appbar.AppBarLayout
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.LayoutStationDetailBinding
import com.miridor.business.activity.detailview.JoinFansCommunityView
import com.miridor.business.activity.detailview.JoinFansCommunityViewType
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.StationBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.services.StationService
import com.miridor.business.activity.PNTitleBar
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNSlideActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StationDetailActivity : PNSlideActivity(), IViewInit {

    private lateinit var binding: LayoutStationDetailBinding
    /**
     * View fields stay null until findView assigns them from the binding.
     */
    private var mHeaderView: StationDetailHeaderView? = null
    private var mLatestShowListView: StationDetailLatestShowListView? = null
    private var mRvRelatedActivity: RecyclerView? = null
    private var mRelatedActivityAdapter: StationDetailRelatedActivityAdapter? = null
    /**
     * Null until a station response succeeds, so the share button does nothing before then.
     */
    private var mStationDetail: StationBean? = null
    /**
     * Each activity instance creates its own Retrofit service proxies once.
     */
    private val mActivityService = OkHttpUtil.createService(
        ActivityService::class.java
    )
    private val mStationService = OkHttpUtil.createService(
        StationService::class.java
    )
    private var mAppBar: AppBarLayout? = null
    private val mEvaluator = ArgbEvaluator()
    /**
     * Must be assigned in findView before configFansCommunityView reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mJoinFansCommunityView: JoinFansCommunityView
    /**
     * Returns null instead of a title bar, so the layout's own titleBar is the only one
     * configured.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutStationDetailBinding.inflate(layoutInflater)
        // Called before setContentView, so it runs before the layout is attached.
        Tinter.enableIfSupport(this)
        setContentView(binding.root)
        // findView must run first because initView and setListener dereference the view fields it
        // assigns.
        findView()
        initToolBar()
        initView()
        setListener()
        getData()
        PNLogger.enterStationDetail()
    }

    override fun findView() {
        super.findView()
        mHeaderView = binding.wvViewStationDetailHeader.root
        mLatestShowListView = binding.wvLatestShow.root
        mRvRelatedActivity = binding.wvRelatedShow.recyclerView
        // Looked up by id, so it stays null if the inflated layout has no view with that id, and
        // the offset listener is then never added.
        mAppBar = findViewById(R.id.layout_appbar)
        mJoinFansCommunityView = binding.wvJoinFansCommunity.root
    }

    override fun initView() {
        super.initView()
        mRvRelatedActivity?.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list; requestRelatedActivities later replaces the data through
        // setNewData.
        mRelatedActivityAdapter = StationDetailRelatedActivityAdapter(ArrayList())
        mRelatedActivityAdapter?.bindToRecyclerView(mRvRelatedActivity)
        // This manager later switches between success and error layouts; its error child click
        // reaches onErrorChildClick.
        initStatusLayoutManager(
            StatusLayoutManagerHelper.getHomeStatusLayoutManager(
                binding.root,
                this
            )
        )
    }

    override fun setListener() {
        super.setListener()
        // Share is skipped while mStationDetail is still null.
        binding.titleBar.setmTitleBarListener(
            PNTitleBar.TitleBarListener { _: ImageView? ->
                mStationDetail?.let {
                    StationShareNavigator.share(
                        context,
                        it
                    )
                    PNViewEventRecorder.onClick("分享", StationDetailActivity::class.java)
                    PNLogger.clickIpPageShareBtn()
                }
            }
        )
        // verticalOffset is zero or negative as the bar collapses. At -60dp worth of pixels the
        // ratio is 0.5. At 0 it is 0. Past -120dp it is clamped to 1.
        mAppBar?.addOnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
            val ratio =
                (-verticalOffset.toFloat() / ConvertUtils.dp2px(120f)).coerceAtLeast(0f)
                    .coerceAtMost(1f)
            setAppBarRatio(ratio)
        }
        mRvRelatedActivity?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Opens the show detail page for the tapped related activity's id.
                NavigationHelper.startShowDetail(
                    view.context,
                    mRelatedActivityAdapter!!.getItem(position)!!.id
                )
                PNLogger.clickIpPageSuggest()
            }
        })
    }

    override fun getData() {
        requestStationDetail()
    }

    /**
     * Retrying from the error layout reloads the station first, which then reloads related
     * activities.
     */
    override fun onErrorChildClick(view: View) {
        getData()
    }

    private fun initToolBar() {
        // Adds the status bar height to the title bar's height, so the bar also spans the status
        // bar area.
        binding.titleBar.layoutParams.height += Utils.getStatusBarHeight(context)
        binding.titleBar.setTitle("艺人小站")
        binding.titleBar.initBackBtn(R.drawable.vector_back_white, true)
        binding.titleBar.initRightBtn(R.drawable.vector_share, true)
    }

    /**
     * alpha / 255 gives back ratio, so every interpolation runs over the same fraction. At 0 the
     * background is transparent, the title text is transparent and both buttons are tinted with
     * -0x1, the same int as Color.WHITE. At 1 the background is white, the title is text_1 and
     * both buttons are black.
     */
    private fun setAppBarRatio(ratio: Float) {
        val alpha = ratio * 255
        binding.titleBar.tvTitle.setTextColor(mEvaluator.evaluate(
            alpha / 255, 0, ContextCompat.getColor(this, com.miridor.lib.R.color.text_1)
        ) as Int)
        binding.titleBar.setBackgroundColor(mEvaluator.evaluate(alpha / 255, 0, Color.WHITE) as Int)
        val color = mEvaluator.evaluate(ratio, -0x1, Color.BLACK) as Int
        binding.titleBar.rightButton.setColorFilter(color)
        binding.titleBar.btnBack.setColorFilter(color)
    }

    /**
     * If actorInfo is null nothing is changed, so the view keeps whatever visibility it already
     * had.
     */
    private fun configFansCommunityView() {

        mStationDetail?.actorInfo?.let {
            // Both an actor id and a non-empty preSalesQr are required to show the view.
            if (it.actorId == null || TextUtils.isEmpty(it.preSalesQr)) {
                mJoinFansCommunityView.visibility = View.GONE
                return
            }
            mJoinFansCommunityView.type = JoinFansCommunityViewType.STATION_DETAIL
            mJoinFansCommunityView.actorId = it.actorId
            mJoinFansCommunityView.visibility = View.VISIBLE
        }

    }

    private fun requestStationDetail() {
        showProgressDialog()
        mStationService.fetchStationDetail(
            JSONObject().apply {
                // stationId must be a decimal integer string, since toInt throws
                // NumberFormatException otherwise.
                put("id", getValueFromScheme("stationId").toInt())
                put("filterExpiredActivityDays", 15)
            }
        ).enqueue(object : Callback<StationBean> {
            override fun onResponse(call: Call<StationBean?>, response: Response<StationBean?>) {
                dismissProgressDialog()
                // A 2xx status with an empty body goes to the error branch as well.
                if (response.isSuccessful && response.body() != null) {
                    mStationDetail = response.body()
                    mStationDetail?.let {
                        mHeaderView?.bindData(it)
                        mLatestShowListView?.bindData(it)
                        binding.titleBar.tvTitle.text = it.name
                        configFansCommunityView()
                    }
                    // Started only after mStationDetail is stored, because the request reads its
                    // name and relatedActivityIds.
                    requestRelatedActivities()
                    mStatusLayoutManager.showSuccessLayout()
                } else {
                    // Shows the latest-show section's empty view and hides related activities
                    // before the error layout is configured with the status code and error body.
                    binding.wvLatestShow.root.findViewById<View>(R.id.empty_view).visibility =
                        View.VISIBLE
                    binding.wvRelatedShow.root.visibility = View.GONE
                    StatusLayoutManagerHelper.configErrorStatusLayout(
                        mStatusLayoutManager,
                        response.code(),
                        response.errorBody()?.string()
                    )
                    mStatusLayoutManager.showErrorLayout()
                }
            }

            // On a transport failure the error layout is shown without code-specific
            // configuration.
            override fun onFailure(call: Call<StationBean?>, t: Throwable) {
                dismissProgressDialog()
                mStatusLayoutManager.showErrorLayout()
                binding.wvLatestShow.root.findViewById<View>(R.id.empty_view).visibility =
                    View.VISIBLE
                binding.wvRelatedShow.root.visibility = View.GONE
            }
        })
    }

    /**
     * Requests the first page with a page size of five, keyed by the station name and its related
     * activity ids. Null values are sent as empty strings.
     */
    private fun requestRelatedActivities() {
        mActivityService.searchActivityList(
            JSONObject().apply {
                put("pageIndex", 1)
                put("pageSize", 5)
                put("keyword", mStationDetail?.name ?: "")
                put("activityIds", mStationDetail?.relatedActivityIds ?: "")
            }).enqueue(object : Callback<Pagination<ActivityBean?>?> {
            override fun onResponse(
                call: Call<Pagination<ActivityBean?>?>,
                response: Response<Pagination<ActivityBean?>?>
            ) {
                if (response.isSuccessful) {
                    // A missing body, a null list or an empty list each hide the related section.
                    if (response.body() == null || response.body()!!.data == null || response.body()!!.data!!.size == 0) {
                        binding.wvRelatedShow.root.visibility = View.GONE
                    } else {
                        binding.wvRelatedShow.root.visibility = View.VISIBLE
                        mRelatedActivityAdapter?.setNewData(response.body()!!.data)
                    }
                } else {
                    // A failed related request replaces the whole page with the error layout, even
                    // though the station itself loaded.
                    StatusLayoutManagerHelper.configErrorStatusLayout(
                        mStatusLayoutManager,
                        response.code(),
                        response.errorBody()?.string()
                    )
                    mStatusLayoutManager.showErrorLayout()
                    binding.wvRelatedShow.root.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<Pagination<ActivityBean?>?>, t: Throwable) {
                mStatusLayoutManager.showErrorLayout()
                binding.wvRelatedShow.root.visibility = View.GONE
            }
        })
    }
}
