/*
 * Holds the state for choosing an event, ticket category, quantity and ticket group for one
 * purchase, and exposes each choice as LiveData the screen observes. Data moves down a chain:
 * fetchActivityInfo loads the activity, refreshCurrentEvent picks an event from it,
 * fetchTicketCategory loads that event's categories, refreshCurrentTicketCategory picks one, and
 * fetchTicketGroups loads the ticket lists for that category. Each step reads the LiveData values
 * the previous step set, so callers must run them in that order as results arrive. A non-null
 * pinTuanCampaignId switches category loading, ticket loading and group selection to the campaign
 * endpoints and the campaign map. Request subscriptions are kept in disposables and released in
 * onCleared.
 */
package com.miridor.business.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.PinTuanCampaignItem
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage
import com.miridor.lib.util.PnToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ChooseTicketOrdinaryViewModel : ViewModel() {

    /**
     * Set back to 0.0 each time any of the three ticket list fetches delivers data.
     */
    var lastTicketGroupPrice : Double = 0.0

    /**
     * Inputs the caller sets before fetching; a non-null activity id takes the ordinary path in
     * fetchActivityInfo, otherwise the activity is loaded through the group-buy campaign id.
     */
    var targetActivityId: Int? = null
    var targetEventId: Int? = null
    var targetTicketCategoryId: Int? = null
    var targetShopId: Int? = null
    var pinTuanId: Int? = null
    /**
     * When non-null, category loading, ticket loading and ticket group selection use the campaign
     * endpoints and the per-quantity map instead of the ordinary list.
     */
    var pinTuanCampaignId: Int? = null

    //data
    var creditPayAmount = 0.0
    /**
     * Holds the last value computed by getPayAmount; the analytics events report this cached value
     * and do not recompute it.
     */
    var currentPayAmount = 0.0
    //LiveData Collection
    val activityBeanLiveData = MutableLiveData<ActivityBean>()
    val currentEventLiveData = MutableLiveData<ActivityEventBean>()
    val currentTicketCategoryLiveData = MutableLiveData<TicketCategory>()
    val currentNumberLiveData = MutableLiveData<Int>()
    val currentTicketGroupLiveData = MutableLiveData<TicketGroup>()
    val categoryLiveData = MutableLiveData<List<TicketCategory>>()
    /**
     * refreshCurrentTicketGroup reads entry quantity - 1, so the list is positional by ticket
     * count: buying 3 tickets takes index 2.
     */
    val ticketGroupsLiveData = MutableLiveData<List<TicketGroup?>>()
    val ticketPackageLiveData = MutableLiveData<List<TicketPackage>>()
    /**
     * Keyed by ticket quantity; refreshCurrentTicketGroup uses the first campaign item stored
     * under the chosen quantity.
     */
    val pinTuanTicketGroupsLiveData = MutableLiveData<HashMap<Int, List<PinTuanCampaignItem>>>()
    val maskVisibilityLiveData = MutableLiveData<Boolean>()
    val sortMode = MutableLiveData<Int>()
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Holds the in-flight ticket list request; each list fetch clears it first, so a response for
     * an earlier category cannot overwrite the lists after the category changes.
     */
    private var ticketGroupCompositeDisposable = CompositeDisposable()

    var currentPersistentPopState: MutableLiveData<ChooseTicketOrdinaryPersistentPopState> =
        MutableLiveData()

    private var ticketGroupDisposable: Disposable? = null
    private var categoryDisposable: Disposable? = null
    private val chooseTicketOrdinaryRepository = ChooseTicketOrdinaryRepository()

    /**
     * Gives the popup state and sortMode a value from the start, so observers receive something as
     * soon as they attach.
     */
    init {
        currentPersistentPopState.value = ChooseTicketOrdinaryPersistentPopState.HIDDEN
        sortMode.value = 100
    }

    private var isCreditPay = false

    /**
     * The activity id wins when both ids are set; with neither set, fetchPinTuanInfo reports the
     * error and nothing is loaded.
     */
    fun fetchActivityInfo() {
        if (targetActivityId != null) {
            fetchActivityInfo(targetActivityId!!, mCompositeDisposable, targetShopId)
        } else {
            fetchPinTuanInfo()
        }
    }

    /**
     * A missing or unparsable creditPayAmount field throws inside onNext and is only logged, so
     * the previous amount (0.0 at start) stays.
     */
    fun fetchCreditPayAmount() {
        chooseTicketOrdinaryRepository.fetchCreditPayAmount()
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: JSONObject) {
                    try {
                       creditPayAmount = t.getDouble("creditPayAmount")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    fun fetchTicketCategory() {
        // Does nothing until an event has been chosen, which refreshCurrentEvent does after the
        // activity arrives.
        val event = currentEventLiveData.value
        if (event != null) {
            // Drops the previous category request, so a slow response for an earlier event cannot
            // replace the categories of the current one.
            categoryDisposable?.dispose()
            (if (pinTuanCampaignId != null) {
                chooseTicketOrdinaryRepository.fetchPinTuanTicketCategories(
                    pinTuanCampaignId!!,
                    event.id!!
                )
            } else {
                chooseTicketOrdinaryRepository.fetchTicketCategories(
                    event.id!!,
                    targetShopId
                )
            }).subscribeBy(
                onError = { t -> t.printStackTrace() },
                onNext = { categoryLiveData.value = it }

            ).apply {
                categoryDisposable = this
            }
        }
    }

    fun fetchTicketGroups() {
        ticketGroupDisposable?.dispose()
        // Returns quietly when no event is chosen or the event has no id; the previous request has
        // already been disposed by then.
        val eventId = currentEventLiveData.value?.id ?: return
        // Does nothing without a category, which is the case after refreshCurrentTicketCategory
        // finds none with tickets. The ordinary path fills ticketPackageLiveData, not
        // ticketGroupsLiveData.
        currentTicketCategoryLiveData.value?.let { ticketCategory ->
            if (pinTuanCampaignId != null) {
                pinTuanCampaignId?.let { id ->
                    fetchPinTuanTicketList(ticketGroupCompositeDisposable, id, ticketCategory)
                }
            } else {
                fetchTicketPackageList(
                    ticketGroupCompositeDisposable,
                    eventId,
                    ticketCategory,
                    targetShopId
                )
            }
        }
    }

    /**
     * Prefers the event matching targetEventId and falls back to the first event with tickets; for
     * example, a targetEventId of 7 that no event has picks the first event with hasTicket. If
     * neither exists, the current event stays unchanged.
     */
    fun refreshCurrentEvent() {
        val activity = activityBeanLiveData.value
        if (activity != null) {
            var event: ActivityEventBean? = null
            if (targetEventId != null) {
                event = activity.events.find { targetEventId == it.id }
            }
            if (event == null) {
                //找到一个hasTicket的活动场次
                event = activity.events.find { it.hasTicket }
            }
            if (event != null) {
                currentEventLiveData.value = event
            }
        }

    }

    /**
     * Picks the first non-null category that has tickets, so [null, soldOut, A, B] gives A. It
     * posts null when none qualify. postValue lets this run off the main thread, but the value
     * lands later.
     */
    fun refreshCurrentTicketCategory(ticketCategoryList: List<TicketCategory?>) {

        val availableTicketCategory = ticketCategoryList.filterNotNull().filter { it.isHasTicket }

        if (availableTicketCategory.isNotEmpty()) {
            val targetTicketCategory = availableTicketCategory[0]
            currentTicketCategoryLiveData.postValue(targetTicketCategory)
        } else {
            currentTicketCategoryLiveData.postValue(null)
        }
    }

    /**
     * A quantity of 0 or unset posts null. An ordinary list shorter than the quantity, or an empty
     * campaign list, throws; the exception is only logged and nothing is posted, so the previous
     * group stays selected.
     */
    fun refreshCurrentTicketGroup() {
        val quality = currentNumberLiveData.value ?: 0

        try {
            var ticketGroup: TicketGroup? = null
            if (pinTuanCampaignId != null) {
                if (quality > 0) {
                    ticketGroup = pinTuanTicketGroupsLiveData.value?.get(quality)?.get(0)?.pinTuanCampaignItem
                }
            } else {
                if (quality > 0) {
                    ticketGroup = ticketGroupsLiveData.value?.get(quality - 1)
                }
            }
            currentTicketGroupLiveData.postValue(ticketGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The total is salePrice times quantity plus splitOrderFee once per order: 180.0 × 2 + 10.0
     * gives 370.0. With no group or a zero quantity it is 0.0, and the result is also cached in
     * currentPayAmount.
     */
    fun getPayAmount(): Double {
        val quality = currentNumberLiveData.value ?: 0
        currentTicketGroupLiveData.value?.let {
                currentPayAmount = if (quality > 0) {
                    (it.salePrice * quality + it.splitOrderFee)
                } else {
                    0.0
                }
        } ?: kotlin.run { currentPayAmount = 0.0 }

        return currentPayAmount
    }


    /**
     * Loads the activity for the ordinary path, stores it for refreshCurrentEvent and records its
     * credit-pay flag. Failures go to the shared network error handler rather than being logged.
     */
    private fun fetchActivityInfo(
        activityId: Int,
        compositeDisposable: CompositeDisposable,
        targetShopId: Int?
    ) {
        chooseTicketOrdinaryRepository.fetchActivityInfo(activityId, targetShopId)
            .subscribe(object : Observer<ActivityBean> {

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(t: ActivityBean) {
                    activityBeanLiveData.value = t
                    isCreditPay = t.isCreditPay
                }

                override fun onError(t: Throwable) {
                    PnNetworkErrorHandler.handle(t)
                }

                override fun onComplete() {

                }

            })

    }

    /**
     * Without a campaign id, it shows a short centered toast and stops; otherwise it loads the
     * activity through the campaign the same way as the ordinary path.
     */
    private fun fetchPinTuanInfo() {
        if (pinTuanCampaignId == null) {
            PnToastUtils.showCenterShort("参数错误")
            return
        }
        chooseTicketOrdinaryRepository.fetchPinTuanInfo(pinTuanCampaignId!!).subscribe(object :
            Observer<ActivityBean> {

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ActivityBean) {
                activityBeanLiveData.value = t
                isCreditPay = t.isCreditPay
            }

            override fun onError(t: Throwable) {
                PnNetworkErrorHandler.handle(t)
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 请求拼团票种
     */
    private fun fetchPinTuanTicketList(
        ticketGroupCompositeDisposable: CompositeDisposable,
        pinTuanCampaignId: Int,
        category: TicketCategory
    ) {
        // Cancels any earlier ticket list request sharing this container before starting the new
        // one.
        ticketGroupCompositeDisposable.clear()
        chooseTicketOrdinaryRepository.fetchPinTuanTicket(
            pinTuanCampaignId,
            category.id!!
        ).subscribeBy(
            onError = { error -> error.printStackTrace() },
            onNext = {
                lastTicketGroupPrice = 0.0
                pinTuanTicketGroupsLiveData.value = it.pinTuanCampaignItems
            },
        ).apply {
            ticketGroupCompositeDisposable.add(this)
        }
    }

    /**
     * 请求票档
     */
    private fun fetchTicketGroupList(
        ticketGroupCompositeDisposable: CompositeDisposable,
        eventId: Int,
        category: TicketCategory,
        targetShopId: Int?
    ) {
        // Cancels any earlier ticket list request sharing this container before starting the new
        // one.
        ticketGroupCompositeDisposable.clear()
        // On completion it sends a TicketCategoryClick analytics event built from the current
        // selections; order_amount is the cached currentPayAmount, so it reflects the last
        // getPayAmount call, not this list.
        chooseTicketOrdinaryRepository.fetchTicketGroup(
            eventId,
            category.id!!,
            category.isNeedSpeedPackBuy,
            targetShopId
        ).subscribeBy(
            onError = { error -> error.printStackTrace() },
            onNext = {
                lastTicketGroupPrice = 0.0
                ticketGroupsLiveData.value = it.data
            },
            onComplete = {
                PNSensorsDataAPI.track(
                    "TicketCategoryClick",
                    JsonGenerator("choose_seat_way", "直接购买")
                        .put("price_type", currentTicketCategoryLiveData.value?.priceType)
                        //演出ID
                        .put("activity_id", activityBeanLiveData.value?.id)
                        //演出场次ID
                        .put("activity_event_id", currentEventLiveData.value?.id)
                        //演出开始时间
                        .put(
                            "activity_start_time",
                            TimeUtils.millis2String(currentEventLiveData.value?.start ?: 0)
                        )
                        //票种ID
                        .put("ticket_category_id", currentTicketCategoryLiveData.value?.id)
                        //票种规格
                        .put(
                            "ticket_category_spec",
                            currentTicketCategoryLiveData.value?.specification
                        )
                        //是否有票
                        .put("has_ticket", currentTicketCategoryLiveData.value?.isHasTicket)
                        //最低售价
                        .put("min_sales_price", currentTicketCategoryLiveData.value?.lowPrice)
                        //票种销售票数
                        .put("selling_amount", currentTicketCategoryLiveData.value?.ticketsNum)
                        //购票数量
                        .put("ticket_num", currentNumberLiveData.value)
                        //应付金额
                        .put("order_amount", currentPayAmount)
                        .get()
                )
            }
        ).apply {
            ticketGroupCompositeDisposable.add(this)
        }
    }

    /**
     * 请求票档包
     */
    private fun fetchTicketPackageList(
        ticketGroupCompositeDisposable: CompositeDisposable,
        eventId: Int,
        category: TicketCategory,
        targetShopId: Int?
    ) {
        // Same cancellation as the other list fetches; only one ticket list request is active at a
        // time.
        ticketGroupCompositeDisposable.clear()
        // Takes the same request arguments as fetchTicketGroupList but fills
        // ticketPackageLiveData, and wraps the analytics call in try, so a failure while building
        // the event is logged instead of escaping the completion callback.
        chooseTicketOrdinaryRepository.fetchTicketPackage(
            eventId,
            category.id!!,
            category.isNeedSpeedPackBuy,
            targetShopId
        ).subscribeBy(
            onError = { error -> error.printStackTrace() },
            onNext = {
                lastTicketGroupPrice = 0.0
                ticketPackageLiveData.value = it.data
            },
            onComplete = {
                try {
                    // A missing event start time is formatted from 0 instead of being left out.
                    PNSensorsDataAPI.track(
                        "TicketCategoryClick",
                        JsonGenerator("choose_seat_way", "直接购买")
                            .put("price_type", currentTicketCategoryLiveData.value?.priceType)
                            //演出ID
                            .put("activity_id", activityBeanLiveData.value?.id)
                            //演出场次ID
                            .put("activity_event_id", currentEventLiveData.value?.id)
                            //演出开始时间
                            .put(
                                "activity_start_time",
                                TimeUtils.millis2String(currentEventLiveData.value?.start ?: 0)
                            )
                            //票种ID
                            .put("ticket_category_id", currentTicketCategoryLiveData.value?.id)
                            //票种规格
                            .put(
                                "ticket_category_spec",
                                currentTicketCategoryLiveData.value?.specification
                            )
                            //是否有票
                            .put("has_ticket", currentTicketCategoryLiveData.value?.isHasTicket)
                            //最低售价
                            .put("min_sales_price", currentTicketCategoryLiveData.value?.lowPrice)
                            //票种销售票数
                            .put("selling_amount", currentTicketCategoryLiveData.value?.ticketsNum)
                            //购票数量
                            .put("ticket_num", currentNumberLiveData.value)
                            //应付金额
                            .put("order_amount", currentPayAmount)
                            .get()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        ).apply {
            ticketGroupCompositeDisposable.add(this)
        }

    }

    /**
     * Releases every subscription this class holds, so no request result writes to LiveData after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
        categoryDisposable?.dispose()
        ticketGroupDisposable?.dispose()
        ticketGroupCompositeDisposable.clear()
    }

}
