/*
 * Ticket-purchase screen: reads productId and categoryId from the scheme, stores them in
 * ChooseSkuViewModel, fetches the SKU detail and renders it through child views that observe the
 * view model's LiveData. onCreate's order matters: the view model exists before initData writes
 * ids into it, views are found before they are configured, and observers are attached before
 * fetchData starts the request. Taps on the number view and purchase button, and a
 * ChooseTicketDateEvent from the event bus, are handed to the view model. Changes to either the
 * ticket count or the unit price recompute the count icons and the total price.
 */
package com.miridor.business.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obdelia.azeroth.utils.BarUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.Tinter
import com.miridor.adapter.PageLoadingState
import com.miridor.android.R
import com.miridor.business.purchase.view.EventsHorizontalView
import com.miridor.events.ChooseTicketDateEvent
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ProductBean
import com.miridor.lib.model.SkuDetailBean
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.util.PnToastUtils
import com.miridor.main.PNBaseActivity
import org.greenrobot.eventbus.Subscribe

/**
 * 立即购票页面
 */
class ChooseSkuActivity : PNBaseActivity() {

    companion object {
        val TAG = javaClass.simpleName ?: ""
    }

    private var viewModel: ChooseSkuViewModel? = null

    private var mSkuTitleBar: PNTitleBar? = null

    private var mSkuContentLayout: ConstraintLayout? = null
    private var mProductIntro: ChooseSkuProductIntro? = null
    private var mProductWebView: ChooseSkuProductJsView? = null
    private var mProductCalendar: EventsHorizontalView? = null
    private var mProductTipView: ChooseSkuProductTipView? = null
    private var mProductNumView: ChooseSkuTicketNumView? = null
    private var mProductPurchaseView: ChooseSkuProductPurchaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        Tinter.setLightStatusBar(this)
        setContentView(R.layout.layout_choose_sku)
        // Must precede initData; with a null viewModel the safe-call writes there would be
        // silently dropped.
        initViewModel()
        initData()
        findView()
        initView()
        setListener()
        // Runs last so every observer registered in setListener is already in place when the
        // request reports its state and data.
        fetchData()
    }

    override fun initEventBus(): Boolean {
        return true
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ChooseSkuViewModel::class.java)
    }

    private fun initData() {
        // A missing or non-numeric productId becomes -1, failing the check below; a bad categoryId
        // falls back to 0. For example "abc" gives -1, "12" gives 12.
        val productId = try {
            getValueFromScheme("productId").toInt()
        } catch (e: Exception) {
            -1
        }
        val categoryId = try {
            getValueFromScheme("categoryId").toInt()
        } catch (e: Exception) {
            0
        }
        // Only a negative id is rejected, so 0 is accepted as a product id.
        if (productId < 0) {
            PnToastUtils.showCenterLong("参数错误")
            finishAfterTransition()
        }
        viewModel?.mProductId = productId
        viewModel?.mCategoryId = categoryId
    }

    override fun scheme(): String {
        return "choose_sku"
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun findView() {
        super.findView()
        mSkuTitleBar = findViewById(R.id.title_bar_choose_sku)
        mSkuContentLayout = findViewById(R.id.cl_content_view)
        mProductIntro = findViewById(R.id.view_choose_sku_product_intro)
        mProductWebView = findViewById(R.id.view_choose_sku_product_js_webview)
        mProductCalendar = findViewById(R.id.view_events_horizontal)
        mProductTipView = findViewById(R.id.view_item_sku_tip_view)
        mProductNumView = findViewById(R.id.view_item_sku_number_view)
        mProductPurchaseView = findViewById(R.id.view_choose_sku_product_purchase)
    }

    override fun initView() {
        super.initView()
        mSkuTitleBar?.setTitle("立即购票")
        mSkuTitleBar?.tvTitle?.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.black))
        mSkuTitleBar?.initBackBtn(com.hyphenate.easeui.R.drawable.icon_back, true)
        // The status layout wraps the content area; the page-state observer switches it between
        // success and error, and a tap on the error layout refetches through onErrorChildClick.
        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mSkuContentLayout, this))
        expandTitleBarHeight(mSkuTitleBar)

        // 禁止点击无票的场次
        mProductCalendar?.couldClickEmptyTicketEvent = false
    }

    /**
     * 调整 titleBar 的高度
     */
    private fun expandTitleBarHeight(titleBar: View?) {
        if (titleBar == null) {
            LogUtils.e("titleBar view should not be null! ")
            return
        }

        // Grows the bar by the status-bar height and pads its top by the same amount so its
        // content sits below the status bar; a 120 px bar with a 60 px status bar becomes 180 px
        // with 60 px top padding. The cast assumes the parent supplies MarginLayoutParams.
        val layoutParams = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = layoutParams.height + BarUtils.getStatusBarHeight(this)
        titleBar.layoutParams = layoutParams
        titleBar.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0)
    }

    override fun setListener() {
        super.setListener()
        setViewModelListener()
        setViewListener()
    }

    /**
     * 设置 ViewModel 监听
     */
    private fun setViewModelListener() {
        // A null detail is ignored; otherwise each part is bound separately, and each binder logs
        // and skips only its own missing piece, so partial data still fills the other views.
        viewModel?.mSkuDetailBeanLiveData?.observe(this, Observer<SkuDetailBean?> { skuDetailBean ->
            skuDetailBean ?: return@Observer
            bindProduct(skuDetailBean.product)
            bindAnnouncementUrl(skuDetailBean.announcementUrl)
            bindCalendarEventList(skuDetailBean.events)
            bindTipData(skuDetailBean.product?.productTip)
        })

        // A count change refreshes the displayed number, then asks the view model to re-evaluate
        // icon state and total.
        viewModel?.mSkuNumberLiveData?.observe(this, Observer { number ->
            number ?: return@Observer
            mProductNumView?.refreshNum(number)
            updateNumIcon()
            updateTotalPrice()
        })

        // The emitted price is unused; both helpers re-read the current count and unit price from
        // the view model.
        viewModel?.mSkuCurrentUnitPrice?.observe(this, Observer {
            updateNumIcon()
            updateTotalPrice()
        })

        // The total arrives here only after updateTotalPrice has asked the view model to compute
        // it.
        viewModel?.mSkuTotalPrice?.observe(this, Observer { totalPrice ->
            totalPrice ?: return@Observer

            mProductPurchaseView?.updatePrice(totalPrice)
        })

        // A null value counts as false, leaving the increase icon disabled.
        viewModel?.mSkuNumberCanIncreaseLiveData?.observe(this, Observer { canIncrease ->
            mProductNumView?.updateIncreseIcon(true == canIncrease)
        })

        viewModel?.mSkuNumberCanDecreaseLiveData?.observe(this, Observer { canDecrease ->
            mProductNumView?.updateDecreaseIcon(true == canDecrease)
        })
        // Loading shows a progress dialog; success and error both dismiss it before switching the
        // status layout.
        viewModel?.pageLoadingState?.observe(this, Observer { pageState ->
            when (pageState) {
                PageLoadingState.PAGE_LOADING -> showProgressDialog()
                PageLoadingState.PAGE_SUCCESS -> {
                    dismissProgressDialog()
                    mStatusLayoutManager.showSuccessLayout()
                }
                PageLoadingState.PAGE_ERROR -> {
                    dismissProgressDialog()
                    mStatusLayoutManager.showErrorLayout()
                }
                else -> {
                    LogUtils.w(TAG, "Unable to recognize page status! ")
                }
            }
        })
    }

    /**
     * With both a unit price and a count known, the view model computes the total, which comes
     * back through the mSkuTotalPrice observer. If either is missing, the number view is reset
     * (both icons disabled, number cleared) and the price is cleared.
     */
    private fun updateTotalPrice() {
        val currentPrice = viewModel?.mSkuCurrentUnitPrice?.value
        val currentNum = viewModel?.mSkuNumberLiveData?.value

        if (currentPrice != null && currentNum != null) {
            viewModel?.updateTotalPrice(currentPrice, currentNum)
        } else {
            mProductNumView?.updateIncreseIcon(false)
            mProductNumView?.updateDecreaseIcon(false)
            mProductNumView?.refreshNum(null)
            mProductPurchaseView?.updatePrice(null)
        }
    }

    private fun updateNumIcon() {
        // Does nothing until a count is known; the view model then decides which count icons are
        // enabled.
        viewModel?.mSkuNumberLiveData?.value?.let { viewModel?.updateNumberIcon(it) }
    }

    /**
     * 显示商品信息
     */
    private fun bindProduct(productBean: ProductBean?) {
        if (productBean == null) {
            LogUtils.e(TAG, "Product object should not be null! ")
            return
        }

        mProductIntro?.bindData(productBean.poster, productBean.title, productBean.desc)
    }

    /**
     * 显示 webview
     */
    private fun bindAnnouncementUrl(url: String?) {
        if (url.isNullOrBlank()) {
            LogUtils.e(TAG, "Url should not be null of blank! ")
            return
        }

        mProductWebView?.bindData(url)
    }

    /**
     * 显示 event 列表
     */
    private fun bindCalendarEventList(eventList: List<ActivityEventBean?>?) {
        if (eventList == null) {
            LogUtils.e(TAG, "Event list of calendar should not null! ")
            return
        }

        // Null entries are dropped before the events reach the date strip.
        mProductCalendar?.bindData(eventList.filterNotNull())
    }

    /**
     * 显示 tip view
     */
    private fun bindTipData(tipDesc: String?) {
        mProductTipView?.bindData(tipDesc)
    }

    /**
     * 设置 View 监听
     */
    private fun setViewListener() {
        // Taps only request a change; the displayed number updates when the view model emits a new
        // value to the count observer.
        mProductNumView?.listener = object : ChooseSkuTicketNumberListener {
            override fun onIncreaseIconClick() {
                viewModel?.tryIncrease()
            }

            override fun onDecreaseIconClick() {
                viewModel?.tryDecrease()
            }

        }

        mProductPurchaseView?.listener = object : ChooseSkuProductPurchaseListener {
            override fun onSubmitClick() {
                // The activity context is passed so the view model can act on it when submitting.
                viewModel?.submit(context)
            }

        }
    }

    override fun onErrorChildClick(view: View?) {
        super.onErrorChildClick(view)
        // Tapping the error layout retries the same fetch used on first load.
        fetchData()
    }

    @Subscribe
    fun onShowEventSelected(event: ChooseTicketDateEvent) {
        // A date picked in the event strip arrives over the event bus, and its activity event is
        // forwarded to the view model.
        viewModel?.receiveEvent(event.activityEvent)
    }

    /**
     * 拉取数据
     */
    private fun fetchData() {
        viewModel?.fetchSkuDetail()
    }
}
