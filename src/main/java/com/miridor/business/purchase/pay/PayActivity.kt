/*
 * Runs the order checkout screen: it loads payment info for the subject named in the launch
 * scheme, shows the channels the server offers and lets the user pick one channel, optionally
 * together with the account balance, before sending a pay request. Data goes from getPayInfo to
 * updateView, which reveals each offered channel row and picks a default. From then on the row
 * click handler and the balance switch listener keep mPaymentType and the check boxes in step.
 * pay() builds the request from that state. On success it either finishes at once or passes the
 * returned paymentParams to PayUtils, whose callbacks come back to onPaySuccess or onPayFail. A
 * main-looper Handler runs a once-a-second countdown from the server's leftTime; onPause stops it
 * and onResume re-bases it on elapsed time.
 */
package com.miridor.business.purchase.pay

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.business.purchase.OrderPayVerifyCodeDialog
import com.miridor.events.PayEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.CommonInstallment
import com.miridor.lib.model.CreditPay
import com.miridor.lib.model.PayInfo
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService
import com.miridor.lib.thirdparty.PayUtils
import com.miridor.lib.util.ArithmeticUtils
import com.miridor.lib.view.DialogSelectorListener
import com.miridor.lib.view.SwitchView
import com.miridor.main.MainActivity
import com.miridor.user.buyer.order.OrderDetailWebActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_order_pay.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Also serves as the click listener for every channel row, the PayUtils result listener and the
 * listener that receives the verify code from OrderPayVerifyCodeDialog.
 */
class PayActivity : BaseActivity(), IViewInit, View.OnClickListener, PayUtils.PayResultListener, DialogSelectorListener<String> {

    /**
     * Filled from the launch scheme in parseParams and sent with the fetch and pay requests. Value
     * 9 makes the title-bar back button ask before leaving.
     */
    @JvmField
    var mSubjectType: Int = 0
    @JvmField
    var mSubjectId: Int = 0

    /**
     * Balance from the type 99 channel, or 0.0 when that channel has none. It is compared with
     * mPayAmount to decide whether the balance alone covers the order.
     */
    private var mBalance: Double = 0.toDouble()
    /**
     * Set from the fetched PayInfo before updateView runs, so the balance text and installment
     * adapters already see the real amount.
     */
    private var mPayAmount: Double = 0.toDouble()
    /**
     * Read from the intent extra. When the extra is absent it defaults to true, which makes the
     * credit row (type 21) the initial choice whenever the server offers it.
     */
    private var isCreditPayDefault: Boolean = false
    private var mCreditPay: CreditPay? = null
    /**
     * Seconds left before the order expires. The Handler decrements it once per tick, and onResume
     * recomputes it from the fetch time.
     */
    private var mLeftTime: Int = 0
    private val MSG_UPDATE_TIME = 1
    /**
     * Channel code sent as paymentType. It is set by the row clicks (1, 2, 7, 11, 14, 21, 26, 28),
     * by the balance switch (99) or by updateView (100), and it chooses both the reply handling in
     * pay() and the SDK call in openPayUtils.
     */
    private var mPaymentType: Int = 0
    /**
     * Wall-clock time in milliseconds when the pay info arrived. onResume uses it to subtract the
     * time spent away from the server's leftTime.
     */
    private var mCurrentTime: Long = 0
    private var needVerify: Boolean? = null
    private var mOrderJSONObject: JSONObject? = null
    private var mPayResult: JSONObject? = null
    /**
     * The in-flight pay request, kept so that a new pay() can cancel the previous one.
     */
    private var payCall: Call<JSONObject>? = null
    private var fqlInstallmentAdapter: FqlInstallmentAdapter? = null
    private var mVerifyCodeDialog: OrderPayVerifyCodeDialog? = null
    private var huaBeiInstallmentAdapter: HuaBeiInstallmentAdapter? = null

    private val mPayInfoAdapter = PayInfoAdapter()
    private val mService: OrderService = OkHttpUtil.createService(OrderService::class.java)
    private var mPayInfo: PayInfo? = null
    /**
     * Installment count sent as huabeiInstallNum. It is 0 until setHuabeiByStages selects the
     * first entry, and while it is 0 the field is left out of the request.
     */
    private var huabeiInstallmentNum = 0
    private var mHuabeiInfo: List<CommonInstallment>? = null
    private var mFqlInfo: List<CommonInstallment>? = null
    private var fqlInstallmentNum = 0
    /**
     * Last code entered in the verify dialog. It is never cleared, so once set it goes with every
     * later pay request.
     */
    private var mVerifyCode: String? = null


    /**
     * Drives the countdown. Each MSG_UPDATE_TIME tick decrements mLeftTime, and refreshLeftTime
     * then schedules the next tick. Because refreshLeftTime removes pending messages before
     * scheduling, at most one tick is queued at a time.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_UPDATE_TIME) {
                mLeftTime--
                refreshLeftTime(mLeftTime)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so that the subject values are known before getData starts
        // the fetch.
        parseParams()
        setContentView(R.layout.layout_order_pay)
        findView()
        initView()
        setListener()
        getData()
    }

    /**
     * Number parsing throws on a missing or non-numeric value, which leads to an error toast and
     * finishAfterTransition. onCreate still goes on to build the view and request data, with any
     * unparsed subject field left at 0.
     */
    private fun parseParams() {
        try {
            isCreditPayDefault = intent.getBooleanExtra("isCreditPayDefault", true)
            mSubjectType = getValueFromScheme("subjectType").toInt()
            mSubjectId = getValueFromScheme("subjectId").toInt()
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.error_params)
            finishAfterTransition()
        }

    }

    override fun initView() {
        rv_pay_info.layoutManager = LinearLayoutManager(context)
        rv_pay_info.adapter = mPayInfoAdapter
    }

    override fun setListener() {
        // For subject type 9 the back button asks the user to confirm leaving an unfinished
        // payment. Confirming brings MainActivity to the front, clearing the activities above it,
        // then opens the order detail for mSubjectId and finishes. The negative button has no
        // handler, so it only closes the dialog. Any other subject type finishes straight away.
        titlebar.mButtonLL.setOnClickListener {
            if (mSubjectType == 9) {
                MaterialDialog.Builder(context).theme(Theme.LIGHT).title("提示").content("支付未完成,确认离开?")
                        .positiveText("确认").positiveColorRes(com.miridor.lib.R.color.text_2).negativeColorRes(com.miridor.map.R.color.btn_blue).negativeText("取消")
                        .onPositive({ dialog, action ->
                            val intent = Intent(context, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                            OrderDetailWebActivity.actionStart(context, mSubjectId)
                            super.finishAfterTransition()
                        })
                        .show()

            } else {
                super.finishAfterTransition()
            }
        }

        tv_pay.setOnClickListener(this)
        layout_credit.setOnClickListener(this)
        layout_wxpay.setOnClickListener(this)
        layout_alipay.setOnClickListener(this)
        layout_cmbpay.setOnClickListener(this)
        layout_huabei.setOnClickListener(this)
        layout_douli.setOnClickListener(this)
        layout_abchinapay.setOnClickListener(this)
        layout_fql.setOnClickListener(this)

        // Uses the balance with another channel. Credit, huabei and fql (21, 11, 28) are unchecked
        // because they never combine with the balance, and the douli row (14) is hidden while the
        // balance is on.
        sv_balance.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(v: SwitchView) {
                cb_credit_pay.isChecked = false
                check_huabei.isChecked = false
                check_fql.isChecked = false

                if (mPayInfo!!.contain(14)) {
                    layout_douli.visibility = View.GONE
                }

                // Balance covers the order, so balance-only type 99 replaces any channel. For
                // example, with balance 120 and amount 100 every channel box is cleared.
                if (mBalance >= mPayAmount) {
                    mPaymentType = 99

                    check_alipay.isChecked = false
                    check_wxpay.isChecked = false
                    check_cmbpay.isChecked = false
                    check_douli.isChecked = false
                    check_huabei.isChecked = false
                    check_abchinapay.isChecked = false
                    check_fql.isChecked = false
                } else {
                    // Balance is short, so a second channel must pay the rest. Alipay, WeChat pay
                    // or cmbpay (1, 2, 7) is kept if already chosen. Otherwise the first visible
                    // of alipay and WeChat pay is clicked, which also runs that row's onClick
                    // branch.
                    if (mPaymentType == 1 || mPaymentType == 2 || mPaymentType == 7) {

                    } else {
                        if (layout_alipay.getVisibility() == View.VISIBLE) {
                            layout_alipay.performClick();
                        } else if (layout_wxpay.getVisibility() == View.VISIBLE) {
                            layout_wxpay.performClick();
                        }
                    }
                }
            }

            // Shows douli again. If the balance had been the whole payment (99), alipay or WeChat
            // pay is picked so that some channel remains. If neither row is visible, mPaymentType
            // stays 99.
            override fun toggleToOff(v: SwitchView) {
                if (mPayInfo!!.contain(14)) {
                    layout_douli.visibility = View.VISIBLE
                }

                if (mPaymentType == 99) {
                    if (layout_alipay.getVisibility() == View.VISIBLE)
                        layout_alipay.performClick()
                    else if (layout_wxpay.getVisibility() == View.VISIBLE)
                        layout_wxpay.performClick()
                }
            }
        })
        // Shows the huabei installment picker only while huabei is checked, swapping which divider
        // is visible.
        check_huabei.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                layout_by_stages.visibility = View.VISIBLE
                divider_by_stages.visibility = View.VISIBLE
                divider_huabei.visibility = View.GONE
            } else {
                layout_by_stages.visibility = View.GONE
                divider_by_stages.visibility = View.GONE
                divider_huabei.visibility = View.VISIBLE
            }
        }
        check_fql.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                layout_by_stages_fql.visibility = View.VISIBLE
                divider_by_stages_fql.visibility = View.VISIBLE
                divider_fql.visibility = View.GONE
            } else {
                layout_by_stages_fql.visibility = View.GONE
                divider_by_stages_fql.visibility = View.GONE
                divider_fql.visibility = View.VISIBLE
            }
        }
    }

    override fun getData() {
        getPayInfo()
    }

    /**
     * Shows only the channels listed in payInfo.channels. A null channel list throws at the !!
     * below. Type 100 ends the whole method at once, because return inside the inline let leaves
     * updateView, so the rows after it and the default selection are skipped.
     */
    fun updateView(payInfo: PayInfo?) {

        payInfo?.let {
            mPayInfoAdapter.setData(it.detailInfo)

            for (channel in it.channels!!) {
                when (channel.type) {

                    1 -> layout_alipay.visibility = View.VISIBLE

                    2 -> layout_wxpay.visibility = View.VISIBLE

                    7 -> {

                        layout_cmbpay.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(channel.tip)) {
                            tip_cmbpay.visibility = View.VISIBLE
                            tip_cmbpay.text = channel.tip
                        }
                    }

                    11 -> {
                        layout_huabei.visibility = View.VISIBLE
                        mHuabeiInfo = channel.huabeiInstallment
                        setHuabeiByStages()
                    }

                    99 -> {
                        val balanceAmount = channel.balance
                        lay_balance.visibility = View.VISIBLE
                        mBalance = balanceAmount ?: 0.0
                        // Partial balance: shows the balance and the remainder still due. With
                        // amount 100 and balance 30, needPayAmount is 70.
                        if (mBalance < mPayAmount) {
                            val needPayAmount = ArithmeticUtils.sub(mPayAmount, mBalance)
                            val accountSpan = SpannableString("账户余额支付" + StringUtils.valueOf(mBalance)
                                    + "元，抵扣后还需支付" + StringUtils.valueOf(needPayAmount) + "元")
                            // Colors the tail of the text red. The span length is the length of
                            // needPayAmount.toString() plus one, so for 70.0 it covers the last
                            // five characters.
                            accountSpan.setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.lib.R.color.text_red)),
                                    accountSpan.length - (needPayAmount.toString().length + 1), accountSpan.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv_balance.text = accountSpan
                        } else {
                            val accountSpan = "账户余额支付" + StringUtils.valueOf(mPayAmount) + "元"
                            tv_balance.text = accountSpan
                        }
                    }

                    21 -> {
                        layout_credit.visibility = View.VISIBLE
                        mCreditPay = channel.creditPay
                        mCreditPay?.let {
                            tv_credit_pay_desc.text = it.desc
                        }
                    }

                    26 -> {
                        layout_abchinapay.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(channel.tip)) {
                            tip_abchinapay.visibility = View.VISIBLE
                            tip_abchinapay.text = channel.tip
                        }
                    }
                    28 -> {
                        layout_fql.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(channel.tip)) {
                            tip_fql.visibility = View.VISIBLE
                            tip_fql.text = channel.tip
                        }
                        mFqlInfo = channel.lekaInstallment
                        setFqlByStages()
                    }

                    100 -> {
                        mPaymentType = 100
                        return
                    }
                }
            }

            // Initial choice, in priority order: credit when the flag is set and type 21 is
            // offered, then the balance switch when type 99 is offered and the balance is
            // positive, otherwise the first visible of alipay, WeChat pay and cmbpay.
            if (isCreditPayDefault && it.contain(21)) {
                layout_credit.performClick()
            } else if (it.contain(99) && mBalance > 0) {
                sv_balance.setOpened(true)
            } else {
                defaultClick()
            }
        }
    }

    /**
     * If none of these three rows is visible, nothing is selected and mPaymentType keeps its
     * current value.
     */
    private fun defaultClick() {
        if (layout_alipay.getVisibility() == View.VISIBLE) {
            layout_alipay.performClick()
        } else if (layout_wxpay.getVisibility() == View.VISIBLE) {
            layout_wxpay.performClick()
        } else if (layout_cmbpay.getVisibility() == View.VISIBLE) {
            layout_cmbpay.performClick()
        }
    }

    /**
     * Each channel branch sets mPaymentType and checks only its own box, so one channel is marked
     * at a time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_pay -> pay()
            R.id.layout_alipay -> {
                mPaymentType = 1
                check_alipay!!.isChecked = true
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = false
                // Turns the balance off only when it alone would cover the order. A partial
                // balance stays on and combines with this channel for the remainder.
                if (sv_balance!!.isOpened && mBalance >= mPayAmount) {
                    sv_balance.setOpened(false)
                }
            }

            R.id.layout_wxpay -> {
                mPaymentType = 2
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = true
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = false
                if (sv_balance!!.isOpened && mBalance >= mPayAmount) {
                    sv_balance.setOpened(false)
                }
            }

            R.id.layout_cmbpay -> {
                mPaymentType = 7
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = true
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = false
                if (sv_balance!!.isOpened && mBalance >= mPayAmount) {
                    sv_balance.setOpened(false)
                }
            }

            R.id.layout_huabei -> {
                mPaymentType = 11
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = true
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = false
                // Huabei installments never combine with the balance, so the switch is always
                // turned off.
                if (sv_balance!!.isOpened) {
                    sv_balance.setOpened(false)
                }
            }

            R.id.layout_douli -> {
                mPaymentType = 14
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = true
                check_fql!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                if (sv_balance!!.isOpened && mBalance >= mPayAmount) {
                    sv_balance.setOpened(false)
                }
            }
            R.id.layout_credit -> {
                mPaymentType = 21
                cb_credit_pay.isChecked = true
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = false
                // Credit pay also excludes the balance, so the switch is turned off
                // unconditionally.
                sv_balance.setOpened(false)
            }

            R.id.layout_abchinapay -> {
                mPaymentType = 26
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = true
                check_fql!!.isChecked = false
                if (sv_balance!!.isOpened && mBalance >= mPayAmount) {
                    sv_balance.setOpened(false)
                }
            }

            R.id.layout_fql -> {
                mPaymentType = 28
                check_alipay!!.isChecked = false
                check_wxpay!!.isChecked = false
                check_cmbpay!!.isChecked = false
                check_huabei!!.isChecked = false
                check_douli!!.isChecked = false
                cb_credit_pay.isChecked = false
                check_abchinapay!!.isChecked = false
                check_fql!!.isChecked = true
                // The fql installment channel excludes the balance just as huabei does.
                if (sv_balance!!.isOpened) {
                    sv_balance.setOpened(false)
                }
            }
        }
    }

    /**
     * The value is read as seconds. A positive value shows minutes and seconds and schedules the
     * next tick; -1 hides the countdown; anything else marks the order expired and disables the
     * pay button. Hours are dropped: 3725 seconds gives minute 62 % 60 = 2 and second 5, shown as
     * 02分05秒.
     */
    fun refreshLeftTime(leftTime: Int) {
        if (leftTime > 0) {
            val second = leftTime % 60
            val minute = leftTime / 60 % 60
            tv_left_time!!.text = String.format("%02d分%02d秒", minute, second)
            // Clearing pending messages first keeps repeated calls, from onResume for example,
            // from starting a second parallel countdown.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000)
        } else if (leftTime == -1) {
            // hide countdown
            layout_left_time!!.visibility = View.GONE
        } else {
            tv_left_time!!.text = "订单已过期"
            tv_pay!!.text = "订单已过期"
            tv_pay!!.isEnabled = false
            tv_pay!!.setBackgroundResource(com.miridor.lib.R.color.overdue)
            tv_pay!!.setTextColor(resources.getColor(com.miridor.lib.R.color.text_2))
        }
    }

    /**
     * The first onResume comes before the fetch completes, when mPayInfo is null, so nothing
     * happens. After a pause the remaining time is re-based on the server value and the fetch time
     * rather than on the stopped ticks.
     */
    override fun onResume() {
        super.onResume()
        mPayInfo?.let {
            val now = System.currentTimeMillis()
            // Whole seconds since the fetch. Example: leftTime 300 fetched 42.7 s ago gives time
            // 42 and mLeftTime 258. If more than 300 s have passed, the value is clamped to 0,
            // which shows the expired state.
            val time = TimeUnit.MILLISECONDS.toSeconds(now - mCurrentTime).toInt()
            // Nothing happens if less than one whole second has passed since the fetch, or when
            // the server gave no countdown (leftTime -1).
            if (time > 0 && it.leftTime != -1) {
                mLeftTime = it.leftTime - time
                if (mLeftTime < 0) {
                    mLeftTime = 0
                }
                refreshLeftTime(mLeftTime)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is hidden; onResume restarts it with the corrected
        // value.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The fetch runs on the io scheduler and its results arrive on the main thread. onNext stores
     * the amount and timing and starts the countdown; onComplete then builds the channel rows. On
     * error only a toast is shown, so the channel rows are not built. The subscription is added to
     * mCompositeDisposable.
     */
    private fun getPayInfo() {
        showProgressDialog()
        mService.fetchPayInfo(mSubjectType, mSubjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            mLeftTime = it.leftTime
                            mPayAmount = it.payAmount
                            mCurrentTime = System.currentTimeMillis()
                            refreshLeftTime(mLeftTime)
                            mPayInfo = it
                        },
                        onError = {
                            it.printStackTrace()
                            dismissProgressDialog()
                            ToastUtils.showShort(it.message)
                        },
                        onComplete = {
                            updateView(mPayInfo)
                            dismissProgressDialog()
                        }
                )
                .addTo(mCompositeDisposable)
    }

    /**
     * Any earlier pay request still pending is cancelled first. Its onFailure then sees isCanceled
     * and shows no toast.
     */
    private fun pay() {
        if (null != payCall) {
            payCall!!.cancel()
        }

        val jsonObject = JSONObject()
        jsonObject.put("subjectType", mSubjectType)
        jsonObject.put("subjectId", mSubjectId)
        jsonObject.put("paymentType", mPaymentType)

        // Splits the amount when the balance switch is on. With amount 100 and balance 30,
        // paymentAmount is 70 and balanceAmount is 30. With balance 100 and amount 100, the else
        // branch gives paymentAmount 0 and balanceAmount 100. With the switch off, balanceAmount
        // is left out.
        if (sv_balance!!.isOpened) {
            if (mBalance > mPayAmount) {
                //余额大于支付金额
                jsonObject.put("paymentAmount", 0)
                jsonObject.put("balanceAmount", mPayAmount)
            } else {
                val payAmount = ArithmeticUtils.sub(mPayAmount, mBalance)
                jsonObject.put("paymentAmount", payAmount)
                jsonObject.put("balanceAmount", mBalance)
            }

        } else {
            jsonObject.put("paymentAmount", mPayAmount)
        }

        if (!TextUtils.isEmpty(mVerifyCode)) {
            jsonObject.put("verifyCode", mVerifyCode)
        }

        // Installment counts are sent only for their own channel and only once an entry has been
        // selected.
        if (mPaymentType == 11 && huabeiInstallmentNum > 0) {
            jsonObject.put("huabeiInstallNum", huabeiInstallmentNum)
        }

        if (mPaymentType == 28 && fqlInstallmentNum > 0) {
            jsonObject.put("lekaInstallNum", fqlInstallmentNum)
        }

        payCall = mService.pay(jsonObject)
        payCall?.let {
            it.enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    try {
                        if (response.isSuccessful) {
                            // A successful reply with success true completes at once for types 99,
                            // 14 and 100, with no external SDK. Other types keep the body so that
                            // openPayUtils can read paymentParams. Any exception in this handling,
                            // such as a null body or a missing field, ends in the network-error
                            // toast.
                            if (response.body()!!.getBoolean("success")!!) {
                                mPayResult = response.body()
                                if (99 == mPaymentType
                                        || 14 == mPaymentType
                                        || 100 == mPaymentType) {// balance pay
                                    onPaySuccess()
                                } else {
                                    mOrderJSONObject = response.body()
                                    openPayUtils()// open pay utils
                                }
                                dimissVerifyCodeDialog()
                            } else {
                                // A refused payment can ask for a verify code. The dialog is shown
                                // when needVerify is true and closed otherwise, and errorHint is
                                // shown in both cases.
                                needVerify = response.body()!!.getBoolean("needVerify")
                                if (needVerify == true) {
                                    showVerifyCodeDialog()
                                } else {
                                    dimissVerifyCodeDialog()
                                }
                                ToastUtils.showShort(response.body()!!.getString("errorHint"))
                            }
                        } else {
                            ToastUtils.showShort(response.errorBody()!!.string())
                            dimissVerifyCodeDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort(R.string.error_network_bad)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    if (!call.isCanceled) {
                        ToastUtils.showShort(R.string.error_network_bad)
                    }
                }
            })
        }
    }

    /**
     * Picks the PayUtils method by channel. Types 1, 11 and 21 go through aliPay with
     * paymentParams read as a string. Types 2 and 7 read it as a JSON object, and 26 reads it as a
     * string. Type 28 launches nothing, and any other type only shows a toast.
     */
    private fun openPayUtils() {
        when (mPaymentType) {
            1, 11 -> {
                val payInfo = mOrderJSONObject!!.getString("paymentParams")
                PayUtils.instance().aliPay(this, mSubjectId, payInfo, this)
            }
            2 -> {
                val wechatpayInfo = mOrderJSONObject!!.getJSONObject("paymentParams")
                PayUtils.instance().wxPay(this, mSubjectId, wechatpayInfo, this)
            }
            7 -> {
                val cmbPayInfo = mOrderJSONObject!!.getJSONObject("paymentParams")
                PayUtils.instance().cmbPay(this, mSubjectId, cmbPayInfo, this)
            }
            26 -> {
                val abchinaPayInfo = mOrderJSONObject!!.getString("paymentParams")
                PayUtils.instance().abchinaPay(this, mSubjectId, abchinaPayInfo, this)
            }
            28 -> {
                // no payment SDK is launched for this channel
            }
            21 -> {
                val aliPayInfo = mOrderJSONObject!!.getString("paymentParams")
                PayUtils.instance().aliPay(this, mSubjectId, aliPayInfo, this)
            }
            else -> showToast("不支持的支付渠道")
        }
    }

    /**
     * A non-empty successPage from the pay info brings MainActivity to the front, clearing the
     * activities above it, and then navigates there. In every case a success PayEvent for
     * mSubjectType is posted and the screen closes.
     */
    override fun onPaySuccess() {
        ToastUtils.showShortSafe("支付成功")
        val successReturnPage = mPayInfo?.payReturnPage?.successPage

        if (!TextUtils.isEmpty(successReturnPage)) {

            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            NavigationHelper.goTo(context, successReturnPage!!)
        }

        EventBus.getDefault().post(PayEvent(mSubjectType, true))
        finishAfterTransition()
    }

    /**
     * Posts a failed PayEvent but keeps the screen open, so the user can choose a channel and pay
     * again.
     */
    override fun onPayFail() {
        ToastUtils.showShortSafe("支付失败")
        EventBus.getDefault().post(PayEvent(mSubjectType, false))
    }

    /**
     * The dialog is built with the payment type current at creation and then reused until it is
     * dismissed. Dismissing it sets the field to null, so the next show builds a new one with the
     * then-current type.
     */
    private fun showVerifyCodeDialog() {
        if (mVerifyCodeDialog == null) {
            mVerifyCodeDialog = OrderPayVerifyCodeDialog(context, mSubjectId, mSubjectType, mPaymentType)
            mVerifyCodeDialog!!.setSelectedListener(this)
        }

        mVerifyCodeDialog?.show()
    }

    private fun dimissVerifyCodeDialog() {
        // Does nothing when the dialog is not showing, and the field then keeps the existing
        // instance for reuse.
        if (mVerifyCodeDialog != null && mVerifyCodeDialog!!.isShowing) {
            mVerifyCodeDialog?.dismiss()
            mVerifyCodeDialog = null
        }
    }

    /**
     * Preselects the first installment, so a non-null list must not be empty or it[0] throws. The
     * adapter receives mPayAmount along with the list.
     */
    private fun setHuabeiByStages() {
        mHuabeiInfo?.let {
            val installment = it[0]
            installment?.let { ins ->
                huabeiInstallmentNum = ins.installmentNum
                ins.isSelect = true
            }
        }


        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_by_stages.layoutManager = layoutManager
        huaBeiInstallmentAdapter = HuaBeiInstallmentAdapter(R.layout.item_by_stages, mHuabeiInfo, mPayAmount)
        rv_by_stages.adapter = huaBeiInstallmentAdapter
        // Tapping the entry that is already selected does nothing. Otherwise every entry is
        // deselected, the tapped one is selected and its count is stored for pay(), and the list
        // is redrawn.
        huaBeiInstallmentAdapter?.setOnItemClickListener { adapter, view, position ->
            mHuabeiInfo?.let { list ->
                var installment: CommonInstallment? = list[position]
                installment?.let { ins ->
                    if (ins.isSelect) {
                        return@setOnItemClickListener
                    }

                    mHuabeiInfo?.let {
                        for (i in it) {
                            i.isSelect = false
                        }
                    }

                    ins.isSelect = true
                    huabeiInstallmentNum = ins.installmentNum
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Works like setHuabeiByStages for the fql list, storing its count in fqlInstallmentNum, which
     * pay() sends as lekaInstallNum.
     */
    private fun setFqlByStages() {
        mFqlInfo?.let {
            val installment = it[0]
            installment?.let { ins ->
                fqlInstallmentNum = ins.installmentNum
                ins.isSelect = true
            }
        }


        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_by_stages_fql.layoutManager = layoutManager
        fqlInstallmentAdapter = FqlInstallmentAdapter(R.layout.item_by_stages_fql, mFqlInfo, mPayAmount)
        rv_by_stages_fql.adapter = fqlInstallmentAdapter
        // The same single-selection rule as for huabei applies here.
        fqlInstallmentAdapter?.setOnItemClickListener { adapter, view, position ->
            mFqlInfo?.let { list ->
                var installment: CommonInstallment? = list[position]
                installment?.let { ins ->
                    if (ins.isSelect) {
                        return@setOnItemClickListener
                    }

                    mFqlInfo?.let {
                        for (i in it) {
                            i.isSelect = false
                        }
                    }

                    ins.isSelect = true
                    fqlInstallmentNum = ins.installmentNum
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Every value from the dialog is stored, but only a value of exactly six characters triggers
     * pay() again. A shorter or longer code waits and still goes with the next pay request.
     */
    override fun onDialogSelected(ret: String) {
        mVerifyCode = ret
        if (ret.length == 6) {
            pay()
        }
    }
}
