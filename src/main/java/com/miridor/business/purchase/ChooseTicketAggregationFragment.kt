/*
 * Drives a ticket-purchase screen where the user picks a session (event), then a ticket category,
 * then a quantity, all through LiveData on ChooseTicketAggregationViewModel. Data moves as a chain
 * of observers. getData fetches activity info, which fills the event list and refreshes the
 * current event. A current event fetches categories, a category list refreshes the current
 * category, and a current category fetches tickets, which reveals the number and confirm-button
 * views. The two adapters read the view model's current selection to style rows, so each selection
 * change ends in notifyDataSetChanged. EventBus events and a five-second notice timer feed the
 * same state.
 */
package com.miridor.business.purchase

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.LayoutChooseTicketAggregationBinding
import com.miridor.business.activity.DialogProxyBuy
import com.miridor.business.purchase.view.ChooseTicketAggregationNumView
import com.miridor.business.purchase.view.ChooseTicketConfirmButtonView
import com.miridor.business.purchase.view.ChooseTicketLabelHelper
import com.miridor.business.purchase.view.ChooseTicketOrdinaryTipView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.events.ChooseTicketRefreshEvent
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.log.PNLogger
import com.miridor.lib.log.PNTrackRecoder
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.network.HttpURL
import com.miridor.lib.util.PnDrawableUtil

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.HttpException

/**
 * Implements PnLoadingAdapterClickListener so the status layout's error views can call back into
 * getData or fetchTickets.
 */
class ChooseTicketAggregationFragment : ChooseTicketBaseFragment(), PnLoadingAdapterClickListener {

    companion object {
        /**
         * Arguments stay empty; initViewModel reads its targets through getValueFromScheme instead
         * of from this Bundle.
         */
        fun newInstance(): ChooseTicketAggregationFragment {
            val args = Bundle()
            val fragment = ChooseTicketAggregationFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Inside the companion, javaClass is the companion object's own class, so this holds that
         * class's simple name.
         */
        var TAG: String = javaClass.simpleName ?: ""
    }

    /**
     * Assigned in onCreateView from the binding root; findView reads it, so it must be set before
     * onViewCreated runs.
     */
    private lateinit var mContentView: View

    lateinit var viewModel: ChooseTicketAggregationViewModel

    /**
     * Both adapters are inner classes that read viewModel while binding rows, so they must not
     * render before initViewModel assigns it.
     */
    private val mEventFilterAdapter = EventFilterAdapter()
    private var mCategoryFilterAdapter = TicketCategoryFilterAdapter()
    /**
     * Assigned in initView and used only from the delayed post in the activity observer. LiveData
     * dispatches only once the view lifecycle is started, which is after initView has run.
     */
    private lateinit var mDialogProxyBuy: DialogProxyBuy

    private var chooseTicketNumView: ChooseTicketAggregationNumView? = null

    private var chooseTicketConfirmButtonView: ChooseTicketConfirmButtonView? = null

    private var mTvNoticeGrabTicket: SuperTextView? = null
    private var mBackgroundMask: View? = null

    private val chooseTicketRecyclerViewHeightHelper = ChooseTicketRecyclerViewHelper()

    /**
     * Replaced on each showGrabNoticeWithCountDownTimer call; cancelled in onPause and whenever
     * the chosen category does not need speed-pack buying.
     */
    private var mGrabNoticeTimer: CountDownTimer? = null // 抢票提示的计时器

    /**
     * Holds -1 until a category row with tickets is tapped, then that category's id.
     */
    private var mCurrentTicketCategoryId = -1

    /**
     * animateTipView and the expand click listener act only while this is non-null.
     */
    private var mTipView: ChooseTicketOrdinaryTipView? = null

    /**
     * Inflation happens through the lazy binding, so the first access here creates the view tree;
     * inflater and container are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = binding.root
        return mContentView
    }

    /**
     * Order matters: views are looked up first and the view model is wired next. initView binds
     * the adapters, listeners attach after that, and only then does getData start the fetch chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView()
        initViewModel()
        initView()
        setListener()
        getData()
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Also clears PNTrackRecoder.buyType, which initViewModel copied from the scheme.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        PNTrackRecoder.buyType = null
    }

    private val binding by lazy { LayoutChooseTicketAggregationBinding.inflate(layoutInflater) }

    /**
     * Each lookup is nullable, and the rest of the class reaches these views only through safe
     * calls.
     */
    override fun findView() {
        chooseTicketNumView = mContentView.findViewById(R.id.wv_number_ordinary)
        chooseTicketConfirmButtonView = mContentView.findViewById(R.id.wv_confirm_button)
        mBackgroundMask = mContentView.findViewById(R.id.view_ordinary_background_mask)
        mTvNoticeGrabTicket = mContentView.findViewById(R.id.tv_notice_grab_ticket)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the grab-notice timer and hides the notice at once, so onFinish cannot fade it after
     * the page is left.
     */
    override fun onPause() {
        super.onPause()
        cancelGrabNoticeTimer()
    }

    /**
     * Acts only while this page is the visible one. Setting currentEventLiveData fires the event
     * observer, which refetches categories. setValue has to run on the main thread, so this relies
     * on the event being posted from there.
     */
    @Subscribe
    fun onShowEventSelected(event: ChooseTicketDateEvent) {
        // 只有当前可见的页面处理场次选择
        if (userVisibleHint) {
            viewModel.currentEventLiveData.value = event.activityEvent
            // The start time is read back from LiveData just after being set, so it equals the
            // event's own start; 0L is logged if the value is null.
            PNSensorsDataAPI.track(
                "ActivityEventClick",
                JsonGenerator("choose_seat_way", "直接购买")
                    .put("activity_id", viewModel.activityBeanLiveData.value?.id)
                    .put("activity_event_id", event.activityEvent.id)
                    .put(
                        "activity_start_time",
                        TimeUtils.millis2String(viewModel.currentEventLiveData.value?.start ?: 0L)
                    )
                    .get()
            )
        }
    }

    @Subscribe
    fun onChooseTicketRefresh(event: ChooseTicketRefreshEvent) {
        // Restarts the whole chain from the activity fetch.
        getData()
    }

    /**
     * Pulses the tip each time the page becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            animateTipView()
        }
    }

    private fun initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, while the observers
        // below use viewLifecycleOwner so they detach with the view.
        viewModel = ViewModelProviders.of(this).get(ChooseTicketAggregationViewModel::class.java)
        // Scheme parameters that are absent become null, and so do an activity or campaign id that
        // is not numeric. Any other value present but not numeric makes toInt throw.
        viewModel.targetActivityId = getValueFromScheme("activityId")?.toIntOrNull()
        viewModel.pinTuanCampaignId = getValueFromScheme("pinTuanCampaignId")?.toIntOrNull()
        viewModel.pinTuanId = getValueFromScheme("pinTuanId")?.toInt()
        viewModel.targetEventId = getValueFromScheme("eventId")?.toInt()
        viewModel.targetTicketCategoryId = getValueFromScheme("ticketCategoryId")?.toInt()
        viewModel.targetShopId = getValueFromScheme("shopId")?.toInt()
        viewModel.buyType = getValueFromScheme("buyType")?.toInt()
        // Kotlin's toString on a null Int gives the text "null", so an absent activityId is logged
        // as "null".
        PNLogger.enterTicketgroup(HashMap<String, String>().apply {
            this["activityId"] = viewModel.targetActivityId.toString()
            this["objectType"] = "0"
        })
        PNTrackRecoder.buyType = viewModel.buyType
        // Ignores null. A fully sold-out activity shows the empty layout; any other activity
        // updates the seat map and events. Either way the child views get the view model and the
        // success layout is shown.
        viewModel.activityBeanLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (!it.isNormalSoldOut) {
                updateView(it)
                // Runs before updateEventView, which hands currentEventLiveData.value to the
                // horizontal event list.
                viewModel.refreshCurrentEvent()
                updateEventView(it)
            } else {
                showEmptyView(it)
            }
            // Assigned on every activity emission, before the tickets observer calls into these
            // views.
            chooseTicketNumView?.viewModel = viewModel
            chooseTicketConfirmButtonView?.viewModel = viewModel
            mStatusLayoutManager.showSuccessLayout()
            // The proxy-buy dialog is shown 300 ms after the layout switches to success.
            Handler(Looper.getMainLooper()).postDelayed({ mDialogProxyBuy.showIfNeeded() }, 300)
        }
        // A new current event restyles the event rows, since the selected one changes, and fetches
        // that event's categories.
        viewModel.currentEventLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            mEventFilterAdapter.notifyDataSetChanged()
            viewModel.fetchTicketCategory()
        }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // The category section becomes visible once any list arrives. The current category is
            // refreshed before the adapter gets the new data, so rows render against the updated
            // selection.
            binding.layoutTicketCategory.visibility = VISIBLE
            viewModel.refreshCurrentTicketCategory(it)
            mCategoryFilterAdapter.setNewData(it)
        }
        viewModel.chooseTicketLiveData.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.dismissProgressDialog()
            chooseTicketNumView?.visibility = VISIBLE
            chooseTicketNumView?.initNumbersWithDataList()
            chooseTicketNumView?.updateContinuousSeat()
            chooseTicketConfirmButtonView?.visibility = VISIBLE
            chooseTicketConfirmButtonView?.configButtons()

            mStatusLayoutManager.showSuccessLayout()
        }

        // Restyles category rows and shows or cancels the grab notice. A non-null category fetches
        // its tickets; null hides the persistent pop instead. The view then scrolls the category
        // block toward the centre, and the last selected ticket is reset.
        viewModel.currentTicketCategoryLiveData.observe(viewLifecycleOwner, Observer { category ->
            mCategoryFilterAdapter.notifyDataSetChanged()
            // The == true comparison treats a null category as not needing speed-pack buying.
            if (category?.isNeedSpeedPackBuy == true) {
                showGrabNoticeWithCountDownTimer()
            } else {
                cancelGrabNoticeTimer()
            }
            if (category != null) {
                (activity as? BaseActivity)?.showProgressDialog()
                viewModel.fetchTickets()
            } else {
                viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)
            }
            chooseTicketRecyclerViewHeightHelper.scrollToCenterIfBelowMiddle(
                binding.layoutTicketCategory,
                binding.scrollView
            )
            viewModel.lastSelectTicket = null
        })
        // Keeps this fragment's mask and the host activity's mask in step; null counts as hidden.
        viewModel.maskVisibilityLiveData.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                updateMaskVisibility(true)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(true)
            } else {
                updateMaskVisibility(false)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(false)
            }
        }

        // Each quantity change reconfigures the buttons and continuous-seat state, and shows a
        // bottom toast, offset 110, when the view model reports a price change.
        viewModel.currentNumberLiveData.observe(viewLifecycleOwner) {
            chooseTicketConfirmButtonView?.configButtons()
            chooseTicketNumView?.updateContinuousSeat()
            if (viewModel.isShowPriceChangeNotice()) {
                ChooseTicketHelper.showToastText(
                    "票源来自不同商家，报价有所波动",
                    Gravity.BOTTOM, 110
                )
            }
        }
        // Every error dismisses the progress dialog, but only an HttpException hides the purchase
        // views and shows the error layout with its status code and body.
        viewModel.networkError.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.dismissProgressDialog()

            if (it is HttpException) {
                chooseTicketConfirmButtonView?.visibility = GONE
                chooseTicketNumView?.visibility = GONE
                val errorCode = it.code()
                // An OkHttp response body can be read only once, so it is consumed here and passed
                // on as text.
                val errorMessage = it.response()?.errorBody()?.string()
                StatusLayoutManagerHelper.configErrorStatusLayout(
                    mStatusLayoutManager,
                    errorCode,
                    errorMessage
                )
                mStatusLayoutManager.showErrorLayout()
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the mask's space in the layout.
     */
    private fun updateMaskVisibility(show: Boolean) {
        if (show) {
            mBackgroundMask?.visibility = VISIBLE
        } else {
            mBackgroundMask?.visibility = INVISIBLE
        }
    }

    override fun initView() {
        mEventFilterAdapter.bindToRecyclerView(binding.rvEventFilter)
        mCategoryFilterAdapter.bindToRecyclerView(binding.rvTicketCategory)

        // Sizes are known only after layout, so this runs on the first pre-draw and removes itself
        // at once to avoid redoing the work on every frame.
        binding.rvTicketCategory.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.rvTicketCategory.viewTreeObserver.removeOnPreDrawListener(this)

                // With a 1500 px scroll view, the category list gets a minimum height of 500 px.
                val maximumCategoryRecyclerViewHeight = binding.scrollView.height / 3
                binding.rvTicketCategory.minimumHeight = maximumCategoryRecyclerViewHeight

                // With a 1080 px wide list, a row's text may take up to 540 px before it needs the
                // full row.
                val maximumItemWidth = binding.rvTicketCategory.width / 2

                val layout = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
                // 票档文字宽度超过半行时占满整行
                layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Text is measured at size 14. For example, 600 px is over 540, so the span is
                    // 2 and the item fills the row; 400 px gives span 1. A position outside the
                    // list also gives 1.
                    override fun getSpanSize(position: Int): Int {
                        val category = viewModel.categoryLiveData.value?.getOrNull(position)
                        return if (category != null) {
                            val calculateItemWidth =
                                chooseTicketRecyclerViewHeightHelper.calculateItemWidth(
                                    category.specification,
                                    14F,
                                    context!!
                                )
                            if (calculateItemWidth > maximumItemWidth) {
                                2
                            } else {
                                1
                            }
                        } else {
                            1
                        }

                    }
                }
                binding.rvTicketCategory.layoutManager = layout
                binding.rvTicketCategory.setHasFixedSize(false)
                // Returning true lets this first frame draw.
                return true
            }
        })

        initStatusLayoutManager(StatusLayoutManagerHelper.getChooseTicketLayoutManager(binding.contentView, this))
        animateTipView()
        mDialogProxyBuy = DialogProxyBuy(requireContext())
    }

    /**
     * An error-view child tap reruns the full fetch; onErrorBtnClick below refetches only tickets.
     */
    override fun onErrorChildClick(view: View) {
        getData()
    }


    /**
     * Returns at once while mTipView is null. Each scale step lasts 200 ms between 1.0 and 1.1,
     * and the set starts after 500 ms.
     */
    private fun animateTipView() {
        if (mTipView == null) {
            return
        }
        mTipView!!.clearAnimation()
        val scaleX1 = ObjectAnimator.ofFloat(mTipView, "scaleX", 1.0f, 1.1f).setDuration(200)
        val scaleY1 = ObjectAnimator.ofFloat(mTipView, "scaleY", 1.0f, 1.1f).setDuration(200)
        val scaleX2 = ObjectAnimator.ofFloat(mTipView, "scaleX", 1.1f, 1.0f).setDuration(200)
        val scaleY2 = ObjectAnimator.ofFloat(mTipView, "scaleY", 1.1f, 1.0f).setDuration(200)
        val groupAnimator = AnimatorSet()
        groupAnimator.playTogether(scaleX1, scaleY1)
        groupAnimator.playTogether(scaleX2, scaleY2)
        groupAnimator.playSequentially(scaleX1, scaleX2)
        groupAnimator.startDelay = 500
        groupAnimator.start()
    }

    override fun setListener() {
        mEventFilterAdapter.setOnItemClickListener { _, _, position ->
            try {
                val event = mEventFilterAdapter.data[position]
                // Rows without tickets cannot be chosen.
                if (!event.hasTicket) {
                    return@setOnItemClickListener
                }
                // setValue fires the event observer synchronously, which refetches categories
                // before the tracking below runs.
                viewModel.currentEventLiveData.value = event
                PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity::class.java)
                PNLogger.clickTicketgroupEvents(event.specification)
                PNSensorsDataAPI.track(
                    "ActivityEventClick",
                    JsonGenerator("choose_seat_way", "直接购买")
                        .put("activity_id", viewModel.activityBeanLiveData.value?.id)
                        .put("activity_event_id", event.id)
                        .put("activity_start_time", TimeUtils.millis2String(event.start))
                        .get()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mCategoryFilterAdapter.setOnItemClickListener { _, _, position ->
            try {
                // Null entries and sold-out categories are ignored.
                val category = mCategoryFilterAdapter.data[position] ?: return@setOnItemClickListener
                if (!category.isHasTicket) {
                    return@setOnItemClickListener
                }
                mCurrentTicketCategoryId = category.id
                // postValue defers delivery to a later main-loop pass, so the category observer
                // runs after this listener returns.
                viewModel.currentTicketCategoryLiveData.postValue(category)
                PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity::class.java)
                PNLogger.clickTicketgroupTGs(category.specification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //区域图
        binding.seatMap.ivSeatMap.setOnClickListener { v ->
            try {
                // Does nothing until the activity has loaded. Otherwise it builds a preview URL
                // with the area image and a title as query parameters and opens it.
                val activityBean = viewModel.activityBeanLiveData.value ?: return@setOnClickListener
                val httpURL = HttpURL("soltebex://preview")
                httpURL.addQueryParam("photo", activityBean.areaImage)
                httpURL.addQueryParam("title", "查看座位")
                startActivity(httpURL.toString())
                PNViewEventRecorder.onClick("座位图",ChooseTicketB2CActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Tapping either mask, this fragment's or the host activity's, collapses the persistent
        // pop.
        mBackgroundMask?.setOnClickListener { viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN) }
        (activity as? ChooseTicketB2CActivity)?.bindOrdinaryMaskListener(object :
            OrdinaryMaskClickListener {
            override fun onClick() {
                viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.HIDDEN)
            }
        })

        // Tapping the tip expands the persistent pop.
        mTipView?.setOnClickListener { viewModel.currentPersistentPopState.postValue(ChooseTicketOrdinaryPersistentPopState.EXPAND) }

    }

    override fun onErrorBtnClick() {
        // Refetches only the tickets for the current category, without reloading the activity.
        viewModel.fetchTickets()
    }

    override fun getData() {
        // The activity fetch starts the observer chain; the credit-pay amount is fetched alongside
        // it.
        viewModel.fetchActivityInfo()
        viewModel.fetchCreditPayAmount()
    }

    private fun updateView(activityBean: ActivityBean) {
        // TextUtils.isEmpty is true for null as well as "", so the seat-map button is hidden in
        // both cases.
        binding.seatMap.ivSeatMap.visibility = if (TextUtils.isEmpty(activityBean.areaImage)) GONE else VISIBLE
        PNSensorsDataAPI.track(
            "ChooseTicket",
            JsonGenerator("choose_seat_way", "直接购买")
                .put("activity_id", activityBean.id)
                .put("activity_name", activityBean.shortname)
                .put("pubactivity_id", activityBean.cityId)
                .get()
        )
    }

    private fun updateEventView(activityBean: ActivityBean) {
        // Eleven or more events use the horizontal list; ten or fewer use the vertical adapter.
        if (activityBean.events.size > 10) {
            binding.wvEventsHorizontal.visibility = VISIBLE
            binding.wvEventsVertical.visibility = GONE
            binding.wvEventsHorizontal.bindData(activityBean, viewModel.currentEventLiveData.value)
        } else {
            binding.wvEventsHorizontal.visibility = GONE
            binding.wvEventsVertical.visibility = VISIBLE
            // A new layout manager is set on each call, so every activity emission resets the
            // vertical list's layout.
            binding.rvEventFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mEventFilterAdapter.setNewData(activityBean.events)
        }
    }

    private fun showEmptyView(activityBean: ActivityBean) {
        mStatusLayoutManager.showEmptyLayout()
        // When the activity is not also marked isSoldOut, the empty layout's title is set to the
        // sold-out string and its second line is cleared.
        if (!activityBean.isSoldOut) {
            val tvTitle = mStatusLayoutManager.emptyLayout.findViewById<TextView>(com.miridor.share.R.id.tv_desc)
            val tvDesc = mStatusLayoutManager.emptyLayout.findViewById<TextView>(R.id.tv_desc_second)
            tvTitle.setText(R.string.empty_ticket_sold_out)
            tvDesc.text = ""
        }
    }

    /**
     * Starts from alpha 0 and fades in over 200 ms.
     */
    private fun showGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()
        mTvNoticeGrabTicket?.visibility = VISIBLE
        mTvNoticeGrabTicket?.alpha = 0f
        mTvNoticeGrabTicket?.animate()?.alpha(1f)?.setDuration(200)?.start()
    }

    /**
     * Fades out only a notice that is showing with non-zero alpha. It stays VISIBLE at alpha 0,
     * which is why later calls skip it.
     */
    private fun dismissGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()
        if (mTvNoticeGrabTicket?.visibility != INVISIBLE && mTvNoticeGrabTicket?.visibility != GONE && mTvNoticeGrabTicket?.alpha != 0f) {
            mTvNoticeGrabTicket?.visibility = VISIBLE
            mTvNoticeGrabTicket?.alpha = 1f
            mTvNoticeGrabTicket?.animate()?.alpha(0f)?.setDuration(200)?.start()
        }
    }

    private fun showGrabNoticeWithCountDownTimer() {
        // Cancelling the previous timer keeps only one countdown alive, so repeated selections
        // restart the five seconds.
        mGrabNoticeTimer?.cancel()
        showGrabNotice()
        mGrabNoticeTimer = initGrabNoticeTimer()
        mGrabNoticeTimer?.start()
    }

    private fun initGrabNoticeTimer(): CountDownTimer {
        // Runs 5000 ms with 1000 ms ticks that do nothing; only onFinish acts, fading the notice
        // out.
        return object : CountDownTimer(5000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismissGrabNotice()
            }
        }
    }

    /**
     * Unlike dismissGrabNotice, this hides the notice at once with GONE and no fade.
     */
    private fun cancelGrabNoticeTimer() {
        mGrabNoticeTimer?.cancel()
        mTvNoticeGrabTicket?.visibility = GONE
    }

    private fun showPriceFluctuationNotice() {

    }

    /**
     * Renders session rows. Sold-out beats selected, which beats default, so a sold-out row never
     * looks selected. Selection is an equals comparison with the view model's current event.
     */
    private inner class EventFilterAdapter constructor() :
        BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.item_choose_ticket_b2c_event) {
        override fun convert(holder: BaseViewHolder, activityEvent: ActivityEventBean) {
            val tvEventDesc = holder.itemView.findViewById<TextView>(R.id.tv_event_desc)
            val selected = activityEvent == viewModel.currentEventLiveData.value
            val noTicket = !activityEvent.hasTicket
            val tvTag = holder.itemView.findViewById<SuperTextView>(R.id.tvTag)
            holder.setText(R.id.tv_event_time, activityEvent.specification)
            if (TextUtils.isEmpty(activityEvent.desc)) {
                tvEventDesc.visibility = View.GONE
            } else {
                tvEventDesc.visibility = View.VISIBLE
                tvEventDesc.text = activityEvent.desc
            }
            if (noTicket) {
                // The context checks skip the background when the fragment is detached, but text
                // colours are still set.
                if (context != null) {
                    holder.itemView.background =
                        PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context!!, com.miridor.lib.R.color.lighter_gray), 4.px())
                }
                holder.setTextColor(R.id.tv_event_time, resources.getColor(com.miridor.lib.R.color.text_3))
                holder.setTextColor(R.id.tv_event_desc, resources.getColor(com.miridor.lib.R.color.text_3))
                // Sold-out rows get a visible tag with fixed fill and white text; the other
                // branches hide the tag.
                tvTag.setVisibility(View.VISIBLE)
                tvTag.setText("售空")
                tvTag.setSolid(-0x464647)
                tvTag.setTextColor(Color.WHITE)

            } else if (selected) {
                if (context != null) {
                    holder.itemView.background =
                        PnDrawableUtil.getGradientDrawable(
                            ContextCompat.getColor(context!!, com.miridor.lib.R.color.lightest_pink),
                            4.px(),
                            1.px(),
                            ContextCompat.getColor(context!!, R.color.pn_theme_color)
                        )
                }
                tvTag.visibility = View.GONE
                holder.setTextColor(R.id.tv_event_time, resources.getColor(com.miridor.lib.R.color.text_red))
                holder.setTextColor(R.id.tv_event_desc, resources.getColor(com.miridor.lib.R.color.text_red))
            } else {
                tvTag.visibility = View.GONE
                if (context != null) {
                    holder.itemView.background =
                        PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context!!, com.miridor.lib.R.color.lighter_gray), 4.px())
                }
                holder.setTextColor(R.id.tv_event_time, resources.getColor(com.miridor.lib.R.color.text_0))
                holder.setTextColor(R.id.tv_event_desc, resources.getColor(com.miridor.lib.R.color.text_2))

            }
        }
    }

    /**
     * Renders category rows. Unlike the event adapter, selected beats sold-out here. Selection
     * compares ids with the current category and is false when none is set.
     */
    private inner class TicketCategoryFilterAdapter constructor() :
        BaseQuickAdapter<TicketCategory, BaseViewHolder>(R.layout.item_choose_ticket_b2c_category) {

        override fun convert(holder: BaseViewHolder, ticketCategory: TicketCategory) {

            val selected = viewModel.currentTicketCategoryLiveData.value?.run {
                ticketCategory.id == this.id
            } ?: false
            val noTicket = !ticketCategory.isHasTicket
            val eTicket = ticketCategory.isETicket

            if (selected) {

                if (context != null) {
                    holder.itemView.background = PnDrawableUtil.getGradientDrawable(
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.lightest_pink),
                        4.px(),
                        1.px(),
                        ContextCompat.getColor(context!!, R.color.pn_theme_color)
                    )
                    holder.setTextColor(R.id.tv_category, ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_red))
                    holder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_red)
                    )
                }
            } else if (noTicket) {
                if (context != null) {
                    holder.itemView.background =
                        PnDrawableUtil.getGradientDrawable(
                            ContextCompat.getColor(context!!, com.miridor.lib.R.color.lighter_gray),
                            4.px()
                        )
                    holder.setTextColor(
                        R.id.tv_category,
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_3)
                    )
                    holder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_3)
                    )
                }
            } else {
                if (context != null) {
                    holder.itemView.background =
                        PnDrawableUtil.getGradientDrawable(
                            ContextCompat.getColor(context!!, com.miridor.lib.R.color.lighter_gray),
                            4.px()
                        )
                    holder.setTextColor(
                        R.id.tv_category,
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_0)
                    )
                    holder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_2)
                    )
                }

            }

            holder.setText(R.id.tv_category, ticketCategory.specification)
            // In this adapter library's setGone, true shows the view and false sets it GONE, so
            // the tag shows for e-tickets and the description shows when non-empty.
            holder.setGone(R.id.tvTag, eTicket)
            if (TextUtils.isEmpty(ticketCategory.desc)) {
                holder.setGone(R.id.tv_category_desc, false)
            } else {
                holder.setGone(R.id.tv_category_desc, true)
                holder.setText(R.id.tv_category_desc, ticketCategory.desc)
            }
            val premiumTag = holder.getView<SuperTextView>(R.id.tv_premium)
            premiumTag.visibility = View.VISIBLE


            // Label precedence is sold-out, then speed-pack grab, then discount. For example,
            // originPrice 380 against lowPrice 280 gives the discount label; equal prices hide the
            // label.
            if (noTicket) {
                ChooseTicketLabelHelper.noTicket(premiumTag)
            } else if (ticketCategory.isNeedSpeedPackBuy) {
                ChooseTicketLabelHelper.grabTicket(premiumTag)
            } else if (ticketCategory.originPrice > ticketCategory.lowPrice) {
                ChooseTicketLabelHelper.discountTicket(premiumTag)
            } else {
                premiumTag.visibility = View.GONE
            }
        }
    }

}
