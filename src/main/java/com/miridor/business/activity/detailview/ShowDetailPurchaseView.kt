/*
 * Drives the purchase bar of a show detail screen. After inflation it caches its child views, and
 * bindData uses the activity's sale status, sold-out flags and ticket type to pick which buttons
 * show, their labels and whether they are enabled. Activities not yet on sale get a countdown to
 * the sell start and an on-sale reminder button, and sold-out ones get a restock reminder. Clicks
 * go through onClick to a choose-ticket deep link, a customer-service chat or the reminder flows,
 * which need login first. Reminder queries and subscribe requests are calls held in fields,
 * cleared when they complete and cancelled on detach.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.CustomImageSpan
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.widget.countdown.CountdownView
import com.obdelia.chat.ui.ChatActivity
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.activity.ShowDetailActivity
import com.miridor.events.ChooseTravelProduct
import com.miridor.helpers.PopboxHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.SaleStatus
import com.miridor.lib.enums.TicketType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ShowDetailBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowDetailPurchaseView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Created on first use and used only by the two subscribe requests; the two status queries
     * each create their own service instance.
     */
    private val mActivityService: ActivityService by lazy { OkHttpUtil.createService(ActivityService::class.java) }

    /**
     * Both are stored by bindData only when data and its activity are non-null; the click paths
     * dereference mActivityBean with !!, so they assume bindData has already run.
     */
    private var mShowDetailBean: ShowDetailBean? = null
    private var mActivityBean: ActivityBean? = null


    /**
     * Assigned in onFinishInflate, so bindData must not run before inflation completes; in edit
     * mode they stay unassigned.
     */
    private lateinit var mBtnSub: TextView
    private lateinit var mBtnSeatMap: TextView
    private lateinit var mBtnKeFu: View
    private lateinit var mTvNoSaleDesc: TextView
    private lateinit var mCountdownView: CountdownView
    private lateinit var mLayoutNotOnSale: View
    private lateinit var mBtnRemind: SuperTextView

    /**
     * isRemind is set from the on-sale status query or a successful subscribe, and makes
     * addRemindOpenSell return without a request; isTicketNotify does the same for the restock
     * reminder.
     */
    private var isRemind: Boolean = false
    private var isTicketNotify: Boolean = false
    /**
     * 10 * 60 * 1000 = 600000 ms, the window before the sell start in which the reminder button is
     * shown as disabled.
     */
    private val tenMinute: Long = 10 * 60 * 1000

    /**
     * Each in-flight call is kept so that onDetachedFromWindow can cancel it; each callback sets
     * its field back to null.
     */
    private var mRemindHasTicketCall: Call<JSONObject>? = null
    private var mAddRemindHasTicketCall: Call<JSONObject>? = null

    private var mRemindOpenSellCall: Call<JSONObject>? = null
    private var mAddRemindOpenSellCall: Call<JSONObject>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview no views are looked up, and the lateinit fields stay unset.
        if (isInEditMode) return
        mBtnSub = findViewById(R.id.btn_submit)
        mBtnSeatMap = findViewById(R.id.btn_seat_map)
        mBtnKeFu = findViewById(R.id.lay_kefu)
        mTvNoSaleDesc = findViewById(R.id.tv_no_sale_desc)
        mCountdownView = findViewById(R.id.countdown_view)
        mBtnRemind = findViewById(R.id.btn_remind)
        mLayoutNotOnSale = findViewById(R.id.layout_not_on_sale)
    }

    fun bindData(data: ShowDetailBean?) {
        // A null bean or a missing activity hides the whole bar and leaves the stored beans
        // unchanged.
        if (data == null || data.activity == null) {
            visibility = View.GONE
            return
        }

        this.mShowDetailBean = data
        this.mActivityBean = data.activity

        // 未开卖
        if (data.activity.status == SaleStatus.NotOnSale.code) {
            mLayoutNotOnSale.visibility = View.VISIBLE
            // A start time of zero or less takes the else branch below, which hides the countdown
            // group and only fetches the reminder state.
            if (data.activity.startSellTime > 0) {
                if ((data.activity.startSellTime > System.currentTimeMillis())) {
                    // For example, a start 15 minutes away gives 900000 ms, which is above
                    // tenMinute, so the reminder state is fetched; at 5 minutes (300000 ms) the
                    // button is disabled at once.
                    val millis = data.activity.startSellTime - System.currentTimeMillis()
                    if (millis <= tenMinute) {
                        mBtnRemind.text = "即将开抢"
                        mBtnRemind.isEnabled = false
                        showBtnDisable(mBtnRemind)
                    } else {
                        getRemindOpenSellStatus()
                    }
                    mTvNoSaleDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    mTvNoSaleDesc.text = String.format("%1\$s开抢", TimeUtils.millis2String(data.activity.startSellTime, SimpleDateFormat("MM月dd日 HH:mm")))
                    mCountdownView.start(millis)
                    // When the countdown ends, the panel is hidden and the submit button becomes
                    // an enabled booking button without new data being bound.
                    mCountdownView.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                        override fun onEnd(cv: CountdownView) {
                            mLayoutNotOnSale.visibility = View.GONE
                            mBtnSub.text = "这就预订"
                            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.book)
                            mBtnSub.isEnabled = true
                        }
                    })
                    // Runs every 1000 ms, so a countdown that started above ten minutes disables
                    // the reminder once it falls below; this check uses strict < while the first
                    // check uses <=.
                    mCountdownView.setOnCountdownIntervalListener(1000, object : CountdownView.OnCountdownIntervalListener {
                        override fun onInterval(cv: CountdownView?, remainTime: Long) {
                            if (remainTime < tenMinute) {
                                mBtnRemind.text = "即将开抢"
                                mBtnRemind.isEnabled = false
                                showBtnDisable(mBtnRemind)
                            }
                        }
                    })
                } else {
                    // The sell time has already passed while the status still says not on sale, so
                    // only the panel is hidden.
                    mLayoutNotOnSale.visibility = View.GONE
                }
            } else {//开售时间待定
                val group = findViewById<Group>(R.id.group_countdown)
                group.visibility = View.GONE
                getRemindOpenSellStatus()
            }
        } else if (data.activity.isOnSale) {// 在卖
            if (data.activity.isSoldOut) {//已售罄
                showOutStock()
                // Besides the restock panel, this asks whether the user has already subscribed, so
                // the button can start in its subscribed look.
                queryRemindHasTicket()
            } else {//未售罄
                // Any type other than NORMAL shows the seat-map button. Official seat purchase
                // gets twice the weight and an icon, SEAT_MAP gets its own label, and other types
                // keep the label from the layout.
                if (data.activity.areaTicketType != TicketType.NORMAL.code) {
                    if (data.activity.isSeatBuyOfficial) {
                        (mBtnSeatMap.layoutParams as LinearLayout.LayoutParams).weight = 2f
                        // The span covers only index 0, replacing the first space with the icon;
                        // the second space keeps a gap before the text.
                        val ss = SpannableString("  官方选座购票")
                        ss.setSpan(CustomImageSpan(context, R.drawable.icon_zhuban, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mBtnSeatMap.text = ss
                    } else if (data.activity.areaTicketType == TicketType.SEAT_MAP.code) {
                        mBtnSeatMap.text = "选排购票"
                    }

                    mBtnSeatMap.visibility = View.VISIBLE
                } else {
                    mBtnSeatMap.visibility = View.GONE
                }

                // Only the normal-order button is hidden here, so the seat-map button can still be
                // the sole purchase path.
                if (data.activity.isNormalSoldOut) {//平单不可下单
                    mBtnSub.visibility = View.GONE
                } else {
                    mBtnSub.visibility = View.VISIBLE
                    if (data.activity.isNeedSpeedPackBuy) {//需要查看可预定的速抢包
                        mBtnSub.text = "可抢票"
                    } else {
                        // The official direct-buy label is used only when the status is exactly
                        // OnSale.
                        if (data.activity.isDirectBuyOfficial && data.activity.status == SaleStatus.OnSale.code) {
                            (mBtnSub.layoutParams as LinearLayout.LayoutParams).weight = 2f
                            val ss = SpannableString("  官方立即购票")
                            ss.setSpan(CustomImageSpan(context, R.drawable.icon_zhuban, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            mBtnSub.text = ss
                        } else if (data.activity.status == SaleStatus.OnReservation.code || data.activity.status == SaleStatus.NotOnSale.code) {
                            mBtnSub.text = "这就预订"
                            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.book)
                        } else {
                            mBtnSub.text = "立即购买"
                        }
                    }
                }
            }
        } else {
            // Neither not on sale nor on sale: if tickets were stopped, the restock panel is
            // shown; otherwise the button is grayed out, disabled and shows the status
            // description.
            if (data.activity.isDiscontinuedTicketNotice) {//已停票
                showOutStock()
            } else {
                mBtnSub.setBackgroundColor(ContextCompat.getColor(context, com.miridor.lib.R.color.btn_gray))
                mBtnSub.isEnabled = false
                mBtnSub.text = SaleStatus.getDescription(data.activity.status)
            }
        }

        // Listeners are set on every bind; setting one again replaces the earlier one, so repeated
        // binds do not stack handlers.
        mBtnSub.setOnClickListener(this)
        mBtnSeatMap.setOnClickListener(this)
        mBtnKeFu.setOnClickListener(this)
        mBtnRemind.setOnClickListener(this)

        visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        if (isInEditMode) return

        // Any exception thrown while handling a click, including the !! dereferences, is printed
        // and not passed on.
        try {
            when (v.id) {
                R.id.btn_submit -> goToChooseTicket(false)

                R.id.btn_seat_map -> goToChooseTicket(true)

                R.id.btn_remind -> addTicketRemind()

                R.id.lay_kefu -> {
                    // The chat screen receives the activity's short name, lowest price and poster
                    // as one JSON string.
                    val param = JSONObject()
                    param["name"] = mActivityBean!!.shortname
                    param["price"] = mActivityBean!!.lowPrice
                    param["poster"] = mActivityBean!!.poster

                    ChatActivity.actionStartCustomerService(context, param.toJSONString())
                    PNViewEventRecorder.onClick("在线客服", ShowDetailActivity::class.java)
                    PNSensorsDataAPI.track("CustomerClick", null)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun goToChooseTicket(isSeatMap: Boolean) {

        // Travel-tagged shows do not open the ticket chooser; an event is posted on the default
        // bus for whichever subscriber handles travel products.
        if (mShowDetailBean?.isTravelTag == true) {
            EventBus.getDefault().post(ChooseTravelProduct())
            return
        } else {
            // The deep link carries showType, activityId and isSeatMap, and shopId when it is
            // present, and is opened with ACTION_VIEW.
            val httpUrl = HttpURL("soltebex://choose_ticket")
            httpUrl.addQueryParam("showType", mActivityBean!!.showType.toString() + "")

            httpUrl.addQueryParam("activityId", mActivityBean!!.id.toString() + "")
            httpUrl.addQueryParam("isSeatMap", isSeatMap.toString() + "")

            if (mActivityBean!!.shopId != null) {
                // shopId is converted with toInt before being turned into a string for the query.
                httpUrl.addQueryParam("shopId", mActivityBean!!.shopId.toInt().toString())
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = httpUrl.toUri()
            context.startActivity(intent)
            PNViewEventRecorder.onClick(if (isSeatMap) "在线选座" else "立即购买/立即预定", ShowDetailActivity::class.java)

            // Analytics errors are caught here, so they cannot undo or interrupt the navigation
            // already started.
            try {

                // A seat-map tap is logged by ticket type; for example, a seat-map tap on an
                // official-seat activity of another non-normal type is logged as a direct
                // purchase.
                val build = JsonGenerator()
                        .put("choose_seat_way"
                                , if (isSeatMap && mActivityBean!!.areaTicketType == TicketType.SEAT_MAP.code) "选排"
                        else if (isSeatMap && mActivityBean!!.areaTicketType == TicketType.SEAT_TABLE.code) "选座"
                        else "直接购买"
                        )
                        .put("activity_id", mActivityBean?.id)

                PNSensorsDataAPI.track("BuyClick"
                        , build.get()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Reuses the not-on-sale panel as the restock panel: it hides the countdown and relabels the
     * reminder button.
     */
    private fun showOutStock() {
        val group = findViewById<Group>(R.id.group_countdown)
        group.visibility = View.GONE
        mBtnRemind.setText(R.string.in_stock_notification)
        mLayoutNotOnSale.visibility = View.VISIBLE
    }

    /**
     * Changes only the label and the gradient; the button stays clickable, and later taps end
     * early because of the isRemind or isTicketNotify flag.
     */
    fun showReminded() {
        showBtnDisable(mBtnRemind)
        mBtnRemind.setText(R.string.subscribed_notification)
    }

    /**
     * Only fades the gradient to its translucent colors; callers set isEnabled themselves. The
     * parameter shadows the field of the same name.
     */
    private fun showBtnDisable(mBtnRemind: SuperTextView) {
        mBtnRemind.setShaderStartColor(ContextCompat.getColor(context, com.miridor.lib.R.color.gradient_red_dark_alpha20))
        mBtnRemind.setShaderEndColor(ContextCompat.getColor(context, com.miridor.lib.R.color.gradient_red_light_alpha20))
    }

    //有票 || 开售
    private fun addTicketRemind() {
        // Does nothing without a bound activity, and sends a logged-out user to login first.
        // NotOnSale subscribes to the sale opening, a sold-out activity subscribes to restock, and
        // any other state sends nothing.
        mActivityBean?.run {
            //弹出登录页
            val accountService = AccountService.getInstance()
            if (!accountService.isLogined) {
                AccountService.login(context)
                return
            }

            when (status) {
                SaleStatus.NotOnSale.code -> {  //未开售
                    addRemindOpenSell()
                }

                else -> {   //有票
                    if (isSoldOut) {
                        sendTicketNotifyRequest()
                    }
                }
            }
        }
    }

    /**
     * Logged-out users are not queried, and the button keeps its default restock label.
     */
    private fun queryRemindHasTicket() {
        val accountService = AccountService.getInstance()
        if (accountService.isLogined) {
            val activityService = OkHttpUtil.createService(ActivityService::class.java)
            mRemindHasTicketCall = activityService.isRemindHasTicket(mActivityBean!!.id)

            mRemindHasTicketCall!!.enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    if (response.isSuccessful) {
                        // A missing body or key counts as not subscribed.
                        isTicketNotify = response.body()?.getBooleanValue("favored") ?: false
                        if (isTicketNotify) {
                            showReminded()
                        }
                    }
                    mRemindHasTicketCall = null
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    mRemindHasTicketCall = null
                }
            })
        }
    }

    private fun sendTicketNotifyRequest() {

        // The earlier request is cancelled before the flag is checked, so quick repeated taps
        // leave only the latest request running.
        mAddRemindHasTicketCall?.cancel()

        if (isTicketNotify) return

        val jsonObject = JSONObject()
        // The type value separates this restock subscription from the open-sell subscription,
        // which sends 3.
        jsonObject["type"] = 1
        mAddRemindHasTicketCall = mActivityService.addFavorited(mActivityBean!!.id, jsonObject)

        mAddRemindHasTicketCall!!.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.isSuccessful) {
                    isTicketNotify = true
                    showReminded()

                    // A flag in the response body chooses between a popup built from that body and
                    // a plain toast.
                    if (response.body()?.getBooleanValue("weChatGroupExist") == true) {
                        PopboxHelper.showDetailWeChatGroupPopBox(context, response.body())
                    } else {
                        ToastUtils.showShortSafe("有票后我们会通知您~")
                    }
                }
                mAddRemindHasTicketCall = null
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                mAddRemindHasTicketCall = null
            }
        })

        // Recorded as soon as the request is sent, whatever the response turns out to be.
        PNSensorsDataAPI.track("TicketNotifyClick", null)
        PNViewEventRecorder.onClick("有票通知", ShowDetailActivity::class.java)
    }

    private fun getRemindOpenSellStatus() {
        // The button shows whenever the activity allows start reminders, even when logged out, but
        // its state is fetched only for logged-in users.
        if (mActivityBean!!.isShowStartRemind) {  //预约按钮可见
            val accountService = AccountService.getInstance()
            if (accountService.isLogined) {
                val activityService = OkHttpUtil.createService(ActivityService::class.java)
                // If the service returns no call, the field stays null and nothing is enqueued.
                mRemindOpenSellCall = activityService.isRemindOpenSell(mActivityBean!!.id)?.also {
                    it.enqueue(object : Callback<JSONObject> {
                        override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                            if (response.isSuccessful) {
                                isRemind = response.body()?.getBooleanValue("favored") ?: false
                                if (isRemind) {
                                    showReminded()
                                } else {
                                    // Both a not-subscribed reply and a failure reset the label to
                                    // the on-sale notification text.
                                    mBtnRemind.setText(R.string.on_sale_notification)
                                }

                            }
                            mRemindOpenSellCall = null
                        }

                        override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                            mBtnRemind.setText(R.string.on_sale_notification)
                            mRemindOpenSellCall = null
                        }
                    })
                }
            }
            mBtnRemind.visibility = View.VISIBLE
        } else {
            mBtnRemind.visibility = View.GONE
        }
    }

    private fun addRemindOpenSell() {
        // As with restock, any pending request is cancelled first, then a subscribed state stops a
        // new request.
        mAddRemindOpenSellCall?.cancel()

        if (isRemind) return

        val jsonObject = JSONObject()
        jsonObject["type"] = 3
        mAddRemindOpenSellCall = mActivityService.addFavorited(mActivityBean!!.id, jsonObject)
        mAddRemindOpenSellCall?.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.isSuccessful) {
                    isRemind = true
                    showReminded()

                    if (response.body()?.getBooleanValue("weChatGroupExist") == true) {
                        PopboxHelper.showDetailWeChatGroupPopBox(context, response.body())
                    } else
                        ToastUtils.showShortSafe("已预约提醒")
                }
                mAddRemindOpenSellCall = null
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                mAddRemindOpenSellCall = null
            }
        })

        // Recorded when the request is sent, before any response.
        PNViewEventRecorder.onClick("开售通知", ShowDetailActivity::class.java)
    }

    /**
     * Cancelling all four calls stops their callbacks from updating a detached view; Retrofit
     * reports a cancellation to onFailure, which clears each field.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRemindHasTicketCall?.cancel()
        mAddRemindHasTicketCall?.cancel()
        mAddRemindOpenSellCall?.cancel()
        mRemindOpenSellCall?.cancel()
    }
}
