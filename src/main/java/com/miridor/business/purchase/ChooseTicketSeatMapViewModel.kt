/*
 * Loads the data for a seat-map ticket purchase screen: activity info, stock tips, the event seat
 * map and whether the credit-pay icon should show. Each request runs on the io scheduler, is
 * observed on the main thread and posts its result into a LiveData that the UI reads through the
 * getters. Activity info must arrive before the credit-pay check, because its isCreditPay flag
 * gates fetchCreditPayAmount, which compares the credit limit against mCurrentPayment.
 * Subscriptions are split across three CompositeDisposables so seat-map and credit-pay requests
 * can be cancelled on their own, and all are cleared in onCleared.
 */
package com.miridor.business.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONObject
import com.miridor.business.purchase.view.service.SeatMapBean
import com.miridor.business.purchase.view.service.SeatMapService
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.lib.enums.TicketType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketStockBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.services.ChooseTicketService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChooseTicketSeatMapViewModel : ViewModel() {

    /**
     * Starts false, and within this class only the setter replaces it.
     */
    private var seatMapReady: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private var showCreditPayIcon: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private var mActivityBean: MutableLiveData<ActivityBean?> = MutableLiveData<ActivityBean?>().apply { value = null }
    /**
     * Starts at 0.0, and fetchCreditPayAmount also treats a null value as 0.0 when it compares
     * against the credit limit.
     */
    private var mCurrentPayment: MutableLiveData<Double?> = MutableLiveData<Double?>().apply { value = 0.0 }
    private var mSeatMapBean: MutableLiveData<SeatMapBean?> = MutableLiveData<SeatMapBean?>().apply { value = null }
    private var mStockBean: MutableLiveData<TicketStockBean?> = MutableLiveData<TicketStockBean?>().apply { value = null }


    private var currentTicketCategory: TicketCategory? = null
    /**
     * Holds the activity-info and stock subscriptions, which are only cleared in onCleared, so
     * repeated calls to those fetches run side by side.
     */
    private lateinit var mCompositeDisposable: CompositeDisposable
    /**
     * The credit-pay and seat-map containers are cleared at the start of their own fetch, so only
     * the latest request of each kind stays subscribed.
     */
    private lateinit var mCreditPayDisposable: CompositeDisposable
    private lateinit var mSeatMapDisposable: CompositeDisposable

    private lateinit var activityService: ActivityService
    private lateinit var chooseTicketService: ChooseTicketService
    private val seatMapService: SeatMapService

    /**
     * Copied from the most recent ActivityBean; until activity info arrives it is false and
     * fetchCreditPayAmount does nothing.
     */
    private var isCreditPay: Boolean = false

    init {
        mCompositeDisposable = CompositeDisposable()
        mCreditPayDisposable = CompositeDisposable()
        mSeatMapDisposable = CompositeDisposable()
        activityService = OkHttpUtil.createService(ActivityService::class.java)
        chooseTicketService = OkHttpUtil.createService(ChooseTicketService::class.java)
        seatMapService = OkHttpUtil.createService(SeatMapService::class.java)
    }

    fun getSeatMapReady(): MutableLiveData<Boolean> {
        return seatMapReady
    }

    /**
     * Each setter swaps the LiveData object itself, so observers still attached to the old
     * instance get none of the values posted later.
     */
    fun setSeatMapReady(seatMapReady: MutableLiveData<Boolean>) {
        this.seatMapReady = seatMapReady
    }

    fun getShowCreditPayIcon(): MutableLiveData<Boolean> {
        return showCreditPayIcon
    }

    fun setShowCreditPayIcon(showCreditPayIcon: MutableLiveData<Boolean>) {
        this.showCreditPayIcon = showCreditPayIcon
    }

    fun getMActivityBean(): MutableLiveData<ActivityBean?> {
        return mActivityBean
    }

    fun setMActivityBean(mActivityBean: MutableLiveData<ActivityBean?>) {
        this.mActivityBean = mActivityBean
    }

    fun getMCurrentPayment(): MutableLiveData<Double?> {
        return mCurrentPayment
    }

    fun setMCurrentPayment(mCurrentPayment: MutableLiveData<Double?>) {
        this.mCurrentPayment = mCurrentPayment
    }

    fun getMSeatMapBean(): MutableLiveData<SeatMapBean?> {
        return mSeatMapBean
    }

    fun setMSeatMapBean(mSeatMapBean: MutableLiveData<SeatMapBean?>) {
        this.mSeatMapBean = mSeatMapBean
    }

    fun getMStockBean(): MutableLiveData<TicketStockBean?> {
        return mStockBean
    }

    fun setMStockBean(mStockBean: MutableLiveData<TicketStockBean?>) {
        this.mStockBean = mStockBean
    }


    fun getCurrentTicketCategory(): TicketCategory? {
        return currentTicketCategory
    }

    fun setCurrentTicketCategory(currentTicketCategory: TicketCategory?) {
        this.currentTicketCategory = currentTicketCategory
    }

    fun fetchActivityInfo(mTargetActivityId: Int, mTargetShopId: Int?) {
        // Always asks for the seat-map ticket type, and the shop id is passed through even when
        // null.
        activityService.fetchActivityWithRx(
            mTargetActivityId,
            TicketType.SEAT_MAP.code,
            mTargetShopId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActivityBean> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(activityBean: ActivityBean) {
                    mActivityBean.postValue(activityBean)
                    // onNext runs on the main thread and postValue only queues delivery there, so
                    // this flag is already set when observers receive the bean.
                    isCreditPay = activityBean.isCreditPay
                }

                override fun onError(t: Throwable) {
                    // The LiveData is not touched on failure, so it keeps its previous value.
                    PnNetworkErrorHandler.handle(t)
                }

                override fun onComplete() {

                }
            })

    }

    fun fetchChooseTicketStock(activityId: Int) {

        activityService.fetchStockTips(activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TicketStockBean> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: TicketStockBean) {
                    mStockBean.postValue(t)

                }

                override fun onError(e: Throwable) {
                    PnNetworkErrorHandler.handle(e)
                }

                override fun onComplete() {

                }

            })
    }

    fun fetchCreditPayAmount() {
        // Clearing happens before the flag check, so a call made while credit pay is off still
        // cancels an in-flight request, and the icon keeps its last value.
        mCreditPayDisposable.clear()

        if (!isCreditPay) return

        chooseTicketService.fetchCreditPayAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {
                    mCreditPayDisposable.add(d)
                }

                override fun onNext(jsonObject: JSONObject) {
                    // A missing or unreadable field falls back to 0.0.
                    val creditPayAmount: Double = try {
                        jsonObject.getDouble("creditPayAmount")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }
                    val currentAmount =
                        mCurrentPayment.value ?: 0.0
                    // With a limit of 100.0, a payment of 80.0 shows the icon and 120.0 hides it;
                    // with the 0.0 fallback and the default payment of 0.0, 0.0 <= 0.0 still shows
                    // it.
                    if (currentAmount <= creditPayAmount) {
                        showCreditPayIcon.postValue(true)
                    } else {
                        showCreditPayIcon.postValue(false)
                    }
                }

                override fun onError(e: Throwable) {
                    // Failures are only printed, so showCreditPayIcon keeps whatever it held.
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    fun fetchActivityEventSeatMap(activityEventId: Int, mTargetShopId: Int?) {
        // Cancels the previous seat-map request so an older event's response cannot overwrite the
        // map for a newer one.
        mSeatMapDisposable.clear()
        seatMapService.getActivityEventSeatMapWithRx(activityEventId, mTargetShopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SeatMapBean> {
                override fun onSubscribe(d: Disposable) {
                    mSeatMapDisposable.add(d)
                }

                override fun onNext(bean: SeatMapBean) {
                    mSeatMapBean.postValue(bean)
                }

                override fun onError(t: Throwable) {
                    PnNetworkErrorHandler.handle(t)
                }

                override fun onComplete() {

                }

            })

    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription but leaves the containers usable, unlike dispose.
        mCompositeDisposable.clear()
        mCreditPayDisposable.clear()
        mSeatMapDisposable.clear()
    }
}
