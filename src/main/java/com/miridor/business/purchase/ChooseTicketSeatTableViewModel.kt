/*
 * Holds the seat-table screen's server data as LiveData and loads it through two services created
 * by OkHttpUtil. Each fetch runs its request on the io scheduler and delivers results on the main
 * thread. Each fetch also adds its subscription to one CompositeDisposable, which onCleared
 * clears, so pending requests stop when the ViewModel is discarded. Results reach observers
 * through ticketTableBean, activityBean and mStockBean, except the credit pay amount, which goes
 * to a callback.
 */
package com.miridor.business.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.lib.enums.TicketType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.TicketStockBean
import com.miridor.lib.model.TicketTableBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.services.ChooseTicketService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChooseTicketSeatTableViewModel : ViewModel() {

    var ticketTableBean = MutableLiveData<TicketTableBean>()
    var activityBean = MutableLiveData<ActivityBean>()
    /**
     * Starts with an explicit null value, so an observer attached before any load receives null
     * once.
     */
    var mStockBean = MutableLiveData<TicketStockBean>()
        .apply { value = null }


    private var disposable = CompositeDisposable()
    private val chooseTicketService =
        OkHttpUtil.createService(ChooseTicketService::class.java)
    private val activityService = OkHttpUtil.createService(ActivityService::class.java)
    /**
     * Setting value directly is allowed because observeOn moves onNext to the main thread. Errors
     * go to the shared network error handler.
     */
    fun fetchTicketTable(eventId: Int, shopId: Int?) {
        chooseTicketService.fetchTicketTable(
            eventId,
            shopId
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<TicketTableBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            override fun onNext(t: TicketTableBean) {
                ticketTableBean.value = t
            }

            override fun onError(e: Throwable) {
                PnNetworkErrorHandler.handle(e)
            }
        })
    }

    fun fetchActivityInfo(mTargetActivityId: Int, mTargetShopId: Int?) {
        // The ticket type is always the seat-table code, and the shop id may be null.
        activityService.fetchActivityWithRx(
            mTargetActivityId,
            TicketType.SEAT_TABLE.code,
            mTargetShopId
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActivityBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onNext(bean: ActivityBean) {
                    activityBean.value = bean
                }

                override fun onError(t: Throwable) {
                    PnNetworkErrorHandler.handle(t)
                }
            })
    }

    fun fetchChooseTicketStock(activityId: Int) {
        activityService.fetchStockTips(activityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<TicketStockBean> {
            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            override fun onNext(t: TicketStockBean) {
                // postValue hands the value to the main thread asynchronously even though onNext
                // already runs there, so observers see it slightly later. Several quick posts can
                // merge into the last one.
                mStockBean.postValue(t)
            }

            override fun onError(e: Throwable) {
                PnNetworkErrorHandler.handle(e)
            }
        })
    }

    /**
     * subscribeOn still takes effect although it follows observeOn, so the request runs on io and
     * the callback runs on main. On error the callback is never called, and the error is only
     * printed.
     */
    fun fetchCreditPayAmount(getData: (jsonObject: JSONObject) -> Unit) {
        chooseTicketService.fetchCreditPayAmount()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<JSONObject> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onNext(jsonObject: JSONObject) {
                    getData.invoke(jsonObject)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every stored subscription but leaves the composite usable for later adds.
        disposable.clear()
    }
}
