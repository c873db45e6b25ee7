/*
 * Drives the direct-purchase ticket picker: the user chooses a show event, then a ticket category,
 * then a ticket package and a quantity, and the fragment keeps the views in step with the view
 * model. Data moves through a chain of LiveData observers. A new event fetches categories. The
 * chosen category fetches packages, and the first package is preselected. Its groups go to the
 * number pickers, and the chosen number yields the current ticket group, which updates the amount,
 * tip and list. The bottom pop view is opened and closed only through currentPersistentPopState,
 * and the fragment remembers the previous state to animate only real transitions. onViewCreated
 * must run its steps in order: views are looked up before the view model is wired, and the view
 * model exists before initView hands it to the child views.
 */
package com.miridor.business.purchase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.LayoutChooseTicketOrdinaryBinding
import com.miridor.business.purchase.view.ChooseTicketAmountView
import com.miridor.business.purchase.view.ChooseTicketLabelHelper
import com.miridor.business.purchase.view.ChooseTicketNumView
import com.miridor.business.purchase.view.ChooseTicketOrdinaryTipView
import com.miridor.business.purchase.view.EventsHorizontalView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ShowStatus
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage
import com.miridor.lib.network.HttpURL
import com.miridor.lib.util.PnDrawableUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements PnLoadingAdapterClickListener so that the ticket list adapter's error button routes
 * to onErrorBtnClick through initStatusListener.
 */
class ChooseTicketOrdinaryFragment : ChooseTicketBaseFragment(), PnLoadingAdapterClickListener {

    /**
     * Views looked up in findId are nullable and always used with safe calls, so a layout without
     * one of these ids only skips that view's updates.
     */
    private var chooseTicketAmountViewMini: ChooseTicketAmountView? = null

    private var chooseTicketNumView: ChooseTicketNumView? = null

    private var chooseTicketNumViewMini: ChooseTicketNumView? = null

    private var mBackgroundMask: View? = null

    private var mBtnSortDefault: SuperTextView? = null

    private var mBtnSortPriceFirst: SuperTextView? = null

    private var mBtnSortSeatFirst: SuperTextView? = null

    /**
     * Five-second timer that hides the grab notice; a new one replaces it on each category that
     * needs speed-pack purchase, and onPause cancels it.
     */
    private var mGrabNoticeTimer: CountDownTimer? = null

    private var mIvPopDismiss: ImageView? = null

    private var mLlOrdinarySort: LinearLayout? = null

    private var mOrdinaryPopView: LinearLayout? = null

    private var mTipView: ChooseTicketOrdinaryTipView? = null

    private var mTvNoticeGrabTicket: SuperTextView? = null

    private var mTvPopAreaName: TextView? = null

    internal lateinit var viewModel: ChooseTicketOrdinaryViewModel

    private val mEventFilterAdapter = EventFilterAdapter()

    private var mCategoryFilterAdapter = TicketCategoryFilterAdapter()

    private var mTicketGroupListAdapter = TicketListAdapter()

    internal val chooseTicketRecyclerViewHeightHelper = ChooseTicketRecyclerViewHelper()

    /**
     * Previous pop state, so the state observer can tell a transition from a repeated post of the
     * same value; it starts HIDDEN, so the first EXPAND opens the pop.
     */
    private var mLastPopState = ChooseTicketOrdinaryPersistentPopState.HIDDEN

    /**
     * 点击票档时记录的票档id，票品列表加载后据此展开票品弹层.
     */
    private var mCurrentTicketCategoryId = -1

    /**
     * Evaluated once on first use and cached; the ticket package observer picks this height when
     * fewer than three packages arrive.
     */
    private val mPopMiddleHeight by lazy { PopMiddleHeight.invoke() }

    /**
     * Cached on first use; applied when three or more packages arrive, e.g. 3 packages choose this
     * one while 2 choose the middle height.
     */
    private val mPopFullHeight by lazy { PopFullHeight.invoke() }

    /**
     * Inflated lazily on first access and kept for the fragment's life, so every call to
     * onCreateView returns the same root view.
     */
    private val binding: LayoutChooseTicketOrdinaryBinding by lazy { LayoutChooseTicketOrdinaryBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Used as the log tag when a ticket package has an unknown type.
         */
        var TAG = javaClass.simpleName ?: ""

        /**
         * The arguments bundle stays empty; the activity, event, category and shop ids are read
         * from the launching scheme in initViewModel instead.
         */
        fun newInstance(): ChooseTicketOrdinaryFragment {
            val args = Bundle()
            val fragment = ChooseTicketOrdinaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returning binding.root makes the layout inflated by the lazy binding the fragment's view, so
     * requireView() and binding refer to the same tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Order matters: findId fills the view fields that observers and initView use, and
     * initViewModel must set the lateinit viewModel before initView assigns it to the child views.
     * getData runs last, so fetches start only after every observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findId(view)
        initViewModel()
        initView()
        setListener()
        getData()
    }

    private fun findId(v: View) {
        chooseTicketNumViewMini = v.findViewById(R.id.wv_number_ordinary_mini)
        chooseTicketNumView = v.findViewById(R.id.wv_number_ordinary)
        chooseTicketAmountViewMini = v.findViewById(R.id.wv_amount_ordinary_mini)
        mBackgroundMask = v.findViewById(R.id.view_ordinary_background_mask)
        mOrdinaryPopView = v.findViewById(R.id.ll_ordinary_pop_view)
        mIvPopDismiss = v.findViewById(R.id.iv_ordinary_ticket_category_close)
        mBtnSortDefault = v.findViewById(R.id.btn_ordinary_sort_default)
        mBtnSortPriceFirst = v.findViewById(R.id.btn_ordinary_sort_price_first)
        mBtnSortSeatFirst = v.findViewById(R.id.btn_ordinary_seat_first)
        mTvPopAreaName = v.findViewById(R.id.tv_ordinary_ticket_category)
        mLlOrdinarySort = v.findViewById(R.id.ll_ordinary_sort)
        mTipView = v.findViewById(R.id.cttv_ordinary_tip_view)
        mTvNoticeGrabTicket = v.findViewById(R.id.tv_notice_grab_ticket)
    }

    /**
     * The event bus delivers ChooseTicketDateEvent only between onResume and onPause, so a date
     * chosen elsewhere while this page is paused is not applied.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Pausing also stops the grab notice timer and hides the notice, so it never fades out on a
     * page that is not shown.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        cancelGrabNoticeTimer()
    }

    /**
     * Handles an event chosen outside this fragment's own list. It acts only while userVisibleHint
     * is true, so a hidden sibling page ignores it. Setting currentEventLiveData starts the
     * category fetch through its observer.
     */
    @Subscribe
    fun onShowEventSelected(event: ChooseTicketDateEvent) {
        if (userVisibleHint) {
            viewModel.currentEventLiveData.value = event.activityEvent

            // The start time falls back to 0 millis when no current event is set, so the tracking
            // call still gets a string.
            val generator = JsonGenerator("choose_seat_way", "直接购买")
                    .put("activity_id", viewModel.activityBeanLiveData.value?.id)
                    .put("activity_event_id", event.activityEvent.id)
                    .put("activity_start_time", TimeUtils.millis2String(viewModel.currentEventLiveData.value?.start
                            ?: 0L))
                    .get()
            PNSensorsDataAPI.track("ActivityEventClick", generator)
        }
    }

    /**
     * Each time the page becomes visible, the tip pulse is replayed so the user notices the
     * quantity entry.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            animateTipView()
        }
    }

    /**
     * Scheme values go through toInt(), so a missing parameter becomes null, and a non-numeric
     * value throws here. The rest of the method registers the observer chain that carries the user
     * from event to ticket group.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this)[ChooseTicketOrdinaryViewModel::class.java]

        viewModel.targetActivityId = getValueFromScheme("activityId")?.toInt()
        viewModel.pinTuanCampaignId = getValueFromScheme("pinTuanCampaignId")?.toInt()
        viewModel.pinTuanId = getValueFromScheme("pinTuanId")?.toInt()
        viewModel.targetEventId = getValueFromScheme("eventId")?.toInt()
        viewModel.targetTicketCategoryId = getValueFromScheme("ticketCategoryId")?.toInt()
        viewModel.targetShopId = getValueFromScheme("shopId")?.toInt()

        val params = HashMap<String, String>()
        // If activityId is absent, the logged value is the string "null".
        params["activityId"] = viewModel.targetActivityId.toString()
        params["objectType"] = "0"
        PNLogger.enterTicketgroup(params)

        // Activity info arrives from getData; a normally sold-out activity shows the empty layout
        // instead of the picker. Otherwise the view model picks the current event before the event
        // list is drawn, so the list can highlight it.
        viewModel.activityBeanLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (!it.isNormalSoldOut) {
                updateView(it)

                viewModel.refreshCurrentEvent()
                updateEventView(it)
            } else {
                showEmptyView(it)
            }
        })
        // Each new event redraws the event list so the checked style moves, then loads that
        // event's categories.
        viewModel.currentEventLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            mEventFilterAdapter.notifyDataSetChanged()
            viewModel.fetchTicketCategory()
        })
        // The category block is shown only once data arrives. The view model chooses the current
        // category from the new list before the adapter redraws, so the checked item is known when
        // rows are bound.
        viewModel.categoryLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            binding.layoutTicketCategory.visibility = View.VISIBLE
            viewModel.refreshCurrentTicketCategory(it)
            mCategoryFilterAdapter.setNewData(it)
        })

        // Receives packages from fetchTicketGroups or from the pin-tuan conversion and closes the
        // progress dialog that the category observer opened.
        viewModel.ticketPackageLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    (activity as? BaseActivity)?.dismissProgressDialog()

                    // A single package carrying random tickets needs no list, so the number picker
                    // is shown inline and the pop is collapsed. The pending category id is cleared
                    // so the pop is not opened later.
                    if (it != null && it.size == 1 && it[0]?.randomTicket != null) {
                        mTipView?.visibility = View.GONE
                        chooseTicketNumView?.visibility = View.VISIBLE
                        mCurrentTicketCategoryId = -1
                        viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)
                    } else {
                        mTipView?.visibility = View.VISIBLE
                        chooseTicketNumView?.visibility = View.GONE
                        mTicketGroupListAdapter.loadMoreComplete()
                        // Several packages use the pop list. Its height depends on the count:
                        // (size ?: 0) >= 3 picks full, so a null list or 2 packages pick the
                        // middle height.
                        val layoutParams = (mOrdinaryPopView?.layoutParams as? FrameLayout.LayoutParams)
                        if (layoutParams != null) {
                            layoutParams.height = if (it?.size
                                            ?: 0 >= 3) mPopFullHeight else mPopMiddleHeight
                            mOrdinaryPopView?.layoutParams = layoutParams
                        }
                        // A positive id means the user tapped a category, so the pop opens once,
                        // now that its packages are loaded. Resetting to -1 keeps later reloads,
                        // such as pin-tuan updates, from reopening it.
                        if (mCurrentTicketCategoryId > 0) {
                            mCurrentTicketCategoryId = -1
                            viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.EXPAND)
                        }
                    }
                    // A null list is treated as still loading; a non-null list ends the loading
                    // state and is shown without null entries.
                    if (it == null) {
                        mTicketGroupListAdapter.pageLoadingBegin()
                        mTicketGroupListAdapter.setNewData(null)
                    } else {
                        mTicketGroupListAdapter.pageLoadingEnd()
                        mTicketGroupListAdapter.setNewData(it.filterNotNull())
                        // Selecting the first package fills the number pickers at once, so a
                        // quantity is always offered without an extra tap.
                        if (it.isNotEmpty()) {
                            // 预选第一档票档
                            selectTicketPackageWithPosition(0)
                        }
                        // Both counts use the list without nulls, so null entries never make the
                        // sort bar appear.
                        updateSortModeVisibility(it.filterNotNull().size)
                        updateTipViewHint(it.filterNotNull().size)
                    }
                }
        )
        // Runs on every category change, including a null category. Categories that need
        // speed-pack purchase show the grab notice for five seconds, and all others hide it.
        viewModel.currentTicketCategoryLiveData.observe(viewLifecycleOwner, Observer {
            mCategoryFilterAdapter.notifyDataSetChanged()
            if (true == it?.isNeedSpeedPackBuy) {
                showGrabNoticeWithCountDownTimer()
            } else {
                cancelGrabNoticeTimer()
            }

            // The progress dialog shown here is dismissed in the ticket package observer when
            // fetchTicketGroups delivers.
            if (it != null) {
                (activity as? BaseActivity)?.showProgressDialog()

                viewModel.fetchTicketGroups()

                mTvPopAreaName?.text = it.specification
            } else {
                // Clearing the category also closes the pop and empties the current group, so the
                // amount and tip views stop showing the old choice.
                viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)
                viewModel.currentTicketGroupLiveData.postValue(null)
            }

            // 在选择新票档之后, 使票档始终位于屏幕中间页面
            chooseTicketRecyclerViewHeightHelper.scrollToCenterIfBelowMiddle(binding.layoutTicketCategory, binding.scrollView)
        })

        // Only two transitions animate: HIDDEN to EXPAND shows the mask and slides the pop in, and
        // EXPAND to HIDDEN reverses it. Any other pair does nothing, but mLastPopState is still
        // updated.
        viewModel.currentPersistentPopState.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (mLastPopState != it) {
                when (mLastPopState) {
                    ChooseTicketOrdinaryPersistentPopState.HIDDEN -> {
                        when (it) {
                            ChooseTicketOrdinaryPersistentPopState.EXPAND -> {
                                viewModel.maskVisibilityLiveData.postValue(true)
                                showFullPopView(true)
                            }
                            else -> {
                            }
                        }
                    }

                    ChooseTicketOrdinaryPersistentPopState.EXPAND -> {
                        when (it) {
                            ChooseTicketOrdinaryPersistentPopState.HIDDEN -> {
                                viewModel.maskVisibilityLiveData.postValue(false)
                                showFullPopView(false)
                            }
                            else -> {
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
            mLastPopState = it
        })

        // Only the number views that are currently visible rebuild their numbers, e.g. the inline
        // picker for random tickets or the mini one in the pop.
        viewModel.ticketGroupsLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            chooseTicketNumViewMini?.takeIf { it.visibility == View.VISIBLE }?.initNumbersWithDataList()
            chooseTicketNumView?.takeIf { it.visibility == View.VISIBLE }?.initNumbersWithDataList()
        })

        //    =====拼团
        viewModel.pinTuanTicketGroupsLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            chooseTicketNumViewMini?.takeIf { it.visibility == View.VISIBLE }?.initNumbersWithDataList()
            chooseTicketNumView?.takeIf { it.visibility == View.VISIBLE }?.initNumbersWithDataList()
            // 将拼团数据转换成单项票品列表
            viewModel.ticketPackageLiveData.postValue(ChooseTicketHelper.transformPintuanMapToSingleItemTicketPackageList(it))
        })

        // A new quantity makes the view model choose the matching group, which then arrives in
        // currentTicketGroupLiveData.
        viewModel.currentNumberLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // 选中了新的票数
            viewModel.refreshCurrentTicketGroup()
        })
        // Fires for a new package or a new quantity, and may carry null when the category is
        // cleared. Each updater receives that value, including null.
        viewModel.currentTicketGroupLiveData.observe(viewLifecycleOwner, Observer {
            // 选中了新的票档或者手动更改了选票数量
            chooseTicketNumViewMini?.updateContinuousSeat(it)
            chooseTicketNumView?.updateContinuousSeat(it)
            chooseTicketAmountViewMini?.updatePayAmount(it)
            showPriceFluctuationNotice(it)
            //    更新提示文字
            updateTipViewContent()
            //      更新票档数量
            updateTicketListData(it)
        })

        //    默认排序，价格优先，座位靠前
        viewModel.sortMode.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            when (it) {
                100, 101, 102 -> {
                    changeSortMode(it, viewModel.ticketPackageLiveData.value)
                }
            }
        })

        // Shows or hides both this fragment's mask and the activity's ordinary mask; any value
        // other than true, including null, hides them.
        viewModel.maskVisibilityLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                updateMaskVisibility(true)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(true)
            } else {
                updateMaskVisibility(false)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(false)
            }
        })
    }

    /**
     * INVISIBLE keeps the bar's space, so the layout does not jump; with 0 or 1 package there is
     * nothing to sort.
     */
    private fun updateSortModeVisibility(packageSize: Int) {
        if (packageSize <= 1) {
            mLlOrdinarySort?.visibility = View.INVISIBLE
        } else {
            mLlOrdinarySort?.visibility = View.VISIBLE
        }
    }

    /**
     * With no chosen quantity, 1 is used, so the list still marks the current group.
     */
    private fun updateTicketListData(ticketGroup: TicketGroup?) {
        mTicketGroupListAdapter.setCurrentTicketGroupWithNumberAndRefresh(
                ticketGroup,
                viewModel.currentNumberLiveData.value ?: 1,
                viewModel.ticketPackageLiveData.value?.filterNotNull())
    }

    /**
     * Nothing changes until both a group area name and a quantity exist. For example, area "A"
     * with quantity 2 gives "A 2 张".
     */
    private fun updateTipViewContent() {
        val ticketGroupName = viewModel.currentTicketGroupLiveData.value?.areaName ?: return
        viewModel.currentNumberLiveData.value?.let {
            mTipView?.bindContent("$ticketGroupName $it 张")
        }
    }

    /**
     * With one package or fewer, the tip only asks for a quantity; with more, it invites the user
     * to open the list.
     */
    private fun updateTipViewHint(packageSize: Int) {
        if (packageSize <= 1) {
            mTipView?.bindHint("选择数量")
        } else {
            mTipView?.bindHint("查看更多选择")
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the mask in the layout, so showing it again does not
     * trigger a relayout.
     */
    private fun updateMaskVisibility(show: Boolean) {
        if (show) {
            mBackgroundMask?.visibility = View.VISIBLE
        } else {
            mBackgroundMask?.visibility = View.INVISIBLE
        }
    }

    /**
     * Binds the adapters to their lists and defers the category grid setup until its size is
     * known. It also starts the ticket list in its loading state and runs the first tip pulse.
     */
    override fun initView() {
        chooseTicketNumViewMini?.viewModel = viewModel
        chooseTicketNumView?.viewModel = viewModel
        chooseTicketAmountViewMini?.viewModel = viewModel
        mEventFilterAdapter.bindToRecyclerView(binding.rvEventFilter)
        mCategoryFilterAdapter.bindToRecyclerView(binding.rvTicketCategory)

        mTicketGroupListAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_ordinary_ticket_list))

        // The listener removes itself on its first call, so the grid is configured once, after
        // layout gives the scroll view and the list real sizes.
        binding.rvTicketCategory.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.rvTicketCategory.viewTreeObserver.removeOnPreDrawListener(this)
                //        监听调用时机为视图尺寸确定，绘制前
                val viewHeight = binding.scrollView.height
                // A minimum of a third of the scroll view's height, e.g. 1200 px gives 400 px,
                // keeps the category area from collapsing while it is empty.
                binding.rvTicketCategory.minimumHeight = viewHeight / 3
                // The span lookup gets half the list width as the width of one column of the
                // two-column grid below.
                val lookup = TicketSpanSizeLookup(this@ChooseTicketOrdinaryFragment, 14f, binding.rvTicketCategory.width / 2)
                binding.rvTicketCategory.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                        .apply { spanSizeLookup = lookup }
                binding.rvTicketCategory.setHasFixedSize(false)
                // Returning true lets this first frame draw normally.
                return true
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_ordinary_ticket_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (context != null) {
            mTicketGroupListAdapter.initLoadingView(context!!)
        }
        // An empty package list shows item_empty_ticket inside the ticket list.
        mTicketGroupListAdapter.setCustomEmptyView(R.layout.item_empty_ticket,
                requireView().findViewById(R.id.rv_ordinary_ticket_list))

        initStatusLayoutManager(
                StatusLayoutManagerHelper.getChooseTicketLayoutManager(requireView().findViewById<LinearLayout>(R.id.content_view),
                        this)
        )

        mTicketGroupListAdapter.pageLoadingBegin()
        animateTipView()
    }

    /**
     * Scale up from 1 to 1.1 on both axes for 200 ms, then back to 1 for 200 ms, after a 500 ms
     * delay. playSequentially chains the second pair after the first because each pair was grouped
     * by playTogether.
     */
    private fun animateTipView() {
        mTipView?.run {
            clearAnimation()
            val tipAnimation1 = ObjectAnimator.ofFloat(this, "scaleX", 1F, 1.1F).setDuration(200)
            val tipAnimation2 = ObjectAnimator.ofFloat(this, "scaleY", 1F, 1.1F).setDuration(200)
            val tipAnimation3 = ObjectAnimator.ofFloat(this, "scaleX", 1.1F, 1.0F).setDuration(200)
            val tipAnimation4 = ObjectAnimator.ofFloat(this, "scaleY", 1.1F, 1.0F).setDuration(200)
            val tipAnimation = AnimatorSet().apply {
                playTogether(tipAnimation1, tipAnimation2)
                playTogether(tipAnimation3, tipAnimation4)
                playSequentially(tipAnimation1, tipAnimation3)
                startDelay = 500
            }
            tipAnimation.start()
        }
    }

    /**
     * Registers every click handler. Taps on sold-out events, categories without tickets, the
     * mask, the close icon and the tip each either do nothing or post a pop state, so all pop
     * changes go through the state observer.
     */
    override fun setListener() {
        mEventFilterAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // The cast and index are inside try, so a stale position only prints a stack
                // trace.
                val activityEvent = mEventFilterAdapter.data[position] as ActivityEventBean

                if (activityEvent.hasTicket) {
                    viewModel.currentEventLiveData.value = activityEvent

                    PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity::class.java)
                    PNLogger.clickTicketgroupEvents(activityEvent.specification)

                    val generator = JsonGenerator("choose_seat_way", "直接购买")
                            .put("activity_id", viewModel.activityBeanLiveData.value?.id)
                            .put("activity_event_id", activityEvent.id)
                            .put("activity_start_time", TimeUtils.millis2String(activityEvent.start))
                            .get()
                    PNSensorsDataAPI.track("ActivityEventClick", generator)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mCategoryFilterAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // A null item returns early; a category without tickets is ignored silently.
                val ticketCategory = mCategoryFilterAdapter.data[position]
                    ?: return@setOnItemClickListener
                if (ticketCategory.isHasTicket) {
                    // Remembering the id makes the package observer open the pop once this
                    // category's packages arrive.
                    mCurrentTicketCategoryId = ticketCategory.id
                    viewModel.currentTicketCategoryLiveData.postValue(ticketCategory)
                    PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity::class.java)
                    PNLogger.clickTicketgroupTGs(ticketCategory.specification)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mTicketGroupListAdapter.setOnItemClickListener { adapter, view, position ->
            selectTicketPackageWithPosition(position)
        }

        // Opens the seat image preview via an in-app scheme URI with the image and a title;
        // nothing happens before activity info arrives.
        binding.seatMap.ivSeatMap.setOnClickListener {
            try {
                val activityBean = viewModel.activityBeanLiveData.value ?: return@setOnClickListener

                val uri = HttpURL("soltebex://preview").apply {
                    addQueryParam("photo", activityBean.areaImage)
                    addQueryParam("title", "查看座位")
                }
                startActivity(uri.toString())
                PNViewEventRecorder.onClick("座位图", ChooseTicketB2CActivity::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The fragment mask, the activity's mask and the close icon all post HIDDEN, so they share
        // one closing path.
        mBackgroundMask?.setOnClickListener {
            viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)

        }

        (this.activity as? ChooseTicketB2CActivity)?.bindOrdinaryMaskListener(object : OrdinaryMaskClickListener {
            override fun onClick() {
                viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)
            }

        })

        mIvPopDismiss?.setOnClickListener {
            viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)

        }

        // Load more finishes at once, because the package list is delivered as a single page.
        mTicketGroupListAdapter.setOnLoadMoreListener({ mTicketGroupListAdapter.loadMoreEnd() },
                requireView().findViewById(R.id.rv_ordinary_ticket_list))
        mTicketGroupListAdapter.initStatusListener(this)

        // 默认排序
        mBtnSortDefault?.setOnClickListener {
            // Posting the code lets the sortMode observer reorder the list and restyle the
            // buttons.
            viewModel.sortMode.postValue(100)
        }
        // 价格优先
        mBtnSortPriceFirst?.setOnClickListener {
            viewModel.sortMode.postValue(101)
        }
        // 座位靠前
        mBtnSortSeatFirst?.setOnClickListener {
            viewModel.sortMode.postValue(102)
        }

        // consume clicks on the pop view.
        mOrdinaryPopView?.setOnClickListener { }

        // Opens the pop; the state observer does nothing if it is already expanded.
        mTipView?.setOnClickListener {
            viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.EXPAND)

        }
    }

    /**
     * Retry refetches only the ticket groups of the current category, not the activity info.
     */
    override fun onErrorBtnClick() {
        viewModel.fetchTicketGroups()
    }


    /**
     * 获取活动信息与信用支付金额
     */
    override fun getData() {
        // Only the activity fetch starts the observer chain; the credit pay amount is loaded
        // alongside it.
        viewModel.fetchActivityInfo()
        viewModel.fetchCreditPayAmount()
    }

    /**
     * Negative positions are ignored. Resetting lastTicketGroupPrice to 0 means the first group of
     * a newly chosen package never triggers the price fluctuation toast.
     */
    private fun selectTicketPackageWithPosition(position: Int) {
        if (position < 0) {
            return
        }

        try {
            viewModel.lastTicketGroupPrice = 0.0
            mTicketGroupListAdapter.setCurrentTicketPackage(mTicketGroupListAdapter.data[position] as TicketPackage)

            mTicketGroupListAdapter.notifyDataSetChanged()
            val ticketPackage = mTicketGroupListAdapter.data[position] as TicketPackage

            // Random-ticket packages post their group list unchanged; a single ticket group is
            // expanded into one entry per available number, with the split fee handled. Both
            // results reach the number pickers through ticketGroupsLiveData.
            when (ticketPackage.type) {
                TicketPackage.TYPE_RANDOMTICKET -> {
                    viewModel.ticketGroupsLiveData.postValue(ticketPackage.randomTicket)
                }
                TicketPackage.TYPE_TICKETGROUP -> {
                    val ticketGroup = ticketPackage.ticket
                    val newDataList = ChooseTicketHelper.transformTicketGroupToNullableTicketGroupListFromAvailableNumListWithSolvingSplitFee(ticketGroup, ticketGroup.availableNumbers)
                    viewModel.ticketGroupsLiveData.postValue(newDataList)
                }
                else -> {
                    LogUtils.e(TAG, "无法识别的票品类型")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 更新座位图入口并上报选票事件
     */
    private fun updateView(activityBean: ActivityBean) {
        // The seat map entry is hidden when the activity has no area image, so the preview is
        // never opened without a photo.
        binding.seatMap.ivSeatMap.visibility = if (TextUtils.isEmpty(activityBean.areaImage)) View.GONE else View.VISIBLE
        val generator = JsonGenerator("choose_seat_way", "直接购买")
                .put("activity_id", activityBean.id)
                .put("activity_name", activityBean.shortname)
                .put("pubactivity_id", activityBean.cityId)
                .get()
        PNSensorsDataAPI.track("ChooseTicket", generator)
    }

    /**
     * More than 10 events switch to the horizontal view; e.g. 11 events use it, while 10 use the
     * vertical list fed by mEventFilterAdapter.
     */
    private fun updateEventView(activityBean: ActivityBean) {
        if (activityBean.events.size > 10) {
            requireView().findViewById<EventsHorizontalView>(R.id.wv_events_horizontal).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.wv_events_vertical).visibility = View.GONE
            requireView().findViewById<EventsHorizontalView>(R.id.wv_events_horizontal).bindData(activityBean, viewModel.currentEventLiveData.value)
        } else {
            requireView().findViewById<EventsHorizontalView>(R.id.wv_events_horizontal).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.wv_events_vertical).visibility = View.VISIBLE
            binding.rvEventFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mEventFilterAdapter.setNewData(activityBean.events)
        }
    }

    /**
     * Returns early when detached, since every color lookup needs a context. All three buttons are
     * reset to white with text_2, then the one that matches sortMode is turned pink with red text.
     */
    private fun changeSortMode(sortMode: Int, mActiveTicketPackage: List<TicketPackage?>?) {
        if (context == null) {
            return
        }

        mTicketGroupListAdapter.setSortMode(sortMode, mActiveTicketPackage?.filterNotNull())

        mBtnSortDefault?.setSolid(ContextCompat.getColor(context!!, R.color.white))
        mBtnSortDefault?.setTextColor(ContextCompat.getColor(context!!, R.color.text_2))
        mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(context!!, R.color.white))
        mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(context!!, R.color.text_2))
        mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(context!!, R.color.white))
        mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(context!!, R.color.text_2))

        if (sortMode == 101) {
            mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(context!!, R.color.light_pink_solid))
            mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(context!!, R.color.text_red))
        }
        if (sortMode == 102) {
            mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(context!!, R.color.light_pink_solid))
            mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(context!!, R.color.text_red))
        }
        if (sortMode == 100) {
            mBtnSortDefault?.setSolid(ContextCompat.getColor(context!!, R.color.light_pink_solid))
            mBtnSortDefault?.setTextColor(ContextCompat.getColor(context!!, R.color.text_red))
        }
    }

    /**
     * Every open or close of the pop resets the sort to default, and the sortMode observer
     * reorders the list.
     */
    private fun resetPopUi() {
        viewModel.sortMode.postValue(100)
    }

    /**
     * Clearing the animator listener first stops a pending hide from setting INVISIBLE after a
     * newer show starts.
     */
    private fun showFullPopView(display: Boolean?) {
        resetPopUi()
        mOrdinaryPopView?.clearAnimation()
        mOrdinaryPopView?.animate()?.setListener(null)

        if (display == true) {
            mOrdinaryPopView?.visibility = View.VISIBLE
            // The pop starts one full height below its place and slides up over 300 ms. If it has
            // not been laid out, its height is 0, so it just appears.
            mOrdinaryPopView?.translationY = mOrdinaryPopView?.height?.toFloat() ?: 0F
            mOrdinaryPopView?.animate()?.translationY(0F)?.setDuration(300)
        } else {
            mOrdinaryPopView?.visibility = View.VISIBLE
            // It slides down by its own height, then becomes INVISIBLE in onAnimationEnd, so it
            // stays in the layout for the next show.
            mOrdinaryPopView?.animate()?.translationY(mOrdinaryPopView?.height?.toFloat()
                    ?: 0F)?.setDuration(300)?.setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mOrdinaryPopView?.visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * The empty layout keeps its default text for a fully sold-out activity; otherwise the text
     * suggests the seat map.
     */
    private fun showEmptyView(activityBean: ActivityBean) {
        mStatusLayoutManager.showEmptyLayout()

        if (!activityBean.isSoldOut) {
            mStatusLayoutManager.emptyLayout.findViewById<TextView>(R.id.tv_desc).setText(R.string.empty_ticket_suggest_to_seat_map)
        }
    }

    /**
     * 根据场次确定票档显示布局 (单行或两行)
     */
    private fun getGridSpanSize(activityBean: ActivityBean): Int {
        for (i in activityBean.events) {
            // 检测所有场次是否只能单行放下
            val paintTitle = TextPaint()
            paintTitle.textSize = px(14).toFloat()
            val widgetTitle = paintTitle.measureText(i.specification)
            var widgetDesc = 0F
            if (!TextUtils.isEmpty(i.desc)) {
                val paintDesc = TextPaint()
                paintDesc.textSize = px(10).toFloat()
                widgetDesc = paintDesc.measureText(i.desc)
            }

            val totalWidget = DisplayUtils.getScreenWidth() / 2 - px(41)
            if (widgetTitle > totalWidget || widgetDesc > totalWidget) return 1
        }
        return 2
    }

    private fun showPriceFluctuationNotice(ticketGroup: TicketGroup?) {
        ticketGroup ?: return
        // A toast appears only when both prices are positive and differ: last 380 and new 400 show
        // it, while a last price of 0 after a package change does not.
        if (ticketGroup.salePrice > 0
                && viewModel.lastTicketGroupPrice > 0
                && ticketGroup.salePrice != viewModel.lastTicketGroupPrice) {
            ChooseTicketHelper.showToastText("票源来自不同商家，报价有所波动", Gravity.BOTTOM, 110)
        }

        // Storing the price here makes the next group change compare against the current one.
        viewModel.lastTicketGroupPrice = ticketGroup.salePrice
    }

    /**
     * Fades the notice in from alpha 0 to 1 over 200 ms; it always restarts from 0, even if it is
     * already shown.
     */
    private fun showGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()
        mTvNoticeGrabTicket?.visibility = View.VISIBLE
        mTvNoticeGrabTicket?.apply {
            alpha = 0f
            animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
        }
    }

    /**
     * The fade-out keeps the view VISIBLE at alpha 0, so the early return only skips views already
     * hidden by cancelGrabNoticeTimer.
     */
    private fun dismissGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()

        // 当前抢票提示处于隐藏状态时或已隐藏时，直接返回
        if (mTvNoticeGrabTicket?.visibility == View.INVISIBLE || mTvNoticeGrabTicket?.visibility == View.GONE) {
            return
        }

        // A notice already at alpha 0 is left as it is; otherwise it fades from 1 to 0 over 200
        // ms.
        if (mTvNoticeGrabTicket?.alpha != 0f) {
            mTvNoticeGrabTicket?.visibility = View.VISIBLE
            mTvNoticeGrabTicket?.apply {
                alpha = 1f
                animate()
                        .alpha(0f)
                        .setDuration(200)
                        .start()
            }
        }
    }

    /**
     * The old timer is cancelled first, so choosing another speed-pack category restarts the five
     * seconds instead of running two timers.
     */
    private fun showGrabNoticeWithCountDownTimer() {
        mGrabNoticeTimer?.cancel()
        showGrabNotice()
        mGrabNoticeTimer = initGrabNoticeTimer()
        mGrabNoticeTimer?.start()
    }

    private fun initGrabNoticeTimer(): CountDownTimer {
        // 5000 ms in total, with 1000 ms ticks that do nothing; only onFinish fades the notice.
        return object : CountDownTimer(5 * 1000, 1000) {
            override fun onFinish() {
                dismissGrabNotice()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

    /**
     * Hides the notice at once with GONE, so a later dismissGrabNotice returns early.
     */
    private fun cancelGrabNoticeTimer() {
        mGrabNoticeTimer?.cancel()
        mTvNoticeGrabTicket?.visibility = View.GONE
    }

    /**
     * Draws each event row in one of three styles: sold out (grey with a 售空 tag), checked (pink
     * with a theme border) or plain. Available events in reservation status get a 预售中 tag. The
     * checked state compares with equals against currentEventLiveData, so the list must be redrawn
     * when that value changes.
     */
    private inner class EventFilterAdapter internal constructor() : BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.item_choose_ticket_b2c_event) {

        override fun convert(holder: BaseViewHolder, activityEvent: ActivityEventBean) {
            val checked = activityEvent == viewModel.currentEventLiveData.value
            val disabled = !activityEvent.hasTicket

            holder.setText(R.id.tv_event_name, activityEvent.specification)
            if (TextUtils.isEmpty(activityEvent.desc)) {
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).text = activityEvent.desc
            }

            if (disabled) {
                //                无票时候
                if (context != null)
                    holder.itemView.background = PnDrawableUtil.getGradientDrawable(
                            ContextCompat.getColor(context!!, R.color.lighter_gray),
                            px(4))

                holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_3))
                holder.setTextColor(R.id.tv_event_desc, resources.getColor(R.color.text_3))
                holder.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.VISIBLE
                holder.itemView.findViewById<SuperTextView>(R.id.tvTag).text = "售空"
                holder.itemView.findViewById<SuperTextView>(R.id.tvTag).setSolid(0xFFB9B9B9.toInt())
                holder.itemView.findViewById<SuperTextView>(R.id.tvTag).setTextColor(Color.WHITE)
            } else {
                if (checked) {
                    //                选中时候
                    if (context != null)
                        holder.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context!!, R.color.lightest_pink), px(4), px(1), ContextCompat.getColor(context!!, R.color.pn_theme_color))

                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.GONE
                    holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_red))
                    holder.setTextColor(R.id.tv_event_desc, resources.getColor(R.color.text_red))
                } else {
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.GONE
                    if (context != null)
                        holder.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context!!, R.color.lighter_gray), px(4))
                    holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_0))
                    holder.setTextColor(R.id.tv_event_desc, resources.getColor(R.color.text_2))
                }

                // Only available events reach this check, so a sold-out tag is never replaced by
                // the reservation tag.
                if (ShowStatus.fromCode(activityEvent.status) == ShowStatus.ON_RESERVATION) {
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.VISIBLE
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).text = "预售中"
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).setSolid(0xFFFFD0E3.toInt())
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).setTextColor(ContextCompat.getColor(context!!, R.color.text_red))
                } else {
                    holder.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Draws each ticket category row. The checked style wins over the disabled style, so a
     * selected category without tickets still looks selected, while its label still shows no
     * tickets.
     */
    private inner class TicketCategoryFilterAdapter internal constructor() : BaseQuickAdapter<TicketCategory, BaseViewHolder>(R.layout.item_choose_ticket_b2c_category) {

        override fun convert(holder: BaseViewHolder, ticketCategory: TicketCategory) {
            val checked = ticketCategory.id == viewModel.currentTicketCategoryLiveData.value?.id
            val disabled = !ticketCategory.isHasTicket
            val isETicket = ticketCategory.isETicket

            if (checked) {
                context?.let {
                    //                选中时候
                    holder.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(it, R.color.lightest_pink), px(4), px(1),
                            ContextCompat.getColor(it, R.color.pn_theme_color))
                    holder.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_red))
                    holder.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_red))
                }
            } else if (disabled) {
                //                无票时候
                context?.let {
                    holder.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(it, R.color.lighter_gray), px(4))
                    holder.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_3))
                    holder.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_3))
                }
            } else {
                context?.let {
                    holder.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(it, R.color.lighter_gray), px(4))
                    holder.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_0))
                    holder.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_2))
                }
            }

            holder.setText(R.id.tv_category, ticketCategory.specification)
            // The second argument of setGone is true when the view should show, as the description
            // branch shows: an empty description passes false and stays hidden.
            if (isETicket) {
                holder.setGone(R.id.stvTag, true)
            } else {
                holder.setGone(R.id.stvTag, false)
            }
            if (TextUtils.isEmpty(ticketCategory.desc)) {
                holder.setGone(R.id.tv_category_desc, false)
            } else {
                holder.setGone(R.id.tv_category_desc, true)
                holder.setText(R.id.tv_category_desc, ticketCategory.desc)
            }

            val view = holder.getView<SuperTextView>(R.id.tv_premium)
            view.visibility = View.VISIBLE
            // Label priority is no tickets, then speed-pack grab, then discount when originPrice
            // exceeds lowPrice, e.g. 480 over 380. Otherwise the label is hidden.
            if (disabled) {
                ChooseTicketLabelHelper.noTicket(view)
            } else if (ticketCategory.isNeedSpeedPackBuy) {
                ChooseTicketLabelHelper.grabTicket(view)
            } else if (ticketCategory.originPrice > ticketCategory.lowPrice) {
                ChooseTicketLabelHelper.discountTicket(view)
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
