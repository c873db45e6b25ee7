/*
 * Runs a seat-picking ticket purchase screen: it reads activity, event and shop ids from the
 * launch scheme, asks a ViewModel for activity info, a stock tip and the current event's seat
 * table, and reacts to each result through LiveData observers. Activity info picks the current
 * event and calls getData, which fetches that event's seat table; that result fills the category
 * chips and area tabs, then builds a seat grid and loads seat bitmaps on background threads,
 * zipped together before the SeatTableView is configured. The chosen seats live in ticketSeatList,
 * which the bottom check-list adapter also holds; updateAmount recomputes the price with package
 * discounts from it. Submit checks the minimum count and the no-lone-empty-seat rule before
 * confirming the order and opening the order screen. Event changes arriving through EventBus clear
 * the selection and reload the table.
 */
package com.miridor.business.purchase

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.widget.CenterSmoothScroller
import com.obdelia.azeroth.widget.OnHeightChangeListener
import com.obdelia.azeroth.widget.ScrollableLayout
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.purchase.view.EventsHorizontalView
import com.miridor.business.purchase.view.PanoramaThumbnailView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.Goods
import com.miridor.lib.model.OrderConfirmInfoRequestBody
import com.miridor.lib.model.TicketAreaBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketSeatBean
import com.miridor.lib.model.TicketTableBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UnifiedOrderService
import com.miridor.lib.util.ArithmeticUtils
import com.miridor.main.GlideApp
import com.miridor.ui.views.SeatTableView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 选择门票 - 选座模式
 */
class ChooseTicketSeatTableFragment : ChooseTicketBaseFragment() {

    /**
     * Keys read from the launch scheme in onCreateView; the shop id is read with the literal
     * "shopId" instead of a constant.
     */
    companion object {
        const val KEY_ACTIVITY_EVENT_ID = "activityEventId"
        const val KEY_ACTIVITY_ID = "activityId"
    }

    /**
     * Inflated layout, kept so findView and the later lookups (empty container, hint container,
     * credit-pay layout) can search it; showToastView returns early while it is null.
     */
    private var mRootView: View? = null

    /**
     * Seat grid widget that receives the grid size, row labels, seat bitmaps and a
     * ChooseTicketSeatChecker built with this fragment.
     */
    internal var seatTableView: SeatTableView? = null

    var rvCheckList: RecyclerView? = null // 已选座位

    /**
     * Draggable bottom panel holding the selected-seat list; its snap heights sit in a distance
     * height list that updateScrollLayoutHeightList and updateCheckListLayout rewrite.
     */
    internal lateinit var mLayoutCheckList: ScrollableLayout

    private var btnSubmit: TextView? = null

    private var tvTotalPrice: TextView? = null

    private var tvOriginPrice: TextView? = null

    private var mTvTip: TextView? = null

    private var rvCategory: RecyclerView? = null

    private var ivNotice: ImageView? = null

    private var mTvEvent: TextView? = null

    private var rvArea: RecyclerView? = null

    internal var mBtnPanorama: PanoramaThumbnailView? = null

    private var mLayoutFooter: LinearLayout? = null

    private var mEventsHorizontalView: EventsHorizontalView? = null

    /**
     * Grid coordinate of the first seat with a ticket in the current area, found while building
     * ticketSeatArray and passed to seatTableView.setData; reset to null before each rebuild.
     */
    private var mPoint: Point? = null

    /**
     * Row labels indexed by y; the first seat met in each row supplies that row's label.
     */
    private var lineNumbers: Array<String?>? = null

    lateinit var checkListAdapter: CheckListAdapter

    internal lateinit var mAreaListAdapter: AreaListAdapter

    private lateinit var mCategoryListAdapter: CategoryListAdapter

    private var mDividerArea: View? = null

    /**
     * Parsed from the scheme, 0 when absent; when mTargetEventId is 0, updateView picks the first
     * event that has tickets instead.
     */
    private var mTargetActivityId = 0

    private var mTargetEventId = 0

    private var mTargetShopId: Int? = null

    private var mTargetTicketCategoryId = 0

    var mActivityBean: ActivityBean? = null

    /**
     * Latest seat table for the current event, set by the ticketTableBean observer; most rendering
     * methods dereference it with !!, so they must run only after it has arrived.
     */
    var mTicketTable: TicketTableBean? = null

    /**
     * Looked up by category id as a string in fetchSeatBitmapObservable to find icon urls; a null
     * map makes that lookup throw inside the per-category try, so the category gets no custom
     * bitmaps.
     */
    var mTicketCategoriesIconMap: Map<String, TicketTableBean.IconTemplateBean>? = null

    /**
     * Copied from the activity bean; while false, checkCreditPayAmount returns at once.
     */
    private var isCreditPay = false

    private var mHasShowedEventDialog = false

    internal var mHasFullViewImage = false

    /**
     * Every seat bitmap is scaled to this 20dp square, converted to pixels.
     */
    val seatWidth = ConvertUtils.dp2px(20F)

    val seatHeight = ConvertUtils.dp2px(20F)

    /**
     * Seat grid of the current area indexed [x][y] and sized width by height; null cells are
     * positions with no seat. Built on a computation thread under seatMapLock and read by
     * isAvailableSeats.
     */
    var ticketSeatArray: Array<Array<TicketSeatBean?>>? = null

    /**
     * True while the area tabs are shown as a wrapping flex grid rather than a single horizontal
     * row.
     */
    private var isOpenArea = false

    /**
     * Index into mTicketTable.areaTickets of the area on screen; isAvailableSeats also compares it
     * with each seat's z value.
     */
    var mCurrentAreaIndex = 0

    /**
     * Shown once the panel is dragged near its maximum height; tapping it snaps the panel back to
     * snap index 0.
     */
    internal var mBackgroundMask: View? = null

    /**
     * Panel height cap in the units ScrollableLayout takes; the height listener passes these
     * values through dp2px, so they are handled as dp.
     */
    private val scrollLayoutMaxHeight = 500

    /**
     * Current selection in the order seats were picked; it is the same list instance the
     * check-list adapter shows, so any edit needs a notify call on that adapter.
     */
    val ticketSeatList = ArrayList<TicketSeatBean>()

    /**
     * Backs the category chips; it may start with a synthetic "no stock" entry whose id is -1.
     */
    private val categoryList = ArrayList<TicketCategory>()

    private val mActivityEvents = ArrayList<ActivityEventBean>()

    /**
     * Selection cap, 6 unless the activity's orderNumLimit overrides it in updateView; min works
     * the same way with a default of 1.
     */
    var max = 6

    private var min = 1

    /**
     * Set once the hint is showing so a second animated show doesn't replay the slide-in; cleared
     * on hide.
     */
    var isToastAnimatedIn = false

    var isFirstTimeInitToast = true

    private var viewModel: ChooseTicketSeatTableViewModel? = null

    /**
     * Scaled checked and unchecked seat bitmaps keyed by category id, filled in
     * fetchSeatBitmapObservable; a category without an icon template has no entry, and entries are
     * overwritten by id on each load rather than cleared.
     */
    val mSeatCheckBitmapArray = SparseArray<Bitmap>()

    val mSeatValidBitmapArray = SparseArray<Bitmap>()

    /**
     * Category id to icon url for chips and check-list rows, with key -1 for the no-stock icon;
     * whether it is non-empty decides the boolean the zipped load in initSeatMapData emits.
     */
    private val mCategoriesImgArray = SparseArray<String>()

    /**
     * Full-screen popup; non-null while showing, and onBackPressed dismisses it instead of leaving
     * the screen.
     */
    var mAreaImageDialog: PopupWindow? = null

    /**
     * Two-second timer that hides the hint; cancelled in onDestroy.
     */
    private var toastTimer: CountDownTimer? = null

    /**
     * Both background map steps lock on this, so grid building and bitmap setup never run at the
     * same time even though they use different schedulers.
     */
    private val seatMapLock = Any()

    /**
     * Seat whose panorama the panorama button opens; the click does nothing while it is null.
     */
    var mCurrentTicket: TicketSeatBean? = null

    /**
     * Lazy so requireContext runs only after the fragment is attached; one instance is reused for
     * every area tab tap, with its target set before each scroll.
     */
    private val areaScroller: CenterSmoothScroller by lazy { CenterSmoothScroller(requireContext()) }

    /**
     * Created through OkHttpUtil on first use, which is the first confirmCheck call.
     */
    private val orderService: UnifiedOrderService by lazy {
        OkHttpUtil.createService(UnifiedOrderService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // toInt throws NumberFormatException on a non-numeric value; a missing value becomes 0 for
        // the activity and event ids and null for the shop id.
        mTargetActivityId = getValueFromScheme(KEY_ACTIVITY_ID)?.toInt() ?: 0
        mTargetEventId = getValueFromScheme(KEY_ACTIVITY_EVENT_ID)?.toInt() ?: 0
        mTargetShopId = getValueFromScheme("shopId")?.toInt()
        mRootView = inflater.inflate(R.layout.layout_seat_table, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView creates viewModel, and setDataObserver and fetchActivityInfo both use it, so
        // this order must hold; findView must come first because initView uses the views it finds.
        findView()
        initView()
        setListener()

        setDataObserver()

        fetchActivityInfo()

        // Guarded because EventBus throws when a subscriber registers twice; the matching
        // unregister is in onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Cancelled so the timer's onFinish can't run showToastView after the fragment is gone.
        toastTimer?.cancel()
    }

    override fun findView() {
        // Every lookup goes through mRootView, so this must run after onCreateView has inflated
        // it.
        seatTableView = mRootView!!.findViewById(R.id.seat_table_view)
        rvCategory = mRootView!!.findViewById(R.id.rv_category)
        rvCheckList = mRootView!!.findViewById(R.id.rv_check_list)
        rvArea = mRootView!!.findViewById(R.id.recycler_area)
        tvTotalPrice = mRootView!!.findViewById(R.id.tv_price_total)
        tvOriginPrice = mRootView!!.findViewById(R.id.tv_price_origin)
        btnSubmit = mRootView!!.findViewById(R.id.commit)
        ivNotice = mRootView!!.findViewById(R.id.iv_notice)
        mTvEvent = mRootView!!.findViewById(R.id.tv_event)
        mTvTip = mRootView!!.findViewById(R.id.tv_tip)
        mBtnPanorama = mRootView!!.findViewById(R.id.btn_panorama)
        mLayoutFooter = mRootView!!.findViewById(R.id.layout_footer)
        mEventsHorizontalView = mRootView!!.findViewById(R.id.events_view)
        mLayoutCheckList = mRootView!!.findViewById(R.id.layout_scrollable)
        mDividerArea = mRootView!!.findViewById(R.id.divider_area)

        mBackgroundMask = mRootView!!.findViewById(R.id.view_background_mask)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(ChooseTicketSeatTableViewModel::class.java)

        // TextView 中划线
        val paint = tvOriginPrice!!.paint
        // Strike-through for the original price, which updateAmount shows only when a package
        // discount applies.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        seatTableView!!.setScreenName("舞台")
        // 底部选座
        rvCheckList!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter holds ticketSeatList itself, so removals in the child-click handler show up
        // once the adapter is notified.
        checkListAdapter = CheckListAdapter(R.layout.item_seat_table_check_list, ticketSeatList)
        rvCheckList!!.adapter = checkListAdapter

        // 票种
        rvCategory!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mCategoryListAdapter = CategoryListAdapter(R.layout.item_ticket_category, categoryList)
        rvCategory!!.adapter = mCategoryListAdapter

        rvArea!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAreaListAdapter = AreaListAdapter()
        rvArea!!.adapter = mAreaListAdapter

        // Footer stays hidden until a seat is chosen; updateAmount toggles it.
        mLayoutFooter!!.visibility = View.GONE

        mLayoutCheckList.initTouch(mRootView!!.findViewById<View>(R.id.layout_scroll_head), true)
        mLayoutCheckList.setMinScrollHeight(50, true)
        // Drag range runs from 50 up to scrollLayoutMaxHeight + 25 = 525, a little above the 500
        // snap point.
        mLayoutCheckList.setMaxScrollHeight(scrollLayoutMaxHeight + 25, true)

        updateScrollLayoutHeightList()
    }

    private fun updateScrollLayoutHeightList() {
        // Resets the snap points to two: collapsed at 50 as index 0 and expanded at 500 as index
        // 1; updateCheckListLayout later swaps index 0 for a height fitted to the row count.
        mLayoutCheckList.clearDistanceHeightList()
        mLayoutCheckList.addDistanceHeightValue(50, true)
        mLayoutCheckList.addDistanceHeightValue(scrollLayoutMaxHeight, true)
    }

    private fun setDataObserver() {
        viewModel?.let {
            // A null table is ignored; categories are filled first, then initSeat starts the async
            // grid build, then totals are refreshed for the current selection.
            it.ticketTableBean.observe(viewLifecycleOwner, Observer { bean ->
                bean?.let { ticketTable ->
                    mTicketTable = ticketTable
                    updateTicketCategory()
                    initSeat()
                    updateAmount()
                }
            })

            // Activity info drives the chain: updateView chooses the current event, then getData
            // fetches that event's seat table, whose observer above renders it.
            it.activityBean.observe(viewLifecycleOwner, Observer { bean ->
                mActivityBean = bean

                isCreditPay = mActivityBean!!.isCreditPay
                updateView()

                getData()
            })

            // The stock tip is passed on only when it is flagged to show, has content, and the
            // host activity is a ChooseTicketB2CActivity.
            it.mStockBean.observe(viewLifecycleOwner, Observer { bean ->
                if (bean != null && bean.isShowTips && !TextUtils.isEmpty(bean.content)) {
                    val activity = activity as? ChooseTicketB2CActivity
                    activity?.startTimer(bean.content)
                }
            })
        }
    }

    override fun setListener() {
        // The status layout's empty, error and custom clicks are all no-ops.
        initStatusLayoutManager(StatusLayoutManagerHelper.getChooseTicketLayoutManager(mRootView, object : OnStatusChildClickListener {
            override fun onEmptyChildClick(view: View?) {}

            override fun onErrorChildClick(view: View?) {}

            override fun onCustomerChildClick(view: View?) {}
        }))

        btnSubmit?.setOnClickListener {
            submit()

            PNViewEventRecorder.onClick("结算", ChooseTicketSeatTableFragment::class.java)
        }

        // Hides the hint without animation, then flips the area tabs between the wrapped grid and
        // the single row.
        view!!.findViewById<FrameLayout>(R.id.layout_change).setOnClickListener {
            showToastView(false, false)

            isOpenArea = !isOpenArea
            if (isOpenArea) {
                openArea()
            } else {
                singleArea()
            }
        }

        rvCheckList!!.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Rows register only the close button as a child click, and the item at position
                // is the selected seat bean.
                val ticket = adapter!!.data[position] as TicketSeatBean
                if (view!!.id == R.id.iv_close) {
                    // 取消选中已选的
                    ticket.isChecked = false
                    ticketSeatList.remove(ticket)
                    adapter.notifyDataSetChanged()

                    updateScrollLayoutHeightList()

                    seatTableView!!.setChecked(ticket.getX(), ticket.getY(), ticket.getZ())

                    // Totals are recomputed here only when the last seat is removed.
                    if (ticketSeatList.isEmpty()) {
                        updateAmount()
                    }
                }
            }
        })

        mBtnPanorama!!.setmPanoramaListener(object : PanoramaThumbnailView.PanoramaListener {
            override fun onPanoramaClick() {
                if (mCurrentTicket != null) {
                    PanoActivity.actionStart(
                            context,
                            mCurrentTicket!!.ticket.areaName,
                            mCurrentTicket!!.ticket.fullViewImage
                    )
                }
            }
        })

        // Collapses the grid back to a single row first, marks only the tapped tab as selected,
        // scrolls it into place, then rebuilds the seat map for that area; tab positions map
        // straight to areaTickets indices because the adapter was given that list. The current
        // selection is kept across areas.
        mAreaListAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectSingleArea()

            val list = adapter.data
            for (i in list.indices) {
                if (i == position) {
                    (list[position] as TicketAreaBean).isSelect = true
                    mCurrentAreaIndex = position
                } else {
                    (list[i] as TicketAreaBean).isSelect = false
                }
            }
            mAreaListAdapter.notifyDataSetChanged()
            areaScroller.targetPosition = position
            rvArea?.layoutManager?.startSmoothScroll(areaScroller)
            val ticketArea = mTicketTable!!.areaTickets[position]
            initSeatMapData(ticketArea)
        }

        mLayoutCheckList.listener = object : OnHeightChangeListener {
            override fun onHeightChange(currentHeight: Int) {
                // currentHeight is treated as dp; the mask appears once the panel reaches 490dp
                // (within 10 of the cap), e.g. 495 shows it and 480 hides it.
                val px = ConvertUtils.dp2px(currentHeight.toFloat())
                if (px < ConvertUtils.dp2px((scrollLayoutMaxHeight - 10).toFloat())) { // MATCH 使用误差值
                    mBackgroundMask!!.visibility = View.GONE
                } else {
                    mBackgroundMask!!.visibility = View.VISIBLE
                }
                LogUtils.d(TAG, "current height px is $px")
            }
        }

        mBackgroundMask!!.setOnClickListener {
            mLayoutCheckList.smoothScrollToTargetIndex(0)
        }
    }

    /**
     * Switches the tabs to a wrapping Flexbox row; views are removed and the adapter is set again
     * so rows rebind under the new layout manager.
     */
    private fun openArea() {
        view!!.findViewById<ImageView>(R.id.iv_change).setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_area_up) })

        rvArea?.removeAllViews()
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        rvArea?.layoutManager = layoutManager

        rvArea?.adapter = mAreaListAdapter

        // Runs after layout, copying the first tab's measured height onto its tv_area so that
        // label fills the cell; only position 0 is adjusted.
        rvArea?.post {
            val lm = rvArea?.layoutManager as FlexboxLayoutManager
            val view = lm.findViewByPosition(0)
            val height = view!!.height
            if (height > 0) {
                val v = view.findViewById<TextView>(R.id.tv_area)
                val params = v.layoutParams
                params.height = height
                v.layoutParams = params
            }
        }
    }

    /**
     * Goes back to one horizontal row with the down arrow and asks the host activity, when it is a
     * ChooseTicketB2CActivity, to hide its mask view.
     */
    internal fun singleArea() {
        view!!.findViewById<ImageView>(R.id.iv_change).setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_area_down) })

        rvArea?.removeAllViews()

        rvArea?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvArea?.adapter = mAreaListAdapter

        (activity as? ChooseTicketB2CActivity)?.hideMaskView()
    }

    private fun selectSingleArea() {
        // Collapses only when the grid is open, so calling it repeatedly is harmless.
        if (isOpenArea) {
            isOpenArea = !isOpenArea
            singleArea()
        }
    }

    /**
     * EventBus handler for the date chooser; it acts only while userVisibleHint is true. Picking a
     * different event relabels it, refetches its table, clears the selection and totals, collapses
     * the tabs and tracks the click; the click record at the end is logged even when the same
     * event is picked again.
     */
    @Subscribe
    fun onEventSelectByHorizontalView(event: ChooseTicketDateEvent?) {
        if (userVisibleHint) {
            if (event != null && mCurrentActivityEvent != event.activityEvent) {
                mCurrentActivityEvent = event.activityEvent
                mTvEvent!!.text = mCurrentActivityEvent!!.specification
                getData()

                ticketSeatList.clear()
                checkListAdapter.notifyDataSetChanged()
                updateScrollLayoutHeightList()
                updateAmount()
                selectSingleArea()

                // Analytics sits in its own try so a failure building the payload can't stop the
                // event switch.
                try {
                    PNSensorsDataAPI.track(
                            "ActivityEventClick", JsonGenerator("choose_seat_way", "选座")
                            .put("activity_id", mActivityBean?.id)
                            .put("activity_event_id", mCurrentActivityEvent?.id)
                            .put("activity_start_time", TimeUtils.millis2String(mCurrentActivityEvent?.start ?: 0L))
                            .get())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            PNViewEventRecorder.onClick("场次", ChooseTicketSeatTableFragment::class.java)
        }
    }

    /**
     * Returns false and stays on the screen when this call dismissed the popup; otherwise finishes
     * the screen and returns true.
     */
    override fun onBackPressed(): Boolean {
        var flag = true
        if (mAreaImageDialog?.isShowing == true) {
            hideAreaImageDialog()

            flag = false
        }
        if (flag) {
            finish()
        }
        return flag
    }

    override fun updateView() {
        // With no tickets at all, the empty layout is shown and nothing else runs; its text is
        // changed to the suggestion string only when the activity is not marked normal-sold-out.
        if (!mActivityBean!!.hasTicket()) {
            mStatusLayoutManager.showEmptyLayout()
            val textView: TextView = mStatusLayoutManager.emptyLayout.findViewById(R.id.tv_desc)
            if (mActivityBean != null) {
                if (!mActivityBean!!.isNormalSoldOut) {
                    textView.text = resources.getString(R.string.empty_ticket_suggest_to_normal_choose_ticket)
                }
            }
            return
        }

        // Event choice: with a target id above 0 the event with that id wins, otherwise the first
        // event with hasTicket; if nothing matches, events[0] is used. E.g. ids [11,12,13] with
        // target 12 gives 12, target 0 with only 13 in stock gives 13, target 99 gives 11.
        for (bean in mActivityBean!!.events) {
            if (mTargetEventId > 0) {
                if (mTargetEventId == bean.id) {
                    mCurrentActivityEvent = bean
                    break
                }
            } else {
                if (bean.hasTicket) {
                    mCurrentActivityEvent = bean
                    break
                }
            }
        }
        if (mCurrentActivityEvent == null) {
            mCurrentActivityEvent = mActivityBean!!.events[0]
        }

        // Several events get the horizontal chooser; a single event is shown as plain text.
        if (mActivityBean!!.events.size > 1) {
            mTvEvent!!.visibility = View.GONE
            mEventsHorizontalView!!.visibility = View.VISIBLE
            mEventsHorizontalView!!.bindData(mActivityBean!!, mCurrentActivityEvent)
        } else {
            mTvEvent!!.visibility = View.VISIBLE
            mTvEvent!!.text = mCurrentActivityEvent?.specification
            mEventsHorizontalView!!.visibility = View.GONE
        }

        mActivityEvents.clear()
        mActivityEvents.addAll(mActivityBean!!.events)

        // A server limit sets the seat view's cap and this fragment's min and max, and the tip
        // quotes that max; without it the default of 6 is shown.
        if (mActivityBean!!.orderNumLimit != null) {
            seatTableView!!.setMaxSelected(mActivityBean!!.orderNumLimit!!.numMax)
            max = mActivityBean!!.orderNumLimit!!.numMax
            min = mActivityBean!!.orderNumLimit!!.numMin
            mTvTip!!.text = java.lang.String.format("最多只能选择%1\$d个座位", max)
        } else {
            mTvTip!!.text = "一次最多选择6个座位"
        }

        PNSensorsDataAPI.track("ChooseTicket", JsonGenerator("choose_seat_way", "选座")
                .put("activity_id", mActivityBean!!.id)
                .put("activity_name", mActivityBean!!.shortname)
                .put("pubactivity_id", mActivityBean!!.cityId)
                .get())
    }

    override fun refreshData() {}

    override fun getData() {
        // The seat view stays hidden until updateSeatTableView shows it after the new grid is
        // built; with no current event nothing is fetched.
        seatTableView!!.visibility = View.INVISIBLE

        if (mCurrentActivityEvent == null) return

        viewModel?.fetchTicketTable(mCurrentActivityEvent!!.id, mTargetShopId)
    }

    private fun fetchActivityInfo() {
        // Activity info and the stock tip are requested independently; the shop id is passed as
        // null when the scheme had none.
        viewModel?.fetchActivityInfo(mTargetActivityId, mTargetShopId)
        viewModel?.fetchChooseTicketStock(mTargetActivityId)
    }

    private fun showEmptyView(show: Boolean) {
        // Swaps the main group for an inflated empty_ticket view; inflate with attachToRoot true
        // returns the container, so the empty click listener goes on the container and swallows
        // taps.
        val container = mRootView!!.findViewById<FrameLayout>(R.id.fl_empty_container)
        val layoutGroup = mRootView!!.findViewById<View>(R.id.layout_group)
        if (show) {
            layoutGroup!!.visibility = View.GONE

            if (container != null) {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                LayoutInflater.from(context).inflate(R.layout.empty_ticket, container, true)
                        .setOnClickListener { }
            }
        } else {
            layoutGroup!!.visibility = View.VISIBLE

            container?.removeAllViews()
            container?.visibility = View.GONE
        }
    }

    /**
     * The show path re-inflates the hint each time, slides it down 50px while fading in over 300ms
     * unless it is already in, then restarts the hide timer; an animated show while already in
     * returns before the timer restarts. The hide path slides up and fades out, or drops alpha to
     * 0 at once, leaving the container VISIBLE at alpha 0.
     */
    internal fun showToastView(show: Boolean, withAnimate: Boolean) {
        if (mRootView == null) {
            return
        }
        val container = mRootView!!.findViewById<FrameLayout>(R.id.fl_container_toast)
        if (container != null) {
            if (show) {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                val toastView = LayoutInflater.from(context).inflate(R.layout.view_toast_choose_ticket, container, true)
                if (toastView != null) {
                    toastView.setBackgroundResource(R.drawable.toast_bg)

                    val tipView = toastView.findViewById<TextView>(R.id.tv_message)
                    if (tipView != null) {
                        tipView.text = "请选择彩色区域，灰色区域暂无库存"
                    }

                    if (withAnimate) {
                        if (isToastAnimatedIn) {
                            return
                        }
                        container.clearAnimation()
                        container.alpha = 0f
                        container.translationY = -50f
                        container.animate()
                                .translationY(0f)
                                .alpha(1F)
                                .setDuration(300)
                    } else {
                        container.alpha = 1F
                    }

                    isToastAnimatedIn = true
                }

                startToastTimer()
            } else {
                isToastAnimatedIn = false

                if (withAnimate) {
                    container.clearAnimation()
                    container.animate()
                            .translationY(-50F)
                            .alpha(0F)
                            .setDuration(300)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {}

                                override fun onAnimationEnd(animation: Animator?) {
                                }

                                override fun onAnimationCancel(animation: Animator?) {}

                                override fun onAnimationStart(animation: Animator?) {}
                            })
                } else {
                    container.alpha = 0F
                }
            }
        }
    }

    private fun startToastTimer() {
        // Cancels any running timer so each show starts a fresh two-second countdown; ticks only
        // log, and onFinish hides the hint with animation.
        if (toastTimer != null) {
            toastTimer?.cancel()
        }
        toastTimer = object : CountDownTimer(2 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.d(TAG, "timer is $millisUntilFinished")
            }

            override fun onFinish() {
                LogUtils.d(TAG, "timer is finish")
                showToastView(false, true)
            }
        }
        toastTimer?.start()
    }

    internal fun updateAmount() {
        var packageDiscount = 0.0
        var totalPrice = 0.0
        val disTicket = HashMap<String, Any>()
        // Sums sale prices with ArithmeticUtils.add and counts seats per category id string.
        for (bean in ticketSeatList) {
            totalPrice = ArithmeticUtils.add(totalPrice, bean.ticket.salePrice)

            if (disTicket.containsKey("" + bean.ticket.ticketCategoryId.toString())) {
                val salePrice = disTicket["" + bean.ticket.ticketCategoryId.toString()] as Int
                disTicket["" + bean.ticket.ticketCategoryId.toString()] = salePrice + 1
            } else {
                disTicket["" + bean.ticket.ticketCategoryId.toString()] = 1
            }
        }

        // The discount is packageDiscount[categoryId][count as text]; a missing key or wrong type
        // throws and is swallowed, so that category adds no discount. E.g. two seats of category 7
        // at 100 each give total 200 and counts {"7":2}; if packageDiscount["7"]["2"] is 30, the
        // pay price is 170 and ¥200 is shown struck through.
        for (key in disTicket.keys) {
            try {
                val discount = ((mTicketTable!!.packageDiscount[key] as Map<*, *>)[disTicket[key]!!.toString() + ""] as Number).toDouble()
                packageDiscount += discount
            } catch (e: Exception) {

            }
        }

        val payPrice = totalPrice - packageDiscount

        // Only the trailing unit character is styled, at 14sp, and it is coloured only while the
        // fragment is attached to an activity.
        val string = SpannableString(Utils.valueOf(payPrice) + "元")
        string.setSpan(
            AbsoluteSizeSpan(14, true),
            string.length - 1,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        activity?.apply {
            string.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_3)),
                string.length - 1,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvTotalPrice!!.text = string

        if (packageDiscount > 0) {
            tvOriginPrice!!.text = "￥" + Utils.valueOf(totalPrice)
            tvOriginPrice!!.visibility = View.VISIBLE
        } else {
            tvOriginPrice!!.visibility = View.GONE
        }

        // The tip shows only with an empty selection; the footer and panel show with any
        // selection, and an empty selection makes the panel INVISIBLE so it keeps its space.
        if (ticketSeatList.size > 0) {
            mTvTip!!.visibility = View.GONE
        } else {
            mTvTip!!.visibility = View.VISIBLE
        }

        if (ticketSeatList.size > 0) {
            mLayoutFooter!!.visibility = View.VISIBLE
            if (mLayoutCheckList.visibility != View.VISIBLE) {
                mLayoutCheckList.visibility = View.VISIBLE
            }
        } else {
            mLayoutCheckList.visibility = View.INVISIBLE
            mLayoutFooter!!.visibility = View.GONE
        }

        checkCreditPayAmount(payPrice)
    }

    /**
     * The credit figure arrives through a ViewModel callback; a missing or unreadable value counts
     * as 0, so any positive total then hides the layout. E.g. a total of 170 against 200 of credit
     * shows it, and 250 hides it.
     */
    private fun checkCreditPayAmount(totalPrice: Double) {
        if (!isCreditPay) return

        viewModel?.fetchCreditPayAmount {
            var creditPayAmount = 0.0
            try {
                creditPayAmount = it.getDouble("creditPayAmount")!!
            } catch (e: Exception) {
            }
            // 总价不超过可用额度时显示
            val layout = mRootView!!.findViewById<LinearLayout>(R.id.layout_credit_pay)
            if (totalPrice <= creditPayAmount) {
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    internal fun updateCheckListLayout() {
        // Rows are clamped to 1..3 and the first snap height becomes rows × 40 + 15: two seats
        // give 95, five give 135, none gives 55. The value at index 0 is removed and the new one
        // added, then the panel snaps to index 0.
        var distance = checkListAdapter.data.size
        if (distance > 3) {
            distance = 3
        } else if (distance == 0) {
            distance = 1
        }
        mLayoutCheckList.removeIndexOfHeightList(0)
        mLayoutCheckList.addDistanceHeightValue(distance * 40 + 15, true)
        mLayoutCheckList.smoothScrollToTargetIndex(0)
    }

    private fun updateTicketCategory() {
        categoryList.clear()
        // Adds a synthetic "no stock" chip with id -1 ahead of the server categories when an
        // unable icon exists; id -1 matches the key that fetchSeatBitmapObservable stores for that
        // icon.
        if (mTicketTable!!.iconUnableTemplate != null) {
            val category = TicketCategory()
            category.id = -1
            category.icon = mTicketTable!!.iconUnableTemplate!!.iconTicketCategory
            category.specification = "暂无库存"
            categoryList.add(category)
        }
        categoryList.addAll(mTicketTable!!.ticketCategories)
        mCategoryListAdapter.notifyDataSetChanged()
    }

    private fun updateSeatTableView() {
        // A new checker is attached on every rebuild, then the grid gets height, width, area index
        // and the start point; the view becomes visible again after getData hid it.
        seatTableView!!.setSeatChecker(ChooseTicketSeatChecker(this))

        val ticketArea = mTicketTable!!.areaTickets[mCurrentAreaIndex]
        seatTableView!!.setData(ticketArea.height, ticketArea.width, mCurrentAreaIndex, mPoint)
        seatTableView!!.visibility = View.VISIBLE
    }

    private fun submit() {
        try {
            val list1 = ArrayList<Goods>()
            // Only seats in the current area are checked by the no-gap rule, which shows its own
            // notice image on failure; then the minimum count is enforced, and each seat becomes
            // one Goods with quantity 1. Any exception is only logged.
            if (isAvailableSeats(mCurrentAreaIndex)) {
                if (ticketSeatList.size < min) {
                    ToastUtils.showShortSafe("至少需选择${min}个座位")
                    return
                }

                for (seat in ticketSeatList) {
                    list1.add(Goods(seat.ticket.id, 1))
                }

                confirmCheck(list1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun confirmCheck(goodsList: List<Goods>) {
        // Order type 1 with the chosen goods; the request runs on the io scheduler and its result
        // is handled on the main thread. Success opens the order screen with the same goods list
        // and tracks the checkout, failure shows a retry toast, and the subscription is tracked in
        // mCompositeDisposable.
        val bean = OrderConfirmInfoRequestBody().apply {
            orderType = 1
            goods.addAll(goodsList)
        }

        val disposable = orderService.confirmCheck(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    ToastUtils.showShortSafe("提交失败，请稍后重试")
                }, onNext = {
                    NavigationHelper.goToOrder(context, goodsList)
                    PNSensorsDataAPI.track("CheckoutClick", JsonGenerator()
                            .put("choose_seat_way", "选座")
                            .put("quantity_unit", goodsList.size)
                            .put("price_type", "")
                            .put("is_continuous_seat", false)
                            .put("activity_event_id", mCurrentActivityEvent?.id)
                            .put("activity_id", mTargetActivityId)
                            .get())
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * 展示靠近中间座位的提示
     * **/
    private fun showNoticeMiddleSeat() {
        ivNotice!!.setImageResource(R.drawable.icon_seat_table_notice_middle)
        ivNotice!!.visibility = View.VISIBLE
        // The notice hides itself two seconds later.
        ivNotice!!.postDelayed({ ivNotice!!.visibility = View.GONE }, 2000)
    }

    /**
     * 展示靠近角落座位的提示
     * **/
    private fun showNoticeCornerSeat() {
        ivNotice!!.setImageResource(R.drawable.icon_seat_table_notice_corner)
        ivNotice!!.visibility = View.VISIBLE
        // Same two-second auto-hide as the middle-seat notice.
        ivNotice!!.postDelayed({ ivNotice!!.visibility = View.GONE }, 2000)
    }

    /**
     * 选座规则校验：已选座位的相邻处不能留下孤立的空座
     */
    private fun isAvailableSeats(areaIndex: Int): Boolean {
        // x runs along a row and y picks the row. For each selected seat, an unselected real
        // neighbour at x-1 fails the check if x-2 is also selected (a lone gap, middle notice); if
        // x-2 has no seat, every real seat to the right from x+1 must be selected, otherwise the
        // corner notice shows. The x+1 side mirrors this. E.g. seats 0..4 with 0 and 2 selected
        // fail at seat 2; only 1 selected fails the right-hand scan at 2; 1..4 selected passes.
        for (ticketSeat in ticketSeatList) {
            if (ticketSeat == null) {
                return false
            }

            if (areaIndex != ticketSeat.getZ()) {
                continue
            }

            val previous = try {
                // An x of 0 makes x-1 out of range; the exception is caught and treated as no
                // neighbour, and the same holds for x+1 at the last column.
                ticketSeatArray!![ticketSeat.getX() - 1][ticketSeat.getY()]
            } catch (e: Exception) {
                null
            }
            if (previous?.ticket != null) { // 检测前一个座位是否是真实存在的
                // indexOf relies on the seat beans' equals, so only seats already in the selection
                // count as chosen.
                if (ticketSeatList.indexOf(previous) < 0) { // 先查选择数组中是否存在该座位，如果存在就不检测
                    val prePrevious = if (ticketSeat.getX() - 2 < 0) null else ticketSeatArray!![ticketSeat.getX() - 2][ticketSeat.getY()]
                    if (prePrevious?.ticket != null) {
                        if (prePrevious.ticket != null && ticketSeatList.indexOf(prePrevious) >= 0) {
                            showNoticeMiddleSeat()
                            return false
                        }
                    } else {
                        for (i in ticketSeat.getX() + 1 until ticketSeatArray!!.size) {
                            val seat = ticketSeatArray!![i][ticketSeat.getY()]
                            if (seat?.ticket == null) { // 检测有无座位。现阶段认为，不应该出现空隙
                                break
                            }

                            if (ticketSeatList.indexOf(seat) < 0) { // 存在未选中的座位
                                showNoticeCornerSeat()
                                return false
                            }
                        }
                    }
                }
            }

            val after = try {
                ticketSeatArray!![ticketSeat.getX() + 1][ticketSeat.getY()]
            } catch (e: Exception) {
                null
            }
            if (after?.ticket != null) { // 检测后一个座位是否是真实存在的
                if (ticketSeatList.indexOf(after) < 0) { // 先查选择数组中是否存在该座位，如果存在就不检测
                    val prePrevious = if (ticketSeat.getX() + 2 >= ticketSeatArray!!.size) null else ticketSeatArray!![ticketSeat.getX() + 2][ticketSeat.getY()]
                    if (prePrevious?.ticket != null) {
                        if (prePrevious.ticket != null && ticketSeatList.indexOf(prePrevious) >= 0) {
                            showNoticeMiddleSeat()
                            return false
                        }
                    } else {
                        for (i in ticketSeat.getX() - 1 downTo 1) {
                            val seat = ticketSeatArray!![i][ticketSeat.getY()]
                            if (seat?.ticket == null) { // 检测有无座位。现阶段认为，不应该出现空隙
                                break
                            }

                            if (ticketSeatList.indexOf(seat) < 0) { // 存在未选中的座位
                                showNoticeCornerSeat()
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    private fun showAreaImageDialog() {
        val popView = LayoutInflater.from(context).inflate(R.layout.dialog_area_image, null)
        mAreaImageDialog = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mAreaImageDialog!!.isOutsideTouchable = false
        val imageView = mAreaImageDialog!!.contentView.findViewById<PhotoView>(R.id.iv_area)
        Glide.with(this@ChooseTicketSeatTableFragment).load(mActivityBean!!.areaImage).into(imageView)
        imageView.setOnViewTapListener { _, _, _ -> hideAreaImageDialog() }

        activity?.let {
            it.window.decorView.post {
                mAreaImageDialog?.showAtLocation(it.window.decorView, Gravity.CENTER, 0, 0)
            }
        }
    }

    private fun hideAreaImageDialog() {
        // Nulling the field makes the next isShowing check in onBackPressed see no popup.
        if (mAreaImageDialog != null) {
            mAreaImageDialog!!.dismiss()
            mAreaImageDialog = null
        }
    }

    internal fun initSeat() {
        val areaTickets = mTicketTable!!.areaTickets
        if (areaTickets != null) {
            // Area tabs show only when there are two or more areas.
            if (areaTickets.size != 0 && areaTickets.size != 1) {
                view!!.findViewById<FrameLayout>(R.id.layout_area).visibility = View.VISIBLE
                mDividerArea!!.visibility = View.VISIBLE
                mAreaListAdapter.setNewData(areaTickets)
                view!!.findViewById<ImageView>(R.id.iv_change).setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_area_down) })
            } else {
                view!!.findViewById<FrameLayout>(R.id.layout_area).visibility = View.GONE
                mDividerArea!!.visibility = View.GONE
            }

            // 默认选中第一个有票的区域
            mCurrentAreaIndex = 0
            // Default area is the first one holding any seat with a ticket, and that area is
            // marked selected; if none has one, index 0 is kept and nothing is marked. E.g. area A
            // with no tickets and area B with some gives index 1.
            loop@ for (i in areaTickets.indices) {
                val areaBean = areaTickets[i]
                for (seatBean in areaBean.ticketSeats) {
                    if (seatBean.ticket != null) {
                        mCurrentAreaIndex = i
                        areaBean.isSelect = true
                        break@loop
                    }
                }
            }
        }

        // The seat map is built only when the event has tickets and there is at least one area;
        // otherwise the empty view replaces the content and the hint is hidden.
        if (mCurrentActivityEvent!!.hasTicket && mTicketTable!!.areaTickets != null && mTicketTable!!.areaTickets.size > 0) {
            initSeatMapData(mTicketTable!!.areaTickets[mCurrentAreaIndex])
            showEmptyView(false)
            return
        }
        showEmptyView(true)
        showToastView(false, false)
    }

    private fun initSeatMapData(ticketArea: TicketAreaBean) {
        mPoint = null
        if (mTicketTable != null) {
            // Zips the grid build (computation thread) with the bitmap load (io thread); zip emits
            // once both finish, true when any category icon url was registered. onComplete then
            // configures the seat view and refreshes the chips so they rebind with the new icon
            // urls.
            Observable.zip(
                    fetchSeatListObservable(ticketArea),
                    fetchSeatBitmapObservable(),
                    BiFunction<List<TicketSeatBean>, List<TicketCategory>, Boolean> { _, _ -> mCategoriesImgArray.size() > 0 })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.Observer<Boolean> {
                        override fun onSubscribe(d: Disposable) {
                            mCompositeDisposable.add(d)
                        }

                        override fun onNext(t: Boolean) {
                            // A false result goes to this observer's own onError, which only logs
                            // it.
                            if (!t) {
                                onError(Exception("Bitmap读取出错"))
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {
                            updateSeatTableView()
                            updateTicketCategory()
                        }
                    })
        }
    }

    private fun fetchSeatListObservable(ticketArea: TicketAreaBean): Observable<List<TicketSeatBean>> {
        return Observable.just(ticketArea.ticketSeats)
                .subscribeOn(Schedulers.computation())
                .map { ticketSeats -> synchronized(seatMapLock) {
                    mPoint = null
                    ticketSeatArray = Array(ticketArea.width) { arrayOfNulls<TicketSeatBean>(ticketArea.height) }
                    lineNumbers = arrayOfNulls(ticketArea.height)
                    for (ticketSeat in ticketArea.ticketSeats) {
                        ticketSeatArray!![ticketSeat.getX()][ticketSeat.getY()] = ticketSeat
                        if (mPoint == null && ticketSeat.ticket != null) {
                            mPoint = Point(ticketSeat.getX(), ticketSeat.getY())
                        }
                        // Guards row labels against a y beyond the area height; such a seat is
                        // logged and its label skipped.
                        try {
                            if (lineNumbers!![ticketSeat.getY()] == null) {
                                lineNumbers!![ticketSeat.getY()] = ticketSeat.row
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    seatTableView!!.setLineNumbers(lineNumbers)
                    ticketSeats
                } }
    }

    private fun fetchSeatBitmapObservable(): Observable<List<TicketCategory>> {
        return Observable.just(mTicketTable!!.ticketCategories)
                .subscribeOn(Schedulers.io())
                .map { ticketCategories -> synchronized(seatMapLock) {
                    // Decodes the three base seat bitmaps and scales them to seat size, then
                    // registers the no-stock icon under key -1.
                    try {
                        seatTableView!!.setSeatSoldBitmap(Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(resources, R.mipmap.unable_seat), seatWidth, seatHeight, true))
                        seatTableView!!.setCheckedSeatBitmap(Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(resources, R.mipmap.checked_seat), seatWidth, seatHeight, true))
                        seatTableView!!.setDefaultSeatBitmap(Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(resources, R.mipmap.normal_seat), seatWidth, seatHeight, true))
                        if (mTicketTable!!.iconUnableTemplate != null) {
                            mCategoriesImgArray.put(-1, mTicketTable!!.iconUnableTemplate!!.iconTicketCategory)
                        }

                        for (ticketCategory in ticketCategories) {
                            var checkedBitmap: Bitmap? = null
                            var validBitmap: Bitmap? = null
                            try {
                                // For categories with an icon template, both icons are fetched
                                // synchronously with Glide submit().get(), which blocks the io
                                // thread rather than the UI; failures are logged per category, so
                                // that category keeps no custom bitmaps.
                                val iconTemplate = mTicketCategoriesIconMap!!["" + ticketCategory.id.toString()]
                                if (iconTemplate != null) {
                                    checkedBitmap = GlideApp.with(this@ChooseTicketSeatTableFragment)
                                            .asBitmap()
                                            .load(iconTemplate.iconChecked)
                                            .submit()
                                            .get()
                                    validBitmap = GlideApp.with(this@ChooseTicketSeatTableFragment)
                                            .asBitmap()
                                            .load(iconTemplate.iconUnChecked)
                                            .submit()
                                            .get()
                                    mCategoriesImgArray.put(ticketCategory.id, iconTemplate.iconTicketCategory)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (checkedBitmap != null) {
                                mSeatCheckBitmapArray.put(ticketCategory.id,
                                        Bitmap.createScaledBitmap(checkedBitmap, seatWidth, seatHeight, true))
                            }
                            if (validBitmap != null) {
                                mSeatValidBitmapArray.put(ticketCategory.id,
                                        Bitmap.createScaledBitmap(validBitmap, seatWidth, seatHeight, true))
                            }
                        }
                    } catch (e: Exception) {
                        // A failure outside the per-category try toasts and clears
                        // mCategoriesImgArray, so the zip emits false.
                        ToastUtils.showShortSafe("座位图下载错误")
                        e.printStackTrace()
                        mCategoriesImgArray.clear()
                    }
                    ticketCategories
                } }
    }

    private inner class CategoryListAdapter(layoutResId: Int, data: List<TicketCategory>) : BaseQuickAdapter<TicketCategory, BaseViewHolder>(layoutResId, data) {

        /**
         * Icon url comes from mCategoriesImgArray by category id; before the bitmap step has run
         * there is no entry, and the chips are rebound in initSeatMapData's onComplete.
         */
        override fun convert(helper: BaseViewHolder, item: TicketCategory) {
            GlideApp.with(this@ChooseTicketSeatTableFragment)
                    .asBitmap()
                    .load(mCategoriesImgArray[item.id])
                    .into(helper.getView(R.id.icon) as ImageView)

            helper.setText(R.id.tv_category, item.specification)
        }
    }

    inner class AreaListAdapter : BaseQuickAdapter<TicketAreaBean, BaseViewHolder>(R.layout.item_tag_area) {
        /**
         * Style priority is selected, then sold out, then normal; the tap is registered as a child
         * click on tv_area and handled in setListener.
         */
        override fun convert(helper: BaseViewHolder, item: TicketAreaBean) {
            val textView = helper.getView<SuperTextView>(R.id.tv_area)
            context?.apply {
                if (item.isSelect) {
                    textView.solid = ContextCompat.getColor(this, R.color.pink_f6)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.pn_theme_color))
                } else if (item.isSoldOut) {
                    textView.solid = ContextCompat.getColor(this, R.color.lighter_gray)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.text_3))
                } else {
                    textView.solid = ContextCompat.getColor(this, R.color.lighter_gray)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.text_0))
                }
            }
            helper.setText(R.id.tv_area, item.areaName)

            helper.addOnClickListener(R.id.tv_area)
        }
    }

    inner class CheckListAdapter(layoutResId: Int, data: List<TicketSeatBean>) : BaseQuickAdapter<TicketSeatBean, BaseViewHolder>(layoutResId, data) {

        /**
         * With this adapter, setGone(id, true) makes the view visible, so the special-price label
         * shows only when the sale price is below the original.
         */
        override fun convert(helper: BaseViewHolder, item: TicketSeatBean) {
            helper.setText(R.id.tv_seat_info, item.getDesc())

            // 有些票是特价的，此时显示一个“特价”的标签
            item.ticket?.apply {
                GlideApp.with(this@ChooseTicketSeatTableFragment)
                        .asBitmap()
                        .load(mCategoriesImgArray[ticketCategoryId])
                        .into(helper.getView(R.id.iv_icon) as ImageView)

                if (salePrice < originPrice) {
                    helper.setGone(R.id.tv_label, true)
                } else {
                    helper.setGone(R.id.tv_label, false)
                }

                // Linear scan of the table's categories for this ticket's category; the last match
                // wins, and with no match the category text and e-ticket label are left unchanged.
                var categoryInfo: TicketCategory? = null
                mTicketTable?.apply {
                    ticketCategories?.forEach {
                        if (ticketCategoryId == it.id) {
                            categoryInfo = it
                        }
                    }
                }
                categoryInfo?.apply {
                    helper.setText(R.id.tv_ticket_category, specification)
                    helper.setGone(R.id.label_epass, isETicket)
                }

                helper.setText(R.id.item_check_price, Utils.valueOf(salePrice) + "元")
            }

            helper.addOnClickListener(R.id.iv_close)

            // The divider shows on every row but the last, and not at all with a single item; e.g.
            // with three seats, rows 0 and 1 get one and row 2 does not.
            if (helper.layoutPosition != data.size - 1 && mData.size != 1) {
                helper.setGone(R.id.divider, true)
            } else {
                helper.setGone(R.id.divider, false)
            }
        }
    }

}
