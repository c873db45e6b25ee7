/*
 * Runs a ticket-picking screen for one event, where a seat map, a category picker and a draggable
 * ticket footer together filter which ticket groups are listed. Loading starts in getSeatMapData,
 * which stores the SeatMapBean and then calls getAllTickets; that unfiltered result draws the map,
 * fills the footer and reveals it. Later taps on map areas, categories or sort buttons update
 * mSelectedCategory, mSelectAreaIds or mSortType and call getTickets, which refetches only the
 * footer list. Area and category filters are kept apart: picking one clears the other before the
 * request. Every request registers its Disposable in mSeatMapDisposable, which getSeatMapData
 * clears before it loads.
 */
package com.miridor.business.ticket

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.ScreenAdaptUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.OnHeightChangeListener
import com.obdelia.azeroth.widget.ScrollableLayout
import com.miridor.android.R
import com.miridor.business.purchase.view.SeatMapViewHandler
import com.miridor.business.purchase.view.seatmap.MapGeoFeatureHelper
import com.miridor.business.purchase.view.service.SeatMapBean
import com.miridor.business.ticket.view.OnTicketPurchaseListener
import com.miridor.business.ticket.view.SeatMapSelectCategoryView
import com.miridor.business.ticket.view.SelectTicketSeatMapFooter
import com.miridor.business.ticket.view.TicketSeatMapView
import com.miridor.common.PnNetworkBusyDialog
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.mapbox.mapboxsdk.Mapbox
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Uses fields inherited from SelectTicketBaseActivity (selected event, ticket count,
 * continuous-seat flag, seat-map service, dialogs); this class adds the map-driven filtering on
 * top of them.
 */
class SelectTicketSeatMapActivity : SelectTicketBaseActivity() {

    private lateinit var mLayoutPurchase: ScrollableLayout
    private lateinit var mSeatMapTicketsView: SelectTicketSeatMapFooter
    private lateinit var mSelectCategoryView: SeatMapSelectCategoryView
    private lateinit var mSeatMapView: TicketSeatMapView
    private lateinit var mPriceMarkerTip: ImageView
    private lateinit var mBtnSortPriceFirst: SuperTextView
    private lateinit var mBtnSortSeatFirst: SuperTextView
    private lateinit var mIvBackToSeatMap: ImageView
    private lateinit var mIvReset: ImageView

    // data
    private var mSeatMapBean: SeatMapBean? = null
    /**
     * Category filter, where null means no category restriction; getTickets turns it into ids
     * through getCategoryIdsWithCategory, and choosing an area sets it back to null.
     */
    private var mSelectedCategory: TicketCategory? = null
    /**
     * Sort order sent with every ticket request: the price-first button sets 0 and the seat-first
     * button sets 1.
     */
    private var mSortType: Int = 0
    /**
     * Area ids picked on the map, kept free of duplicates by didSelectSeatMapAreas; getTickets
     * passes this list as the area filter, and choosing a category clears it.
     */
    private var mSelectAreaIds: MutableList<Int> = mutableListOf()

    // whether price markers are shown
    private var showPriceMarker = true

    private var mFooterAnimateHeight: Int = 0
    /**
     * Starts at 150dp in initView; each time the category view changes height it is recomputed as
     * that height plus 50dp.
     */
    private var mFooterMinHeight: Int = 0       // 最小的高度
    /**
     * 54% of screen height; the map's bottom padding is this plus 10dp, so the map stays visible
     * above the footer when the footer rests at its middle stop.
     */
    private var mFooterMiddleHeight: Int = 0    // 中间高度
    /**
     * Screen height minus px(105); onHeightChange and backToSeatMap compare the footer height
     * against this value to decide whether the footer is fully expanded.
     */
    private var mFooterMaxHeight: Int = 0       // 最大高度

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(context, "YOUR_MAPBOX_ACCESS_TOKEN")
        // mSeatMapView is lateinit and assigned in findView, so findView must already have run
        // inside super.onCreate, or this access throws; Mapbox is initialised on the line before,
        // ahead of the map view's own onCreate.
        mSeatMapView.onCreate(savedInstanceState)
        // Missing ids are logged as 0.
        PNLogger.enterEventSelectRowsPage(mapOf(
                "activityId" to (mActivityId ?: 0),
                "eventId" to (mDefaultEventId ?: 0)
        ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view keeps its own state, so the bundle is handed to it by hand.
        mSeatMapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the custom density on every resume, not only once at creation.
        ScreenAdaptUtils.setCustomDensity(this, this.application)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the map view is torn down last.
        mSeatMapView.onDestroy()
    }

    override fun createPendingResult(requestCode: Int, data: Intent, flags: Int): PendingIntent {
        return super.createPendingResult(requestCode, data, flags)
    }

    /**
     * Assigns both the base class's views and this class's lateinit views; each listener and call
     * that uses them depends on this running first.
     */
    override fun findView() {
        super.findView()
        mNavigationView = findViewById(R.id.navigationView)
        mIvNoTicketTips = findViewById(R.id.iv_no_ticket_tips)
        mPageErrorView = findViewById(R.id.view_page_error)
        mSeatMapView = findViewById(R.id.wv_seat_map)
        mPriceMarkerTip = findViewById(R.id.iv_price_marker_tip)
        mLayoutPurchase = findViewById(R.id.sl_seatmap_purchase_view_touch)
        mSeatMapTicketsView = findViewById<SelectTicketSeatMapFooter>(R.id.layout_seat_map_footer)
        mSelectCategoryView = findViewById(R.id.view_seat_map_select_category)
        mBtnSortPriceFirst = findViewById(R.id.btn_sort_price_first)
        mBtnSortSeatFirst = findViewById(R.id.btn_sort_seat_first)
        mIvBackToSeatMap = findViewById(R.id.iv_back_to_seat_map)
        mIvReset = findViewById(R.id.iv_reset)
    }

    override fun initView() {
        super.initView()

        // Worked example with a 2000px screen: the middle stop is 1080, the max stop is 2000 -
        // px(105), and the min stop is dp2px(150) until the category view's height replaces it.
        mFooterMinHeight = ConvertUtils.dp2px(150f)
        mFooterMiddleHeight = (DisplayUtils.getScreenHeight(false) * 0.54f).toInt()
        mFooterMaxHeight = DisplayUtils.getScreenHeight(false) - px(105)
        mFooterAnimateHeight = (DisplayUtils.getScreenHeight(false) * 0.35f).toInt()

        // The sort header is the drag handle for the footer.
        mLayoutPurchase.initTouch(findViewById<View>(R.id.cl_sort_price_header_touch), true)

        // The stops are registered in the order min, middle, max; elsewhere the code scrolls to
        // index 1 to reach the middle stop and removes index 0 to replace the min stop.
        mLayoutPurchase.addDistanceHeightValue(mFooterMinHeight, false)
        mLayoutPurchase.addDistanceHeightValue(mFooterMiddleHeight, false)
        mLayoutPurchase.addDistanceHeightValue(mFooterMaxHeight, false)

        mLayoutPurchase.setMinScrollHeight(mFooterMinHeight, false)
        mLayoutPurchase.setMaxScrollHeight(mFooterMaxHeight, false)

        // The footer stays hidden until getAllTickets succeeds and calls this with true.
        setPurchaseViewVisibility(false)
    }

    override fun onErrorChildClick(view: View) {
        // Falls back to mDefaultEventId when no event has been selected yet.
        val eventId = mSelectedEvent?.id ?: mDefaultEventId
        NavigationHelper.startSelectTicketSeatMapActivity(context, mActivityId, eventId, mTicketNumber, mIsContinuousSeat)
        // Reset SeatMap View
        overridePendingTransition(0, 0)
        // The screen reopens with the same parameters and no transition, then this instance
        // finishes, so the map is built again from scratch.
        finish()
    }

    override fun setListener() {
        super.setListener()

        // 接管SeatMapView的生命周期
        lifecycle.addObserver(mSeatMapView)
        mSeatMapView.setHandler(object : SeatMapViewHandler {

            override fun onReady() {
            }

            override fun onSelectRow(row: JSONObject) {
            }

            override fun onSelectArea(areaId: Int, areaName: String) {
                // Area ids of zero or below are ignored.
                if (areaId <= 0) {
                    return
                }
                // A tapped area is widened to its whole group of ids taken from the geoJson, and
                // didSelectSeatMapAreas then toggles that group as a unit.
                val areaIds = MapGeoFeatureHelper.groupAreaIdsWithAreaId(mSeatMapBean?.geoJson, areaId)
                didSelectSeatMapAreas(areaIds)
                mIvReset.visibility = View.VISIBLE
            }

            override fun onMapScroll() {
                mIvReset.visibility = View.VISIBLE
            }
        })
        mPriceMarkerTip.setOnClickListener {
            // Each tap flips the flag and shows or hides the map's price markers, and the icon
            // switches to match.
            showPriceMarker = !showPriceMarker
            mSeatMapView.showShowPriceMarker(showPriceMarker)
            if (showPriceMarker) {
                mPriceMarkerTip.setImageResource(R.drawable.icon_price_marker_tip)
            } else {
                mPriceMarkerTip.setImageResource(R.drawable.icon_price_marker_tip_close)
            }
            PNLogger.clickEventSelectRowsOpenEyes(mapOf("openEye" to showPriceMarker))
        }
        mSelectCategoryView.setOnSelectCategoryListener(object : SeatMapSelectCategoryView.OnSelectCategoryListener {
            override fun onSelectCategory(category: TicketCategory) {
                didSelectCategory(category)
            }

            override fun onUnSelectCategory(category: TicketCategory) {
                didUnSelectCategory(category)
            }
        })
        mBtnSortPriceFirst.setOnClickListener {
            didSelectSortType(0)
        }
        mBtnSortSeatFirst.setOnClickListener {
            didSelectSortType(1)
        }
        mLayoutPurchase.listener = object : OnHeightChangeListener {
            override fun onHeightChange(currentHeight: Int) {
                // currentHeight goes through dp2px before the comparison, so it is handled as a dp
                // value.
                val dp2px = ConvertUtils.dp2px(currentHeight.toFloat())
                if (dp2px < 0) {
                    return
                }
                // Example: with a max stop of 1900px the back button appears from 1750px; the
                // reset button is hidden through alpha, so it keeps its visibility state and its
                // layout space.
                if (dp2px >= mFooterMaxHeight - 150) {
                    mIvBackToSeatMap.visibility = View.VISIBLE
                    mIvReset.alpha = 0f
                } else {
                    mIvBackToSeatMap.visibility = View.GONE
                    mIvReset.alpha = 1f
                }
            }

            override fun startScroll(
                currentTop: Int,
                targetTop: Int,
                currentHeight: Int
            ) {
                PNLogger.clickEventSelectRowsPushUp(emptyMap())
            }

        }
        // 根据选择的票种，高度变化
        mSelectCategoryView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val newHeight = bottom - top
            val oldHeight = oldBottom - oldTop
            // Acts only when the height really changes, so ordinary layout passes do not
            // re-register the stop.
            if (newHeight != oldHeight) {
                // Drops the stop at index 0 and adds a new min stop of the view's height plus
                // 50dp; for example, a 300px category view with 50dp as 150px gives a 450px
                // minimum.
                mLayoutPurchase.removeIndexOfHeightList(0)
                mFooterMinHeight = newHeight + ConvertUtils.dp2px(50f)
                mLayoutPurchase.addDistanceHeightValue(mFooterMinHeight, false)
                mLayoutPurchase.setMinScrollHeight(mFooterMinHeight, false)
            }
        }
        mIvBackToSeatMap.setOnClickListener {
            backToSeatMap()
        }
        mSeatMapTicketsView.setOnTicketPurchaseListener(object : OnTicketPurchaseListener {
            override fun onPurchase(ticket: TicketGroup) {
                // The purchase call runs first; the log records the current category ids, which
                // are an empty list when no bean has loaded, together with the area selection.
                purchaseTicket(ticket)
                val categoryIds = mSeatMapBean?.getCategoryIdsWithCategory(mSelectedCategory) ?: arrayListOf()
                PNLogger.clickEventSelectRowsSubmitBtn(mapOf(
                        "activityId" to (mActivityId ?: 0),
                        "eventId" to (mSelectedEvent?.id ?: 0),
                        "categoryIds" to categoryIds,
                        "areaIds" to mSelectAreaIds,
                        "ticketId" to ticket.id
                ))
            }
        })
        // mPageErrorView must have been set in findView; reload restarts the screen in the same
        // way as onErrorChildClick.
        mPageErrorView!!.findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            val eventId = mSelectedEvent?.id ?: mDefaultEventId
            NavigationHelper.startSelectTicketSeatMapActivity(context, mActivityId, eventId, mTicketNumber, mIsContinuousSeat)
            // Reset SeatMap View
            overridePendingTransition(0, 0)
            finish()
        }
        mIvReset.setOnClickListener {
            mIvReset.visibility = View.GONE
            // Restores the same padding that initMapView applies, then returns the footer to its
            // middle stop.
            mSeatMapView.setMapPaddingBottom(ConvertUtils.dp2px(10f), mFooterMiddleHeight + ConvertUtils.dp2px(10f))
            mSeatMapView.setActiveTickets(mSeatMapBean?.tickets)
            mLayoutPurchase.smoothScrollToTargetIndex(1)
            // Only the area selection is cleared; mSelectedCategory is kept, so an active category
            // still filters the refetch below.
            mSelectAreaIds.clear()
            mSeatMapView.selectAreasWithAreaIds(emptyList())
            mSeatMapView.selectMarksWithAreaIds(emptyList())
            getTickets(needShowNoTicketsToast = true)
            PNLogger.clickEventSelectRowsClearBtn(mapOf(
                    "activityId" to (mActivityBean?.activityId ?: 0),
                    "eventId" to (mSelectedEvent?.id ?: 0)
            ))
        }
    }

    override fun didClickNavigationEvent() {
        super.didClickNavigationEvent()
        // The base class handles the tap first; this call only adds logging.
        PNLogger.clickEventSelectRowsTimeBtn(mapOf(
                "eventId" to (mSelectedEvent?.id ?: 0)
        ))
    }

    override fun didClickNavigationNumber() {
        super.didClickNavigationNumber()
        PNLogger.clickEventSelectRowsQuantityBtn(mapOf(
                "quantity" to (mTicketNumber ?: 0),
                "eventId" to (mSelectedEvent?.id ?: 0)
        ))
    }

    override fun didLoadActivityEvents() {
        super.didLoadActivityEvents()
        // Once the base class has loaded the events, the seat map is loaded for the selected
        // event, with both filters cleared.
        reloadSeatMapData()
    }

    private fun initMapView(tickets: List<TicketGroup>) {
        // Does nothing until getSeatMapData has stored a bean.
        val seatMapBean = mSeatMapBean ?: return
        // The ticket list is attached to the bean before the bean is handed to the map, so the map
        // renders with these tickets.
        seatMapBean.tickets = tickets
        mSeatMapView.setData(seatMapBean)
        mSeatMapView.setMapPaddingBottom(ConvertUtils.dp2px(10f), mFooterMiddleHeight + ConvertUtils.dp2px(10f))
        // The category picker is built from the bean's unique categories, which are the ones the
        // map data offers.
        mSelectCategoryView.bindData(seatMapBean.uniqueTicketCategories)
    }

    /**
     * 获取座位地图数据
     */
    private fun getSeatMapData() {
        // Without a selected event there is nothing to load.
        if (mSelectedEvent == null) {
            return
        }
        // Cancels every pending seat-map and ticket request, so a late response for an earlier
        // event or quantity cannot overwrite the new state.
        mSeatMapDisposable.clear()
        val eventId = mSelectedEvent!!.id
        // The continuous-seat flag is sent as 1 or 0, and null counts as 0.
        mSeatMapService.fetchTicketCategories(eventId, mTicketNumber, if (mIsContinuousSeat == true) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<SeatMapBean>> {
                    override fun onSubscribe(d: Disposable) {
                        mSeatMapDisposable.add(d)
                    }

                    override fun onNext(result: HttpResult<SeatMapBean>) {
                        dismissProgressDialog()
                        dismissErrorView()
                        val data = result.data
                        // A result that is not successful, or that has null data, leaves the
                        // earlier bean and footer in place; on success, getAllTickets is chained
                        // so the map draws only once the bean exists.
                        if (result.isSuccess && data != null) {
                            mSeatMapBean = data
                            mSeatMapTicketsView.setSeatMapBean(data)
                            // 获取该场次下的所有票
                            getAllTickets()
                        }
                    }

                    override fun onError(error: Throwable) {
                        dismissProgressDialog()
                        if (error is HttpException) {
                            when {
                                // HTTP 429 shows the busy page; any other HTTP or non-HTTP error
                                // shows the network error page, because the map cannot be drawn
                                // without this data.
                                error.code() == 429 -> {
                                    showNetworkBusyView()
                                }
                                else -> {
                                    showNetworkErrorView()
                                }
                            }
                        } else {
                            showNetworkErrorView()
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    // 获取该场次下的所有票
    private fun getAllTickets() {
        if (mSelectedEvent == null) {
            return
        }
        val eventId = mSelectedEvent!!.id
        // Requests every ticket group for the event with empty category and area lists, but with
        // the current sort.
        val categoryIds = emptyList<Int>()
        val areaIds = emptyList<Int>()
        mSeatMapService.fetchTicketGroup(eventId, categoryIds, areaIds, mTicketNumber, if (mIsContinuousSeat == true) 1 else 0, mSortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<List<TicketGroup>>> {
                    override fun onSubscribe(d: Disposable) {
                        mSeatMapDisposable.add(d)
                    }

                    override fun onNext(result: HttpResult<List<TicketGroup>>) {
                        dismissProgressDialog()
                        dismissErrorView()
                        val data = result.data
                        if (result.isSuccess && data != null) {
                            // Draws the map first, then fills the footer, toggles the no-ticket
                            // tip and slides the footer in.
                            initMapView(data)
                            mSeatMapTicketsView.setTickets(data)
                            setNoTicketTipsVisibility(data.isEmpty())
                            setPurchaseViewVisibility(true)
                        }
                    }

                    override fun onError(error: Throwable) {
                        dismissProgressDialog()
                        // Empties the footer before showing an error page, so stale tickets are
                        // not left listed.
                        mSeatMapTicketsView.setTickets(emptyList())
                        if (error is HttpException) {
                            when {
                                error.code() == 429 -> {
                                    showNetworkBusyView()
                                }
                                else -> {
                                    showNetworkErrorView()
                                }
                            }
                        } else {
                            showNetworkErrorView()
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * 获取选座数据
     */
    private fun getTickets(needShowNoTicketsToast: Boolean = false) {
        if (mSelectedEvent == null) {
            return
        }
        // Unlike the two loaders above, this shows a progress dialog, since the map is already on
        // screen.
        showProgressDialog()
        val eventId = mSelectedEvent!!.id
        // mSeatMapBean must be loaded before this runs, because the !! throws otherwise; a null
        // category goes through getCategoryIdsWithCategory unchanged.
        val categoryIds = mSeatMapBean!!.getCategoryIdsWithCategory(mSelectedCategory)
        // Passes the live list itself, not a copy.
        val areaIds = mSelectAreaIds
        mSeatMapService.fetchTicketGroup(eventId, categoryIds, areaIds, mTicketNumber, if (mIsContinuousSeat == true) 1 else 0, mSortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<List<TicketGroup>>> {
                    override fun onSubscribe(d: Disposable) {
                        mSeatMapDisposable.add(d)
                    }

                    override fun onNext(result: HttpResult<List<TicketGroup>>) {
                        dismissProgressDialog()
                        dismissErrorView()
                        val data = result.data
                        if (result.isSuccess && data != null) {
                            mSeatMapTicketsView.setTickets(data)
                            // The empty-result toast appears only when the caller asks for it; the
                            // sort buttons use the default false.
                            if (data.isEmpty() && needShowNoTicketsToast) {
                                showNoTicketToast()
                            }
                        }
                    }

                    // Errors appear as a busy dialog or a toast, not as an error page, so the
                    // drawn map stays usable.
                    override fun onError(error: Throwable) {
                        dismissProgressDialog()
                        mSeatMapTicketsView.setTickets(emptyList())
                        if (error is HttpException) {
                            when {
                                error.code() == 429 -> {
                                    PnNetworkBusyDialog(context).show()
                                }
                                else -> {
                                    // For HTTP errors other than 429, the toast shows the raw
                                    // error body text.
                                    val message = error.response()?.errorBody()?.string()
                                    ToastUtils.showShort(message)
                                }
                            }
                        } else {
                            ToastUtils.showToast(R.string.error_network_bad)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    private fun setPurchaseViewVisibility(visibility: Boolean) {
        // The early returns below prevent a repeated show or hide from restarting the slide.
        mSeatMapTicketsView.clearAnimation()

        if (visibility) {
            if (mLayoutPurchase.visibility == View.VISIBLE) {
                return
            }
            mLayoutPurchase.visibility = View.VISIBLE
            // The footer is moved one layout height down and then set straight back to 0, so it
            // ends in place; afterwards the layout scrolls to the middle stop.
            mSeatMapTicketsView.translationY = mLayoutPurchase.height.toFloat()
            mSeatMapTicketsView.setVisibility(View.VISIBLE)
            mSeatMapTicketsView.translationY = 0f
            mLayoutPurchase.smoothScrollToTargetIndex(1)
        } else {
            if (mLayoutPurchase.visibility == View.INVISIBLE) {
                return
            }

            // The footer is made visible and moved below the layout's height before the layout
            // turns INVISIBLE, so it starts off-screen the next time it is shown.
            mLayoutPurchase.visibility = View.VISIBLE
            mSeatMapTicketsView.setVisibility(View.VISIBLE)
            mSeatMapTicketsView.translationY = mLayoutPurchase.height.toFloat()
            mLayoutPurchase.visibility = View.INVISIBLE
        }
    }

    private fun backToSeatMap() {
        // Drops back to the middle stop only when the footer is within 10px of the max stop.
        if (mLayoutPurchase.height > mFooterMaxHeight - 10) {
            mLayoutPurchase.smoothScrollToTargetIndex(1)
        }
    }

    private fun scrollToMiddle() {
        // Only raises the footer when it sits below the middle stop; a footer higher than that is
        // left alone.
        if (mLayoutPurchase.height < mFooterMiddleHeight) {
            mLayoutPurchase.smoothScrollToTargetIndex(1)
        }
    }

    private fun reloadData() {
        // Full reset: clears the category and area state and the map highlights, then reloads the
        // seat map and tickets for the current event and quantity.
        mSelectedCategory = null
        mSelectCategoryView.resetSelectCategory()
        mSelectAreaIds.clear()
        mSeatMapView.selectAreasWithAreaIds(emptyList())
        mSeatMapView.selectMarksWithAreaIds(emptyList())
        reloadSeatMapData()
    }

    private fun reloadSeatMapData() {
        // Clears only the filter fields without touching views; didLoadActivityEvents uses this
        // path.
        mSelectedCategory = null
        mSelectAreaIds.clear()
        getSeatMapData()
    }

    private fun reloadCategoryTickets() {
        // A category filter replaces any area filter.
        mSelectAreaIds.clear()
        getTickets(needShowNoTicketsToast = true)
    }

    private fun reloadAreaTickets() {
        // An area filter replaces any category filter.
        mSelectedCategory = null
        getTickets(needShowNoTicketsToast = true)
    }

    override fun didSelectEvent(event: ActivityEventBean?) {
        super.didSelectEvent(event)
        // Does nothing until both the activity and the selected event are known.
        if (mActivityBean == null || mSelectedEvent == null) {
            return
        }

        // Events with a seat map reload here; any other event opens the normal ticket screen with
        // the same parameters, and this screen finishes.
        if (mSelectedEvent!!.seatMapFlag) {
            reloadData()
        } else {
            NavigationHelper.startSelectTicketNormalActivity(context, mActivityBean!!.activityId, mSelectedEvent!!.id, mTicketNumber, mIsContinuousSeat)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun didSelectNumber(number: Int, isContinuousSeat: Boolean) {
        super.didSelectNumber(number, isContinuousSeat)
        // A new quantity or continuous-seat choice changes which tickets are available, so every
        // filter and the map data are reloaded.
        reloadData()
    }

    /**
     * 根据地图选择的areaIds
     */
    private fun didSelectSeatMapAreas(areaIds: List<Int>) {
        if (areaIds.isEmpty()) return
        // isAllSelected is true when at least one id in the group is not yet selected; missing ids
        // are then added, and otherwise the whole group is removed. Example: selected [3] with
        // group [3,4] gives [3,4], and the next tap gives [].
        val isAllSelected = areaIds.any {
            !mSelectAreaIds.contains(it)
        }
        // 选择多个区域
        if (isAllSelected) {
            areaIds.forEach {
                if (!mSelectAreaIds.contains(it)) {
                    mSelectAreaIds.add(it)
                }
            }
        } else {
            // 取消选择
            mSelectAreaIds.removeAll(areaIds.toSet())
        }
        // The map is highlighted from the whole selection, not only from the tapped group.
        mSeatMapView.selectAreasWithAreaIds(mSelectAreaIds)
        mSeatMapView.selectMarksWithAreaIds(mSelectAreaIds)
        // The category picker is reset because area and category filters are not combined.
        mSelectCategoryView.resetSelectCategory()
        scrollToMiddle()
        reloadAreaTickets()
        PNLogger.clickEventSelectRowsSeatmapPopover(mapOf(
                "areaIds" to areaIds
        ))
    }

    /**
     * 根据地图选择的areaId选择区域
     */
    private fun didSelectSeatMapArea(areaId: Int) {
        // Toggles one id rather than a group, then follows the same steps as
        // didSelectSeatMapAreas.
        if (mSelectAreaIds.contains(areaId)) {
            mSelectAreaIds.remove(areaId)
        } else {
            mSelectAreaIds.add(areaId)
        }
        mSeatMapView.selectAreasWithAreaIds(mSelectAreaIds)
        mSeatMapView.selectMarksWithAreaIds(mSelectAreaIds)
        mSelectCategoryView.resetSelectCategory()
        scrollToMiddle()
        reloadAreaTickets()
        PNLogger.clickEventSelectRowsSeatmapPopover(mapOf(
                "areaId" to areaId
        ))
    }

    private fun didSelectCategory(category: TicketCategory) {
        mSelectedCategory = category
        // Highlights the category's areas without adding them to mSelectAreaIds, and clears the
        // markers; mSeatMapBean must already be loaded.
        val areaIds = mSeatMapBean!!.getAreaIdsWithCategory(category)
        mSeatMapView.selectAreasWithAreaIds(areaIds)
        mSeatMapView.selectMarksWithAreaIds(emptyList())
        scrollToMiddle()
        reloadCategoryTickets()
        PNLogger.clickEventSelectRowsTicketTierBtn(mapOf(
                "categoryId" to category.id
        ))
    }

    private fun didUnSelectCategory(category: TicketCategory) {
        // Clears the highlights and refetches with no category, while mSelectAreaIds is cleared by
        // reloadCategoryTickets.
        mSelectedCategory = null
        mSeatMapView.selectAreasWithAreaIds(emptyList())
        mSeatMapView.selectMarksWithAreaIds(emptyList())
        scrollToMiddle()
        reloadCategoryTickets()
    }

    private fun didSelectSortType(sortType: Int) {
        // Both buttons are reset to plain first, so only the chosen one ends up highlighted; a
        // value other than 0 or 1 leaves both plain.
        mBtnSortPriceFirst.setSolid(0)
        mBtnSortPriceFirst.setTextColor(Color.parseColor("#666666"))
        mBtnSortPriceFirst.setStrokeColor(0)
        mBtnSortSeatFirst.setSolid(0)
        mBtnSortSeatFirst.setTextColor(Color.parseColor("#666666"))
        mBtnSortSeatFirst.setStrokeColor(0)

        if (sortType == 0) {
            mBtnSortPriceFirst.setSolid(Color.parseColor("#FFF7F9"))
            mBtnSortPriceFirst.setTextColor(Color.parseColor("#FF2261"))
            mBtnSortPriceFirst.setStrokeColor(Color.parseColor("#FF2261"))
        }
        if (sortType == 1) {
            mBtnSortSeatFirst.setSolid(Color.parseColor("#FFF7F9"))
            mBtnSortSeatFirst.setTextColor(Color.parseColor("#FF2261"))
            mBtnSortSeatFirst.setStrokeColor(Color.parseColor("#FF2261"))
        }

        mSortType = sortType
        scrollToMiddle()
        // Refetches with the current filters and no empty-result toast.
        getTickets()
        // 打点
        if (sortType == 0) {
            PNLogger.clickEventSelectRowsLowPrice(emptyMap())
        } else {
            PNLogger.clickEventSelectRowsFrontRow(emptyMap())
        }
    }

    override fun contentViewLayoutId(): Int {
        return R.layout.activity_select_ticket_seat_map
    }
}
