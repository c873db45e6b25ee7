/*
 * Shows one status tab of the buyer's order list as a paged, pull-to-refresh RecyclerView and
 * handles the cancel, confirm-receipt and delete actions raised from its items. onCreateView calls
 * findView, initView and setListener in that order, because each needs the fields the previous one
 * set, and then loads the first page. The first load, load-more, error retry and reset all go
 * through getData. Its callback replaces or appends adapter data depending on mPageIndex, then
 * advances that index. Analytics requests are counted in mLogCount and sent only after a load has
 * set mTotalNum.
 */
package com.miridor.user.buyer.order

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.OrderItem
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService
import com.miridor.lib.view.ptr.PtrPnFrameLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderListFragment : BaseFragment(), IViewInit {
    /**
     * Internal so that other classes in this package, such as DeleteOrderResponseCallback, can
     * reach the adapter.
     */
    internal var mAdapter: OrderListAdapter? = null
    private var mContentView: View? = null
    private var mEmptyView: View? = null
    /**
     * Number of tryLogSensorData calls not yet sent, waiting for a known mTotalNum.
     */
    private var mLogCount: Int = 0

    /**
     * Passed to fetchOrderList as a filter; changed only by reset(orderType).
     */
    private var mOrderType: Int = 0
    internal var mRecyclerView: RecyclerView? = null
    internal var mRefreshLayout: PtrPnFrameLayout? = null
    private var mStatus: Int = 0
    /**
     * The most recent list request. Callbacks compare against it to drop results from requests
     * that a newer getData call has replaced.
     */
    private var orderListCall: Call<Pagination<OrderItem>>? = null

    /**
     * Page that the next getData requests. A value of 1 makes the response replace the adapter
     * data instead of appending to it.
     */
    internal var mPageIndex = 1
    /**
     * Stays -1 until a successful load reports a total. While it is negative, analytics requests
     * stay queued.
     */
    private var mTotalNum = -1

    private var mOrderTypeName = ""
    private var mTabName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val args = arguments
            // A missing argument or missing bundle leaves the status at 0.
            mStatus = args?.getInt(ARG_STATUS, 0) ?: 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the latest request, whose callback would otherwise touch views of a
        // destroyed fragment.
        orderListCall?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_order_list, container, false)
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_order_list, container, false)

        findView()
        initView()
        setListener()
        showProgressDialog()
        getData()
        return mContentView
    }

    override fun findView() {
        mRefreshLayout = mContentView!!.findViewById<View>(R.id.ptr) as PtrPnFrameLayout
        mRecyclerView = mContentView!!.findViewById<View>(R.id.recycler) as RecyclerView

        // The status layout wraps the refresh layout, so mRefreshLayout must already be found.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mRefreshLayout!!, this))
    }

    override fun initView() {
        mAdapter = OrderListAdapter()

        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        // Binding to the RecyclerView must happen before setListener, which registers load-more
        // against the same view.
        mAdapter!!.bindToRecyclerView(mRecyclerView)
    }

    override fun setListener() {
        mRefreshLayout!!.setPtrHandler(OrderListPtrHandler(this))
        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val orderItem = mAdapter!!.data[position] as OrderItem
            OrderDetailWebActivity.actionStart(context, orderItem.orderId)
        }

        // Load-more reuses getData, which requests the page stored in mPageIndex by the previous
        // response.
        mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getData()
        }, mRecyclerView)
    }

    /**
     * Restarts from page 1 and clears the known total, so analytics requested during the reload
     * wait for the fresh total.
     */
    fun reset() {
        showProgressDialog()
        mPageIndex = 1
        mTotalNum = -1
        // The scroll is posted so that it runs after the view finishes its current work rather
        // than immediately.
        mRecyclerView!!.post { mRecyclerView!!.scrollToPosition(0) }
        getData()
    }

    fun reset(orderType: Int) {
        mOrderType = orderType
        reset()
    }

    fun onOrderItemBtnClickEvent(clickEvent: OrderItemBtnClickEvent) {
        val orderItem = clickEvent.orderItem
        // Events that reach a fragment whose tab is not visible to the user are dropped.
        if (!userVisibleHint) {
            return
        }

        orderItem ?: return

        val eventType = clickEvent.eventType

        when (eventType) {
            3 -> {// 取消订单
                context?.let {
                    MaterialDialog.Builder(it)
                            .theme(Theme.LIGHT)
                            .title("提示")
                            .content("确定取消订单？")
                            .positiveText("确认")
                            .positiveColorRes(com.miridor.lib.R.color.text_2)
                            .negativeColorRes(com.miridor.map.R.color.btn_blue)
                            .negativeText("取消")
                            .onPositive { dialog, which ->
                                OkHttpUtil.createService(OrderService::class.java).cancel(orderItem.orderId).enqueue(object : Callback<String> {
                                    override fun onResponse(call: Call<String>, response: Response<String>) {
                                        if (!response.isSuccessful) {
                                            showToast("取消订单失败")
                                            return
                                        }
                                        showToast("取消订单成功")
                                        // After a cancel, the whole list reloads from page 1
                                        // rather than editing the item in place.
                                        reset()
                                    }

                                    override fun onFailure(call: Call<String>, t: Throwable) {
                                        showToast("取消订单失败")
                                    }
                                })
                            }
                            .show()
                }
            }
            4 -> {// 确认收货
                context?.let {
                    MaterialDialog.Builder(it)
                            .theme(Theme.LIGHT)
                            .title("提示")
                            .content("确认收货？")
                            .positiveText("确认")
                            .positiveColorRes(com.miridor.lib.R.color.text_2)
                            .negativeColorRes(com.miridor.map.R.color.btn_blue)
                            .negativeText("取消")
                            .onPositive { dialog, which ->
                                OkHttpUtil.createService(OrderService::class.java).confirm(orderItem.orderId).enqueue(object : Callback<String> {
                                    override fun onResponse(call: Call<String>, response: Response<String>) {
                                        if (!response.isSuccessful) {
                                            showToast("确认收货失败")
                                            return
                                        }
                                        mPageIndex = 1
                                        reset()
                                    }

                                    override fun onFailure(call: Call<String>, t: Throwable) {
                                        showToast("确认收货失败")
                                    }
                                })
                            }
                            .show()
                }
            }
            5 -> {// 删除订单
                context?.let {
                    MaterialDialog.Builder(it)
                            .theme(Theme.LIGHT)
                            .title("提示")
                            .content("确定删除订单？")
                            .positiveText("确认")
                            .positiveColorRes(com.miridor.lib.R.color.text_2)
                            .negativeColorRes(com.miridor.map.R.color.btn_blue)
                            .negativeText("取消")
                            .onPositive(DeleteOrderDialogCallback(this, orderItem))
                            .show()
                }
            }
        }
    }

    override fun onErrorChildClick(view: View) {
        // Retries with the current mPageIndex, so a failed load-more requests the same page again.
        getData()
    }

    override fun getData() {
        orderListCall = OkHttpUtil.createService(OrderService::class.java).fetchOrderList(mStatus, mOrderType, mPageIndex, 20)
        orderListCall!!.enqueue(object : Callback<Pagination<OrderItem>> {
            override fun onResponse(call: Call<Pagination<OrderItem>>, response: Response<Pagination<OrderItem>>) {
                // Ignores responses to requests that a newer getData call has replaced. For
                // example, a reset during a pending load-more drops the older page's result.
                if (call !== orderListCall) {
                    return
                }
                dismissProgressDialog()
                mRefreshLayout!!.refreshComplete()
                if (response.isSuccessful) {
                    mStatusLayoutManager.showSuccessLayout()
                    // This check uses mPageIndex as it was when the response arrived, not when the
                    // request was sent.
                    if (mPageIndex == 1) {
                        mAdapter!!.setNewData(response.body()!!.data)
                    } else {
                        mAdapter!!.addData(response.body()!!.data)
                    }
                    mAdapter!!.loadMoreComplete()
                    // For example, a non-empty response for pageIndex 2 sets the next request to
                    // page 3. An empty page instead marks loading as finished without changing the
                    // index.
                    if (response.body()!!.data.size > 0) {
                        mPageIndex = response.body()!!.pageIndex + 1
                    } else {
                        mAdapter!!.loadMoreEnd(true)
                    }
                    // A missing body total keeps the value at -1, so queued analytics stay
                    // pending.
                    mTotalNum = response.body()?.totalNum ?: -1

                    // Now that a total may be known, sends any analytics requests that were
                    // waiting for it.
                    clearLogCount()
                } else {
                    mStatusLayoutManager.showErrorLayout()
                    // Failures also end load-more, so the adapter stops asking for more pages
                    // until a reset or retry.
                    mAdapter!!.loadMoreEnd(true)
                }
            }

            override fun onFailure(call: Call<Pagination<OrderItem>>, t: Throwable) {
                if (call !== orderListCall) {
                    return
                }
                mStatusLayoutManager.showErrorLayout()
                mRefreshLayout!!.refreshComplete()
                mAdapter!!.loadMoreEnd(true)
                dismissProgressDialog()
            }
        })
    }

    /**
     * Synchronized on the fragment, so the read-modify-write of mLogCount and the names does not
     * overlap with another synchronized call.
     */
    @Synchronized
    fun tryLogSensorData(orderTypeName: String, tabName: String) {
        // Empty arguments keep the earlier value, so a call that passes only a tab name still logs
        // the last order type.
        if (!TextUtils.isEmpty(orderTypeName)) {
            mOrderTypeName = orderTypeName
        }
        if (!TextUtils.isEmpty(tabName)) {
            mTabName = tabName
        }
        mLogCount += 1
        clearLogCount()
    }

    // Pending log requests are only sent once the total order count is known.
    private fun clearLogCount() {
        if (mTotalNum < 0) {
            return
        }
        (0 until mLogCount).forEach {
            logSensorData(mOrderTypeName, mTabName, mTotalNum)
        }
        mLogCount = 0
    }

    private fun logSensorData(orderTypeName: String, tabName: String, orderNum: Int) {
        // Tracks an "OrderList" event whose properties are the order type name, the tab name and
        // the order count.
        PNSensorsDataAPI.track("OrderList", JsonGenerator()
                .put("order_types", orderTypeName)
                .put("tab_name", tabName)
                .put("order_num", orderNum)
                .get());
    }

    companion object {
        private val ARG_STATUS = "status"

        /**
         * The status goes into the arguments bundle, which onCreate reads back into mStatus.
         */
        fun newInstance(status: Int): OrderListFragment {
            val fragment = OrderListFragment()
            val args = Bundle()
            args.putInt(ARG_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }
}
