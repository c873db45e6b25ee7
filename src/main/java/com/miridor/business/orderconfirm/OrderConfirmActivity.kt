/*
 * Runs the order confirmation screen. It reads the goods and order type from the launch scheme,
 * fetches the confirmation info, and fills in the goods, delivery, real-name, discount,
 * speed-package and credit-pay sections. It then submits the order and opens payment. onCreate
 * runs parseParams, the view model, initView, setListener and getData in that order. getData's
 * completion calls updateView, which sets default discounts through pickCampaign, pickCoupon and
 * pickGiftCard. Every selection change, whether from a click, an EventBus event or the
 * speed-package header, goes through updatePrice, which recomputes the payable amount, the fee
 * breakdown and whether credit pay is enabled. order() sends whatever those shared fields last
 * held, so updatePrice must have run after the latest change.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.SPUtils
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miridor.android.R
import com.miridor.business.coupon.CouponActivity
import com.miridor.business.giftcard.GiftCardActivity
import com.miridor.business.purchase.view.IDCardEditView
import com.miridor.events.AddressSelectedEvent
import com.miridor.events.CouponSelectedEvent
import com.miridor.events.DeliverSelectedEvent
import com.miridor.events.GiftCardSelectedEvent
import com.miridor.events.PayEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.model.Campaign
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.Deliver
import com.miridor.lib.model.GiftCard
import com.miridor.lib.model.Goods
import com.miridor.lib.model.MakeOrderRequestBody
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.OrderConfirmInfoRequestBody
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UnifiedOrderService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.util.ArithmeticUtils
import com.miridor.main.PNSlideActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.layout_order_confirm.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also implements the speed-package callback that OrderConfirmGrabTicketHeader invokes.
 * updateSpeedPackageModule registers the activity as that callback for grab-ticket orders.
 */
class OrderConfirmActivity : PNSlideActivity(),
    OrderConfirmGrabTicketHeader.ISpeedPackage {
    /**
     * Values stored in mSelectStatus. The campaign discount and the coupon discount are mutually
     * exclusive, so updatePrice, updateCostDetail and order() apply only the one this status
     * names.
     */
    companion object {
        private const val CAMPAIGN_SELECT = 0 // 满减
        private const val COUPON_SELECT = 1 // 优惠券
        private const val NOT_SELECT = 2// 未选

    }

    /**
     * Holds the agreement text in brackets. updateOrderInfo sets it only when the trade tip has
     * both content and schema, and the submit toast reuses it.
     */
    private var tradeTip: String = ""
    /**
     * Built by parseParams before the first fetch. getData sends it unchanged, and
     * updateSpeedPackageModule and order() later read orderType and the first goods count from it.
     */
    private val mConfirmInfoRequestBody = OrderConfirmInfoRequestBody()
    private val mService = OkHttpUtil.createService(UnifiedOrderService::class.java)
    /**
     * Null until getData's onNext delivers a response. updateView, updatePrice and
     * updateCostDetail skip their work while it is null.
     */
    private var mOrderConfirmInfo: OrderConfirmInfo? = null
    private var mGoodsPackageAdapter: GoodsPackageAdapter? = null
    private var mGoodsId = 0
    /**
     * Multiplier for the per-ticket speed-package count in onSelectSpeedPackage. For grab-ticket
     * orders, updateSpeedPackageModule overwrites it with the first goods count.
     */
    private var mCounts = 0
    internal var mCurrentCoupon: Coupon? = null
    private var mCurrentGiftCard: GiftCard? = null
    private var mCurrentCampaign: Campaign? = null
    private var mCurrentDeliver: Deliver? = null
    private var mConfirmInfoObservable: Observable<OrderConfirmInfo>? = null
    /**
     * Keeps the last submit call so that order() can cancel it before sending a new one.
     */
    private var mOrderCall: Call<JSONObject>? = null
    /**
     * Per-ticket speed-package count chosen in the header. Negative selections never reach it past
     * onSelectSpeedPackage's guard, and updateCostDetail lists the package only when it is above
     * zero.
     */
    private var mSpeedPackage: Int = 0
    /**
     * Total speed packages for the order, equal to the per-ticket count times mCounts.
     */
    private var mSpeedPackageAmount: Int = 0
    /**
     * Holds checkedAgreement. setListener observes it for the checkbox icon, and the submit button
     * reads it.
     */
    private var viewModule: OrderConfirmViewModule? = null

    // 做单的总费用 = 所有的商品金额 + 邮费 + 拆单费（折扣之前）
    private var mTotalAmount: Double = 0.0

    /**
     * Discount of the first campaign taken by pickCampaign. updateDiscountInfo compares it with
     * mCouponDiscount to choose the default.
     */
    internal var mCampaignDiscount: Double = 0.0
    private var mCouponDiscount: Double = 0.0

    // 实际要支付的费用（折扣后）
    private var mPaymentAmount: Double = 0.0

    /**
     * Starts as NOT_SELECT, so no discount is subtracted until a campaign or coupon is chosen.
     */
    private var mSelectStatus = 2

    // 用户芝麻信用分的可用额度
    private var mCreditPayAmount: Double = 0.0

    // 显示订单费用明细
    internal var mExpenseDetailsView: ExpenseDetailsView? = null

    //演出票原价
    private var mTicketOriginPriceAmount: Double = 0.0

    // 订单费用明细
    internal var mOrderCostModuleList: MutableList<OrderCostModule> = ArrayList()

    // 加速包费用
    private var mCostSpeedPackageAmount: Int = 0

    // 加速包抵扣金额
    private var mCostSpeedPackageBalance: Int = 0

    /**
     * 确认订单信息广播
     */
    @Subscribe
    fun onDeliverSelectedEvent(deliverSelectedEvent: DeliverSelectedEvent) {
        // Forwards the event to the delivery view, then adopts every deliver detail whose type
        // matches and reprices on each match. If two details share a type, the last one wins.
        view_deliver_content.onDeliverSelected(deliverSelectedEvent)
        mOrderConfirmInfo!!.deliver.details.forEach {
            if (it.type == deliverSelectedEvent.deliverType.type) {
                mCurrentDeliver = it
                updatePrice()
            }
        }
        // Passed even when no detail matched. After a refresh, only the adapter created by the
        // latest updateGoodsInfoView receives it.
        mGoodsPackageAdapter?.updateDeliverType(deliverSelectedEvent.deliverType.type)
    }

    @Subscribe
    fun onAddressSelectedEvent(addressSelectedEvent: AddressSelectedEvent) {
        // Only the delivery view changes here. The current deliver and the price stay as they are.
        view_deliver_content.onAddressSelected(addressSelectedEvent)
    }

    @Subscribe
    fun onCouponSelectedEvent(couponSelectedEvent: CouponSelectedEvent) {
        // Uses the same path as the default coupon, so a choice from the list replaces the
        // default, resets the status and reprices.
        pickCoupon(couponSelectedEvent.selectedCoupon)
    }

    @Subscribe
    fun onGiftCardSelectedEvent(giftCardSelectedEvent: GiftCardSelectedEvent) {
        // Replaces any default gift card. updatePrice then recomputes how much of its balance is
        // used.
        pickGiftCard(giftCardSelectedEvent.selectedGiftCard)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(payEvent: PayEvent) {
        // Type 6 is the value orderPlusMember passes to goToPay. On success the member flag is set
        // in the cached info and the purchase layout is rebound from it.
        when (payEvent.payType) {
            // 如果为开通会员的支付事件，刷新UI
            6 -> {
                if (payEvent.isSuccess) {
                    mOrderConfirmInfo?.let {
                        mOrderConfirmInfo?.plusMember?.plusMember = true
                        layout_purchase.setData(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must fill the request body before getData sends it.
        parseParams()
        setContentView(R.layout.layout_order_confirm)
        // Created before setListener, which observes checkedAgreement through it.
        viewModule = ViewModelProvider(this@OrderConfirmActivity).get(
            OrderConfirmViewModule::class.java
        )
        initView()
        setListener()
        getData()
    }

    /**
     * Takes orderType from the scheme, defaulting to 1 when it is missing. A goodsId with a count
     * makes one Goods entry, for example goodsId=12 and count=2 give Goods(12, 2). Otherwise a
     * goods JSON list is parsed. If neither is present, or any number or JSON fails to parse, the
     * screen finishes.
     */
    private fun parseParams() {
        try {
            mConfirmInfoRequestBody.orderType = getValueFromScheme("orderType")?.toInt() ?: 1
            if (!TextUtils.isEmpty(getValueFromScheme("goodsId"))) {
                mGoodsId = getValueFromScheme("goodsId")!!.toInt()
                // A goodsId without a count makes this throw, and the catch below closes the
                // screen.
                mCounts = getValueFromScheme("count")!!.toInt()
                mConfirmInfoRequestBody.goods.add(Goods(mGoodsId, mCounts))
            } else if (!TextUtils.isEmpty(getValueFromScheme("goods"))) {
                mConfirmInfoRequestBody.goods.addAll(
                    Gson().fromJson(
                        getValueFromScheme("goods"),
                        object : TypeToken<List<Goods>>() {
                        }.type
                    )
                )
            } else {
                finishAfterTransition()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finishAfterTransition()
        }

    }

    override fun initView() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // Order type 5 is treated as a grab-ticket order here and in updateSpeedPackageModule and
        // updateOrderInfo.
        if (mConfirmInfoRequestBody.orderType == 5) {
            btn_submit.text = "确认抢票"
        }
    }

    override fun setListener() {
        btn_submit.setOnClickListener {
            // The agreement is enforced only while its checkbox is visible, which updateOrderInfo
            // ties to the trade tip. Only an explicit false blocks submission; a value never set
            // passes.
            if (iv_argeement_check.visibility == View.VISIBLE && viewModule?.checkedAgreement?.value == false) {
                showToast("请阅读并勾选$tradeTip")
                return@setOnClickListener
            }
            order()
        }
        btn_purchase_plus_member.setOnClickListener {
            orderPlusMember()
        }

        lay_coupon.setOnClickListener {
            val confirmInfo = mOrderConfirmInfo
            if (confirmInfo != null) {
                // The coupon list opens only when coupons can be used, but the click is tracked
                // either way.
                if (confirmInfo.coupon!!.canUse) {
                    val intent = Intent(context, CouponActivity::class.java)
                    intent.putExtra("coupon", confirmInfo.coupon)
                    intent.putExtra("selectedCoupon", mCurrentCoupon)
                    startActivity(intent)
                }
                PNSensorsDataAPI.track("CouponClick", null)
            }
        }
        lay_giftcard.setOnClickListener {
            val confirmInfo = mOrderConfirmInfo
            if (confirmInfo != null) {
                val intent = Intent(context, GiftCardActivity::class.java)
                intent.putExtra("giftCard", confirmInfo.giftCard)
                intent.putExtra("selectedGiftCard", mCurrentGiftCard)
                startActivity(intent)
                PNSensorsDataAPI.track("GiftClick", null)
            }
        }
        layout_express.setOnClickListener {
            // A deliver whose address object exists but has empty address text sends the user to
            // add an address instead of the selector.
            if (mCurrentDeliver != null && mCurrentDeliver!!.address != null && TextUtils.isEmpty(
                    mCurrentDeliver!!.address!!.address
                )
            ) {
                NavigationHelper.startAddAddress(context, true, true)
                return@setOnClickListener
            }
            val httpUrl = HttpURL("soltebex://address_select")
            var addressId = 0
            if (mCurrentDeliver != null) {
                addressId = mCurrentDeliver!!.address?.id ?: 0
            }
            // address_id is added only for a positive id, so a missing address opens the selector
            // with nothing preselected.
            if (addressId > 0) {
                httpUrl.addQueryParam("address_id", addressId.toString())
            }
            startActivity(Intent(Intent.ACTION_VIEW, httpUrl.toUri()))
            PNSensorsDataAPI.track("AddressClick", null)
        }
        tv_amount_desc.setOnClickListener(ExpenseDetailsClickListener(this))
        layout_credit.setOnClickListener {
            // Once updateCreditPayEnable has disabled layout_credit, this toggle can no longer
            // change the checkbox.
            cb_credit_pay.isChecked = !cb_credit_pay.isChecked
            PNSensorsDataAPI.track("ZhimacreditClick", null)
        }
        viewModule?.checkedAgreement?.observe(this, Observer {
            // Both null and false show the unchecked icon.
            if (it == true) {
                iv_argeement_check.setImageResource(R.drawable.ic_checked)
            } else {
                iv_argeement_check.setImageResource(R.drawable.ic_uncheck)
            }
        })
        mask_expend_click_cb_agreement.setOnClickListener {
            // A value never set counts as false, so the first tap checks the box. postValue
            // applies the change asynchronously, and the observer above then swaps the icon.
            val value = viewModule?.checkedAgreement?.value ?: false
            viewModule?.checkedAgreement?.postValue(!value)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun getData() {
        showProgressDialog()
        // Clearing disposes any earlier fetch or pending plus-member order before new requests
        // start.
        mCompositeDisposable.clear()
        val confirmInfoObservable =
            mService.fetchConfirmInfo(mConfirmInfoRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // The response is only cached in onNext. The UI is built in onComplete, so a stream that
        // errors never reaches updateView.
        val disposable =
            confirmInfoObservable.subscribeBy(
                onNext = {
                    mOrderConfirmInfo = it
                },
                onComplete = {
                    updateView()
                    dismissProgressDialog()
                    val jsonGenerator = JsonGenerator()
                    mOrderConfirmInfo?.goodPackages?.let {
                        // Only the first goods package supplies activity_id for analytics.
                        if (it.size > 0) {
                            jsonGenerator.put("activity_id", it[0].activityId)
                        }
                    }
                    jsonGenerator.put("is_use_discount", mOrderConfirmInfo?.coupon?.canUse)
                    jsonGenerator.put("is_zhimacredit", mOrderConfirmInfo?.creditPay != null)
                    jsonGenerator.put("coupondiscount_title", mCurrentCoupon?.title)
                    jsonGenerator.put("costbear_type", mCurrentCoupon?.costBearType)
                    PNSensorsDataAPI.track("ConfirmOrder", jsonGenerator.get())
                },
                onError = {
                    dismissProgressDialog()
                    it.printStackTrace()
                }
            )
        disposable.addTo(mCompositeDisposable)
        val creditPayAmountObservable = mService.fetchCreditPayAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Runs independently of the confirm-info request. The stored amount is read only in
        // updateCreditPayEnable, so it takes effect at the next updatePrice.
        val creditPayAmountDisposable = creditPayAmountObservable.subscribeBy(
            onNext = {
                mCreditPayAmount = it.getDouble("creditPayAmount") ?: 0.0
            },
            onError = GetDataErrorHandler
        )
        creditPayAmountDisposable.addTo(mCompositeDisposable)

    }

    /**
     * Rebuilds every section from the cached info. updateDiscountInfo is the step that first sets
     * the defaults and computes the price.
     */
    override fun updateView() {
        if (mOrderConfirmInfo != null) {
            val confirmInfo = mOrderConfirmInfo!!
            updateOrderInfo(confirmInfo)
            updateGoodsInfoView()
            view_deliver_content.setData(confirmInfo)
            view_deliver_selection.setData(confirmInfo)
            updateRealNameValidation()
            layout_extra_info.setData(confirmInfo)
            updateDiscountInfo(confirmInfo)
            updateSpeedPackageModule(confirmInfo)
            layout_purchase.setData(confirmInfo)
            updateCreditPay(confirmInfo)
        }
    }

    private fun updateCreditPay(orderConfirmInfo: OrderConfirmInfo) {
        if (orderConfirmInfo.creditPay != null) {
            val creditPay = orderConfirmInfo.creditPay!!
            tv_credit_pay_desc.text = creditPay.title
            tv_credit_pay_desc.text = creditPay.desc
            layout_credit.visibility = View.VISIBLE
            // The guide preference defaults to true. It is cleared as soon as the layout listener
            // is attached, so the listener is attached on only one call.
            if (SPUtils.getInstance().getBoolean("credit_pay_guide", true)) {
                layout_credit.viewTreeObserver
                    .addOnGlobalLayoutListener(CreditPayLayoutListener(creditPay, this))
                SPUtils.getInstance().put("credit_pay_guide", false)
            }
        } else {
            layout_credit.visibility = View.GONE
        }
    }

    private fun updateCreditPayEnable() {
        // Credit pay is disabled and unchecked when nothing is payable or the amount exceeds the
        // available credit. For example, a payment of 120 against credit of 100 disables it.
        // Re-enabling does not re-check the box.
        if (mPaymentAmount <= 0 || mPaymentAmount > mCreditPayAmount) {
            cb_credit_pay.isChecked = false
            cb_credit_pay.isEnabled = false
            layout_credit.isEnabled = false
        } else {
            cb_credit_pay.isEnabled = true
            layout_credit.isEnabled = true
        }
    }

    private fun updateSpeedPackageModule(orderConfirmInfo: OrderConfirmInfo) {
        // For grab-ticket orders with goods, mCounts is replaced by the first goods count, so
        // later speed-package totals use that count.
        if (mConfirmInfoRequestBody.orderType == 5 && mConfirmInfoRequestBody.goods.isNotEmpty()) {// 判定为抢票订单
            mCounts = mConfirmInfoRequestBody.goods[0].count
            // 加速包模块
            view_order_confirm_grab_ticket_header.setISpeedPackage(this)
            view_order_confirm_grab_ticket_header.setData(
                orderConfirmInfo,
                mConfirmInfoRequestBody.goods[0].count
            )
            view_order_confirm_grab_ticket_header.visibility = View.VISIBLE
            tv_trade_doc.visibility = View.VISIBLE
        }
    }

    private fun updateOrderInfo(orderConfirmInfo: OrderConfirmInfo) {
        // Grab-ticket orders show the notice in a separate view; other orders use tv_order_notice.
        val orderNoticeTV = if (mConfirmInfoRequestBody.orderType == 5) {
            tv_grab_order_notice
        } else {
            tv_order_notice
        }
        if (!TextUtils.isEmpty(orderConfirmInfo.tip.notice.content)) {
            orderNoticeTV.text = orderConfirmInfo.tip.notice.content
            orderNoticeTV.visibility = View.VISIBLE
            orderNoticeTV.setOnClickListener {
                // Tapping the notice navigates only when it has a schema, so a notice without one
                // is display-only.
                if (!TextUtils.isEmpty(orderConfirmInfo.tip.notice.schema)) {
                    NavigationHelper.goTo(context,orderConfirmInfo.tip.notice.schema)
                }
            }
        } else {
            orderNoticeTV.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(orderConfirmInfo.tip.trade.content)
            && !TextUtils.isEmpty(orderConfirmInfo.tip.trade.schema)
        ) {
            tradeTip = "[${orderConfirmInfo.tip.trade.content}]"
            var span = SpannableString(tradeTip)
            // The start index is span.length minus tradeTip.length, which is zero, so the whole
            // bracketed text is coloured.
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.map.R.color.btn_blue)),
                span.length - tradeTip.length,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_trade_tip.text = span
            tv_trade_tip.visibility = View.VISIBLE
            // The checkbox appears only with the trade tip, and the submit button enforces the
            // agreement only while it is visible.
            iv_argeement_check.visibility = View.VISIBLE
            tv_trade_desc.visibility = View.VISIBLE
            tv_trade_tip.setOnClickListener {
                NavigationHelper.goTo(context, orderConfirmInfo.tip.trade.schema)
            }
        } else {
            tv_trade_tip.text = ""
            tv_trade_tip.visibility = View.GONE
            iv_argeement_check.visibility = View.GONE
            tv_trade_desc.visibility = View.GONE
        }
        layout_cancelable_tip_view.bindData(orderConfirmInfo.adTips)
    }

    private fun updateGoodsInfoView() {
        if (mOrderConfirmInfo == null) {
            return
        }
        // A new adapter is built on every call, which drops any deliver type set on the previous
        // one.
        rv_good_package.layoutManager = LinearLayoutManager(context)
        mGoodsPackageAdapter = GoodsPackageAdapter(
            context,
            mOrderConfirmInfo!!
        )
        rv_good_package.adapter = mGoodsPackageAdapter
        mGoodsPackageAdapter?.notifyDataSetChanged()
    }

    private fun updateRealNameValidation() {
        if (mOrderConfirmInfo == null) {
            return
        }
        val confirmInfo = mOrderConfirmInfo!!
        // Rows are rebuilt to exactly idCard.count entries. order() later reads every child as an
        // IDCardEditView, so nothing else may be added to this container.
        if (confirmInfo.idCard.needIdCard && confirmInfo.idCard.count > 0) {
            if (null != realname_rows_container && realname_rows_container.childCount > 0) {
                realname_rows_container.removeAllViews()
            }
            for (i in 0 until confirmInfo.idCard.count) {
                realname_rows_container.addView(
                    IDCardEditView(
                        mContext,
                        confirmInfo.idCardTypes
                    )
                )
            }
            layout_realname_validation.visibility = View.VISIBLE
        } else {
            layout_realname_validation.visibility = View.GONE
        }
    }

    private fun updateDiscountInfo(orderConfirmInfo: OrderConfirmInfo) {
        // Defaults are applied only while no coupon or gift card has been chosen, so a refetch
        // keeps the user's picks. The campaign is set first, then the first usable coupon (which
        // sets COUPON_SELECT), then the first gift card.
        if (mCurrentCoupon == null && mCurrentGiftCard == null) {// 未选过优惠券、礼品卡时设置默认优惠券、礼品卡
            try {
                // 适用于购票和抢票
                // 优惠券设置
                // 计算优惠券优惠金额
                orderConfirmInfo.campaign?.let { pickCampaign(it) }
                if (orderConfirmInfo.coupon!!.canUse && !orderConfirmInfo.coupon!!.enableCoupons.isEmpty()) {
                    // 有可用优惠券
                    pickCoupon(orderConfirmInfo.coupon!!.enableCoupons[0])
                } else {
                    pickCoupon(null)
                }

                // 礼品卡
                if (!orderConfirmInfo.giftCard!!.enableGiftCards.isEmpty()) {
                    pickGiftCard(orderConfirmInfo.giftCard!!.enableGiftCards[0])
                } else {
                    pickGiftCard(null)
                }
                if (!TextUtils.isEmpty(orderConfirmInfo.tip.discount.schema)) {
                    // 有优惠券、礼品卡、或者活动的提示文案
                    btn_discount_tip.visibility = View.VISIBLE
                    btn_discount_tip.setOnClickListener {
                        NavigationHelper.goTo(context,orderConfirmInfo.tip.discount.schema)
                    }
                } else {
                    btn_discount_tip.visibility = View.GONE
                }
                // On a tie or a larger campaign discount the campaign box is checked. For example,
                // a campaign discount of 20 against a coupon of 15 checks it; 10 against 15 leaves
                // the coupon active.
                if (mCampaignDiscount >= mCouponDiscount) { // 默认选择
                    check_select.isChecked = true
                }
                updatePrice()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Must run after updatePrice sets useAmount, since the chosen-card label shows that value.
     */
    private fun updateGiftCardUseInfo() {
        if (mOrderConfirmInfo == null) {
            return
        }
        if (mCurrentGiftCard != null) {
            tv_giftcard_null.text =
                    "抵扣${Utils.valueOf(mCurrentGiftCard!!.useAmount)}元"

        } else if (mOrderConfirmInfo!!.giftCard!!.enableGiftCards.size > 0) {
            tv_giftcard_null.text =
                    "${mOrderConfirmInfo!!.giftCard!!.enableGiftCards.size}张礼品卡可用"
            // Only the count and no-card branches set a colour. The chosen-card branch keeps
            // whatever colour was last applied.
            tv_giftcard_null.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_red))
        } else {
            tv_giftcard_null.text = "无可用礼品卡"
            tv_giftcard_null.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
        }
    }

    /**
     * Choosing the campaign drops the coupon, and choosing a coupon unchecks the campaign box,
     * which keeps the two exclusive. NOT_SELECT only stores the status.
     */
    internal fun updateSelectStatusView(status: Int) {
        mSelectStatus = status
        when (status) {
            CAMPAIGN_SELECT -> {
                // pickCoupon(null) falls back to NOT_SELECT only when check_select is unchecked.
                // With the box checked, CAMPAIGN_SELECT survives this call.
                pickCoupon(null)
            }
            COUPON_SELECT -> {
                check_select.isChecked = false
            }
        }
    }

    private fun pickCampaign(orderCampaignInfo: OrderConfirmInfo.CampaignInfo) {
        // The section is hidden and nothing is stored when campaigns are unusable or the list is
        // null or empty. mCampaignDiscount then keeps its earlier value.
        if (!orderCampaignInfo.canUse || orderCampaignInfo.campaigns.isNullOrEmpty()) {
            lay_sales.visibility = View.GONE
            return
        }
        // Only the first campaign is ever applied.
        mCurrentCampaign = orderCampaignInfo.campaigns[0]
        mCampaignDiscount = mCurrentCampaign?.discountAmount ?: 0.0
        mCurrentCampaign?.let { campaign ->
            lay_sales.visibility = View.VISIBLE
            tv_sales_title.text = campaign.desc
            // The listener is replaced on every call and bound to the current campaign.
            check_select.setOnCheckedChangeListener(CampaignCheckedListener(campaign, this))
        }
    }

    /**
     * 选择优惠券优惠金额折算
     */
    private fun pickCoupon(selectedCoupon: Coupon?) {
        // Stored before the try, so even when a later step throws, the selection and the final
        // updatePrice still apply.
        mCurrentCoupon = selectedCoupon
        try {
            if (selectedCoupon == null) {
                mCouponDiscount = 0.0
                when {
                    // Unusable coupons show the server's reason. Otherwise the label shows the
                    // usable count or that none are available.
                    !mOrderConfirmInfo!!.coupon!!.canUse -> {
                        // 优惠券不可用，显示原因
                        tv_coupon_null.text = mOrderConfirmInfo!!.coupon!!.error
                        tv_coupon_null.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
                    }
                    !mOrderConfirmInfo!!.coupon!!.enableCoupons.isEmpty() -> {
                        // 有可用优惠卷
                        tv_coupon_null.text =
                                mOrderConfirmInfo!!.coupon!!.enableCoupons.size.toString() + "个优惠券可用"
                        tv_coupon_null.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_red))
                    }
                    else -> {
                        // 无可用优惠卷
                        tv_coupon_null.text = "无可用优惠券"
                        tv_coupon_null.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_3))
                    }
                }
                if (!check_select.isChecked) {
                    updateSelectStatusView(NOT_SELECT)
                }
            } else {
                // The label truncates to whole yuan while the discount keeps its fraction. For
                // example, 12.5 shows as "—12元" but 12.5 is subtracted.
                tv_coupon_null.text = "—${mCurrentCoupon!!.discountAmount.toInt()}元"
                mCouponDiscount = mCurrentCoupon!!.discountAmount
                updateSelectStatusView(COUPON_SELECT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updatePrice()
    }

    private fun pickGiftCard(selectedGiftCard: GiftCard?) {
        // The gift card carries no amount of its own here. updatePrice decides useAmount from the
        // remaining payment.
        mCurrentGiftCard = selectedGiftCard
        updatePrice()
    }

    /**
     * 加速包回调
     */
    override fun onSelectSpeedPackage(speedPackage: Int) {
        mSpeedPackage = speedPackage
        // Negative counts are stored in mSpeedPackage but change no cost. From the stored balance,
        // the cost splits into a balance part and a cash part. For example, 3 per ticket for 2
        // tickets gives 6; with a balance of 4, the cash part is 2 and the balance part is 4. With
        // a balance of 10, the cash part is 0 and the balance part is 6.
        if (mSpeedPackage >= 0) {
            mSpeedPackageAmount = speedPackage * mCounts
            mCostSpeedPackageAmount = 0
            mCostSpeedPackageBalance = 0
            val balance = mOrderConfirmInfo?.bizParam?.speedPackBalance ?: 0
            if (mSpeedPackageAmount > balance) {
                mCostSpeedPackageAmount = mSpeedPackageAmount - balance
            }
            mCostSpeedPackageBalance = mSpeedPackageAmount - mCostSpeedPackageAmount
            updatePrice()
        }
    }

    /**
     * Computes the total as goods plus postage plus split fee, subtracts the active discount,
     * rounds, and clamps at zero. The gift card then covers up to its balance, and the
     * speed-package cash part is added last. For example, 100 + 10 + 5 = 115; a coupon of 20
     * leaves 95; a card balance of 50 leaves 45; cash of 2 makes 47.
     */
    @Synchronized
    internal fun updatePrice() {
        if (mOrderConfirmInfo != null) {
            // A deliver not yet chosen counts as zero postage.
            val deliverPrice = mCurrentDeliver?.postage?.amount ?: 0.0
            val splitOrderFee = mOrderConfirmInfo!!.bizParam?.splitOrderContext?.splitOrderFee ?: 0.0
            mTotalAmount = ArithmeticUtils.add(
                ArithmeticUtils.add(mOrderConfirmInfo!!.goodTotalAmount, deliverPrice),
                splitOrderFee
            )
            when (mSelectStatus) {
                CAMPAIGN_SELECT -> {
                    mPaymentAmount = Utils.round(ArithmeticUtils.sub(mTotalAmount, mCampaignDiscount))
                }
                COUPON_SELECT -> {
                    mPaymentAmount = Utils.round(ArithmeticUtils.sub(mTotalAmount, mCouponDiscount))
                }
                NOT_SELECT -> {
                    mPaymentAmount = Utils.round(mTotalAmount)
                }
            }
            if (mPaymentAmount < 0) {
                mPaymentAmount = 0.0
            }
            // useAmount is rewritten on the card object itself. updateGiftCardUseInfo,
            // updateCostDetail and order() read it from there.
            if (mCurrentGiftCard != null) {
                mCurrentGiftCard!!.useAmount =
                        if (mCurrentGiftCard!!.balance >= mPaymentAmount) {
                            mPaymentAmount
                        } else {
                            mCurrentGiftCard!!.balance
                        }
                mPaymentAmount -= mCurrentGiftCard!!.useAmount
            }
            updateGiftCardUseInfo()

            // Added after the gift card step, so the card never pays for speed packages.
            if (mCostSpeedPackageAmount > 0) {
                mPaymentAmount += mCostSpeedPackageAmount
            }

            val span =
                SpannableString("￥" + Utils.valueOf(mPaymentAmount))
            // Shrinks only the leading currency sign to 10dp.
            span.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_amount.text = span
        }

        // Runs even without confirm info. updateCostDetail then returns early, and the credit
        // check sees the previous payment.
        updateCostDetail()
        updateCreditPayEnable()
    }

    private fun updateCostDetail() {
        // Rebuilt from scratch on every call. Each goods package becomes one module, with one row
        // per detail.
        val confirmInfo = mOrderConfirmInfo ?: return
        mOrderCostModuleList.clear()
        confirmInfo.goodPackages.forEach { detail ->
            val module = OrderCostModule()
            module.title = detail.activityName
            detail.details.forEach {
                val orderCost = OrderCost()
                orderCost.title = it.getDeatilDesc(detail.detailType)
                orderCost.desc = it.getAmountDesc()
                module.costList.add(orderCost)
            }
            mOrderCostModuleList.add(module)
        }
        mCurrentDeliver?.let { mCurrentDeliver ->
            if (mCurrentDeliver.type == DeliverType.EXPRESS.type || mCurrentDeliver.type == DeliverType.SPEED_EXPRESS.type) {
                val module = OrderCostModule()
                val orderCost = OrderCost()
                orderCost.title = mCurrentDeliver.postage.desc
                orderCost.desc = StringUtils.valueOf(mCurrentDeliver.postage.amount) + "元"
                module.costList.add(orderCost)
                mOrderCostModuleList.add(module)
            }
        }
        val splitOrderFee = mOrderConfirmInfo!!.bizParam?.splitOrderContext?.splitOrderFee ?: 0.0
        if (splitOrderFee > 0) {
            val module = OrderCostModule()
            val orderCost = OrderCost()
            orderCost.title = "拆单费"
            orderCost.desc = StringUtils.valueOf(splitOrderFee) + "元"
            module.costList.add(orderCost)
            mOrderCostModuleList.add(module)
        }
        // The active campaign or coupon and the gift card share one module, which is added only if
        // it has a row.
        val module = OrderCostModule()
        // 满减 or 优惠券
        when (mSelectStatus) {
            CAMPAIGN_SELECT -> {
                mCurrentCampaign?.let {
                    val orderCost = OrderCost()
                    orderCost.title = it.desc
                    orderCost.desc = "-" + StringUtils.valueOf(mCampaignDiscount) + "元"
                    module.costList.add(orderCost)
                }
            }
            COUPON_SELECT -> {
                mCurrentCoupon?.let {
                    val orderCost = OrderCost()
                    orderCost.title = it.title
                    orderCost.desc = "-" + StringUtils.valueOf(mCouponDiscount) + "元"
                    module.costList.add(orderCost)
                }
            }
            else -> {

            }

        }
        // 礼品卡
        mCurrentGiftCard?.let {
            val orderCost = OrderCost()
            orderCost.title = it.title
            orderCost.desc = "-" + StringUtils.valueOf(it.useAmount) + "元"
            module.costList.add(orderCost)
        }
        if (module.costList.isNotEmpty()) {
            mOrderCostModuleList.add(module)
        }
        // The module is listed only for a positive per-ticket count. The deduction row appears
        // only when balance covers part of the cost.
        if (mSpeedPackage > 0) {
            // 加速包
            val module = OrderCostModule("加速包（1个加速包 = 1元）")
            val speedPackageCost = OrderCost()
            speedPackageCost.title =
                "加速包 ${mSpeedPackage}个/张 x$mCounts"
            speedPackageCost.desc = "$mSpeedPackageAmount" + "元"
            module.costList.add(speedPackageCost)
            // 加速包抵扣
            if (mCostSpeedPackageBalance > 0) {
                val speedPackageBalance = OrderCost()
                speedPackageBalance.title = "加速包抵扣"
                speedPackageBalance.desc = "-${mCostSpeedPackageBalance}" + "元"
                module.costList.add(speedPackageBalance)
            }
            mOrderCostModuleList.add(module)
        }
    }

    /**
     * 确认做单
     */
    private fun order() {
        // Builds the request from the fields last set by updatePrice. Each failed check returns
        // without sending; only missing ID data shows a toast.
        try {
            if (mOrderConfirmInfo == null) {
                return
            }

            val createOrderRequestBody = MakeOrderRequestBody()
            createOrderRequestBody.orderType = mConfirmInfoRequestBody.orderType
            if (!view_deliver_content.verifyDeliverData()) {
                return
            }
            createOrderRequestBody.deliver = view_deliver_content.getMakerOrderDeliverData()

            // 需要填写附加信息
            if (mOrderConfirmInfo!!.additionComponents.isNotEmpty()) {
                // Extra info is required only when the order has addition components. Null stops
                // submission.
                val extraInfo = layout_extra_info.extraInfo ?: return
                createOrderRequestBody.additions = extraInfo
            }
            // 需要填写实名信息
            if (mOrderConfirmInfo!!.idCard.needIdCard) {
                val idCardList = ArrayList<MakeOrderRequestBody.IdCard>()
                for (i in 0 until realname_rows_container.childCount) {
                    // Relies on updateRealNameValidation having filled the container with
                    // IDCardEditView rows only.
                    val rowView = realname_rows_container.getChildAt(i) as IDCardEditView
                    val realName =
                        rowView.findViewById<EditText>(R.id.et_idcard_name).text.toString().trim()
                    val idNo =
                        rowView.findViewById<EditText>(R.id.et_idcard_number).text.toString().trim()

                    val idCardType = rowView.idCardType
                    // Any row with a blank name or number aborts the whole submission.
                    if (realName.isEmpty() || idNo.isEmpty()) {
                        showToast("请填写有效身份信息")
                        return
                    }
                    idCardList.add(MakeOrderRequestBody.IdCard(realName, idNo, idCardType?.value))
                }
                createOrderRequestBody.idCards = idCardList
            }
            // The total is the pre-discount sum and the pay amount is the final figure, both from
            // the last updatePrice.
            createOrderRequestBody.totalAmount = mTotalAmount
            createOrderRequestBody.payAmount = mPaymentAmount

            // Goods come from the confirmed packages rather than from the launch request body.
            mOrderConfirmInfo!!.goodPackages.forEach {
                it?.goods?.forEach { good ->
                    createOrderRequestBody.goods.add(good)
                }
            }
            // Only the discount named by mSelectStatus is sent. Under NOT_SELECT, neither campaign
            // nor coupon ids are set.
            when (mSelectStatus) {
                CAMPAIGN_SELECT -> {
                    if (mCurrentCampaign != null) {
                        val campaignIds = ArrayList<Int>()
                        campaignIds.add(mCurrentCampaign!!.id!!)
                        createOrderRequestBody.campaignIds = campaignIds
                    }
                }
                COUPON_SELECT -> {
                    if (mCurrentCoupon != null) {
                        val couponIds = ArrayList<Int>()
                        couponIds.add(mCurrentCoupon!!.id)
                        createOrderRequestBody.couponIds = couponIds
                    }
                }
                else -> {

                }
            }

            if (mCurrentGiftCard != null) {
                val giftCardIds = ArrayList<MakeOrderRequestBody.GiftCard>()
                giftCardIds.add(
                    MakeOrderRequestBody.GiftCard(
                        mCurrentGiftCard!!.useAmount,
                        mCurrentGiftCard!!.id
                    )
                )
                createOrderRequestBody.giftCards = giftCardIds
            }

            // bizParam 加速包的余额抵扣与现金支付数量
            if (mSpeedPackageAmount > 0) {
                createOrderRequestBody.bizParam.balanceSpeedPack = mCostSpeedPackageBalance
                createOrderRequestBody.bizParam.cashSpeedPack = mCostSpeedPackageAmount
            }
            if (0 < (mOrderConfirmInfo?.bizParam?.splitOrderContext?.splitOrderFee ?: 0.0)) {
                createOrderRequestBody.bizParam.splitOrderFee =
                    mOrderConfirmInfo?.bizParam?.splitOrderContext?.splitOrderFee
            }

            showProgressDialog()
            // 防止重复点击
            if (mOrderCall != null) {
                mOrderCall!!.cancel()
            }
            mOrderCall = mService.makeOrder(createOrderRequestBody)
            mOrderCall!!.enqueue(object : Callback<JSONObject?> {
                override fun onResponse(
                    call: Call<JSONObject?>,
                    response: Response<JSONObject?>
                ) {
                    dismissProgressDialog()
                    try {
                        if (response.isSuccessful) {
                            // A successful response is expected to carry orderId. Payment opens
                            // with type 9 and the current credit-pay choice.
                            val orderId = response.body()!!.getIntValue("orderId")
                            gotoPayActivity(orderId)
                        } else {
                            ToastUtils.showShort(response.errorBody()!!.string())
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                    t.printStackTrace()
                    dismissProgressDialog()
                    if (!call.isCanceled) {
                        ToastUtils.showShort(R.string.error_network_bad)
                    }
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // 开通会员下单
    private fun orderPlusMember() {
        // Added to mCompositeDisposable, so a later getData clears it even while it is pending.
        // Payment opens with type 6, which onPayEvent recognises on return.
        showProgressDialog()
        val plusMemberObservable = mService.makeOrderPlusMember()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = plusMemberObservable.subscribeBy(
            onNext = {
                NavigationHelper.goToPay(context, it.getIntValue("paymentSubjectId"),
                    6)
            }, onError = {
                dismissProgressDialog()
                ToastUtils.showShortSafe(it.message)
            }, onComplete = {
                dismissProgressDialog()
            })
        disposable.addTo(mCompositeDisposable)
    }

    // 跳转支付
    private fun gotoPayActivity(orderId: Int) {
        NavigationHelper.goToPay(context, orderId, 9,
            cb_credit_pay?.isChecked ?: false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN with an EditText focused, a touch outside that field hides the keyboard
        // and drops focus. Every other action goes to the window first and then to onTouchEvent.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val v = currentFocus
                if (v is EditText) {
                    if (!isShouldHideKeyboard(v, ev)) {
                        return super.dispatchTouchEvent(ev)
                    }
                    // 隐藏键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                return super.dispatchTouchEvent(ev)
            }
            else -> {
                return if (window.superDispatchTouchEvent(ev)) {
                    true
                } else onTouchEvent(ev)
            }
        }
    }

    /**
     * Compares the raw screen position with the view's on-screen bounds, excluding the edges. A
     * touch inside keeps focus and returns false; a touch outside clears focus and returns true.
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        val l = intArrayOf(0, 0)
        v.getLocationOnScreen(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + v.height
        val right = left + v.width
        return if (event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom) {
            false
        } else {
            v.clearFocus()
            true
        }
    }

    /**
     * No default title bar is created; initView installs the layout's toolbar as the action bar
     * instead.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun isNeedLogin(): Boolean {
        return true
    }
}
