/*
 * Loads an activity's events by the id in the launching scheme and lets the user choose an event
 * and ticket count before opening a seat-map or normal ticket screen. onCreate reads the scheme
 * parameters and builds the views, then getActivityEvents fills mActivityBean.
 * handleDefaultSelectEvent and the picker listeners set mSelectedEvent, mTicketNumber and
 * mIsContinuousSeat, and configNavigationView shows them. Subclasses supply the layout and the
 * navigation, error and no-ticket views. purchaseTicket checks stock before the order screen, and
 * a ChooseTicketRefreshEvent reloads the events.
 */
package com.miridor.business.ticket

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.azeroth.utils.Tinter
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.chat.utils.ThemeUtil
import com.miridor.android.R
import com.miridor.business.purchase.view.service.SeatMapService
import com.miridor.business.ticket.view.SelectTicketEventPicker
import com.miridor.business.ticket.view.SelectTicketNavigationView
import com.miridor.business.ticket.view.SelectTicketNumberPicker
import com.miridor.common.PnNetworkBusyDialog
import com.miridor.events.ChooseTicketRefreshEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.titlebar.BaseTitleBar
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

open class SelectTicketBaseActivity: BaseActivity() {
    /**
     * The events request in flight; it is cancelled before a new one starts and in onDestroy, and
     * set back to null once a response or non-cancel failure arrives.
     */
    open var mActivityEventsCall: Call<HttpResult<ActivityBean>>? = null
    open val mActivityService: ActivityService by lazy {
        OkHttpUtil.createService(
            ActivityService::class.java
        )
    }

    /**
     * Created with the activity; the !! throws at construction if createService returns null.
     */
    open val mSeatMapService: SeatMapService =
        OkHttpUtil.createService(
            SeatMapService::class.java
        )!!

    /**
     * Holds the stock-check subscriptions from purchaseTicket so that onDestroy can clear them.
     */
    open var mSeatMapDisposable: CompositeDisposable = CompositeDisposable()
    open var mSelectedEvent: ActivityEventBean? = null
    open var mActivityBean: ActivityBean? = null

    /**
     * The initial 0 is replaced in onCreate, which sets null when the scheme has no activityId and
     * then stops all setup.
     */
    open var mActivityId: Int? = 0
    open var mDefaultEventId: Int? = 0
    open var mTicketNumber: Int? = 0
    open var mIsContinuousSeat: Boolean? = false
    /**
     * The value "activity_detail" makes the first successful load open the event picker with the
     * ticket count.
     */
    open var mPageSource: String? = ""

    private var mLayoutEvent: LinearLayout? = null
    private var mLayoutNumber: LinearLayout? = null
    private var mTvEventName: TextView? = null
    private var mTvEventAddress: TextView? = null
    open var mPageErrorView: View? = null
    open var mNavigationView: SelectTicketNavigationView?  = null
    open var mIvNoTicketTips: ImageView? = null


    open var mSelectEventPicker: SelectTicketEventPicker? = null
    open var mSelectNumberPicker: SelectTicketNumberPicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtil.setStatusBarDarkText(this, true)
        // Each parameter is parsed only when present, and a missing one leaves null; a value that
        // is not a number makes parseInt throw.
        mActivityId = getValueFromScheme("activityId")?.let{
            Integer.parseInt(it)
        }
        mDefaultEventId = getValueFromScheme("eventId")?.let{
            Integer.parseInt(it)
        }
        mTicketNumber = getValueFromScheme("ticketNumber")?.let{
            Integer.parseInt(it)
        }
        // parseBoolean gives true only for "true" in any letter case; any other present value
        // gives false.
        mIsContinuousSeat = getValueFromScheme("isContinuousSeat")?.let{
            java.lang.Boolean.parseBoolean(it)
        }
        mPageSource = getValueFromScheme("pageSource")?.toString()

        if (mActivityId == null) {
            return
        }

        // The layout must be set before findView looks up ids, and listeners are attached only
        // after the views are found; the request starts last.
        setContentView(contentViewLayoutId())
        findView()
        initView()
        setListener()
        getActivityEvents()

        EventBus.getDefault().register(this)
    }

    /**
     * Subclasses override this to give the layout inflated in onCreate; it must hold the ids
     * looked up in findView.
     */
    open fun contentViewLayoutId(): Int {
        return 0
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun findView() {
        super.findView()
        mTvEventName = findViewById<TextView>(R.id.tv_event_name)
        mTvEventAddress = findViewById<TextView>(R.id.tv_event_address)
        mLayoutEvent = findViewById<LinearLayout>(R.id.layout_event)
        mLayoutNumber = findViewById<LinearLayout>(R.id.layout_number)
        mSelectEventPicker = findViewById<SelectTicketEventPicker>(R.id.select_event_picker)
        mSelectNumberPicker = findViewById<SelectTicketNumberPicker>(R.id.select_ticket_number_picker)
    }

    override fun initView() {
        super.initView()
        Tinter.enableIfSupport(this)
    }

    override fun setListener() {
        // These rows are looked up inside mNavigationView, so a subclass must assign it in
        // findView or initView, or no click listener is attached.
        mNavigationView?.findViewById<LinearLayout>(R.id.layout_event)?.setOnClickListener {
            didClickNavigationEvent()
        }

        mNavigationView?.findViewById<LinearLayout>(R.id.layout_number)?.setOnClickListener {
            didClickNavigationNumber()
        }

        // One overload replaces only the event; the other also stores the count and seat flag.
        // Both then go through didSelectEvent to refresh the navigation view.
        mSelectEventPicker?.setOnConfirmListener (object : SelectTicketEventPicker.OnConfirmListener {
            override fun onConfirm(eventBean: ActivityEventBean) {
                this@SelectTicketBaseActivity.mSelectedEvent = eventBean
                didSelectEvent(eventBean)
            }

            override fun onConfirm(
                eventBean: ActivityEventBean,
                number: Int,
                isContinuousSeat: Boolean
            ) {
                this@SelectTicketBaseActivity.mSelectedEvent = eventBean
                this@SelectTicketBaseActivity.mTicketNumber = number
                this@SelectTicketBaseActivity.mIsContinuousSeat = isContinuousSeat
                didSelectEvent(eventBean)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled call reaches onFailure, which returns at its isCanceled check, so no dialog
        // or error view is touched after destroy.
        mActivityEventsCall?.cancel()
        mSeatMapDisposable.clear()
        EventBus.getDefault().unregister(this)
    }

    open fun getActivityEvents() {
        mActivityEventsCall?.cancel()
        showProgressDialog()

        // mActivityId is non-null when reached from onCreate, which returns earlier on null.
        mActivityEventsCall = mActivityService.fetchActivityEvents(mActivityId!!)
        mActivityEventsCall!!.enqueue(object : Callback<HttpResult<ActivityBean>>{
            override fun onResponse(
                call: Call<HttpResult<ActivityBean>>,
                response: Response<HttpResult<ActivityBean>>
            ) {
                // Cleared first, so a later getActivityEvents has no finished call to cancel.
                mActivityEventsCall = null
                // A successful HTTP status whose body has no data falls through to the error
                // handling below, like a failed status.
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        dismissErrorView()
                        mActivityBean = response.body()!!.data
                        handleDefaultSelectEvent()
                        didLoadActivityEvents()
                        return
                    }
                }
                dismissProgressDialog()
                showNetworkErrorView()
                // Status 429 gets the busy image and text; any other failure shows the network
                // error view.
                if (response.code() == 429) {
                    showNetworkBusyView()
                } else {
                    showNetworkErrorView()
                }
            }

            override fun onFailure(call: Call<HttpResult<ActivityBean>>, t: Throwable) {
                // Returning before the field is cleared matters: getActivityEvents has already
                // stored the replacing call, and nulling it here would lose that reference.
                if (call.isCanceled) return
                dismissProgressDialog()
                mActivityEventsCall = null
                showNetworkErrorView()
            }
        })
    }

    /**
     * Checks stock for ticket.id and mTicketNumber on an IO thread and handles the result on the
     * main thread. In stock opens the order screen with the count, or 0 if none; a failed result
     * shows errorHint or the fallback text and reopens selection.
     */
    open fun purchaseTicket(ticket: TicketGroup) {
        showProgressDialog()

        mSeatMapService
            .checkGoodStock(ticket.id, mTicketNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onSubscribe(d: Disposable) {
                    // Registering here lets onDestroy clear the subscription before its callbacks
                    // reach this activity.
                    mSeatMapDisposable.add(d)
                }

                override fun onNext(result: HttpResult<String>) {
                    dismissProgressDialog()
                    if (result.isSuccess) {
                        NavigationHelper.goToOrder(
                            context,
                            ticket.id,
                            mTicketNumber ?: 0,
                            1
                        )
                    } else {
                        showToast(result.errorHint ?: "噢喔，该票品刚刚有人买走了");
                        // With delay 0 the restart runs on the main looper after onNext returns,
                        // so the toast is issued before this activity finishes.
                        val handler = Handler(Looper.getMainLooper());
                        handler.postDelayed(Runnable {
                            startSelectTicketActivity()
                        }, 0);
                    }
                }

                override fun onError(error: Throwable) {
                    dismissProgressDialog()
                    // HTTP 429 shows the busy dialog, other HTTP errors toast the raw error body,
                    // and non-HTTP errors such as lost connectivity show the generic network
                    // string.
                    if (error is HttpException) {
                        if (error.code() == 429) {
                            PnNetworkBusyDialog(context).show()
                        } else {
                            val errorBody: String? = error.response()?.errorBody()?.string()
                            ToastUtils.showShort(errorBody)
                        }
                    } else {
                        ToastUtils.showToast(R.string.error_network_bad)

                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Runs after each load. It returns when there is no default event id or the activity has no
     * events.
     */
    private fun handleDefaultSelectEvent() {
        if (mDefaultEventId == null || mActivityBean!!.events.size == 0 ||
            mDefaultEventId == null) {
            return
        }

        // Example: events with ids 11 and 12 and a default of 12 select the second; a default of
        // 13 gives null, and configNavigationView then returns without filling anything.
        mSelectedEvent = mActivityBean!!.events.firstOrNull {
            it.id == mDefaultEventId
        }

        configNavigationView()
    }

    private fun configNavigationView() {
        // Nothing is shown until an event, the activity data and a subclass-provided navigation
        // view all exist.
        if (mSelectedEvent == null || mActivityBean == null || mNavigationView == null) {
            return
        }

        val tvActivityName = mNavigationView!!.findViewById<TextView>(R.id.tv_activity_name)
        val tvEventName = mNavigationView!!.findViewById<TextView>(R.id.tv_event_name)
        val tvEventAddress = mNavigationView!!.findViewById<TextView>(R.id.tv_event_address)

        tvActivityName.text = this.mActivityBean!!.activityShortname
        tvEventName.text = this.mSelectedEvent!!.specification

        // Only an address of length 0 is hidden; a null venue or address makes the length null,
        // not 0, so the view stays visible.
        if (this.mActivityBean!!.venue?.address?.length == 0) {
            tvEventAddress.visibility = View.GONE
        } else {
            tvEventAddress.visibility = View.VISIBLE
            tvEventAddress.text = mActivityBean!!.venue?.address
        }

        // 显示当前选择的人数
        mNavigationView!!.findViewById<TextView>(R.id.tv_number)?.let { numView ->
            numView.text = mTicketNumber.toString()
        }
    }

    open fun didLoadActivityEvents() {
        // mPageSource is cleared after the first use, so later reloads from
        // ChooseTicketRefreshEvent do not reopen the picker.
        if (mPageSource == "activity_detail") {
            mSelectEventPicker?.showEventNumberWithActivity(mActivityBean)
            mPageSource = null
        }
    }

    /**
     * Also stored by the picker listener before this runs; a null argument clears the selection,
     * and the navigation view then keeps its old text.
     */
    open fun didSelectEvent(eventBean: ActivityEventBean? = null) {
        mSelectedEvent = eventBean
        configNavigationView()
    }

    /**
     * Called from the number picker's confirm listener.
     */
    open fun didSelectNumber(number: Int, isContinuousSeat: Boolean ) {
        mTicketNumber = number
        mIsContinuousSeat = isContinuousSeat
        configNavigationView()
    }

    open fun showNoTicketToast() {
        showToast("噢喔，该票品刚刚有人买走了")
    }

    /**
     * True shows the tips image and hides it again after 3000 ms; false hides it at once.
     */
    open fun setNoTicketTipsVisibility(visibility: Boolean) {
        if (visibility) {
            this.mIvNoTicketTips?.visibility = View.VISIBLE
            // The task runs on the Timer's thread, so the view is hidden through runOnUiThread.
            // Each call starts a new Timer, and the task cancels that Timer after it runs once.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread{
                        mIvNoTicketTips?.visibility = View.GONE
                    }
                    timer.cancel()
                }
            }, 3000);
        } else {
            this.mIvNoTicketTips?.visibility = View.GONE
        }
    }

    open fun startSelectTicketActivity() {
        // Both the activity data and a selected event are needed, since their ids go to the next
        // screen.
        if (mActivityBean == null || mSelectedEvent == null) {
            return
        }
        // seatMapFlag picks the seat-map screen; otherwise the normal screen gets the same ids,
        // count and seat flag, either of which may be null.
        if (mSelectedEvent!!.seatMapFlag)  {
            NavigationHelper.startSelectTicketSeatMapActivity(
                context,
                mActivityBean!!.activityId,
                mSelectedEvent!!.id,
                mTicketNumber,
                mIsContinuousSeat
            )
        }
        else {
            NavigationHelper.startSelectTicketNormalActivity(
                context,
                mActivityBean!!.activityId,
                mSelectedEvent!!.id,
                mTicketNumber,
                mIsContinuousSeat
            )
        }
        // No transition animation is played, and finish removes this screen, so going back does
        // not return to it.
        this.overridePendingTransition(0, 0)
        this.finish()
    }

    open fun didClickNavigationEvent() {
        if (mActivityBean == null) return

        // The current selection is passed so the picker can start from it; it may be null.
        mSelectEventPicker?.showEventConfirmWithActivity(mActivityBean, mSelectedEvent)
    }

    open fun didClickNavigationNumber() {
        if (mActivityBean == null) return

        // The picker's upper bound is the activity's orderNumLimit.numMax, and a missing count or
        // seat flag starts at 0 or false.
        val numberPicker = mSelectNumberPicker ?: return
        // When ticketNumber or isContinuousSeat was not set from the scheme or a picker, the
        // fields' declared defaults are used.
        numberPicker.setInitialData(
            mActivityBean!!.orderNumLimit.numMax,
            mTicketNumber ?: 0,
            mIsContinuousSeat ?: false
        )
        numberPicker.setConfirmListener { number, isSelectedSeat ->
            didSelectNumber(number, isSelectedSeat)
            // The click log records the activity and event ids, using 0 when either is missing.
            PNLogger.clickEventTicketTimeSubmitBtn4(
                mapOf(
                    "activityId" to (mActivityBean?.activityId ?: 0),
                    "eventId" to (mSelectedEvent?.id ?: 0)
                )
            )
        }
        numberPicker.show()
    }

    /**
     * Shares the error view with showNetworkErrorView; each sets the image, title and description
     * visibility, so either can follow the other.
     */
    fun showNetworkBusyView() {
        mPageErrorView?.findViewById<ImageView>(R.id.iv_pic)
            ?.setImageResource(R.drawable.icon_network_busy);
        mPageErrorView?.findViewById<TextView>(com.miridor.video.R.id.tv_title)?.text = "前方拥挤，请稍后重试～"
        mPageErrorView?.findViewById<TextView>(com.miridor.share.R.id.tv_desc)?.visibility = View.GONE;
        mPageErrorView?.visibility = View.VISIBLE
    }

    fun showNetworkErrorView() {
        mPageErrorView?.findViewById<ImageView>(R.id.iv_pic)
            ?.setImageResource(R.drawable.icon_network_error)
        mPageErrorView?.findViewById<TextView>(com.miridor.video.R.id.tv_title)?.text = "网络异常"
        mPageErrorView?.findViewById<TextView>(com.miridor.share.R.id.tv_desc)?.let {
            it.visibility = View.VISIBLE;
            it.text = "检查网络后刷新再试一下"
        }
        mPageErrorView?.visibility = View.VISIBLE
    }

    /**
     * Called only after a load that returned data.
     */
    fun dismissErrorView() {
        mPageErrorView?.visibility = View.GONE
    }

    /**
     * Registered in onCreate only when an activity id exists; each ChooseTicketRefreshEvent runs a
     * full reload on the thread that posted it, EventBus's default mode.
     */
    @Subscribe
    fun onChooseTicketRefresh(event: ChooseTicketRefreshEvent) {
        getActivityEvents()
    }

}
