/*
 * Shows a bottom-anchored dialog where the user picks a show event, a ticket category and a ticket
 * count, then passes the choice to the onSubmit callback. The data moves through a chain of
 * LiveData observers on ProxyBuyChooseTicketViewModel. Loaded activity info fills the event list,
 * and the current event triggers a category fetch. The current category triggers a ticket-group
 * fetch, and the ticket packages feed the group list to the number view. A chosen number then
 * refreshes the current ticket group. Both inner adapters read the view model's current values
 * while binding, so each selection change is followed by notifyDataSetChanged to repaint the
 * highlights.
 */
package com.miridor.business.proxybuy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.formatClean
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.MaxHeightRecyclerView
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.ProxyBuyChooseTicketOrdinaryDialogBinding
import com.miridor.business.purchase.ChooseTicketB2CActivity
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.business.purchase.IChooseTicket
import com.miridor.business.purchase.view.ChooseTicketLabelHelper
import com.miridor.business.purchase.view.ChooseTicketOrdinaryTipView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ChooseTicketService
import com.miridor.lib.util.PnDrawableUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements PnLoadingAdapterClickListener so that onErrorBtnClick can retry the ticket-group
 * fetch.
 */
class ProxyBuyChooseTicketDialogFragment : DialogFragment(), PnLoadingAdapterClickListener {

    /**
     * Assigned in initViewModel. The adapters, the listeners and the EventBus handler all
     * dereference it, so none of them may run before onViewCreated.
     */
    private lateinit var viewModel: ProxyBuyChooseTicketViewModel
    /**
     * Inner adapters read viewModel inside convert, so they bind correctly only after
     * initViewModel has run.
     */
    private val mEventFilterAdapter = EventFilterAdapter()
    private var mCategoryFilterAdapter = TicketCategoryFilterAdapter()
    private var mService: ChooseTicketService = OkHttpUtil.createService(ChooseTicketService::class.java)
    private var mLlOrdinarySort: LinearLayout? = null

    private var mTvPopAreaName: TextView? = null//显示当前票档名称
    private var mTipView: ChooseTicketOrdinaryTipView? = null

    private var mOrdinaryPopView: LinearLayout? = null
    private var mOrdinaryMiniBottomView: LinearLayout? = null
    private var mCurrentActivityEvent: ActivityEventBean? = null//当前选中的场次
    /**
     * Stays -1 until a category that has tickets is clicked, and then holds that category's id.
     */
    private var mCurrentTicketCategoryId = -1
    private var chooseTicketNumView: ProxyBuyChooseTicketNumView? = null
    private var iChooseTicket: IChooseTicket? = null
    private var mBackgroundMask: View? = null
    /**
     * Holds the running dismissal timer so that a new notice can cancel the pending fade-out of
     * the previous one.
     */
    private var mGrabNoticeTimer: CountDownTimer? = null
    private var mIvPopDismiss: ImageView? = null
    private var mTvNoticeGrabTicket: SuperTextView? = null

    private var mBtnSortDefault: SuperTextView? = null
    private var mBtnSortPriceFirst: SuperTextView? = null
    private var mBtnSortSeatFirst: SuperTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created lazily on first access with the fragment's own layoutInflater, so
        // this call inflates the layout. The inflater and container parameters are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. findId must set chooseTicketNumView before initView hands it the view
        // model, and initViewModel must precede initView and setListener because both read
        // viewModel. getData runs last so every observer is registered before activity info starts
        // loading.
        findId(view)
        initViewModel()
        initView()
        setListener()
        getData()
    }

    private fun findId(v: View) {
        chooseTicketNumView = v.findViewById(R.id.wv_number_ordinary)
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while the fragment is resumed, so date events posted while it is
        // paused are not delivered here.
        EventBus.getDefault().register(this);
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收选中场次的事件
     */
    @Subscribe
    fun onShowEventSelected(event: ChooseTicketDateEvent) {
        // The event is applied only when the fragment's user-visible hint is true, which is its
        // default outside a pager.
        if(userVisibleHint){
            // Setting value (not postValue) on the main thread runs the current-event observer at
            // once, which repaints the event list and fetches categories.
            viewModel.getCurrentEventLiveData().value = event.activityEvent
        }
    }

    private fun initViewModel() {
        // The id comes from newInstance. Without arguments this is null, and with arguments that
        // lack the key Bundle.getInt yields 0.
        val integer: Int? = arguments?.getInt("activityId")
        viewModel = ViewModelProvider(this).get(ProxyBuyChooseTicketViewModel::class.java)
        viewModel.targetActivityId = integer
        // Null or normally-sold-out activity beans are ignored, so the event list stays empty for
        // them. refreshCurrentEvent runs before updateEventView, which binds the events and posts
        // a scroll to whatever the current event is.
        viewModel.getActivityBeanLiveData().observe(viewLifecycleOwner, Observer { bean ->
            if(bean != null && !bean.isNormalSoldOut){
                updateView(bean)
                viewModel.refreshCurrentEvent()
                updateEventView(bean)
            }
        })

        viewModel.getCurrentEventLiveData().observe(viewLifecycleOwner, Observer { currentEvent ->
            if(currentEvent != null){
                // Repaints every row so that the highlight moves to the new current event, then
                // loads the categories that belong to it.
                mEventFilterAdapter.notifyDataSetChanged()
                viewModel.fetchTicketCategory()
            }
        })

        viewModel.getCategoryLiveData().observe(viewLifecycleOwner, Observer {
            it?.let {
                // The current category is refreshed against the new list before the adapter
                // receives that list.
                viewModel.refreshCurrentTicketCategory(it)
                mCategoryFilterAdapter.setNewData(it)
            }
        })

        viewModel.getCurrentTicketCategoryLiveData().observe(viewLifecycleOwner, Observer {
            // Runs for null too, so rows lose their highlight when the current category is
            // cleared.
            mCategoryFilterAdapter.notifyDataSetChanged()
            if(it != null){
                val baseActivity = activity as? BaseActivity
                // The progress dialog shown here is dismissed by the ticket-package observer once
                // packages arrive.
                baseActivity?.showProgressDialog()
                viewModel.fetchTicketGroups()
                mTvPopAreaName?.text = it.specification
            } else{
                // A null category clears the current ticket group asynchronously via postValue,
                // which makes submit return early until a new group is chosen.
                viewModel.getCurrentTicketGroupLiveData().postValue(null)
            }
            // The fee label shows "¥" plus the formatted proxyBuyFee, or "¥" alone when the
            // category or its proxyBuyInfo is null.
            binding.tvProxyBuyServiceFee.text = "¥" +
                    (it?.proxyBuyInfo?.let { info -> info.proxyBuyFee.formatClean() } ?: "")
        })

        viewModel.getTicketGroupsLiveData().observe(viewLifecycleOwner, Observer {
            if(it != null){
                // The inner it shadows the group list and refers to the number view. Numbers are
                // rebuilt only while that view is visible.
                chooseTicketNumView?.let {
                    if(it.visibility == View.VISIBLE){
                        it.initNumbersWithDataList()
                    }
                }
            }
        })

        viewModel.getCurrentNumberLiveData().observe(viewLifecycleOwner, Observer {ticketNumber ->
            ticketNumber?.let {
                // This is the only place shown that refreshes the current ticket group, and submit
                // requires that group.
                viewModel.refreshCurrentTicketGroup()
            }
        })

        viewModel.getCurrentTicketGroupLiveData().observe(viewLifecycleOwner, Observer {ticketGroup ->
            chooseTicketNumView?.updateContinuousSeat(ticketGroup)
        })

        viewModel.getMaskVisibilityLiveData().observe(viewLifecycleOwner, Observer {
            // Null counts as false. The host's own mask is updated only when it is a
            // ChooseTicketB2CActivity, and other hosts change just this dialog's mask.
            if(it == true){
                updateMaskVisibility(true)
                val activity = activity as? ChooseTicketB2CActivity
                activity?.updateOrdinaryMask(true)
            } else{
                updateMaskVisibility(false)
                val activity = activity as? ChooseTicketB2CActivity
                activity?.updateOrdinaryMask(false)
            }
        })

        viewModel.getTicketPackageLiveData().observe(viewLifecycleOwner, Observer {ticketPackages ->
            val baseActivity = activity as? BaseActivity
            // Ends the progress dialog opened by the category observer.
            baseActivity?.dismissProgressDialog()
            // The first package is auto-selected. An empty list leaves the current group list
            // unchanged.
            if(ticketPackages.isNotEmpty()){
                selectTicketPackageWithPosition(ticketPackages, 0)
            }
        })
    }

    private fun updateMaskVisibility(isShow: Boolean) {
        if(isShow){
            mBackgroundMask?.visibility = View.VISIBLE
        } else{
            // INVISIBLE rather than GONE keeps the mask's layout space, so hiding it does not
            // reflow the dialog.
            mBackgroundMask?.visibility = View.INVISIBLE
        }
    }

    private fun initView() {
        chooseTicketNumView?.viewModel = viewModel
        // The event list's layout manager is set later in updateEventView, once the span count is
        // known from the event titles.
        mEventFilterAdapter.bindToRecyclerView(requireView().findViewById<MaxHeightRecyclerView>(R.id.rv_event_filter))
        mCategoryFilterAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_ticket_category))
        val rvTicketCategory = requireView().findViewById<RecyclerView>(R.id.rv_ticket_category)
        // Categories always use two vertical staggered columns.
        rvTicketCategory.layoutManager = StaggeredGridLayoutManager(
            2,
            RecyclerView.VERTICAL
        )
    }

    private fun setListener() {
        mEventFilterAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            try {
                val event = mEventFilterAdapter.data[position]
                // Events without tickets are ignored. For a valid click the new current event is
                // set synchronously, and the click is recorded and tracked with the activity id,
                // event id and formatted start time.
                if(event.hasTicket){
                    viewModel.getCurrentEventLiveData().value = event
                    PNViewEventRecorder.onClick(
                        "场次",
                        ChooseTicketB2CActivity::class.java
                    )
                    PNSensorsDataAPI.track("ActivityEventClick", JsonGenerator("choose_seat_way", "直接购买")
                        .put("activity_id", viewModel.getActivityBeanLiveData().value?.id)
                        .put("activity_event_id", event.id)
                        .put("activity_start_time", TimeUtils.millis2String(event.start)).get())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mCategoryFilterAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            try {
                // Null entries and categories without tickets end the click with no change.
                val ticketCategory = mCategoryFilterAdapter.data[position] ?: return@OnItemClickListener
                if (!ticketCategory.isHasTicket){
                    return@OnItemClickListener
                }
                mCurrentTicketCategoryId = ticketCategory.id
                // postValue delivers the category to its observer on a later main-loop pass, not
                // inside this click handler.
                viewModel.getCurrentTicketCategoryLiveData().postValue(ticketCategory)
                PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.btnSubmit.setOnClickListener {
            // submit closes the dialog only once it has called onSubmit, so a click without a
            // complete choice leaves it open to finish the choice.
            submit()
        }
    }

    /**
     * Retries only the ticket-group fetch, keeping the chosen event and category as they are.
     */
    override fun onErrorBtnClick() {
        viewModel.fetchTicketGroups()
    }

    private fun getData() {
        viewModel.fetchActivityInfo()
    }

    private fun selectTicketPackageWithPosition(
        ticketPackages: List<TicketPackage>,
        position: Int
    ){
        // Negative positions are ignored. A position past the end throws and is caught below.
        if (position < 0){
            return
        }
        try {
            // Zeroing the last price means the first group shown after a package change never
            // triggers the price-fluctuation toast.
            viewModel.lastTicketGroupPrice = 0.0
            val tp = ticketPackages[position] ?: return
            val type = tp.type
            // Random-ticket packages post their group list as it is. Ticket-group packages expand
            // one base group into a list using its availableNumbers. Any other type is only logged
            // and leaves the groups unchanged.
            if (type == TicketPackage.TYPE_RANDOMTICKET) {
                viewModel.getTicketGroupsLiveData().postValue(tp.randomTicket)
            } else if (type == TicketPackage.TYPE_TICKETGROUP) {
                val baseTicketGroup =
                    tp.ticket
                val listWithAvailableNumbers =
                    ChooseTicketHelper.transformTicketGroupToNullableTicketGroupListFromAvailableNumListWithSolvingSplitFee(
                        baseTicketGroup,
                        baseTicketGroup.availableNumbers
                    )
                viewModel.getTicketGroupsLiveData().postValue(listWithAvailableNumbers)
            } else {
                LogUtils.e(TAG, "无法识别的票品类型")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateView(activityBean: ActivityBean) {
    }

    private fun updateEventView(activityBean: ActivityBean) {
        // Reveals the event container, sizes the grid from the titles and loads the events.
        val eventsWidgetContainer =
            requireView().findViewById<LinearLayout>(R.id.wv_events_vertical)
        eventsWidgetContainer.visibility = View.VISIBLE
        val rvEventFilter = requireView().findViewById<MaxHeightRecyclerView>(R.id.rv_event_filter)
        rvEventFilter.layoutManager =
            StaggeredGridLayoutManager(getGridSpanSize(activityBean), RecyclerView.VERTICAL)
        mEventFilterAdapter.setNewData(activityBean.events)
        // 滑动到当前选中的场次
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rv_event_filter).post {
            requireView().findViewById<MaxHeightRecyclerView>(R.id.rv_event_filter)
                .scrollToPosition(mEventFilterAdapter.data.indexOf(viewModel.getCurrentEventLiveData().value))
        }
    }

    /** 按排序方式（100 默认、101 价格优先、102 座位优先）高亮对应按钮 */
    private fun changeSortMode(
        mode: Int,
        mActiveTicketPackage: List<TicketPackage>?
    ) {
        // Does nothing while the fragment has no context. Otherwise it resets all three buttons to
        // white with text_2, then highlights only the button matching mode. Any other mode leaves
        // none highlighted.
        context?.let { context ->
            mBtnSortDefault?.setSolid(ContextCompat.getColor(context, R.color.white))
            mBtnSortDefault?.setTextColor(ContextCompat.getColor(context, R.color.text_2))
            mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(context, R.color.white))
            mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(context, R.color.text_2))
            mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(context, R.color.white))
            mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(context, R.color.text_2))

            if (mode == 101){
                mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(context, R.color.light_pink_solid))
                mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            }
            if (mode == 102){
                mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(context, R.color.light_pink_solid))
                mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            }
            if (mode == 100){
                mBtnSortDefault?.setSolid(ContextCompat.getColor(context, R.color.light_pink_solid))
                mBtnSortDefault?.setTextColor(ContextCompat.getColor(context, R.color.text_red))
            }
        }
    }

    /**
     * Measures each event's title at 14.toPx() and its description at 10.toPx(). If any width
     * exceeds half the screen minus 41.toPx(), it returns 1 column, and otherwise 2, which
     * includes an empty event list. For example, on a 1080-pixel screen where 41.toPx() is 123,
     * the limit is 540 - 123 = 417, so a title measuring 430 forces one column.
     */
    private fun getGridSpanSize(activityBean: ActivityBean): Int {
        for (item in activityBean.events) {
            val paintTilte = TextPaint()
            paintTilte.textSize = 14.toPx().toFloat()
            val titleWidth = paintTilte.measureText(item.specification)
            var descWidth = 0f
            if (!TextUtils.isEmpty(item.desc)) {
                val paintDesc = TextPaint()
                paintDesc.textSize = 10.toPx().toFloat()
                descWidth = paintDesc.measureText(item.desc)
            }

            // Item最大宽度 = 屏幕的一半 - 边距
            val maxItemWidth = DisplayUtils.getScreenWidth() / 2 - 41.toPx()
            if (titleWidth > maxItemWidth.toFloat() || descWidth > maxItemWidth.toFloat()) {
                return 1
            }
        }
        return 2
    }

    private fun getGradientDrawable(context: Context, resColor: Int): GradientDrawable {
        // Rows get rounded corners of 4.toPx() pixels filled with the resolved color.
        val radius = 4.toPx()
        return PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context, resColor), radius)
    }

    private fun showPriceFluctuationNotice(baseTicketGroup: TicketGroup?) {
        if(baseTicketGroup != null){
            // The toast appears only when both prices are positive and differ. For example, a last
            // price of 380.0 followed by a group at 420.0 shows it, and the stored price then
            // becomes 420.0.
            if(baseTicketGroup.salePrice > 0 && viewModel.lastTicketGroupPrice > 0 && baseTicketGroup.salePrice != viewModel.lastTicketGroupPrice) {
                ChooseTicketHelper.showToastText(
                    "票源来自不同商家，报价有所波动",
                    80,
                    110
                )
            }
            // The price is recorded even when no toast is shown, so each group is compared with
            // the one just before it.
            viewModel.lastTicketGroupPrice = baseTicketGroup.salePrice
        }
    }

    private fun showGrabNotice() {
        mTvNoticeGrabTicket?.let {
            // clearAnimation and alpha 0 make every call restart a 200 ms fade-in from fully
            // transparent.
            it.clearAnimation()
            it.visibility = View.VISIBLE
            it.alpha = 0f
            it.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }
    }

    private fun dismissGrabNotice() {
        mTvNoticeGrabTicket?.let {
            it.clearAnimation()
            // The fade-out runs only when the notice is showing and not transparent. Afterwards it
            // stays VISIBLE at alpha 0, so a repeated dismiss sees alpha 0 and does nothing.
            if(it.visibility != View.INVISIBLE && it.visibility != View.GONE && it.alpha != 0f){
                it.visibility = View.VISIBLE
                it.alpha = 1f
                it.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start()
            }
        }
    }

    private fun showGrabNoticeWithCountDownTimer(){
        // Cancelling first makes overlapping calls restart the five-second window rather than
        // stacking several fade-outs.
        mGrabNoticeTimer?.cancel()
        showGrabNotice()
        mGrabNoticeTimer = initGrabNoticeTimer()
        mGrabNoticeTimer?.start()
    }

    private fun initGrabNoticeTimer(): CountDownTimer {
        // Runs 5000 ms with 1000 ms ticks. Ticks do nothing, and only onFinish hides the notice.
        return object: CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismissGrabNotice()
            }

        }
    }

    // ================ adapter ================

    private inner class EventFilterAdapter : BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.item_choose_ticket_b2c_event) {

        override fun convert(holder: BaseViewHolder, activityEvent: ActivityEventBean) {
            // The current event is found by equality with the view model's value. The current
            // state takes priority over no-ticket, so a current event without tickets still shows
            // as selected.
            val isCurrent = activityEvent == viewModel.getCurrentEventLiveData().value
            val noTicket = !activityEvent.hasTicket

            if (isCurrent) {
                context?.let {
                    holder.itemView.background = getGradientDrawable(it, R.color.lightest_pink)
                }
                holder.itemView.findViewById<SuperTextView>(R.id.tv_no_ticket).visibility = View.INVISIBLE
                holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_red))
                holder.setTextColor(R.id.tv_event_date, resources.getColor(R.color.text_red))
            } else if (noTicket) {
                context?.let {
                    holder.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                }
                holder.itemView.findViewById<SuperTextView>(R.id.tv_no_ticket).visibility = View.VISIBLE
                holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_3))
                holder.setTextColor(R.id.tv_event_date, resources.getColor(R.color.text_3))
            } else {
                holder.itemView.findViewById<SuperTextView>(R.id.tv_no_ticket).visibility = View.INVISIBLE
                context?.let {
                    holder.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                }
                holder.setTextColor(R.id.tv_event_name, resources.getColor(R.color.text_0))
                holder.setTextColor(R.id.tv_event_date, resources.getColor(R.color.text_2))
            }

            holder.setText(R.id.tv_event_name, activityEvent.specification)
            // An empty or null description hides its row with GONE, so the row collapses instead
            // of leaving a blank line.
            if (TextUtils.isEmpty(activityEvent.desc)) {
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_event_desc).text = activityEvent.desc
            }
        }
    }

    private inner class TicketCategoryFilterAdapter :
        BaseQuickAdapter<TicketCategory, BaseViewHolder>(R.layout.item_choose_ticket_b2c_category) {
        override fun convert(baseViewHolder: BaseViewHolder, category: TicketCategory) {
            val id = category.id
            // Unlike events, the current category is matched by id, so a refreshed list with new
            // objects keeps its highlight.
            val isCurrent =
                viewModel.getCurrentTicketCategoryLiveData().value != null && id == viewModel.getCurrentTicketCategoryLiveData().value!!.id
            val noTicket = !category.isHasTicket
            val isEticket = category.isETicket

            if (isCurrent) {
                context?.let { context ->
                    baseViewHolder.itemView.background =
                        getGradientDrawable(context, R.color.lightest_pink)
                    baseViewHolder.setTextColor(
                        R.id.tv_category,
                        ContextCompat.getColor(context, R.color.text_red)
                    )
                    baseViewHolder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context, R.color.text_red)
                    )
                }
            } else if (noTicket) {
                context?.let { context ->
                    baseViewHolder.itemView.background =
                        getGradientDrawable(context, R.color.lighter_gray)
                    baseViewHolder.setTextColor(
                        R.id.tv_category,
                        ContextCompat.getColor(context, R.color.text_3)
                    )
                    baseViewHolder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context, R.color.text_3)
                    )
                }
            } else {
                context?.let { context ->
                    baseViewHolder.itemView.background =
                        getGradientDrawable(context, R.color.lighter_gray)
                    baseViewHolder.setTextColor(
                        R.id.tv_category,
                        ContextCompat.getColor(context, R.color.text_0)
                    )
                    baseViewHolder.setTextColor(
                        R.id.tv_category_desc,
                        ContextCompat.getColor(context, R.color.text_2)
                    )
                }
            }
            baseViewHolder.setText(R.id.tv_category, category.specification)
            // With this adapter's setGone, true shows the view and false hides it. The tag is
            // therefore shown only for e-tickets, and the description only when it is non-empty.
            if (isEticket) {
                baseViewHolder.setGone(R.id.tvTag, true)
            } else {
                baseViewHolder.setGone(R.id.tvTag, false)
            }
            val desc = category.desc
            if (TextUtils.isEmpty(desc)) {
                baseViewHolder.setGone(R.id.tv_category_desc, false)
            } else {
                baseViewHolder.setGone(R.id.tv_category_desc, true)
                baseViewHolder.setText(R.id.tv_category_desc, category.desc)
            }
            val superTextView = baseViewHolder.getView<SuperTextView>(R.id.tv_premium)
            // The premium label is reused as a no-ticket label for sold-out categories and hidden
            // for all others.
            if (noTicket) {
                ChooseTicketLabelHelper.noTicket(superTextView)
                superTextView.visibility = View.VISIBLE
            } else {
                superTextView.visibility = View.GONE
            }
        }

    }

    companion object {
        var TAG: String = javaClass.simpleName ?: ""

        fun newInstance(activityId: Int): ProxyBuyChooseTicketDialogFragment {
            val args = Bundle()
            // The key must match the one that initViewModel reads.
            args.putInt("activityId", activityId)
            val fragment = ProxyBuyChooseTicketDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the caller before showing. When it is null, a complete choice still dismisses the
     * dialog without delivering anything.
     */
    var onSubmit: ((ActivityEventBean, TicketCategory, TicketGroup, Int) -> Unit)? = null

    private fun submit() {
        // A missing event, category or group ends the submit silently with the dialog left open.
        val event = viewModel.getCurrentEventLiveData().value
            ?: return
        val ticketCategory = viewModel.getCurrentTicketCategoryLiveData().value
            ?: return
        val ticketGroup = viewModel.getCurrentTicketGroupLiveData().value
            ?: return
        // A null number counts as 0, so both an unset count and a zero count show the
        // at-least-one-ticket toast.
        val ticketNumber = viewModel.getCurrentNumberLiveData().value ?: 0
        if (ticketNumber <= 0) {
            ToastUtils.showShort("请选择至少一张票")
            return
        }

        onSubmit?.invoke(event, ticketCategory, ticketGroup, ticketNumber)
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would throw
        // once state is saved.
        dismissAllowingStateLoss()
    }

    /**
     * Lazy, so the layout is inflated once on first use and the same binding is returned on every
     * later access.
     */
    private val binding: ProxyBuyChooseTicketOrdinaryDialogBinding by lazy {
        ProxyBuyChooseTicketOrdinaryDialogBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, after its window exists. The window spans the full
        // width and the screen height minus 100.toPx(), and it sits at the bottom. For example,
        // 2340 pixels minus 300 gives 2040. The transparent background lets the layout draw its
        // own shape, with a 0.5 dim behind it and bottom-sheet enter and exit animations.
        dialog?.window?.apply {
            val metrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(metrics)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, metrics.heightPixels - 100.toPx())
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.dimAmount = 0.5f
            layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog
            attributes = layoutParams
        }
    }
}
