/*
 * Shows the home tab: it loads the home floors into a multi-type RecyclerView adapter, shows a pop
 * box icon and dialog, shows a calendar tip on the toolbar, and may locate the user to offer a
 * city switch. Setup runs in a fixed order. initViews inflates the layout and findView caches the
 * views, and only then do initView and setListener in onViewCreated dereference them. initData
 * starts the first loads, and city switches, pull-to-refresh, error clicks and visibility changes
 * trigger later reloads. mTipBean and mPopBoxBean hold the latest server replies. The calendar
 * click and initPopBox read these fields instead of fetching again.
 */
package com.miridor.home.entrance

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.PermissionChecker
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.SPUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.Utils
import com.obdelia.azeroth.widget.NestedContainerRecyclerView
import com.gun0912.tedpermission.PermissionListener
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.PopboxHelper
import com.miridor.helpers.PushHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.home.calendar.CalendarShowActivity
import com.miridor.lib.account.AccountService
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.city.CityHelper
import com.miridor.lib.city.CitySwitchListener
import com.miridor.lib.events.BottomTabDoubleClickEvent
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.Log
import com.miridor.lib.model.CalendarTip
import com.miridor.lib.model.CityBean
import com.miridor.lib.model.HomeFloorBean
import com.miridor.lib.model.HomeFloors
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.PopBoxBean
import com.miridor.lib.model.RecommendBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.CityService
import com.miridor.lib.services.HomeService
import com.miridor.lib.services.OrderService
import com.miridor.lib.services.PopboxService
import com.miridor.lib.view.ConfirmDialog
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.GlideApp
import com.miridor.main.MainActivity
import com.miridor.main.MainBottomNavigationHelper
import com.miridor.main.PNLazyFragment
import com.miridor.ui.views.GetLocationDialog

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

import kotlinx.android.synthetic.main.layout_home.*

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : PNLazyFragment(), IViewInit, CitySwitchListener {
    private var mContentView: View? = null
    private var mHomeVisibleListener: HomeVisibleListener? = null
    private var mBottomHelper: MainBottomNavigationHelper? = null
    private var mRefreshLayout: PtrPnFrameLayout? = null
    private val mHomeDataList = ArrayList<HomeFloorBean>()
    /**
     * The adapter is built once over mHomeDataList, and each successful home fetch hands it the
     * new floors through replaceData.
     */
    private var mHomeAdapter = HomeMultiAdapter(mHomeDataList)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The city listener is registered in onCreate and removed in onDestroy, so it outlives any
        // single view; onCitySwitched checks for a view before touching it.
        CityHelper.addCitySwitchListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CityHelper.removeCitySwitchListener(this)
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view itself and the host attaches
        // it.
        mContentView = inflater.inflate(R.layout.layout_home, container, false)
        // Views must be cached here, because initView later uses mRefreshLayout with !! and would
        // throw if findView had not run.
        findView()
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
    }

    /**
     * A new city invalidates both the floors and the pop box, so both are fetched again and the
     * list goes back to the top. Without a view there is nothing to update: the next view loads
     * the current city's data anew (initData).
     */
    override fun onCitySwitched(cityId: Int) {
        view ?: return
        toolbar.onCitySwitched(cityId)
        rv_home.smoothScrollToPosition(0)
        fetchData()
        fetchPopBox()
    }

    override fun onVisible() {
        super.onVisible()
        // The wait-ticket-order check runs each time onVisible is called, not only once.
        checkWaitTicketOrder()
    }

    override fun initData() {
        // The pop box needs a current city, so it is skipped until one exists, while the floors
        // are fetched in any case.
        if (CityHelper.hasCurrentCity()) {
            fetchPopBox()
        }
        fetchData()
        checkLocationPermission()
    }

    private var mTipBean: CalendarTip? = null
    private var mToolbarTip: HomeTipView? = null
    override fun findView() {
        // Without an inflated layout there is nothing to look up, and the cached views stay null.
        mContentView?:return
        mRefreshLayout = mContentView?.findViewById(R.id.refresh_layout)
        mIvPopBox = mContentView?.findViewById(R.id.iv_popbox)
        mToolbarTip = mContentView?.findViewById(R.id.fl_home_toolbar_tips)
    }

    override fun initView() {
        // Horizontal swipes inside the floors then cannot start a pull-to-refresh.
        mRefreshLayout!!.disableWhenHorizontalMove(true)
        val linearLayoutManager = LinearLayoutManager(context)
        rv_home.layoutManager = linearLayoutManager
        rv_home.setHasFixedSize(true)
        rv_home.setItemViewCacheSize(10)
        mHomeAdapter.bindToRecyclerView(rv_home)
        // The status layout wraps the refresh layout. Taps on its error view come back to
        // onErrorChildClick, which reloads the floors.
        initStatusLayoutManager(
            StatusLayoutManagerHelper.getHomeStatusLayoutManager(
                mRefreshLayout as View,
                this as OnStatusChildClickListener
            )
        )
        // The tip view follows the fragment lifecycle as an observer, like the toolbar below.
        mToolbarTip?.let { lifecycle.addObserver(it) }
    }


    override fun setListener() {
        val activity = activity
        // mBottomHelper exists only when the host is MainActivity. Otherwise it stays null and the
        // double-tap-to-top handler does nothing.
        if (activity is MainActivity) {
            val multiTypeIndicator = activity.getAlphaIndicator()
            mBottomHelper = MainBottomNavigationHelper(
                activity.findViewById<NestedContainerRecyclerView>(R.id.rv_home),
                multiTypeIndicator
            )
        }

        // The toolbar is tied to the list's scrolling through this helper.
        HomeToolbarAnimateHelper(rv_home, toolbar)
        lifecycle.addObserver(toolbar)
        toolbar.calendarListener = object : OnToolbarListener {
            override fun onCalendarClick() {
                PNViewEventRecorder.onClick("演出日历", HomeFragment::class.java)
                PNSensorsDataAPI.track("CalendarClick", null)
                // A tip with a non-empty date opens the calendar on that date. A missing tip or an
                // empty date falls through to a plain calendar launch.
                if (mTipBean != null) {
                    val date = mTipBean?.date
                    if (null != date && date.isNotEmpty()) {
                        context?.let { CalendarShowActivity.actionStart(it, date) }
                        return
                    }
                }
                context?.startActivity(
                    Intent(
                        this@HomeFragment.context, CalendarShowActivity::class.java
                    )
                )
            }
        }
        mRefreshLayout!!.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(
                ptrFrameLayout: PtrFrameLayout,
                contentView: View,
                headerView: View
            ): Boolean {
                // The pull check uses rv_home rather than the given content view, so a refresh can
                // start only when the list itself is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                    ptrFrameLayout,
                    rv_home,
                    headerView
                )
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                rv_home.layoutManager!!.scrollToPosition(0)
                mPageIndex = 1
                // No progress dialog here, because the pull-to-refresh header already shows
                // progress. The header is closed by refreshComplete in the fetch callbacks.
                fetchData(false)
            }
        })

        rv_home.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical movement, in either direction, hides the calendar tip.
                if (abs(dy) > 0) {
                    mToolbarTip?.hide()
                }
            }
        })

        mToolbarTip?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mToolbarTip?.hide()
            }
        })
    }

    override fun onErrorChildClick(view: View) {
        fetchData()
    }

    fun fetchData(showProgress: Boolean = true) {
        if (showProgress) showProgressDialog()
        // Every fetch starts again from the first page.
        mPageIndex = 1
        fetchHome()
    }

    private var mRecommendCall: Call<Pagination<RecommendBean>>? = null
    private var homeCall: Call<HomeFloors>? = null
    private val mHomeService = OkHttpUtil.createService(HomeService::class.java)
    private var mPageIndex = 1

    /**
     * 获取首页信息
     */
    private fun fetchHome() {
        // Any home or recommend call still in flight is cancelled before a new one starts, so an
        // older reply cannot overwrite newer data.
        homeCall?.cancel()
        mRecommendCall?.cancel()
        homeCall = mHomeService.fetchHome()

        homeCall!!.enqueue(object : Callback<HomeFloors> {
            override fun onResponse(call: Call<HomeFloors>, response: Response<HomeFloors>) {
                // Both the refresh header and the progress dialog are closed on success, on error
                // and on failure alike, because either one may have started this load.
                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
                if (response.isSuccessful && response.body() != null) {
                    mStatusLayoutManager.showSuccessLayout()

                    // A null floors list leaves the adapter's current contents unchanged.
                    response.body()?.floors?.let {
                        mHomeAdapter.replaceData(it)
                    }


                    // The tip is overwritten on each success. A reply without a tip sets mTipBean
                    // to null, so the calendar button then opens without a date.
                    mTipBean = response.body()?.calendarTip
                    mTipBean?.let {
                        mToolbarTip?.bindData(it)
                        mToolbarTip?.show()
                    }

                    val hint = response.body()?.searchHint
                    // The search hint is passed on even when it is null.
                    toolbar?.setSearchHint(hint)
                } else {
                    mStatusLayoutManager.showErrorLayout()
                }
            }

            override fun onFailure(call: Call<HomeFloors>, t: Throwable) {
                LogUtils.d(t.message)
                mStatusLayoutManager.showErrorLayout()
                mRefreshLayout!!.refreshComplete()
                dismissProgressDialog()
            }

        })

    }


    private var mPopBoxService = OkHttpUtil.createService(PopboxService::class.java)
    private var mPopboxCompositeDisposable = CompositeDisposable()
    private var mPopBoxBean: PopBoxBean? = null
    private var mIvPopBox: ImageView? = null
    private fun fetchPopBox() {
        // Clearing disposes any earlier pop box subscription, so only the latest request can set
        // mPopBoxBean.
        mPopboxCompositeDisposable.clear()
        mPopboxCompositeDisposable.add(
            mPopBoxService.fetchPopboxForHomeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mPopBoxBean = it
                    PopboxHelper.showPopBox(context, mPopBoxBean)

                    initPopBox()
                }, {
                    PnNetworkErrorHandler.handle(it)

                    // On error the bean is cleared, so initPopBox hides the icon instead of
                    // showing a stale one.
                    mPopBoxBean = null
                    initPopBox()
                })
        )
    }

    private fun initPopBox() {
        // The icon is hidden when the fragment has no context or there is no pop box data.
        if (context == null || mPopBoxBean == null) {
            mIvPopBox?.visibility = View.GONE
            return
        }
        if (mPopBoxBean!!.hasPopBoxIcon()) {
            mIvPopBox?.visibility = View.VISIBLE

            // The icon is loaded as a bitmap into the cached ImageView. Tapping it navigates to
            // the bean's iconSchema.
            context?.let { GlideApp.with(it).asBitmap().load(mPopBoxBean!!.icon).into(mIvPopBox!!) }

            mIvPopBox!!.setOnClickListener { view ->
                NavigationHelper.goTo(
                    context,
                    mPopBoxBean!!.iconSchema
                )
            }
        } else mIvPopBox?.visibility = View.GONE
    }

    private fun checkWaitTicketOrder() {
        val accountService = AccountService.getInstance()
        // Logged-out users are never asked, and no request is made for them.
        if (!accountService.isLogined) return
        OkHttpUtil.createService(OrderService::class.java).hasWaitTicketOrder().enqueue(
            object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()
                        // getBooleanValue yields false when the key is missing, so only an
                        // explicit true opens the push switch dialog.
                        if (result!!.getBooleanValue("hasWaitTicketOrder")) {
                            PushHelper.showPushSwitchDialog(context, PushHelper.ORDER)
                        }
                    }
                }

                // A failed check is ignored, so the user is simply not prompted.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                }
            }
        )
    }

    fun addLifeCycleObserver(lifecycleObserver: LifecycleObserver) {
        lifecycle.addObserver(lifecycleObserver)
    }

    internal var mLocationClient: LocationClient? = null
    internal val myLocationListener = MyLocationListener()
    internal var mLocationDisposable: Disposable? = null

    /**
     * Receives the Baidu location result. The fix is taken only once, because the listener stops
     * the client as soon as it gets the first result.
     */
    internal inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            dismissProgressDialog()
            // getLocation sets this disposable to an empty one before start, so it is non-null
            // here.
            mLocationDisposable!!.dispose()
            mLocationClient!!.stop()
            // Only GPS, network, offline (also the offline fix taken when the network fails) and
            // cache fixes carry coordinates. A null result or any other locType counts as failure.
            val located = intArrayOf(BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation,
                    BDLocation.TypeOffLineLocationNetworkFail, BDLocation.TypeCacheLocation)
            if (null == location || location.locType !in located) {
                onLocationFail(true)
                return
            }
            Log.d(
                "Location",
                "onLocationRespond = " + location.latitude + " / "
                        + location.longitude + " / " + location.locType
            )
            // The coordinates are saved on CityHelper before the city lookup, and the lookup reads
            // them back from there.
            CityHelper.instance().latitude = location.latitude
            CityHelper.instance().longitude = location.longitude
            val cityService = OkHttpUtil.createService(CityService::class.java)
            cityService.getCurrentCityByGeo(
                CityHelper.instance().latitude,
                CityHelper.instance().longitude
            ).enqueue(object : Callback<CityBean> {
                override fun onResponse(call: Call<CityBean>, response: Response<CityBean>) {
                    if (response.isSuccessful && response.body() != null) {
                        // An unsuccessful reply or an empty body is dropped without any message.
                        checkCurrentCity(response.body())
                    }
                }

                override fun onFailure(call: Call<CityBean>, t: Throwable) {
                    onLocationFail(true)
                }
            })
        }
    }

    /**
     * Decides whether a located city should become the current one.
     */
    internal fun checkCurrentCity(city: CityBean?) {
        // With no current city, the located one is set right away without asking. Otherwise the
        // user is asked only when CityHelper reports that a change is needed.
        if (!CityHelper.hasCurrentCity()) {
            CityHelper.instance().setCurrentCity(city)
        } else if (CityHelper.instance()
                .checkCurrentCityNeedChange(city!!.cityId)
        ) {
            // A reply that lands after the page left its screen has no one to ask.
            val dialog = ConfirmDialog(context ?: return)
            dialog.setMessage("检测到当前所在城市为" + city.cityName + "\n是否切换")
            dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    CityHelper.instance().setCurrentCity(city)
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    private fun checkLocationPermission() {
        // Throttle: the check time is stored before any test, so even a skipped call resets the
        // clock. Example: a last check 1 day ago gives day = 1, which is below 2, so the call
        // returns. A stored 0 (never checked) skips the throttle entirely.
        val lastTime = SPUtils.getInstance().getLong("check_location_permission", 0L)
        SPUtils.getInstance().put("check_location_permission", System.currentTimeMillis())
        if (lastTime > 0) {
            // span in days (unit of 86400000 ms)
            val day = TimeUtils.getTimeSpan(System.currentTimeMillis(), lastTime, 86400000)
            if (day < 2) {
                return
            }
        }
        // When the permission is already granted, location starts directly. Otherwise an
        // explanatory dialog comes first, and declining it does nothing.
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PermissionChecker.PERMISSION_GRANTED
        ) {
            getLocation()
        } else {
            GetLocationDialog(requireContext(), object : GetLocationDialog.OnClickListener {
                override fun agree() {
                    getLocation()
                }

                override fun disAgree() {
                }

            }).show()
        }
    }


    fun getLocation() {
        // The permission request uses the application context. It is not tied to this fragment's
        // view.
        val permissionManager = PermissionManager(Utils.getContext())
        permissionManager.setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                mLocationClient = LocationClient(Utils.getContext())
                mLocationClient!!.registerLocationListener(myLocationListener)
                // An empty disposable is set so that onReceiveLocation can dispose it without a
                // null check failing.
                mLocationDisposable = Disposables.empty()
                mLocationClient!!.start()
            }

            override fun onPermissionDenied(deniedPermissions: ArrayList<String>?) {
                // A denied permission ends the attempt with only a log entry.
                onLocationFail(false)
            }
        })
            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .check()
    }

    /**
     * Closes any progress dialog and logs the failure. It never retries.
     */
    internal fun onLocationFail(hasPermission: Boolean) {
        dismissProgressDialog()
        Log.e("Location", "onLocationRespond = 定位失败")
    }

    override fun onResume() {
        super.onResume()
        // Registration happens in onResume and removal in onStop. The isRegistered guard matters
        // because onResume can run again after onPause without onStop, and EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveShowWelcome(bottomTabDoubleClickEvent: BottomTabDoubleClickEvent) {
        // Only a double tap on tab 0 is handled, and only while this fragment is visible.
        if (bottomTabDoubleClickEvent.index == 0 && isFragmentVisible()) {
            if (mBottomHelper != null && mBottomHelper!!.canScrollToTop()) {
                rv_home.scrollToPosition(0)
                // After the jump to the top, the adapter is redrawn and the bottom indicator
                // animates back to its normal state.
                mHomeAdapter.notifyDataSetChanged()
                mBottomHelper!!.playReturnToNormalAnimation()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the tab hides the tip. Each time the tab becomes visible, the pop box is fetched
        // again.
        if (!userVisibleHint) {
            mToolbarTip?.hide()
        } else {
            fetchPopBox()
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, so the fragment needs no parameters.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
