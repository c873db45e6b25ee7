/*
 * Runs the footer of a ticket-choosing screen: the user steps a ticket count through the counts
 * that are offered, sees the per-ticket price, split-order fee, total and seating note, and
 * submits to an order page. A ChooseTicketEvent from EventBus stores the chosen event and category
 * and calls fetchGoods, which subclasses can override. updateView rebuilds the selectable counts
 * from mTicketGroupList and calls updateNumber, which refreshes the plus/minus icons, calls
 * updatePayment for the price views and then logs analytics. updatePayment pushes each per-ticket
 * price into a subject, which shows a toast when the price changes between groups, and it may also
 * request a credit-pay limit over the network.
 */
package com.miridor.business.purchase

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.events.ChooseTicketEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPagination

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call

/**
 * Open so subclasses can override updatePayment, submit and fetchGoods; onViewCreated calls the
 * IViewInit steps in the order getData, findView, initView, setListener.
 */
open class ChooseTicketB2CFooterFragment : ChooseTicketBaseFragment(), IViewInit {
    protected lateinit var contentView: View
    protected lateinit var mTvTotalPrice: TextView
    protected lateinit var mTvOriginPrice: TextView
    protected lateinit var mTvSubmit: TextView
    protected lateinit var mActivityBean: ActivityBean
    protected lateinit var mRvTicketNum: RecyclerView
    /**
     * Unlike the other views this one is nullable, and the event handler reaches it with !!, so an
     * event that arrives before findView throws and is caught there.
     */
    private var mTvNoticeGrabTicket: TextView? = null
    protected lateinit var mAddView: ImageView
    protected lateinit var mRemoveView: ImageView
    protected lateinit var mTvTotalNumbers: TextView
    /**
     * Every fetchGoods call cancels this call before doing anything else.
     */
    protected var mTicketCall: Call<TicketPagination>? = null
    /**
     * Indexed by ticket count minus one: entry i is the group used when buying i+1 tickets, and a
     * null entry means that count is not offered.
     */
    private val mTicketGroupList: MutableList<TicketGroup?> = ArrayList()
    /**
     * Selectable counts in ascending order, built by updateView; for a group list of [g, null, g]
     * it becomes [1, 3].
     */
    protected val mNumbers: MutableList<Int> = ArrayList()
    protected lateinit var mTicketNumAdapter: TicketNumAdapter
    protected var mCurrentTicketCategory: TicketCategory? = null
    private var mCurrentTicketGroup: TicketGroup? = null
    /**
     * Total from the last updatePayment run that had a group; checkCreditPayAmount compares it
     * against the credit limit.
     */
    protected var mTotalPrice = 0.0
    /**
     * Per-ticket price last seen by the subject; 0 means there is nothing to compare against yet.
     */
    protected var mLastSalePrice = 0.0
    /**
     * Always one of mNumbers, or 0 when no count is selectable.
     */
    protected var mCurrentNumber = 0
    /**
     * Fed by updatePayment and observed in setListener; this lets the price comparison live in one
     * subscriber.
     */
    private val mLastSalePriceSubject = PublishSubject.create<Double>()

    override fun onStart() {
        super.onStart()
        // The fragment receives events only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // iChooseTicket is set only when the parent fragment implements IChooseTicket, and getData
        // reads it.
        if (parentFragment is IChooseTicket) {
            iChooseTicket = parentFragment as IChooseTicket
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_choose_ticket_b2c_footer, container, false).apply {
            contentView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getData runs first because initView reads mActivityBean, and findView must run before
        // initView and setListener, which use the views.
        getData()
        findView()
        initView()
        setListener()
    }

    override fun findView() {
        mTvTotalPrice = contentView.findViewById(R.id.tv_total_price)
        mTvOriginPrice = contentView.findViewById(R.id.tv_origin_price)
        mTvSubmit = contentView.findViewById(R.id.tv_submit)
        mRvTicketNum = contentView.findViewById(R.id.rv_ticket_num)
        mTvNoticeGrabTicket = contentView.findViewById(R.id.tv_notice_grab_ticket)
        mAddView = contentView.findViewById(R.id.iv_add)
        mRemoveView = contentView.findViewById(R.id.iv_remove)
        mTvTotalNumbers = contentView.findViewById(R.id.tv_numbers)
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_select_dec).visibility =
            if (mActivityBean.isHasSeat) View.VISIBLE else View.GONE
    }

    override fun setListener() {
        mTvSubmit.setOnClickListener { submit() }
        // The toast appears only when both the old price and the new price are positive and they
        // differ; for example 280 followed by 300 shows it. The new value is stored in every case.
        mCompositeDisposable.add(mLastSalePriceSubject.subscribe(Consumer { it ->
            if (it > 0 && mLastSalePrice > 0) {
                if (it != mLastSalePrice) {
                    ChooseTicketHelper.showToastText("票源来自不同商家，报价有所波动", Gravity.BOTTOM, 110)
                }
            }
            mLastSalePrice = it
        }))
        mAddView.setOnClickListener {
            try {
                // indexOf returns -1 when the current count is not in the list, so nextIndex
                // becomes 0. With mNumbers [1, 3] and current 1, nextIndex is 1 and the count
                // jumps to 3.
                val nextIndex = mNumbers.indexOf(mCurrentNumber) + 1
                if (nextIndex >= mNumbers.size) {
                    ChooseTicketHelper.showToastText("超出购买范围", Gravity.BOTTOM, 110)
                    return@setOnClickListener
                }
                mCurrentNumber = mNumbers[nextIndex]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mRemoveView.setOnClickListener {
            try {
                // If the current count is not in the list, index is -2 and the click does nothing.
                val index = mNumbers.indexOf(mCurrentNumber) - 1
                if (index < 0) return@setOnClickListener
                mCurrentNumber = mNumbers[index]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getData() {
        mActivityBean = iChooseTicket.activityBean
    }

    override fun updateView() {
        mNumbers.clear()
        // Only non-null groups add a count, so gaps in the group list are skipped.
        mTicketGroupList.forEachIndexed { index, ticketGroup ->
            if (ticketGroup != null) {
                mNumbers.add(index + 1)
            }
        }
        mCurrentNumber = if (mNumbers.size > 0) {
            mNumbers[0]
        } else {
            0
        }
        // Cleared so the first price after a rebuild does not trigger the price-change toast.
        mLastSalePrice = 0.0
        updateNumber()
    }

    protected fun updateNumber() {
        mTvTotalNumbers.text = "$mCurrentNumber"
        val index = mNumbers.indexOf(mCurrentNumber)

        // When there are zero or one counts, both icons are greyed. At the last count only plus is
        // greyed, and at the first count only minus is greyed.
        if (mNumbers.size <= 1) {
            mAddView.setImageResource(R.drawable.vector_num_add_unclick)
            mRemoveView.setImageResource(R.drawable.vector_num_remove_unclick)
        } else if (index >= mNumbers.size - 1) {
            mAddView.setImageResource(R.drawable.vector_num_add_unclick)
            mRemoveView.setImageResource(R.drawable.vector_num_remove)
        } else if (index <= 0) {
            mAddView.setImageResource(R.drawable.vector_num_add)
            mRemoveView.setImageResource(R.drawable.vector_num_remove_unclick)
        } else {
            mAddView.setImageResource(R.drawable.vector_num_add)
            mRemoveView.setImageResource(R.drawable.vector_num_remove)
        }

        // This must run before the analytics below so that order_amount uses the fresh
        // mTotalPrice.
        updatePayment()

        val jsonGenerator =
            JsonGenerator("activity_id", mActivityBean.id)
                .put("choose_seat_way", "直接购买")
                .put("activity_event_id", mCurrentActivityEvent?.id)
                .put("price_type", mCurrentTicketCategory?.priceType)
                .put("ticket_num", mCurrentNumber)
                .put("order_amount", mTotalPrice)

        // Fires on every count change, including the reset done by updateView.
        PNSensorsDataAPI.track("UnitClick", jsonGenerator.get())
    }

    protected open fun updatePayment() {
        // With mCurrentNumber 3 this reads index 2. A count of 0 or an empty list gives null.
        mCurrentTicketGroup =
            if (mCurrentNumber > 0 && mTicketGroupList.isNotEmpty()) {
                mTicketGroupList[mCurrentNumber - 1]
            } else {
                null
            }
        if (mCurrentTicketGroup != null) {
            if (mCurrentTicketGroup?.addition != null && mCurrentTicketGroup?.addition!!.isIsContinuousSeat) {
                // The seat note depends on the count when the group allows continuous seats: 3 or
                // fewer get one message and more than 3 get another.
                if (mCurrentNumber <= 3) {
                    requireView().findViewById<TextView>(R.id.tv_select_dec).text = "3张以内保证连座"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_select_dec).text = "3张以上尽可能连座"
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_select_dec).text = "当前选中库存不连座"
            }

            mTvOriginPrice.text = "${StringUtils.valueOf(mCurrentTicketGroup!!.salePrice)}元/张"
            mLastSalePriceSubject.onNext(mCurrentTicketGroup!!.salePrice)
            mTvOriginPrice.visibility = View.VISIBLE

            // The split-order group is shown only for a positive fee.
            if (mCurrentTicketGroup!!.splitOrderFee > 0) {
                requireView().findViewById<Group>(R.id.group_split_order).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_split_order).text = "含拆单费${StringUtils.valueOf(mCurrentTicketGroup!!.splitOrderFee)}元"
            } else {
                requireView().findViewById<Group>(R.id.group_split_order).visibility = View.GONE
            }


            // The fee is added once per order, not per ticket; for example 280 × 3 + 20 = 860.
            mTotalPrice = mCurrentTicketGroup!!.salePrice * mCurrentNumber + mCurrentTicketGroup!!.splitOrderFee
            if (mCurrentTicketCategory != null && mCurrentTicketCategory!!.isNeedSpeedPackBuy) {
                mTvSubmit.text = "立即抢票"
            } else {
                mTvSubmit.text = "确定"
            }

            // The last character, the currency unit, gets a 14dp size and a colour. The text is
            // set inside context?.let, so with no context the old total stays on screen.
            if (mTotalPrice >= 0) {
                val value = Utils.valueOf(mTotalPrice) + "元"
                val spannableString = SpannableString(value)
                spannableString.setSpan(
                    AbsoluteSizeSpan(14, true),
                    value.length - 1,
                    value.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                context?.let {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                it,
                                com.miridor.lib.R.color.text_3
                            )
                        ),
                        value.length - 1,
                        value.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    mTvTotalPrice.text = spannableString
                }
            }

            // Runs after mTotalPrice is updated, because the credit check compares against it.
            checkCreditPayAmount()

        } else {
            // Only the origin price is hidden; the total, seat note and split-fee views keep their
            // previous content.
            mTvOriginPrice.visibility = View.GONE
        }
    }

    protected fun checkCreditPayAmount() {
        // Activities without credit pay make no network request.
        if (!mActivityBean.isCreditPay) return

        // The request runs on the io scheduler and results arrive on the main thread. Its
        // Disposable is added to mCompositeDisposable so that it can be cleared with the others.
        mService.fetchCreditPayAmount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(jsonObject: JSONObject) {
                    var creditPayAmount = 0.0
                    try {
                        // A missing or unreadable value leaves 0, so the panel then shows only
                        // when the total is 0 or less.
                        creditPayAmount = jsonObject.getDouble("creditPayAmount")
                    } catch (e: Exception) {
                    }

                    val ll = contentView.findViewById<LinearLayout>(R.id.ll_credit)
                    if (mTotalPrice <= creditPayAmount) {
                        ll.setVisibility(View.VISIBLE)
                    } else {
                        // INVISIBLE keeps the panel's layout space, so the footer does not shift.
                        ll.setVisibility(View.INVISIBLE)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    protected open fun submit() {
        // Guards before the submitTicketGroup call, which also returns silently when the event,
        // category or group is missing.
        if (mCurrentNumber <= 0) {
            showToast("请选择至少一张票")
            return
        }
        submitTicketGroup(mCurrentTicketGroup, mCurrentNumber)
        PNViewEventRecorder.onClick("结算", ChooseTicketB2CActivity::class.java)
    }

    /**
     * An inner class, so it reads the fragment's mCurrentNumber and marks that item with a
     * different background and text colour from the rest.
     */
    inner class TicketNumAdapter(layoutResId: Int, data: List<Int>) :
        BaseQuickAdapter<Int?, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: Int?) {
            if (item != null) {
                helper.itemView.findViewById<SuperTextView>(R.id.tv_num).text = item.toString()
                if (mCurrentNumber == item) {
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_num)
                        .setSolid(Color.parseColor("#FFF1F4"))
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_num).setTextColor(
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_red))
                } else {
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_num)
                        .setSolid(Color.parseColor("#F8F8F8"))
                    helper.itemView.findViewById<SuperTextView>(R.id.tv_num).setTextColor(
                        ContextCompat.getColor(context!!, com.miridor.lib.R.color.text_0))
                }
            }
        }
    }

    /**
     * updateView then rebuilds from the empty list, leaving no counts, greyed icons and a hidden
     * origin price.
     */
    protected fun clearData() {
        mNumbers.clear()
        mTicketGroupList.clear()
        mCurrentTicketGroup = null
        mCurrentNumber = 0

        updateView()
    }

    @Subscribe
    fun subscribeChooseTicketEvent(chooseTicketEvent: ChooseTicketEvent) {
        try {
            // These are stored before fetchGoods because fetchGoods checks both of them.
            mCurrentActivityEvent = chooseTicketEvent.activityEvent
            mCurrentTicketCategory = chooseTicketEvent.ticketCategory
            fetchGoods()

            // Uses == true so that a null category counts as no speed pack.
            if (mCurrentTicketCategory?.isNeedSpeedPackBuy == true) {
                mTvNoticeGrabTicket!!.visibility = View.VISIBLE
            } else {
                mTvNoticeGrabTicket!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun fetchGoods() {
        // The base version only cancels the call and clears the data when the event or category is
        // missing; overrides can do the loading.
        mTicketCall?.cancel()
        if (mCurrentActivityEvent == null || mCurrentTicketCategory == null) {
            clearData()
        }
    }

    private fun submitTicketGroup(ticketGroup: TicketGroup?, number: Int) {
        if (mCurrentActivityEvent == null || mCurrentTicketCategory == null || ticketGroup == null) {
            return
        }

        if (number <= 0) {
            showToast("请选择至少一张票")
            return
        }

        // Categories that need a speed pack go to the grab-ticket order route, and all others go
        // to the normal order route. Both receive the group's id and the count.
        if (mCurrentTicketCategory!!.isNeedSpeedPackBuy) {
            NavigationHelper.goToOrderGrabTicket(
                context,
                ticketGroup.findAdativeTicketGroupId(),
                number
            )
        } else {
            NavigationHelper.goToOrder(context, ticketGroup.findAdativeTicketGroupId(), number)
        }

        // Logged after navigation starts, with the group's own price type and continuous-seat
        // flag.
        PNSensorsDataAPI.track(
            "CheckoutClick", JsonGenerator()
                .put("quantity_unit", number)
                .put("choose_seat_way", "直接购买")
                .put("price_type", ticketGroup.priceType)
                .put("is_continuous_seat", ticketGroup.addition?.isIsContinuousSeat)
                .put("activity_event_id", mCurrentActivityEvent?.id)
                .put("activity_id", mActivityBean.id)
                .get()
        )
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its data from the parent's IChooseTicket and from
         * events.
         */
        fun newInstance(): ChooseTicketB2CFooterFragment {
            return ChooseTicketB2CFooterFragment()
        }
    }
}
