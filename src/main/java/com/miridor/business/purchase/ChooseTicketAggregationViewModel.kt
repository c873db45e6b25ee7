/*
 * Holds the state of a ticket-choosing screen in LiveData and loads it in stages through
 * ChooseTicketOrdinaryRepository: activity info, then a current event, then that event's
 * categories, then the ticket groups for the chosen event and category. Each later fetch reads
 * what an earlier stage stored, so it quietly does nothing until that LiveData holds a value. All
 * four subscriptions report failures to networkError. Getters derive the active ChooseTicketBean
 * from buyType and the chosen ticket group from currentNumberLiveData, and isShowPriceChangeNotice
 * compares that group with the one from its previous call. Subscriptions are held in disposables
 * that onCleared releases.
 */
package com.miridor.business.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ChooseTicketBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ChooseTicketAggregationViewModel : ViewModel() {
    val activityBeanLiveData = MutableLiveData<ActivityBean>()
    val currentEventLiveData = MutableLiveData<ActivityEventBean>()
    val currentTicketCategoryLiveData = MutableLiveData<TicketCategory>()
    val currentNumberLiveData = MutableLiveData<Int>()

    val categoryLiveData = MutableLiveData<List<TicketCategory>>()
    val chooseTicketLiveData = MutableLiveData<List<ChooseTicketBean>>()

    val maskVisibilityLiveData = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Throwable>()

    var lastTicketGroupPrice = 0.0
    /**
     * Ticket group seen at the last isShowPriceChangeNotice call, used as the baseline for the
     * next price comparison.
     */
    var lastSelectTicket: TicketGroup? = null

    /**
     * Without an activity id, fetchActivityInfo sends no request.
     */
    var targetActivityId: Int? = null
    var targetEventId: Int? = null
    var targetTicketCategoryId: Int? = null
    var targetShopId: Int? = null

    /**
     * A value of 2 makes ticketInfo pick the PROXY_BUY bean; null or any other value picks
     * DIRECT_BUY. It is also sent with the activity, category and ticket requests.
     */
    var buyType: Int? = null

    var pinTuanId: Int? = null
    /**
     * When non-null, fetchTicketCategory uses the pin-tuan category request instead of the
     * ordinary one.
     */
    var pinTuanCampaignId: Int? = null

    /**
     * Replaced on each fetchTicketCategory call after the previous request is disposed, so a
     * slower earlier response cannot overwrite categoryLiveData.
     */
    private var categoryDisposable: Disposable? = null
    private var ticketGroupDisposable: Disposable? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Cleared at the start of each ticket request, so only the latest ticket response reaches
     * chooseTicketLiveData.
     */
    private var ticketGroupCompositeDisposable = CompositeDisposable()

    /**
     * Stays at its last value when the response lacks a usable creditPayAmount.
     */
    var creditPayAmount: Double = 0.0

    /**
     * Not assigned in this class; it is only reported as order_amount in the analytics event.
     */
    var currentPayAmount: Double = 0.0

    /**
     * Overwritten from every ActivityBean that fetchActivityInfo delivers.
     */
    internal var isCreditPay = false

    var currentPersistentPopState: MutableLiveData<ChooseTicketOrdinaryPersistentPopState> = MutableLiveData()

    val sortMode = MutableLiveData<Int>()

    private val chooseTicketOrdinaryRepository = ChooseTicketOrdinaryRepository()
    
    /**
     * The pop starts hidden and sortMode starts at 100 before any fetch runs.
     */
    init {
        currentPersistentPopState.value = ChooseTicketOrdinaryPersistentPopState.HIDDEN
        sortMode.value = 100
    }

    fun fetchActivityInfo() {
        if (targetActivityId != null) {
            fetchActivityInfo(targetActivityId!!, mCompositeDisposable, targetShopId,buyType)
        }
    }

    fun fetchCreditPayAmount() {
        chooseTicketOrdinaryRepository.fetchCreditPayAmount()
            .subscribe(object : Observer<JSONObject?> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(jsonObject: JSONObject) {
                    try {
                        // A missing or non-numeric value throws here; the exception is only logged
                        // and the previous amount is kept.
                        creditPayAmount = jsonObject.getDouble("creditPayAmount")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    networkError.value = e
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    fun fetchTicketCategory() {
        currentEventLiveData.value?.let { targetActivityEventBean ->
            categoryDisposable?.dispose()
            categoryDisposable = when (pinTuanCampaignId) {
                null -> chooseTicketOrdinaryRepository.fetchTicketCategories(targetActivityEventBean.id, targetShopId, buyType)
                else -> chooseTicketOrdinaryRepository.fetchPinTuanTicketCategories(pinTuanCampaignId!!, targetActivityEventBean.id)
            }.subscribeBy(
                onError = {
                    networkError.value = it
                    it.printStackTrace()
                }
            ) {
                categoryLiveData.value = it
            }
        }
    }


    fun fetchTickets() {
        ticketGroupDisposable?.dispose()
        // Both an event and a category must already be set, otherwise no request is made and
        // chooseTicketLiveData keeps its old list.
        currentEventLiveData.value?.let { targetActivityEventBean ->
            currentTicketCategoryLiveData.value?.let { ticketCategory ->
                fetchTickets(ticketGroupCompositeDisposable, targetActivityEventBean.id, ticketCategory, targetShopId)
            }
        }
    }

    /**
     * Picks the event by targetEventId. With no match and, say, five events, nothing is picked and
     * currentEventLiveData keeps its previous value.
     */
    fun refreshCurrentEvent() {
        activityBeanLiveData.value?.let {
            var currentEvent: ActivityEventBean? = null
            targetEventId?.let { targetEventId ->
                currentEvent = it.events.firstOrNull { event -> event.id == targetEventId }
            }
            // No matching target: with a single event or more than 10, fall back to the first one that has tickets
            if (currentEvent == null && (it.events.size == 1 || it.events.size > 10)) {
                currentEvent = it.events.firstOrNull { event -> event.hasTicket }
            }
            // A null result leaves the previous event in place rather than clearing it.
            currentEvent?.let { activityEventBean ->
                currentEventLiveData.value = activityEventBean
            }
        }
    }

    /**
     * Picks the first category that has tickets. For [A without tickets, B with tickets] it picks
     * B, and for an empty list it posts null.
     */
    fun refreshCurrentTicketCategory(ticketCategoryList: List<TicketCategory>) {
        val useTicketCategoryList = ticketCategoryList.filterNotNull().filter { it.isHasTicket }
        if(useTicketCategoryList.isNotEmpty()){
            // postValue applies the value later on the main thread, so reading
            // currentTicketCategoryLiveData.value right after this call can still give the old
            // category.
            currentTicketCategoryLiveData.postValue(useTicketCategoryList[0])
        }else{
            currentTicketCategoryLiveData.postValue(null)
        }
    }

    /**
     * Falls back to 0 when no bean of the active type exists or its selectNumMax is null.
     */
    val limitSelectNum: Int
        get() = ticketInfo?.selectNumMax ?: 0

    /**
     * Recomputed on every access from the current chooseTicketLiveData, so it changes as soon as a
     * new ticket list arrives.
     */
    private val ticketInfo: ChooseTicketBean?
        get() = if (buyType != null && buyType == 2) {
            //代购
            proxyBuyTicketInfo
        } else {
            //直接
            directBuyTicketInfo
        }

    /**
     * Returns the first bean whose type is PROXY_BUY; null entries fail the comparison and are
     * skipped.
     */
    private val proxyBuyTicketInfo: ChooseTicketBean?
        get() {
            var found: ChooseTicketBean? = null
            chooseTicketLiveData.value?.let {
                for (chooseTickerBean in it) {
                    if (chooseTickerBean?.type == "PROXY_BUY") {
                        found = chooseTickerBean
                        break
                    }
                }
            }
            return found
        }

    private val directBuyTicketInfo: ChooseTicketBean?
        get() {
            var found: ChooseTicketBean? = null
            chooseTicketLiveData.value?.let {
                for (chooseTickerBean in it) {
                    if (chooseTickerBean?.type == "DIRECT_BUY") {
                        found = chooseTickerBean
                        break
                    }
                }
            }
            return found
        }

    /**
     * Finds the first group info whose selectCount equals the chosen number. If the number is 3,
     * it finds the entry with selectCount 3 and returns its ticketGroup, or null if there is no
     * such entry.
     */
    val currentTicket: TicketGroup?
        get() {
            ticketInfo?.ticketGroupInfoList?.let {
                val selectedTicketGroupList = it.firstOrNull { ((it.selectCount == currentNumberLiveData.value)) }
                selectedTicketGroupList?.ticketGroupInfoDetail?.let { detail ->
                    return detail.ticketGroup
                }
            }
            return null
        }

    /**
     * Uses the same match as currentTicket but returns that entry's tip, even when the entry has
     * no ticket group detail.
     */
    val continuousTips: String?
        get() {
            ticketInfo?.ticketGroupInfoList?.let {
                val selectedTicketGroupList = it.firstOrNull { ((it.selectCount == currentNumberLiveData.value)) }
                selectedTicketGroupList?.let { tips ->
                    return tips.tip
                }
            }
            return null
        }

    /**
     * Also updates the baseline. If the previous group sold at 100 and the current one at 120,
     * this returns true and stores the new group, so a second call then returns false. The first
     * call, or a null current ticket, returns false and still replaces the baseline.
     */
    fun isShowPriceChangeNotice(): Boolean {
        val ticketGroup = currentTicket
        if (lastSelectTicket != null && ticketGroup != null) {
            if (ticketGroup.salePrice != (lastSelectTicket!!.salePrice)) {
                lastSelectTicket = ticketGroup
                return true
            }
        }
        lastSelectTicket = ticketGroup
        return false
    }


    /**
     * The disposable from this request goes into the shared composite, so it lives until
     * onCleared.
     */
    private fun fetchActivityInfo(targetActivityId: Int, mCompositeDisposable: CompositeDisposable, targetShopId: Int?,buyType: Int?) {
        chooseTicketOrdinaryRepository.fetchActivityInfo(targetActivityId,targetShopId,buyType)
            .subscribe(object : Observer<ActivityBean?> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(activityBean: ActivityBean) {
                    activityBeanLiveData.value = activityBean
                    isCreditPay = activityBean.isCreditPay()
                }

                override fun onError(t: Throwable) {
                    networkError.value = t
                }

                override fun onComplete() {}
            })
    }

    private fun fetchTickets(ticketGroupCompositeDisposable: CompositeDisposable, eventId: Int, category: TicketCategory, targetShopId: Int?) {
        // Disposes any ticket request still in flight before starting the new one.
        ticketGroupCompositeDisposable.clear()
        ticketGroupCompositeDisposable.add(
            chooseTicketOrdinaryRepository.fetchTickets(eventId, category.id, category.isNeedSpeedPackBuy, targetShopId, buyType)
                .subscribeBy(
                    onError = {
                        networkError.value = it
                        it.printStackTrace()
                    },
                    onComplete = {
                        try {
                            PNSensorsDataAPI.track(
                                "TicketCategoryClick",
                                JsonGenerator("choose_seat_way", "直接购买")
                                    .put("price_type", currentTicketCategoryLiveData.value?.priceType)
                                    .put("activity_id", activityBeanLiveData.value?.id)
                                    .put("activity_event_id", currentEventLiveData.value?.id)
                                    .put("activity_start_time", TimeUtils.millis2String(currentEventLiveData.value?.start ?: 0L))
                                    .put("ticket_category_id", currentTicketCategoryLiveData.value?.id)
                                    .put("ticket_category_spec", currentTicketCategoryLiveData.value?.specification)
                                    .put("has_ticket", currentTicketCategoryLiveData.value?.isHasTicket)
                                    .put("min_sales_price", currentTicketCategoryLiveData.value?.lowPrice)
                                    .put("selling_amount", currentTicketCategoryLiveData.value?.ticketsNum)
                                    .put("ticket_num", currentNumberLiveData.value)
                                    .put("order_amount", currentPayAmount)
                                    .get()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                ) {
                    // Reset on every new ticket list before the list is published.
                    lastTicketGroupPrice = 0.0
                    chooseTicketLiveData.value = it.data
                }
        )
    }

    /**
     * Releases every subscription so no callback writes to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
        categoryDisposable?.dispose()
        ticketGroupDisposable?.dispose()
        ticketGroupCompositeDisposable.clear()
    }
}
