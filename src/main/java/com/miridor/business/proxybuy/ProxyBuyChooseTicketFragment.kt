/*
 * Drives the proxy-buy ticket picker: the user chooses an event, then a ticket category, then a
 * quantity, and the screen shows the total price and moves on to order confirmation. Each step is
 * a LiveData in ProxyBuyChooseTicketViewModel, and each observer triggers the next fetch or
 * refresh: activity info, current event, category list, current category, ticket packages, ticket
 * groups, number, current ticket group, and finally the total price. onViewCreated must run
 * findId, then initViewModel, then the rest, because the later steps and both adapters read
 * viewModel. ChooseTicketDateEvent is received over EventBus only between onResume and onPause.
 */
package com.miridor.business.proxybuy

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.formatClean
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.android.databinding.ProxyBuyChooseTicketOrdinaryDialogBinding
import com.miridor.business.purchase.ChooseTicketB2CActivity
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.business.purchase.ChooseTicketRecyclerViewHelper
import com.miridor.business.purchase.IChooseTicket
import com.miridor.business.purchase.view.ChooseTicketLabelHelper
import com.miridor.business.purchase.view.ChooseTicketOrdinaryTipView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.log.PNLogger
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

class ProxyBuyChooseTicketFragment : BaseFragment(), PnLoadingAdapterClickListener {

    /**
     * Assigned only in initViewModel, and only once the activity id parses; reading it before then
     * throws, which is why onViewCreated checks isInitialized.
     */
    lateinit var viewModel: ProxyBuyChooseTicketViewModel

    // 按场次/区域筛选
    private val mEventFilterAdapter: EventFilterAdapter = EventFilterAdapter()

    // 按区域/票档筛选
    private var mCategoryFilterAdapter: TicketCategoryFilterAdapter = TicketCategoryFilterAdapter()

    private var mBackgroundMask: View? = null
    private var mCurrentActivityEvent: ActivityEventBean? = null
    private var chooseTicketNumView: ProxyBuyChooseTicketNumView? = null
    private var mOrdinaryMiniBottomView: LinearLayout? = null
    private var mOrdinaryPopView: LinearLayout? = null
    private var mIvPopDismiss: ImageView? = null
    private var mLlOrdinarySort: LinearLayout? = null
    private var mBtnSortDefault: SuperTextView? = null
    private var mBtnSortPriceFirst: SuperTextView? = null
    private var mBtnSortSeatFirst: SuperTextView? = null

    private var mTvPopAreaName: TextView? = null
    private var mTvNoticeGrabTicket: SuperTextView? = null
    private var mGrabNoticeTimer: CountDownTimer? = null

    private var mTipView: ChooseTicketOrdinaryTipView? = null
    /**
     * Created once, when the fragment is constructed.
     */
    private var mService: ChooseTicketService = OkHttpUtil.createService(ChooseTicketService::class.java)
    private var iChooseTicket: IChooseTicket? = null

    /**
     * Measures category name widths for the grid span lookup and scrolls the category block into
     * view after each category change.
     */
    val chooseTicketRecyclerViewHeightHelper = ChooseTicketRecyclerViewHelper()

    // 存储用户当前选择的票档
    private var mCurrentTicketCategoryId: Int = -1

    /**
     * The lazy delegate inflates the layout once per fragment instance, on first access from
     * onCreateView.
     */
    private val binding by lazy { ProxyBuyChooseTicketOrdinaryDialogBinding.inflate(layoutInflater) }

    private inner class EventFilterAdapter : BaseQuickAdapter<ActivityEventBean, BaseViewHolder>(R.layout.item_choose_ticket_b2c_event) {
        override fun convert(helper: BaseViewHolder, item: ActivityEventBean) {
            // Compares the whole event object against the selected one, so the highlight follows
            // equality of ActivityEventBean.
            val checked = item == viewModel.getCurrentEventLiveData().value
            val disabled = !item.hasTicket


            // The selected style wins over the sold-out style: a selected event with no tickets
            // still shows as selected, with its tag hidden.
            if (checked) {
                context?.let {
                    helper.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(it, R.color.lightest_pink), px(4), px(1), ContextCompat.getColor(it, R.color.pn_theme_color))
                }

                helper.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.INVISIBLE
                helper.setTextColor(R.id.tvName, resources.getColor(R.color.text_red))
                helper.setTextColor(R.id.tvPrice, resources.getColor(R.color.text_red))
            } else if (disabled) {
                context?.let {
                    helper.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                }

                helper.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.VISIBLE
                helper.setTextColor(R.id.tvName, resources.getColor(R.color.text_3))
                helper.setTextColor(R.id.tvPrice, resources.getColor(R.color.text_3))
            } else {

                helper.itemView.findViewById<SuperTextView>(R.id.tvTag).visibility = View.INVISIBLE

                context?.let {
                    helper.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                }

                helper.setTextColor(R.id.tvName, resources.getColor(R.color.text_0))
                helper.setTextColor(R.id.tvPrice, resources.getColor(R.color.text_2))
            }

            helper.setText(R.id.tvName, item.specification)
            // TextUtils.isEmpty treats both null and "" as empty, so the description row is
            // removed rather than shown blank.
            if (TextUtils.isEmpty(item.desc)) {
                helper.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.GONE
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_event_desc).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tv_event_desc).text = item.desc
            }
        }
    }

    private inner class TicketCategoryFilterAdapter : BaseQuickAdapter<TicketCategory, BaseViewHolder>(R.layout.item_choose_ticket_b2c_category) {
        override fun convert(helper: BaseViewHolder, item: TicketCategory) {
            // Matches by id, not by object, so the highlight survives when the category list is
            // replaced by freshly fetched objects with the same ids.
            val checked = item.id == viewModel.getCurrentTicketCategoryLiveData().value?.id
            val disabled = !item.isHasTicket
            val isETicket = item.isETicket

            if (checked) {
                context?.let {
                    helper.itemView.background = PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(it, R.color.lightest_pink), px(4), px(1), ContextCompat.getColor(it, R.color.pn_theme_color))
                    helper.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_red))
                    helper.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_red))
                }
            } else if (disabled) {
                context?.let {
                    helper.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                    helper.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_3))
                    helper.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_3))
                }
            } else {
                context?.let {
                    helper.itemView.background = getGradientDrawable(it, R.color.lighter_gray)
                    helper.setTextColor(R.id.tv_category, ContextCompat.getColor(it, R.color.text_0))
                    helper.setTextColor(R.id.tv_category_desc, ContextCompat.getColor(it, R.color.text_2))
                }
            }

            helper.setText(R.id.tv_category, item.specification)

            // For this BaseViewHolder, setGone(id, true) shows the view and setGone(id, false)
            // removes it (GONE).
            if (isETicket) {
                helper.setGone(R.id.tv_e_ticket, true)
            } else {
                helper.setGone(R.id.tv_e_ticket, false)
            }

            if (TextUtils.isEmpty(item.desc)) {
                helper.setGone(R.id.tv_category_desc, false)
            } else {
                helper.setGone(R.id.tv_category_desc, true)
                helper.setText(R.id.tv_category_desc, item.desc)
            }

            val premiumLabel = helper.getView<SuperTextView>(R.id.tv_premium)
            // Sold-out categories reuse the premium label slot to show the no-ticket label; every
            // other category hides the slot.
            if (disabled) {
                ChooseTicketLabelHelper.noTicket(premiumLabel)
                premiumLabel.visibility = View.VISIBLE
            } else {
                premiumLabel.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * simpleName is a Java platform type, so the elvis gives TAG a non-null fallback.
         */
        var TAG = ProxyBuyChooseTicketFragment::class.java.simpleName ?: ""

        /**
         * Stores the id as an Int under "activityId" in the fragment arguments.
         */
        fun newInstance(activityId: Int): ProxyBuyChooseTicketFragment {
            val bundle = Bundle()
            bundle.putInt("activityId", activityId)
            val fragment = ProxyBuyChooseTicketFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findId(view)
        initViewModel()
        // initViewModel returns early and calls finish() when no activity id is found, which
        // leaves viewModel unset; continuing would crash in initView.
        if (!::viewModel.isInitialized) return
        initView()
        setListener()
        getData()

    }

    private fun findId(v: View) {
        chooseTicketNumView = v.findViewById(R.id.wv_number_ordinary)
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause, so date events posted while the fragment is paused
        // are never delivered.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onShowEventSelected(event: ChooseTicketDateEvent) {
        // Only the visible fragment reacts; setting the event fires the current-event observer,
        // which redraws the event list and fetches categories.
        if (userVisibleHint) {
            viewModel.getCurrentEventLiveData().value = event.activityEvent
        }
    }

    private fun initViewModel() {
        // Both values come back as strings: toIntOrNull yields null for a missing or non-numeric
        // id, and toBoolean yields true only for "true", ignoring case.
        val strId = getValueFromScheme("activityId")
        val activityId = strId?.toIntOrNull()

        val isPayAfterUseSwitch = getValueFromScheme("payAfterUseSwitch")?.toBoolean()

        // Logged before the null check, so a missing id is recorded as the text "null".
        PNLogger.enterTicketgroup(hashMapOf("activityId" to activityId.toString(), "objectType" to "1"))

        if (activityId == null) {
            finish()
            return
        }

        if (isPayAfterUseSwitch == true) {
            binding.pbctoXqhf.visibility = View.VISIBLE
        }

        viewModel = ViewModelProvider(this).get(ProxyBuyChooseTicketViewModel::class.java)
        viewModel.targetActivityId = activityId

        // All observers use viewLifecycleOwner, so they stop with the view, and view-based calls
        // such as updateEventView run only while the view exists.
        viewModel.getActivityBeanLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }

            // A normally sold-out activity gets no event list and no current event, so the rest of
            // the chain never starts.
            if (!it.isNormalSoldOut) {
                updateView(it)

                viewModel.refreshCurrentEvent()

                updateEventView(it)
            }
        })

        // A new current event redraws the list so the highlight moves, then loads that event's
        // categories.
        viewModel.getCurrentEventLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }

            mEventFilterAdapter.notifyDataSetChanged()

            viewModel.fetchTicketCategory()
        })

        viewModel.getCategoryLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            binding.layoutTicketCategory.visibility = View.VISIBLE
            // The current category is refreshed against the new list before the adapter receives
            // it, so the first bind already shows the right highlight.
            viewModel.refreshCurrentTicketCategory(it)
            mCategoryFilterAdapter.setNewData(it)
        })

        viewModel.getCurrentTicketCategoryLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            mCategoryFilterAdapter.notifyDataSetChanged()

            // The progress dialog opened here is closed in the ticket package observer once the
            // packages arrive.
            if (it != null) {
                (activity as? BaseActivity)?.showProgressDialog()
                viewModel.fetchTicketGroups()
                mTvPopAreaName?.text = it.specification
            } else {
                // With no category selected, the ticket group is cleared, which in turn resets the
                // seat view and the total price.
                viewModel.getCurrentTicketGroupLiveData().postValue(null)
            }
            chooseTicketRecyclerViewHeightHelper.scrollToCenterIfBelowMiddle(binding.layoutTicketCategory, binding.scrollView)
            // With no category or no fee the text reads "代抢费 元/张"; otherwise the fee is inserted
            // through formatClean, e.g. "代抢费 20元/张" if formatClean renders 20.0 as "20".
            binding.tvProxyBuyServiceFee.text = "代抢费 ${it?.proxyBuyInfo?.proxyBuyFee?.formatClean() ?: ""}元/张"
        })

        viewModel.getTicketGroupsLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }


            chooseTicketNumView?.let {
                // The number view rebuilds its choices only while it is visible.
                if (it.visibility != View.VISIBLE) {
                    return@let
                }
                it.initNumbersWithDataList()
            }
        })

        viewModel.getCurrentNumberLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it ?: return@Observer
            val num = it.toInt()
            // Any quantity change re-picks the current ticket group, so price and seat state
            // follow the count.
            viewModel.refreshCurrentTicketGroup()
        })

        viewModel.getCurrentTicketGroupLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            chooseTicketNumView?.updateContinuousSeat(it)
            // Runs even when the group is null, so the total falls back to a zero sale price.
            updateTotalPrice()
        })

        // Any value other than true, null included, hides both this fragment's mask and the host
        // activity's.
        viewModel.getMaskVisibilityLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == true) {
                updateMaskVisibility(true)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(true)
            } else {
                updateMaskVisibility(false)
                (activity as? ChooseTicketB2CActivity)?.updateOrdinaryMask(false)
            }
        })

        viewModel.getTicketPackageLiveData().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            (activity as? BaseActivity)?.dismissProgressDialog()
            // The first package is auto-selected. Its ticket groups drive the number view, and the
            // progress dialog is dismissed whether or not any packages came back.
            if (it.isNotEmpty()) {
                selectTicketPackageWithPosition(it, 0)
            }
        })
    }

    private fun updateTotalPrice() {
        // Missing price, fee or count each default to zero before ProxyBuyHelper combines them.
        val ticketGroupPrice = viewModel.getCurrentTicketGroupLiveData().value?.salePrice ?: 0.0
        val proxyBuyFee = viewModel.getCurrentTicketCategoryLiveData().value?.proxyBuyInfo?.proxyBuyFee ?: 0.0
        val count = viewModel.getCurrentNumberLiveData().value ?: 0
        val totalPrice = ProxyBuyHelper.calculateTotalPrice(proxyBuyFee, ticketGroupPrice, count)
        val spannableStringBuilder = SpannableString("${totalPrice}元")
        // Only the trailing "元" is styled: for a text of length n the span covers [n-1, n), at
        // 14dp (the second argument true means dip) and in text_3 colour.
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(14, true), spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // requireContext throws if the fragment has been detached when the current ticket group
        // changes.
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_3)), spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTotalPrice.text = spannableStringBuilder
    }

    private fun updateMaskVisibility(b: Boolean) {
        if (b) {
            mBackgroundMask?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the mask's layout space, unlike GONE.
            mBackgroundMask?.visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        // The number view gets the shared view model so it can read and write the same LiveData
        // this fragment observes.
        chooseTicketNumView?.viewModel = viewModel
        mEventFilterAdapter.bindToRecyclerView(binding.rvEventFilter)
        mCategoryFilterAdapter.bindToRecyclerView(binding.rvTicketCategory)

        // Sizes are only known after layout, so the grid is configured in the first pre-draw pass.
        // The listener removes itself first so it runs once.
        binding.rvTicketCategory.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.rvTicketCategory.viewTreeObserver.removeOnPreDrawListener(this)
                // For example, a 1200px scroll view gives the category list a minimum height of
                // 400px, and a 1000px wide list makes each column 500px.
                val minHeight = binding.scrollView.height / 3
                binding.rvTicketCategory.minimumHeight = minHeight
                val singleColumnItemWidth = binding.rvTicketCategory.width / 2
                val layoutManager = GridLayoutManager(this@ProxyBuyChooseTicketFragment.context, 2,
                        RecyclerView.VERTICAL,
                        false)

                // 设置每个item在GridLayout中所占空间
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A position with no category counts as width 0. An item whose measured name is wider than half the grid
                        // takes both columns; otherwise it takes one.
                        return if ((viewModel.getCategoryLiveData().value?.getOrNull(position)?.let {
                                    // The !! throws if the grid is laid out while the fragment has
                                    // no context.
                                    chooseTicketRecyclerViewHeightHelper.calculateItemWidth(it.specification, 14f, this@ProxyBuyChooseTicketFragment.context!!)
                                }
                                        ?: 0f) > singleColumnItemWidth) {
                            2
                        } else {
                            1
                        }
                    }
                }
                binding.rvTicketCategory.layoutManager = layoutManager
                binding.rvTicketCategory.setHasFixedSize(false)
                // Returning true lets the current frame draw as normal.
                return true
            }
        })
    }

    override fun setListener() {
        // Sold-out events ignore taps. Selecting an event sets the LiveData directly on the main
        // thread, so the current-event observer runs straight away.
        mEventFilterAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = mEventFilterAdapter.data[position]
                if (item.hasTicket) {
                    viewModel.getCurrentEventLiveData().value = item
                    PNViewEventRecorder.onClick("场次", ChooseTicketB2CActivity::class.java)
                    PNLogger.clickTicketgroupEvents(item.specification)
                    // 神策行为监测代码
                    PNSensorsDataAPI.track("ActivityEventClick", JsonGenerator("choose_seat_way", "直接购买")
                            .put("activity_id", viewModel.getActivityBeanLiveData().value?.id)
                            .put("activity_event_id", item.id)
                            .put("activity_start_time", TimeUtils.millis2String(item.start)).get())
                } else {
                    return@setOnItemClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mCategoryFilterAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val item = mCategoryFilterAdapter.data[position]
                if (item == null) return@setOnItemClickListener
                if (item.isHasTicket) {
                    mCurrentTicketCategoryId = item.id
                    // postValue delivers the category on a later main-thread pass, so its observer
                    // runs after this handler returns.
                    viewModel.getCurrentTicketCategoryLiveData().postValue(item)
                    PNViewEventRecorder.onClick("票档", ChooseTicketB2CActivity::class.java)
                    PNLogger.clickTicketgroupTGs(item.specification)
                } else {
                    return@setOnItemClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.btnSubmit.setOnClickListener {
            // The confirm log is sent even when submit stops early for a missing group or count.
            submit()
            val params = hashMapOf("activityId" to viewModel.targetActivityId.toString())

            PNLogger.clickTicketgroupConfirm("确认", params)
        }
    }

    override fun onErrorBtnClick() {
        // Retry reloads only the ticket groups for the current category; activity and category
        // data are kept.
        viewModel.fetchTicketGroups()
    }

    override fun getData() {
        viewModel.fetchActivityInfo()
    }

    private fun selectTicketPackageWithPosition(ticketPackages: List<TicketPackage>, position: Int) {
        // A negative position is ignored; an index past the end throws inside the try and is only
        // printed.
        if (position < 0) {
            return
        }

        try {

            //切换票档之前，先将上一个票档的价格设为0，方便通知价格的波动
            viewModel.lastTicketGroupPrice = 0.0
            val tp = ticketPackages[position] ?: return
            val type = tp.type
            if (type == TicketPackage.TYPE_RANDOMTICKET) {
                // Random-ticket packages publish their ticket list as is.
                viewModel.getTicketGroupsLiveData().postValue(tp.randomTicket)
            } else if (type == TicketPackage.TYPE_TICKETGROUP) {
                val ticketPackWithTicketGroup = tp.ticket
                // Fixed ticket-group packages are expanded through ChooseTicketHelper using the
                // package's availableNumbers, and that result becomes the group list the number
                // view reads.
                val split = ChooseTicketHelper.transformTicketGroupToNullableTicketGroupListFromAvailableNumListWithSolvingSplitFee(ticketPackWithTicketGroup,
                        ticketPackWithTicketGroup.availableNumbers)
                viewModel.getTicketGroupsLiveData().postValue(split)
            } else {
                LogUtils.e(TAG, "无法识别的票品类型")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateEventView(activityBean: ActivityBean) {
        // The !! throws without a view; this runs from an observer tied to viewLifecycleOwner, so
        // the view exists then.
        view!!.findViewById<LinearLayout>(R.id.wv_events_vertical).visibility = View.VISIBLE
        // A fresh vertical LinearLayoutManager is set each time the activity info is delivered.
        binding.rvEventFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mEventFilterAdapter.setNewData(activityBean.events)
    }


    private fun changeSortMode(mode: Int, mActiveTicketPackage: List<TicketPackage>) {
        // All three sort buttons are first reset to white with text_2. Then 100 highlights
        // default, 101 price first and 102 seat first; any other mode leaves all three plain.
        context?.let {
            mBtnSortDefault?.setSolid(ContextCompat.getColor(it, R.color.white))
            mBtnSortDefault?.setTextColor(ContextCompat.getColor(it, R.color.text_2))
            mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(it, R.color.white))
            mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(it, R.color.text_2))
            mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(it, R.color.white))
            mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(it, R.color.text_2))
            if (mode == 101) {
                mBtnSortPriceFirst?.setSolid(ContextCompat.getColor(it, R.color.light_pink_solid))
                mBtnSortPriceFirst?.setTextColor(ContextCompat.getColor(it, R.color.text_red))
            }
            if (mode == 102) {
                mBtnSortSeatFirst?.setSolid(ContextCompat.getColor(it, R.color.light_pink_solid))
                mBtnSortSeatFirst?.setTextColor(ContextCompat.getColor(it, R.color.text_red))
            }
            if (mode == 100) {
                mBtnSortDefault?.setSolid(ContextCompat.getColor(it, R.color.light_pink_solid))
                mBtnSortDefault?.setTextColor(ContextCompat.getColor(it, R.color.text_red))
            }
        }
    }

    /**
     * Returns 1 as soon as any event's name (text size px(14)) or description (text size px(10))
     * is wider than half the screen width minus px(41), and 2 otherwise, including when there are
     * no events.
     */
    private fun getGridSpanSize(activityBean: ActivityBean): Int {
        activityBean.events.forEach {
            val pText = TextPaint()
            pText.textSize = px(14).toFloat()
            val eventTextWidth = pText.measureText(it.specification)
            var eventTextDescWidth = 0F
            if (!TextUtils.isEmpty(it.desc)) {
                val pTextDesc = TextPaint()
                pTextDesc.textSize = px(10).toFloat()
                eventTextDescWidth = pTextDesc.measureText(it.desc)
            }
            val maxTextWidth = (DisplayUtils.getScreenWidth() / 2 - px(41)).toFloat()
            if (eventTextWidth > maxTextWidth || eventTextDescWidth > maxTextWidth) {
                return 1
            }
        }
        return 2
    }

    // 4dp 圆角、无描边的纯色背景
    private fun getGradientDrawable(context: Context, color: Int): GradientDrawable? {
        // Same helper as the selected style, minus the stroke arguments.
        val radius = px(4)
        return PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(context, color), radius)
    }

    private fun updateView(activityBean: ActivityBean) {
    }

    private fun showPriceFluctuationNotice(ticketGroup: TicketGroup?) {

        // A null group returns without touching lastTicketGroupPrice.
        ticketGroup ?: return

        val price = ticketGroup.salePrice
        if (price > 0) {
            // A toast appears only when both the new and the previous price are positive and they
            // differ. After selectTicketPackageWithPosition resets the last price to 0, the first
            // group never triggers it.
            if (viewModel.lastTicketGroupPrice > 0) {
                if (ticketGroup.salePrice != viewModel.lastTicketGroupPrice) {
                    ChooseTicketHelper.showToastText("票源来自不同商家，报价有所波动", Gravity.BOTTOM, 110)
                }
            }
        }
        // Stored unconditionally, so a zero or negative price also clears the comparison for the
        // next group.
        viewModel.lastTicketGroupPrice = ticketGroup.salePrice
    }

    private fun showGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()
        mTvNoticeGrabTicket?.visibility = View.VISIBLE
        // Alpha starts at 0 so the notice fades in over 200ms even if it was already showing.
        mTvNoticeGrabTicket?.alpha = 0f
        mTvNoticeGrabTicket?.animate()?.alpha(1f)?.setDuration(200)?.start()
    }

    private fun dismissGrabNotice() {
        mTvNoticeGrabTicket?.clearAnimation()
        // Returns early when the notice is already hidden or fully transparent. Otherwise it fades
        // to alpha 0 over 200ms but keeps VISIBLE.
        if (mTvNoticeGrabTicket?.visibility == View.INVISIBLE || mTvNoticeGrabTicket?.visibility == View.GONE || mTvNoticeGrabTicket?.alpha == 0f)
            return

        mTvNoticeGrabTicket?.visibility = View.VISIBLE
        mTvNoticeGrabTicket?.alpha = 1f
        mTvNoticeGrabTicket?.animate()?.alpha(0f)?.setDuration(200)?.start()
    }

    private fun showGrabNoticeWithCountDownTimer() {
        // The previous timer is cancelled first, so only one dismissal is ever pending and repeat
        // calls restart the 5-second window.
        mGrabNoticeTimer?.cancel()
        showGrabNotice()
        mGrabNoticeTimer = initGrabNoticeTimer()
        mGrabNoticeTimer?.start()
    }

    private fun initGrabNoticeTimer(): CountDownTimer {
        // Runs for 5 s with 1 s ticks; the ticks do nothing and only onFinish acts, by fading the
        // notice out.
        return object : CountDownTimer(5 * 1000, 1 * 1000) {
            override fun onFinish() {
                dismissGrabNotice()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }
    }

    private fun submit() {
        val ticketGroup = viewModel.getCurrentTicketGroupLiveData().value
        // Without a selected ticket group nothing happens and no message is shown.
        ticketGroup?.let {
            val count = viewModel.getCurrentNumberLiveData().value ?: 0
            // A null count is treated as 0, so it gets the same at-least-one-ticket toast.
            if (count <= 0) {
                ToastUtils.showShort("请选择至少一张票")
                return
            }
            // Navigation gets the id from findAdativeTicketGroupId on the selected group, not the
            // group's own fields, together with the chosen count.
            NavigationHelper.goToProxyBuyOrderConfirm(context, it.findAdativeTicketGroupId(), count)
        }
    }
}
