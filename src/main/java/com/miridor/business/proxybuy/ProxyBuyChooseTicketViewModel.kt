/*
 * Holds the ticket selection for a proxy purchase: it loads an activity through
 * ChooseTicketOrdinaryRepository and publishes each step of the choice as LiveData. The caller
 * drives a chain where each step reads the value the previous one published: activity, then event
 * (refreshCurrentEvent), then categories (fetchTicketCategory, refreshCurrentTicketCategory), then
 * packages (fetchTicketGroups), then the group for the chosen count (refreshCurrentTicketGroup),
 * and finally the price (getPayAmount). Request subscriptions are kept in disposables so that
 * newer requests or onCleared can cancel them.
 */
package com.miridor.business.proxybuy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.miridor.business.purchase.ChooseTicketOrdinaryRepository
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage
import com.miridor.lib.util.PnToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ProxyBuyChooseTicketViewModel : ViewModel() {
    var targetActivityId: Int? = null
    var targetTicketCategoryId: Int? = null
    var targetEventId: Int? = null
    var pinTuanId: Int? = null
    var pinTuanCampaignId: Int? = null
    var targetShopId: Int? = null
    /**
     * Overwritten by each getPayAmount call, so it only reflects the latest calculation.
     */
    var currentPayAmount = 0.0
    private var isCreditPay = false
    var creditPayAmount = 0.0

    private val activityBeanLiveData = MutableLiveData<ActivityBean>()
    fun getActivityBeanLiveData() = activityBeanLiveData

    private val currentEventLiveData = MutableLiveData<ActivityEventBean>()
    fun getCurrentEventLiveData() = currentEventLiveData

    private val currentTicketCategoryLiveData = MutableLiveData<TicketCategory>()
    fun getCurrentTicketCategoryLiveData() = currentTicketCategoryLiveData

    private val currentNumberLiveData = MutableLiveData<Int>()
    fun getCurrentNumberLiveData() = currentNumberLiveData

    private val currentTicketGroupLiveData = MutableLiveData<TicketGroup>()
    fun getCurrentTicketGroupLiveData() = currentTicketGroupLiveData

    private val categoryLiveData = MutableLiveData<List<TicketCategory>>()
    fun getCategoryLiveData() = categoryLiveData

    private val ticketGroupsLiveData = MutableLiveData<List<TicketGroup?>>()
    fun getTicketGroupsLiveData() = ticketGroupsLiveData

    private val ticketPackageLiveData = MutableLiveData<List<TicketPackage>>()
    fun getTicketPackageLiveData() = ticketPackageLiveData

    /**
     * 蒙层的可见性
     */
    private val maskVisibilityLiveData = MutableLiveData<Boolean>()
    fun getMaskVisibilityLiveData() = maskVisibilityLiveData


    /**
     * 获取当前的支付的金额
     */
    fun getPayAmount(): Double {
        // Example: salePrice 100, count 2, splitOrderFee 5 gives 205.0. A count of 0 or no
        // selected group gives 0.0, so the fee is never charged alone.
        val currentNumber = currentNumberLiveData.value ?: 0
        currentPayAmount = currentTicketGroupLiveData.value?.run {
            if (currentNumber > 0) {
                (salePrice * currentNumber + splitOrderFee)
            } else {
                0.0
            }
        } ?: 0.0
        return currentPayAmount
    }

    /**
     * Replaced on every fetchTicketCategory call.
     */
    private var categoryDisposable: Disposable? = null
    private var ticketGroupDisposable: Disposable? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Cleared before every package request, so it holds at most the latest one.
     */
    private var ticketGroupCompositeDisposable = CompositeDisposable()

    /**
     * 上一次ticketGroup时的票档价格
     */
    var lastTicketGroupPrice: Double = 0.0

    private val chooseTicketOrdinaryRepository = ChooseTicketOrdinaryRepository()

    /**
     * 获取演出相关信息
     */
    fun fetchActivityInfo() {
        // Does nothing when no activity id was set.
        targetActivityId?.let {
            fetchActivityInfo(it)
        }
    }

    /**
     * 获取信用支付的金额
     */
    fun fetchCreditPayAmount() {
        chooseTicketOrdinaryRepository.fetchCreditPayAmount()
            .subscribe(object : Observer<JSONObject> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    // Registered so that onCleared cancels the request.
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: JSONObject) {
                    try {
                        // If the key is missing or unreadable, the previous amount is kept (0.0
                        // before any success).
                        creditPayAmount = t.getDouble("creditPayAmount")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    fun fetchTicketCategory() {
        // Sends no request until an event has been selected.
        val currentEvent = currentEventLiveData.value ?: return
        // Cancels the earlier request so an older response cannot overwrite a newer category list.
        categoryDisposable?.dispose()
        categoryDisposable = chooseTicketOrdinaryRepository
            .fetchTicketCategories(currentEvent.id, targetShopId, 2)
            .subscribeBy(onNext = {
                categoryLiveData.value = it
            }, onError = {
                it.printStackTrace()
            })
    }

    /**
     * 获取拼团相关信息
     */
    private fun fetchPinTuanInfo() {
        val uPinTuanCampaignId = pinTuanCampaignId
        if (uPinTuanCampaignId == null) {
            PnToastUtils.showCenterShort("参数错误")
            return
        }
        chooseTicketOrdinaryRepository
            .fetchPinTuanInfo(uPinTuanCampaignId)
            .subscribe(object : Observer<ActivityBean> {
                override fun onComplete() {}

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

            })
    }

    /**
     * 获取演出相关信息
     */
    private fun fetchActivityInfo(activityId: Int) {
        chooseTicketOrdinaryRepository
            .fetchActivityInfo(activityId, targetShopId, null)
            .subscribe(object : Observer<ActivityBean> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                    // Registered so that onCleared cancels the request.
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: ActivityBean) {
                    // Only publishes the activity; refreshCurrentEvent must be called afterwards
                    // to derive the event.
                    activityBeanLiveData.value = t
                }

                override fun onError(t: Throwable) {
                    PnNetworkErrorHandler.handle(t)
                }

            })
    }

    /**
     * 同步更新当前的场次
     */
    fun refreshCurrentEvent() {
        val activity = activityBeanLiveData.value ?: return

        var targetEvent: ActivityEventBean? = null

        // An explicitly requested event id takes priority over automatic selection.
        if (targetEventId != null) {
            // 传入 eventId
            for (event in activity.events) {
                if (targetEventId == event.id) {
                    targetEvent = event
                    break
                }
            }
        }

        if (targetEvent == null) {
            // 自动勾选
            if (activity.events.size == 1) {
                for (event in activity.events) {
                    if (event.hasTicket) {
                        targetEvent = event
                        break
                    }
                }
            }
        }

        // If no event was found, returns without posting, so the previously selected event stays
        // in place.
        currentEventLiveData.value = targetEvent ?: return
    }

    /**
     * 同步更新当前的票档
     */
    fun refreshCurrentTicketCategory(ticketCategoryList: List<TicketCategory>) {
        // Null entries and sold-out categories are dropped, and the first remaining category is
        // chosen. postValue delivers asynchronously, unlike the value assignments used elsewhere.
        val categorySaleList = ticketCategoryList.filterNotNull().filter {
            it.isHasTicket
        }
        if (categorySaleList.isNotEmpty()) {
            this.currentTicketCategoryLiveData.postValue(categorySaleList[0])
        } else {
            // Posts null when nothing is on sale, which clears any earlier selection.
            this.currentTicketCategoryLiveData.postValue(null)
        }
    }

    /**
     * 同步更新当前的 ticketGroup
     */
    fun refreshCurrentTicketGroup() {
        val number = currentNumberLiveData.value ?: 0
        var ticketGroup: TicketGroup? = null
        try {
            if (number > 0) {
                // Groups are indexed by ticket count: count n uses index n-1, so a count of 3
                // reads index 2. A count of 0 posts null.
                ticketGroup = ticketGroupsLiveData.value?.get(number - 1)
            }
            currentTicketGroupLiveData.postValue(ticketGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取票档列表
     */
    fun fetchTicketGroups() {
        ticketGroupDisposable?.dispose()
        // Returns before any request if either the event or the category is not yet selected.
        fetchTicketPackageList(
            ticketGroupCompositeDisposable,
            currentEventLiveData.value?.id ?: return,
            currentTicketCategoryLiveData.value ?: return,
            targetShopId
        )
    }

    private fun fetchTicketPackageList(
        ticketGroupCompositeDisposable: CompositeDisposable,
        eventId: Int,
        category: TicketCategory,
        targetShopId: Int?
    ) {
        // Cancels any in-flight package request so that only the latest response is published.
        ticketGroupCompositeDisposable.clear()
        ticketGroupCompositeDisposable.add(chooseTicketOrdinaryRepository
            .fetchTicketPackage(eventId, category.id, category.isNeedSpeedPackBuy, targetShopId)
            .subscribeBy(onNext = {
                lastTicketGroupPrice = 0.0
                ticketPackageLiveData.value = it.data
            }, onError = {
                it.printStackTrace()
            }, onComplete = {
            }))
    }

    /**
     * Cancels every outstanding subscription so that no callback writes LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
        categoryDisposable?.dispose()
        ticketGroupDisposable?.dispose()
        ticketGroupCompositeDisposable.clear()
    }
}
