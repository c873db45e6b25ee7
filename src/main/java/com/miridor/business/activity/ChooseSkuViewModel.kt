/*
 * Holds the state behind a ticket selection screen and publishes it through LiveData for the UI to
 * observe. It loads product detail, tracks the chosen ticket count within the counts allowed by
 * the latest activity event, and derives price and icon states from them. Data comes in through
 * fetchSkuDetail and receiveEvent. The increase, decrease and submit paths act only after
 * receiveEvent has supplied the allowed-count list and the ticket group id. Count changes and taps
 * are also reported to the analytics tracker, and network subscriptions are collected so that
 * onCleared can dispose them.
 */
package com.miridor.business.activity

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.adapter.PageLoadingState
import com.miridor.config.CategoryUtils
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.Goods
import com.miridor.lib.model.SkuDetailBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ProductService
import com.miridor.lib.util.PnToastUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

class ChooseSkuViewModel: ViewModel() {
    val service = OkHttpUtil.createMockService<ProductService>(ProductService::class.java)
    /**
     * Collects each subscription made in fetchSkuDetail so that onCleared can cancel them
     * together.
     */
    val mCompositeDisposable = CompositeDisposable()
    var pageLoadingState: MutableLiveData<PageLoadingState?> = MutableLiveData<PageLoadingState?>()

    /* Net data related */
    // 商品 id
    var mProductId = -1

    var mSkuDetailBeanLiveData: MutableLiveData<SkuDetailBean?>? = MutableLiveData<SkuDetailBean?>()
    private var mActivityEventBean: ActivityEventBean? = null

    var mCategoryId: Int? = 0
    /**
     * When no name is stored, the getter looks the name up from mCategoryId on each read, so
     * analytics follows the current id.
     */
    private var mCategoryName = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                return CategoryUtils.findCategoryNameByCategoryId(mCategoryId)
            }
            return field
        }

    /* Sku number related */
    var mSkuNumberLiveData: MutableLiveData<Int?>? = MutableLiveData<Int?>()
    var mSkuCurrentUnitPrice: MutableLiveData<Double?>? = MutableLiveData<Double?>()
    /**
     * Allowed ticket counts in the order the event supplies them. Increase and decrease step
     * through this list by index rather than adding one, so gaps such as [1, 2, 4] are honoured.
     */
    private var mSkuAvailableNumList: MutableList<Int> = ArrayList()
    var mSkuTotalPrice: MutableLiveData<Double?>? = MutableLiveData<Double?>()
    var mSkuNumberCanIncreaseLiveData = MutableLiveData<Boolean?>()
    var mSkuNumberCanDecreaseLiveData = MutableLiveData<Boolean?>()

    /**
     * Stays false until the first event arrives. trackSensorDataOfEvent then flips it and skips
     * tracking that first event, so only later events are reported.
     */
    private var hasDiscardFirstSensorLogOfActivityEvent = false

    /**
     * Get detail of sku from the internet.
     */
    fun fetchSkuDetail() {
        // The default of -1 marks an unset id, so nothing is requested until a non-negative id is
        // assigned.
        if (mProductId >= 0) {
            if (null == service) {
                LogUtils.e(TAG, "SkuService should not be null! ")
                return
            }
            // Loading is published before the request starts, and the result or the error replaces
            // it later. The request runs on the IO scheduler and its callbacks are delivered on
            // the main thread.
            pageLoadingState.postValue(PageLoadingState.PAGE_LOADING)
            service.fetchSkuDetail(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SkuDetailBean> {
                    override fun onSubscribe(d: Disposable) {
                        mCompositeDisposable.add(d)
                    }

                    override fun onNext(skuDetailBean: SkuDetailBean) {
                        mSkuDetailBeanLiveData?.postValue(skuDetailBean)
                        pageLoadingState.postValue(PageLoadingState.PAGE_SUCCESS)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        pageLoadingState.postValue(PageLoadingState.PAGE_ERROR)
                    }

                    override fun onComplete() {}
                })
        } else {
            LogUtils.e(TAG, "Product Id should be greater than 0! ")
        }
    }

    fun tryIncrease() {
        val liveData = mSkuNumberLiveData
        val value = liveData?.value
        if (null != value) {
            // indexOf returns -1 when the current count is not in the allowed list, and then
            // nothing happens. For example, with [1, 2, 4] and a current count of 2, index 1 leads
            // to posting 4.
            val index = mSkuAvailableNumList.indexOf(value)

            if (index >= 0) {
                if (index != mSkuAvailableNumList.size - 1)  {
                    mSkuNumberLiveData?.postValue(mSkuAvailableNumList[index + 1])
                    // send sensor data
                    PNSensorsDataAPI.track("UnitClick",
                            JsonGenerator().put("activity_category", mCategoryName)
                                    .get())
                } else {
                    PnToastUtils.showCenterShort("超出购买范围")
                }
            }
        }
    }

    fun tryDecrease() {
        val liveData = mSkuNumberLiveData
        val value = liveData?.value
        if (null != value) {
            val index = mSkuAvailableNumList.indexOf(value)
            if (index >= 0) {
                // Index 0 is the smallest allowed count, so stepping down stops there with the
                // same toast as at the top.
                if (index != 0)  {
                    mSkuNumberLiveData?.postValue(mSkuAvailableNumList[index - 1])

                    // send sensor data
                    PNSensorsDataAPI.track("UnitClick",
                            JsonGenerator().put("activity_category", mCategoryName)
                                    .get())

                } else {
                    PnToastUtils.showCenterShort("超出购买范围")
                }

            }
        }
    }

    /**
     * 接收 ActivityEvent 最新的事件
     */
    fun receiveEvent(activityEventBean: ActivityEventBean?) {
        if (null != activityEventBean) {
            mActivityEventBean = activityEventBean
            // The list must be replaced before updatedNumber runs, because that check keeps or
            // resets the current count against the new list.
            updateNumList(activityEventBean.availableNumbers)
            updateUnitPrice(activityEventBean.lowPrice)
            updatedNumber(mSkuNumberLiveData?.value, mSkuAvailableNumList)
            trackSensorDataOfEvent(activityEventBean, hasDiscardFirstSensorLogOfActivityEvent)
        }
    }

    /**
     * update sku total price
     */
    fun updateTotalPrice(unitPrice: Double, number: Int) {
        // For example, a unit price of 59.5 and a count of 2 posts 119.0.
        mSkuTotalPrice?.postValue(unitPrice * number)
    }

    /**
     * 刷新票数加减号的显示
     */
    fun updateNumberIcon(currentNum: Int) {
        // Icon states are checked against the list from the latest event. With no event yet, both
        // icons are disabled.
        refreshNumberIcon(currentNum, mSkuAvailableNumList)
    }

    fun submit(context: Context?) {
        if (null == context) {
            return
        }

        var currentSelectedNumber = mSkuNumberLiveData?.value

        var ticketGroupId = mActivityEventBean?.ticketGroupId

        // Both a positive count and the ticket group id of the latest event are required. A
        // missing or zero count shows one toast, and a missing group id shows another.
        if (null != currentSelectedNumber && currentSelectedNumber > 0) {
            if (null != ticketGroupId) {
                val goods = Goods()
                goods.count = currentSelectedNumber
                goods.goodId = ticketGroupId

                /** go to payment order page  */
                NavigationHelper.goToOrder(context, arrayListOf(goods))

                trackSensorDataOfPurchase()

            } else {
                PnToastUtils.showCenterShort("请选择一个场次")
            }


        } else {
            PnToastUtils.showCenterShort("请选择至少一张票")
        }


    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every collected subscription, so a request still in flight no longer
        // posts to LiveData after the ViewModel is gone.
        mCompositeDisposable.clear()
    }

    private fun updateUnitPrice(price: Double?) {
        mSkuCurrentUnitPrice?.postValue(price)
    }

    private fun updateNumList(availableNumList: List<Int?>?) {
        mSkuAvailableNumList.clear()
        // Null entries are dropped, and a null list leaves the list empty, which makes the
        // increase and decrease paths do nothing.
        mSkuAvailableNumList.addAll(availableNumList?.filterNotNull() ?: ArrayList<Int>())
    }

    /**
     * 更新票数数量
     * 当前值不在可选列表中时，取可选列表的第一个值
     */
    private fun updatedNumber(currentNum: Int?, availableNumList: MutableList<Int>?) {
        if (null == availableNumList || availableNumList.isEmpty()) {
            LogUtils.e(TAG, "Available number list should not be null or empty!")
            return
        }

        // The current count is kept when the new list still contains it; otherwise the first
        // allowed count is chosen. For example, a current count of 3 with [1, 2, 4] becomes 1.
        if (null == currentNum || !availableNumList.contains(currentNum)) {
            mSkuNumberLiveData?.postValue(availableNumList[0])
        }
    }


    /**
     * refresh ticket number icon of add and remove
     */
    private fun refreshNumberIcon(currentNum: Int, availableNumList: List<Int?>?) {
        // no data, can not operate
        if (null == availableNumList || availableNumList.isEmpty()) {
            mSkuNumberCanIncreaseLiveData.postValue(false)
            mSkuNumberCanDecreaseLiveData.postValue(false)
            LogUtils.e(TAG, "Available number list should not be null or empty!")
            return
        }

        // first and last available numbers
        val first = availableNumList[0]
        // Only the ends of the list matter. With [1, 2, 4], a count of 1 can only increase, 4 can
        // only decrease, and 2 can do both; a single-entry list disables both icons.
        val last = availableNumList[availableNumList.size - 1]

        // judge can increase or decrease
        val canDecrease = currentNum != first
        val canIncrease = currentNum != last

        // post data to view those data will decide the icon of increase or decrease
        mSkuNumberCanIncreaseLiveData.postValue(canIncrease)
        mSkuNumberCanDecreaseLiveData.postValue(canDecrease)
    }


    private fun trackSensorDataOfEvent(activityEventBean: ActivityEventBean?, hasDiscardFirstSensorLogOfActivityEvent: Boolean) {

        if (null != activityEventBean) {
            if (!hasDiscardFirstSensorLogOfActivityEvent) {
                // This writes the field, not the parameter of the same name, so the next event is
                // tracked.
                this.hasDiscardFirstSensorLogOfActivityEvent = true
                return
            }
            var strActivityStartTime: String? = null
            try {
                // The start time is formatted as a day string in the device locale. If formatting
                // throws, the event is still tracked with a null start time.
                strActivityStartTime = TimeUtils.millis2String(activityEventBean.start, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            PNSensorsDataAPI.track("ActivityEventClick",
                    JsonGenerator().put("activity_category", mCategoryName)
                            .put("activity_start_time", strActivityStartTime)
                            .get())
        }
    }

    private fun trackSensorDataOfPurchase() {
        // The product name comes from the last fetched detail and is null if that detail has not
        // loaded.
        PNSensorsDataAPI.track("CheckoutClick",
                JsonGenerator().put("activity_category", mCategoryName)
                        .put("product_id", mProductId)
                        .put("product_name", mSkuDetailBeanLiveData?.value?.product?.title)
                        .get())
    }

    companion object{
        val TAG = javaClass.simpleName ?: ""
    }
}
