/*
 * Drives an order confirmation screen for a single goods entry. It reads the goods id, count and
 * order type from the launch scheme, fetches confirmation data and the user's saved real-name
 * records together, then renders show details, agreement links, discounts and the payable amount.
 * Coupon and gift card choices arrive as bus events and flow through pickCoupon or pickGiftCard
 * into updatePrice, which recomputes mTotalAmount and mPaymentAmount. Submitting checks the pickup
 * fields and the real-name selection, builds an order from those amounts and the current coupon
 * and gift card, and on success opens payment with the returned order id. Rendering and pricing
 * rely on mOrderConfirmInfo; until it loads they return without changes.
 */
package com.miridor.business.orderconfirm

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.formatClean
import com.miridor.android.R
import com.miridor.android.databinding.ProxyBuyConfirmBinding
import com.miridor.business.activity.ShowTipsDialog
import com.miridor.business.coupon.CouponActivity
import com.miridor.business.giftcard.GiftCardActivity
import com.miridor.events.CouponSelectedEvent
import com.miridor.events.GiftCardSelectedEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.enums.TipsScene
import com.miridor.lib.log.Log
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.Campaign
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.Deliver
import com.miridor.lib.model.GiftCard
import com.miridor.lib.model.Goods
import com.miridor.lib.model.IdInfo
import com.miridor.lib.model.MakeOrderRequestBody
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.model.OrderConfirmInfoRequestBody
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.model.ShowTips
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.services.UnifiedOrderService
import com.miridor.lib.services.UserIdService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.util.ArithmeticUtils
import com.miridor.main.PNSlideActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.Serializable

import kotlin.math.min

import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ProxyBuyConfirmActivity : PNSlideActivity() {
    private var mShowDetailBean: ShowDetailBean? = null

    private lateinit var viewModule: OrderConfirmViewModule

    /**
     * Request built from the launch parameters. Its goods list is rebuilt on each fetch, and its
     * orderType is copied into the final order body.
     */
    private val mConfirmInfoRequestBody = OrderConfirmInfoRequestBody()
    private val mService: UnifiedOrderService = OkHttpUtil.createService(UnifiedOrderService::class.java)
    private val mIdService: UserIdService = OkHttpUtil.createService(UserIdService::class.java)
    private val mShowService: ActivityService = OkHttpUtil.createService(ActivityService::class.java)
    /**
     * Server confirmation data, null until the zipped fetch delivers. Every render and pricing
     * method here, and order(), returns early while it is null.
     */
    private var mOrderConfirmInfo: OrderConfirmInfo? = null
    private var mRealNameInfo: Pagination<IdInfo>? = null
    /**
     * Count of pending banner-hide timers started by dismissAfterSomeSecond; only the timer that
     * brings it back to zero hides the banner.
     */
    var afterTasks = 0
    private var mExpenseDetailsView: ExpenseDetailsView? = null
    private var mOrderCostModuleList: MutableList<OrderCostModule> = mutableListOf()
    private var mCampaignDiscount: Double = 0.0
    private var mCostSpeedPackageAmount = 0
    private var mTicketOriginPriceAmount = 0.0
    /**
     * Goods id and quantity from the scheme. Both go into every confirmation request, and mCounts
     * is also shown beside the ticket price.
     */
    private var mGoodsId = 0
    private var mCounts = 0

    /**
     * Activity id of the first goods package, set when confirmation data arrives and used to fetch
     * show details; 0 when there is no package.
     */
    private var mActivityId = 0
    private var tradeTip: String = ""
    /**
     * Last submitted order call, kept so a new submit can cancel one that is still pending.
     */
    private var mOrderCall: Call<JSONObject>? = null
    private var mConfirmInfoObservable: Observable<OrderConfirmInfo>? = null
    private var mGoodsPackageAdapter: GoodsPackageAdapter? = null
    private var mCurrentDeliver: Deliver? = null
    private var mCurrentCoupon: Coupon? = null
    private var mCurrentCampaign: Campaign? = null
    private var mCurrentGiftCard: GiftCard? = null
    /**
     * Face value of the chosen coupon, 0.0 when none is chosen; updatePrice subtracts it from the
     * total.
     */
    private var mCouponDiscount = 0.0
    private var mCreditPayAmount = 0.0
    /**
     * Total and payable amounts computed by updatePrice and sent unchanged as totalAmount and
     * payAmount when ordering.
     */
    private var mTotalAmount = 0.0
    private var mPaymentAmount = 0.0
    private var mSelectStatus: Int = 2

    private lateinit var binding: ProxyBuyConfirmBinding

    /**
     * parseParams may call finishAfterTransition on bad input. The isFinishing check then stops
     * view setup and network calls for a screen that is already closing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseParams()
        if (isFinishing) return
        viewModule = ViewModelProvider(this).get(OrderConfirmViewModule::class.java)
        initView()
        setListener()
        getData()
    }

    /**
     * Any successful result, whatever the request code, reloads the saved real-name list so the
     * selector reflects the latest records.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            fetchRealNameInfo()
        }
    }

    /**
     * Bus handler for a coupon choice. pickCoupon ignores it if confirmation data has not loaded
     * yet; the price is then recomputed.
     */
    @Subscribe
    fun onCouponSelectedEvent(couponSelectedEvent: CouponSelectedEvent) {
        pickCoupon(couponSelectedEvent.selectedCoupon)
        updatePrice()
    }

    /**
     * Bus handler for a gift card choice. It stores the card and recomputes the price and the gift
     * card label from it.
     */
    @Subscribe
    fun onGiftCardSelectedEvent(giftCardSelectedEvent: GiftCardSelectedEvent) {
        pickGiftCard(giftCardSelectedEvent.selectedGiftCard)
        updatePrice()
    }

    /**
     * Login is required for this screen. createDefaultTitleBar returns null because initView
     * installs the layout's own toolbar as the action bar.
     */
    override fun isNeedLogin(): Boolean {
        return true
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    /**
     * orderType falls back to 1 when absent. goodsId is required. count is read with !!, so a
     * missing count, or a non-numeric goodsId or count, throws into the catch, which also closes
     * the screen. The entry added here is replaced by fetchConfirmInfo on each load.
     */
    private fun parseParams() {
        try {
            mConfirmInfoRequestBody.orderType = getValueFromScheme("orderType")?.toInt() ?: 1
            if (!TextUtils.isEmpty(getValueFromScheme("goodsId"))) {
                mGoodsId = getValueFromScheme("goodsId")!!.toInt()
                mCounts = getValueFromScheme("count")!!.toInt()
                mConfirmInfoRequestBody.goods.add(Goods(mGoodsId, mCounts))
            } else {
                ToastUtils.showShort("参数错误")
                finishAfterTransition()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finishAfterTransition()
        }
    }

    /**
     * The binding is inflated before anything else touches it. llContainer is handed to the status
     * layout manager that later shows the error layout.
     */
    override fun initView() {
        binding = ProxyBuyConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)
        val defaultStatusLayoutManager =
            StatusLayoutManagerHelper.getDefaultStatusLayoutManager(binding.llContainer, this)
        initStatusLayoutManager(defaultStatusLayoutManager)
    }

    override fun setListener() {
        // order() runs its own checks and may return early. The click is logged with the first
        // package's activity id whether or not an order was sent.
        binding.btnSubmit.setOnClickListener {
            order()
            mOrderConfirmInfo?.goodPackages?.let {
                val map: MutableMap<String, String> = HashMap()
                map["activityId"] = it[0].activityId.toString()
                PNLogger.clickOrderMakeorder(map)
            }
        }
        // The coupon picker opens only when the server marks coupons usable. It receives the full
        // coupon data and the current choice; no result is read here, and choices are applied by
        // onCouponSelectedEvent.
        binding.viewTicketPrice.tvCouponValue.setOnClickListener {
            val confirmInfo: OrderConfirmInfo? = mOrderConfirmInfo
            if (confirmInfo?.coupon?.canUse == true) {
                val intent = Intent(getContext(), CouponActivity::class.java)
                intent.putExtra("coupon", confirmInfo.coupon as Serializable)
                intent.putExtra("selectedCoupon", mCurrentCoupon as Serializable?)
                startActivity(intent)
            }
        }
        // Unlike coupons, the gift card picker opens whenever confirmation data exists, even when
        // no cards are usable.
        binding.viewTicketPrice.tvGiftCardValue.setOnClickListener {
            val confirmInfo: OrderConfirmInfo? = mOrderConfirmInfo
            if (confirmInfo != null) {
                val intent = Intent(getContext(), GiftCardActivity::class.java)
                intent.putExtra("giftCard", confirmInfo.giftCard as Serializable)
                intent.putExtra("selectedGiftCard", mCurrentGiftCard as Serializable?)
                startActivity(intent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * clear() disposes every pending subscription, including earlier confirmation, tips or
     * real-name requests, so stale results cannot land after fresh ones.
     */
    override fun getData() {
        showProgressDialog()
        mCompositeDisposable.clear()
        fetchConfirmInfo()
    }

    /**
     * Called from async callbacks, so it returns once the activity is finishing or destroyed. The
     * order of steps matters: updateDiscountInfo picks the default coupon and gift card before
     * updatePrice uses them.
     */
    override fun updateView() {
        if (isFinishing || isDestroyed) {
            return
        }
        val confirmInfo = mOrderConfirmInfo ?: return
        updateRealNameValidation()
        updateShowDetail(confirmInfo)
        updateOrderInfo(confirmInfo)
        updateDiscountInfo(confirmInfo)
        updatePrice()

        // Inside run, this is the PayAfterUseInfo, which is why it is passed to
        // onPayAfterUseClick. When the option is usable, check is reset to true on every
        // updateView, and that flag is later passed to payment. When it is not usable, the remark
        // appears in a banner that hides itself after three seconds.
        confirmInfo.payAfterUseInfo?.run {
            binding.viewTicketXqhf.root.visibility = View.VISIBLE
            binding.viewTicketXqhf.stvProxyTt.text = title
            binding.viewTicketXqhf.tvContent.text = desc
            if (canUse) {
                check = true
                binding.viewTicketXqhf.ivCheck.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProxyBuyConfirmActivity,
                        R.drawable.check_red
                    )
                )
            } else {
                binding.llXqhfError.visibility = View.VISIBLE
                binding.tvXqhfError.text = remark
                dismissAfterSomeSecond()
            }
            binding.viewTicketXqhf.root.setOnClickListener {
                onPayAfterUseClick(this, this@ProxyBuyConfirmActivity, it)
            }
            // Tapping the banner hides it at once. Pending timers still fire, but they only set
            // GONE again.
            binding.llXqhfError.setOnClickListener {
                binding.llXqhfError.visibility = View.GONE
            }
        }

    }

    /**
     * Each call adds one timer, and each timer decrements the count when it fires. Example: calls
     * at 0 s and 2 s raise the count to 2. The first timer, at 3 s, drops it to 1 and leaves the
     * banner up; the second, at 5 s, drops it to 0 and hides it. The banner therefore stays up
     * three seconds after the latest call.
     */
    private fun dismissAfterSomeSecond() {
        afterTasks++
        val mHandler = Handler()
        mHandler.postDelayed({
            if (--afterTasks == 0) {
                binding.llXqhfError.visibility = View.GONE
            }
        }, 3000)
    }

    /**
     * Loads show details for mActivityId with a plain callback. A successful non-null body is
     * stored and triggers a full updateView. A null body, an error status or a transport failure
     * shows the error layout. The progress dialog is dismissed on every outcome.
     */
    private fun fetchShowDetail() {
        mShowService.fetchShowDetail(mActivityId).enqueue(object : Callback<ShowDetailBean> {
            override fun onResponse(call: Call<ShowDetailBean>, response: Response<ShowDetailBean>) {
                dismissProgressDialog()
                if (response.isSuccessful) {
                    mShowDetailBean = response.body()
                    if (mShowDetailBean != null) {
                        updateView()
                    } else {
                        mStatusLayoutManager.showErrorLayout()
                    }
                } else {
                    // If the error body cannot be read, the exception is swallowed and the error
                    // layout is still shown.
                    try {
                        showToast(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mStatusLayoutManager.showErrorLayout()
                }
            }

            override fun onFailure(call: Call<ShowDetailBean>, t: Throwable) {
                mStatusLayoutManager.showErrorLayout()
                dismissProgressDialog()
            }
        })
    }

    private fun fetchConfirmInfo() {
        // Rebuilding goods keeps exactly one entry for mGoodsId and mCounts, so repeated loads do
        // not stack duplicates onto the entry that parseParams added.
        mConfirmInfoRequestBody.goods.clear()
        mConfirmInfoRequestBody.goods.add(Goods(mGoodsId, mCounts))

        val observable = mService.fetchConfirmInfo(mConfirmInfoRequestBody)
        val params = JSONObject()
        params.put("ids", listOf<Int>().toIntArray())
        val userRealNameInfo: Observable<Pagination<IdInfo>> = mIdService.getUserRealNameInfo(params)

        // zip waits for both responses and emits them as one pair, so a failure in either request
        // goes to onError and nothing is rendered. Rendering and tips wait for onComplete, after
        // onNext has stored both results and derived mActivityId.
        val observable1 = Observable.zip(observable, userRealNameInfo, { t1, t2 -> Pair(t1, t2) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it ->
                    dismissProgressDialog()
                    val message = it.message
                    com.miridor.lib.log.Log.e("fetchConfirmInfo", message ?: "")
                    if (it is HttpException) {
                        // The HTTP error body is shown as a toast only when it is non-empty;
                        // otherwise null is passed.
                        val msg = it.response()?.errorBody()?.string()
                        showToast(if (msg == null || msg.length <= 0) null else msg)
                    }
                },
                onComplete = {
                    getShowTips()
                    updateView()
                    dismissProgressDialog()
                },
                onNext = {
                    mOrderConfirmInfo = it.first
                    mRealNameInfo = it.second
                    mActivityId = mOrderConfirmInfo?.goodPackages?.getOrNull(0)?.activityId ?: 0
                    val map: MutableMap<String, String> = HashMap()
                    map["activityId"] = mActivityId.toString()
                    map["objectType"] = "1"
                    PNLogger.enterOrder(map)
                }
            )
        observable1.addTo(mCompositeDisposable)
    }

    /**
     * Turns each requested goods entry into a ticketGroupId and count pair for the tips request.
     * Errors are ignored, so the tips area stays as it was. A null result is shown as an empty
     * list.
     */
    private fun getShowTips() {
        val tipRequestList = mConfirmInfoRequestBody.goods.map {
            val ticketGroupBody = JSONObject()
            ticketGroupBody["ticketGroupId"] = it.goodId
            ticketGroupBody["count"] = it.count
            ticketGroupBody
        }
        mShowService.fetchTips(JSONObject().also {
            it["scene"] = TipsScene.ORDER_CONFIRM.name
            it["ticketGroups"] = tipRequestList
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                },
                onNext = {
                    displayShowTips(it ?: arrayListOf())
                }
            ).addTo(mCompositeDisposable)
    }

    /**
     * Refetches only the real-name list and rebinds the selector with the required count from the
     * loaded confirmation data, or 0 when that data has not loaded.
     */
    private fun fetchRealNameInfo() {
        showProgressDialog()
        val params = JSONObject()
        params.put("ids", listOf<Int>().toIntArray())
        mIdService.getUserRealNameInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    dismissProgressDialog()
                    val message = it.message
                    Log.e("userRealNameInfo", message ?: "")
                    if (it is HttpException) {
                        val msg = it.response()?.errorBody()?.string()
                        showToast(if (msg == null || msg.length <= 0) null else msg)
                    }
                },
                onComplete = {
                    dismissProgressDialog()
                },
                onNext = {
                    binding.viewRealName.root.bindData(mOrderConfirmInfo?.idCard?.count ?: 0, it?.data ?: arrayListOf())
                }
            ).addTo(mCompositeDisposable)
    }

    /**
     * Needs a first package with at least one detail; otherwise the whole show section is left
     * untouched. The seat text comes from the first detail, formatted by the package's detailType
     * and areaShow.
     */
    private fun updateShowDetail(confirmInfo: OrderConfirmInfo) {
        val goodPackage = confirmInfo.goodPackages.getOrNull(0) ?: return
        goodPackage.details.getOrNull(0) ?: return
        // The poster prefers RGB_565 decoding with hardware bitmaps disallowed, which uses half
        // the bytes per pixel of ARGB_8888.
        Glide.with(getContext())
            .asBitmap()
            .load(goodPackage.poster + "?imageView2/0/w/500")
            .apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig())
            .into(binding.viewShowDetail.ivPoster)
        binding.viewShowDetail.tvGoodsName.text = goodPackage.activityName
        binding.viewShowDetail.tvEventTime.text = goodPackage.activityEventName
        binding.viewShowDetail.tvVenue.text = goodPackage.venueName
        binding.viewShowDetail.tvSeatInfo.text = goodPackage.details.getOrNull(0)?.getDetailDesc(goodPackage.detailType, goodPackage.areaShow) ?: ""
    }

    /**
     * The first enabled coupon becomes the default only when the coupon block is usable and
     * non-empty. Gift cards default to the first enabled card whenever the list is non-empty,
     * without checking any usable flag. This runs on every updateView, so a refresh resets an
     * earlier manual choice to these defaults.
     */
    private fun updateDiscountInfo(confirmInfo: OrderConfirmInfo) {
        if (confirmInfo.coupon.canUse && confirmInfo.coupon.enableCoupons.isNotEmpty()) {
            pickCoupon(confirmInfo.coupon.enableCoupons[0])
        } else {
            pickCoupon(null)
        }

        when {
            confirmInfo.giftCard.enableGiftCards.isNotEmpty() -> {
                pickGiftCard(confirmInfo.giftCard.enableGiftCards[0])
            }
            else -> {
                pickGiftCard(null)
            }
        }
    }

    /**
     * Returns without touching the views unless both package 0 and package 1 have a first detail.
     * Package 0 supplies the ticket price and package 1 the service fee. The total is the server's
     * goodTotalAmount, not a sum of those prices. Example: a total of 300 and a coupon of 50 give
     * 250; a gift card with balance 100 uses 100, leaving 150.
     */
    private fun updatePrice() {
        mOrderConfirmInfo?.run {
            val ticketSalePrice = goodPackages.getOrNull(0)?.details?.getOrNull(0)?.salePrice ?: return@run
            val ticketServicePrice = goodPackages.getOrNull(1)?.details?.getOrNull(0)?.salePrice ?: return@run
            binding.viewTicketPrice.tvTicketPriceValue.text = "¥${ticketSalePrice.formatClean()} x${mCounts}"
            binding.viewTicketPrice.tvServiceFeeValue.text = "¥${ticketServicePrice.formatClean()}"
            mTotalAmount = goodTotalAmount

            mPaymentAmount = if (mCouponDiscount > 0) {
                Utils.round(ArithmeticUtils.sub(mTotalAmount, mCouponDiscount))
            } else {
                mTotalAmount
            }

            // A coupon larger than the total would go negative: 300 minus 350 is -50, so the
            // amount is clamped to 0.
            if (mPaymentAmount < 0) {
                mPaymentAmount = 0.0
            }


            // The gift card covers at most what remains. With 250 left and a balance of 400,
            // useAmount becomes 250 and the payment 0. useAmount is written onto the card object,
            // so the label and the order body use the same capped value.
            if (mCurrentGiftCard != null) {
                val value = min(mPaymentAmount, mCurrentGiftCard!!.balance)
                mCurrentGiftCard!!.useAmount = value
                mPaymentAmount = Utils.round(ArithmeticUtils.sub(mPaymentAmount, mCurrentGiftCard!!.useAmount))
            }

            // Runs after useAmount is set, so the gift card label shows the capped deduction.
            updateGiftCardUseInfo()

            var priceText = mPaymentAmount.formatClean()
            binding.viewTicketPrice.tvTotalPriceValue.text = "¥${priceText}"
            // Example: 150 becomes a four-character string. Only its last character, the unit,
            // gets both spans and is drawn at 0.6 size in the text_2 color.
            priceText = "${priceText}元"
            val spanString = SpannableString(priceText)
            val span1: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_2))
            val span2: RelativeSizeSpan = RelativeSizeSpan(0.6F)
            spanString.setSpan(span1, priceText.length - 1, priceText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanString.setSpan(span2, priceText.length - 1, priceText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvAmount.text = spanString
            binding.viewTicketPrice.root.visibility = View.VISIBLE
        }
    }

    /**
     * The agreement line appears only when the trade tip has both content and a schema. The span
     * ends are start plus 8 and start plus 9, the character counts of the two bracketed titles
     * including their brackets, so changing either title requires changing its length.
     */
    private fun updateOrderInfo(orderConfirmInfo: OrderConfirmInfo) {
        if (TextUtils.isEmpty(orderConfirmInfo.tip.trade.content) || TextUtils.isEmpty(orderConfirmInfo.tip.trade.schema)) {
            binding.tvUserAgreement.visibility = View.GONE
        } else {
            val spanString =
                SpannableString("点击下单表示已阅读并同意《交易服务协议》以及接受并授权《个人信息授权书》")
            val tradSpanStartIndex = spanString.indexOf("《交易服务协议》")
            spanString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PNLogger.clickOrderTradeAgreement()
                        // The trade link opens the server-provided schema, while the second link
                        // opens a fixed page.
                        NavigationHelper.goTo(getContext(), orderConfirmInfo.tip.trade.schema)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(getContext(), R.color.btn_blue)
                        ds.isUnderlineText = false
                    }
                },
                tradSpanStartIndex,
                tradSpanStartIndex + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            val infoSpanStartIndex = spanString.indexOf("《个人信息授权书》")
            spanString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PNLogger.clickOrderInfoAuthorize()
                        NavigationHelper.goTo(
                            getContext(),
                            "https://m.ticketapp.example/about/information-authorization-agreement.html"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(getContext(), R.color.btn_blue)
                        ds.isUnderlineText = false
                    }
                },
                infoSpanStartIndex,
                infoSpanStartIndex + 9,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvUserAgreement.text = spanString
            // LinkMovementMethod is what lets taps on the ClickableSpans reach onClick.
            binding.tvUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The pickup section is always shown once data exists. The real-name selector is shown only
     * when an id card is needed and the required count is positive, and it is bound with that
     * count and whatever saved records were loaded.
     */
    private fun updateRealNameValidation() {
        val confirmInfo = mOrderConfirmInfo ?: return
        binding.viewTicketPickupMethod.root.visibility = View.VISIBLE
        if (!confirmInfo.idCard.needIdCard || confirmInfo.idCard.count <= 0) {
            binding.viewRealName.root.visibility = View.GONE
        } else {
            binding.viewRealName.root.visibility = View.VISIBLE
            binding.viewRealName.root.bindData(confirmInfo.idCard.count, mRealNameInfo?.data ?: arrayListOf())
        }

    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: loaded data, then pickup
     * name, then a non-empty trimmed phone, then a trimmed phone of exactly 11 characters, then
     * the real-name count. The phone is sent trimmed; the name is sent as typed.
     */
    private fun order() {
        val confirmInfo: OrderConfirmInfo = mOrderConfirmInfo ?: run {
            showToast("请选择场次和票档")
            return
        }
        try {
            val body = MakeOrderRequestBody()
            body.orderType = mConfirmInfoRequestBody.orderType

            if (TextUtils.isEmpty(binding.viewTicketPickupMethod.tvTicketPickupPersonValue.text.toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空")
                return
            }

            if (TextUtils.isEmpty(binding.viewTicketPickupMethod.tvTicketPickupPhoneValue.text.toString().trim())) {
                ToastUtils.showShortSafe("取票人手机号不能为空")
                return
            }

            if (binding.viewTicketPickupMethod.tvTicketPickupPhoneValue.text.toString().trim().length != 11) {
                ToastUtils.showShortSafe("取票人手机号未填写完整")
                return
            }

            val deliver = MakeOrderRequestBody.Deliver()
            // Delivery is always an e-ticket carrying the pickup name and phone.
            deliver.type = DeliverType.ETICKET.type
            deliver.name = binding.viewTicketPickupMethod.tvTicketPickupPersonValue.text.toString()
            deliver.phone = binding.viewTicketPickupMethod.tvTicketPickupPhoneValue.text.toString().trim()
            body.deliver = deliver


            // The selected record count must equal the required count exactly; picking 1 of 2 or 3
            // of 2 both stop with a toast.
            if (confirmInfo.idCard.needIdCard) {
                val count = confirmInfo.idCard.count
                val realNameIds = binding.viewRealName.root.selectedIdInfoList.map { it.id }.toMutableList()
                if (realNameIds.size != count) {
                    showToast("请选择" + count + "位观演人")
                    return
                }
                body.realNameInfoIds = realNameIds
            }
            // The amounts are whatever the last updatePrice produced, so they match what the
            // screen displays.
            body.totalAmount = mTotalAmount
            body.payAmount = mPaymentAmount

            // Goods come from every package in the confirmation data, not from the request body
            // built from the scheme.
            confirmInfo.goodPackages.forEach {
                it.goods.forEach { goods ->
                    body.goods.add(goods)
                }
            }

            // At most one coupon and one gift card are sent. The gift card carries the capped
            // useAmount from updatePrice.
            if (mCurrentCoupon != null) {
                body.couponIds = mutableListOf(mCurrentCoupon!!.id)
            }

            mCurrentGiftCard?.let {
                body.giftCards = mutableListOf(
                    MakeOrderRequestBody.GiftCard(
                        it.useAmount, it.id
                    )
                )
            }

            showProgressDialog()
            // Cancelling the previous call means only the latest submit can reach payment. The
            // cancelled call's onFailure sees isCanceled and shows no network toast.
            mOrderCall?.cancel()
            mOrderCall = mService.makeOrderV3(body)
            mOrderCall?.enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    dismissProgressDialog()
                    try {
                        if (response.isSuccessful) {
                            // A successful response must carry an integer orderId, which is passed
                            // on to the payment screen.
                            val orderId = response.body()!!.getIntValue("orderId")
                            gotoPayActivity(orderId)
                        } else {
                            ToastUtils.showShort(response.errorBody()!!.string())
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    t.printStackTrace()
                    dismissProgressDialog()
                    if (!call.isCanceled) {
                        ToastUtils.showToast(R.string.error_network_bad)
                    }
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The whole call is ignored until confirmation data exists, so mCurrentCoupon is not even
     * stored. With no coupon, the discount becomes 0.0. The label then shows the number of enabled
     * coupons in red when coupons are usable and some exist, and the none-available text in text_3
     * otherwise.
     */
    private fun pickCoupon(coupon: Coupon?) {
        if (mOrderConfirmInfo == null) {
            return
        }
        mCurrentCoupon = coupon
        try {
            if (coupon == null) {
                mCouponDiscount = 0.0
                if (mOrderConfirmInfo?.coupon?.canUse == true) {
                    if (mOrderConfirmInfo!!.coupon.enableCoupons.isNotEmpty()) {
                        binding.viewTicketPrice.tvCouponValue.text =
                            mOrderConfirmInfo!!.coupon.enableCoupons.size.toString() + "个优惠券可用"
                        binding.viewTicketPrice.tvCouponValue.setTextColor(
                            ContextCompat.getColor(
                                getContext(),
                                com.miridor.lib.R.color.text_red
                            )
                        )
                    } else {
                        binding.viewTicketPrice.tvCouponValue.text = "无可用优惠券"
                        binding.viewTicketPrice.tvCouponValue.setTextColor(
                            ContextCompat.getColor(
                                getContext(),
                                com.miridor.lib.R.color.text_3
                            )
                        )
                    }
                } else {
                    binding.viewTicketPrice.tvCouponValue.text = "无可用优惠券"
                    binding.viewTicketPrice.tvCouponValue.setTextColor(
                        ContextCompat.getColor(
                            getContext(),
                            com.miridor.lib.R.color.text_3
                        )
                    )
                }
            } else {
                // The label truncates the discount to an integer, while mCouponDiscount keeps the
                // full value: 20.5 shows as 20, but 20.5 is subtracted.
                binding.viewTicketPrice.tvCouponValue.text = "—" + (mCurrentCoupon?.discountAmount?.toInt() ?: 0) + "元"
                binding.viewTicketPrice.tvCouponValue.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        com.miridor.lib.R.color.text_red
                    )
                )
                mCouponDiscount = mCurrentCoupon?.discountAmount ?: 0.0
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the card, even null, and recomputes at once. Unlike pickCoupon it does not check for
     * loaded data, but updatePrice does nothing without it.
     */
    private fun pickGiftCard(giftCard: GiftCard?) {
        mCurrentGiftCard = giftCard
        updatePrice()
    }

    /**
     * With no card, shows the count of enabled cards in red, or the none-available text in text_3.
     * With a card, shows its useAmount, so it must run after updatePrice has set that amount.
     */
    private fun updateGiftCardUseInfo() {
        if (mOrderConfirmInfo == null) {
            return
        }

        if (mCurrentGiftCard == null) {
            if (mOrderConfirmInfo?.giftCard?.enableGiftCards?.isNotEmpty() == true) {
                binding.viewTicketPrice.tvGiftCardValue.text =
                    mOrderConfirmInfo!!.giftCard.enableGiftCards.size.toString() + "张礼品卡可用"
                binding.viewTicketPrice.tvGiftCardValue.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        com.miridor.lib.R.color.text_red
                    )
                )
            } else {
                binding.viewTicketPrice.tvGiftCardValue.text = "无可用礼品卡"
                binding.viewTicketPrice.tvGiftCardValue.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        com.miridor.lib.R.color.text_3
                    )
                )
            }
        } else {
            binding.viewTicketPrice.tvGiftCardValue.text = "抵扣" + Utils.valueOf(mCurrentGiftCard!!.useAmount) + "元"
            binding.viewTicketPrice.tvGiftCardValue.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    com.miridor.lib.R.color.text_red
                )
            )
        }
    }

    private fun updateGoodsInfoView() {}
    /**
     * Passes the order id and the pay-after-use check flag, which is false when that info is
     * absent.
     */
    private fun gotoPayActivity(orderId: Int) {
        NavigationHelper.goToPay(
            getContext(),
            orderId,
            9,
            false,
            mOrderConfirmInfo?.payAfterUseInfo?.check ?: false
        )
    }

    /**
     * On ACTION_DOWN with an EditText focused, a touch outside it hides the soft keyboard, and the
     * event still goes to super either way. Other actions go to the window first and fall back to
     * onTouchEvent, skipping the activity's super dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                if (isShouldHideKeyboard(v, event)) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                } else {
                    return super.dispatchTouchEvent(event)
                }
            }
            return super.dispatchTouchEvent(event)
        }
        return if (window.superDispatchTouchEvent(event)) {
            true
        } else onTouchEvent(event)
    }

    // A touch outside the focused view clears its focus and hides the keyboard
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // The bounds use strict comparisons, so a touch exactly on an edge counts as outside. A
        // view at left 100 with width 200 spans 100 to 300, and rawX 100 is outside.
        val l = intArrayOf(0, 0)
        v.getLocationOnScreen(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + v.height
        val right = left + v.width
        val outside = !(event.rawX > left && event.rawX < right
                && event.rawY > top && event.rawY < bottom)
        if (outside) {
            v.clearFocus()
        }
        return outside
    }

    override fun initEventBus(): Boolean {
        return true
    }

    /**
     * The list shows at most the first four tips, while the notice row and every item open the
     * dialog with the full list. With 6 tips, 4 are listed and the dialog gets all 6.
     */
    private fun displayShowTips(showTips: ArrayList<ShowTips>) {
        binding.viewShowDetail.llProxyBuyNotice.setOnClickListener {
            ShowTipsDialog.newInstance(showTips).show(supportFragmentManager, "ShowTipsDialog")
        }
        binding.viewShowDetail.rvTips.layoutManager = LinearLayoutManager(binding.viewShowDetail.rvTips.context, LinearLayoutManager.HORIZONTAL, false)
        binding.viewShowDetail.rvTips.adapter = TipAdapter(R.layout.proxy_buy_confirm_tips_item, if (showTips.size > 4) showTips.subList(0, 4) else showTips).apply {
            setOnItemClickListener { _, _, _ ->
                PNLogger.clickOrderProxybuyRule()
                ShowTipsDialog.newInstance(showTips).show(supportFragmentManager, "ShowTipsDialog")
            }
        }
    }


    /**
     * Binds each tip's content into tvTip; displayShowTips sets the item clicks.
     */
    inner class TipAdapter(
        layoutResId: Int,
        data: MutableList<ShowTips>
    ) : BaseQuickAdapter<ShowTips, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ShowTips) {
            holder.setText(R.id.tvTip, item.content)
        }

    }


    companion object {
        private const val COUPON_SELECT = 1
        private const val NOT_SELECT = 2
        private const val CAMPAIGN_SELECT = 0

        /**
         * When the option is usable, toggles the check flag and its icon. The flag lives on the
         * info object, so gotoPayActivity reads the latest choice. When it is not usable, shows
         * the remark banner and schedules its hide through dismissAfterSomeSecond, which adds to
         * the shared timer count.
         */
        private fun onPayAfterUseClick(
            info: OrderConfirmInfo.PayAfterUseInfo,
            activity: ProxyBuyConfirmActivity,
            view: View
        ) {
            if (info.canUse) {
                info.check = !info.check
                if (info.check) {
                    view.findViewById<ImageView>(R.id.ivCheck)
                        .setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_red))
                } else {
                    view.findViewById<ImageView>(R.id.ivCheck)
                        .setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_gray))
                }
            } else {
                activity.binding.llXqhfError.visibility = View.VISIBLE
                activity.binding.tvXqhfError.text = info.remark
                activity.dismissAfterSomeSecond()
            }
        }
    }
}
