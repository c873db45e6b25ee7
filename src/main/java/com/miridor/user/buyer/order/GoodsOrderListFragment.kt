/*
 * Shows a paged list of orders filtered by a status taken from the fragment arguments and by an
 * order type, fetching 20 orders per page through OrderService. The first page replaces the list,
 * and each later page is appended. Pull-to-refresh and reset() go back to page 1; load-more
 * requests the page held in mPageIndex. Only the most recent call is kept in orderListCall, and
 * both callbacks drop results from any older call. Setup runs in order: newInstance stores the
 * arguments, onCreate reads the status, and onCreateView builds the views and starts the first
 * fetch.
 */
package com.miridor.user.buyer.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.OrderItem
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.OrderService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.mall.GoodsOrderDetailActivity
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoodsOrderListFragment : BaseFragment(), IViewInit {
    companion object {
        /**
         * The status travels in the arguments Bundle so that onCreate can read it back.
         */
        fun newInstance(status: Int) : GoodsOrderListFragment {
            val instance = GoodsOrderListFragment()

            val args = Bundle()
            args.putInt("status", status)
            instance.arguments = args

            return instance
        }
    }

    private var mContentView : View? = null
    private var mEmptyView : View? = null
    private var mRefreshLayout : PtrPnFrameLayout? = null
    private var mRecyclerView : RecyclerView? = null
    private var mAdapter : GoodsOrderListAdapter ? = null

    /**
     * This is the next page to request. It starts at 1 and is advanced to the server's pageIndex +
     * 1 after each non-empty page.
     */
    private var mPageIndex = 1
    /**
     * Holds -1 until a response supplies totalNum, and goes back to -1 in reset().
     */
    private var mTotalNum = -1
    private var mStatus = 0

    /**
     * Sent with every request and replaced through reset(orderType).
     */
    private var mOrderType = 7
    /**
     * Compared by identity in both callbacks to tell the current request from older ones.
     */
    private var orderListCall : Call<Pagination<OrderItem>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the key is missing, the status falls back to 0.
            mStatus = arguments?.getInt("status", 0) ?: 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        orderListCall?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_order_list, container, false)
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_order_list, container, false)

        // The order matters: initView needs mRecyclerView from findView, and setListener needs
        // mAdapter from initView.
        findView()
        initView()
        setListener()

        // The dialog is dismissed in both onResponse and onFailure of the current call.
        showProgressDialog()
        getData()

        return mContentView
    }

    override fun findView() {
        mRefreshLayout = mContentView!!.findViewById(R.id.lay_refresh)
        mRecyclerView = mContentView!!.findViewById(R.id.recycler_view)

        // This status layout manager switches between the success, empty and error layouts in
        // getData's callbacks.
        initStatusLayoutManager(StatusLayoutManagerHelper.getOrderListLayoutManager(mRefreshLayout, this))
    }

    override fun initView() {
        mAdapter = GoodsOrderListAdapter()
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        // Binding attaches the adapter to the RecyclerView, which the load-more listener set later
        // uses.
        mAdapter!!.bindToRecyclerView(mRecyclerView)
    }

    override fun setListener() {
        mRefreshLayout!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mRefreshLayout!!.post {
                    // Resetting to page 1 makes the next response replace the list instead of
                    // appending to it.
                    mPageIndex = 1
                    mRecyclerView!!.post {
                        mRecyclerView!!.scrollToPosition(0)
                    }
                    getData()
                }
            }
        })
        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item : OrderItem = mAdapter!!.data[position]
            GoodsOrderDetailActivity.actionStart(context, item.orderId)
        }
        mAdapter!!.setOnLoadMoreListener({
            // Requests mPageIndex, which the last non-empty response already advanced.
            getData()
        }, mRecyclerView)
    }

    /**
     * Unlike pull-to-refresh, this also shows the progress dialog and clears mTotalNum.
     */
    fun reset() {
        showProgressDialog()

        mPageIndex = 1
        mTotalNum = -1

        mRecyclerView!!.post {
            mRecyclerView!!.scrollToPosition(0)
        }
        getData()
    }

    /**
     * Switches the order type, then reloads from page 1.
     */
    fun reset(orderType: Int) {
        mOrderType = orderType
        reset()
    }

    override fun onErrorChildClick(view: View) {
        // A retry re-requests the current mPageIndex.
        getData()
    }

    override fun getData() {
        // Each call overwrites orderListCall, so a response still in flight is discarded. For
        // example, if a refresh starts while page 3 is loading, the page-3 result is ignored.
        orderListCall = OkHttpUtil.createService(OrderService::class.java)
                .fetchOrderList(mStatus, mOrderType, mPageIndex, 20)
        orderListCall!!.enqueue(object : Callback<Pagination<OrderItem>> {
            override fun onFailure(call: Call<Pagination<OrderItem>>, t: Throwable) {
                if (call !== orderListCall) {
                    return
                }
                mStatusLayoutManager.showErrorLayout()
                mRefreshLayout!!.refreshComplete()
                // Passing true hides the load-more footer, so no further load-more fires after a
                // failure.
                mAdapter!!.loadMoreEnd(true)
                dismissProgressDialog()
            }

            override fun onResponse(call: Call<Pagination<OrderItem>>, response: Response<Pagination<OrderItem>>) {
                if (call !== orderListCall) {
                    return
                }
                dismissProgressDialog()
                mRefreshLayout!!.refreshComplete()
                if (response.isSuccessful) {
                    mStatusLayoutManager.showSuccessLayout()
                    // Page 1 replaces the data; any other page is appended.
                    if (mPageIndex == 1) {
                        mAdapter!!.setNewData(response.body()!!.data)
                    } else {
                        mAdapter!!.addData(response.body()!!.data)
                    }
                    mAdapter!!.loadMoreComplete()

                    // An empty page means there is nothing more to load
                    if (response.body()!!.data.isNotEmpty()) {
                        // For example, a non-empty response with pageIndex 2 makes the next
                        // load-more request page 3.
                        mPageIndex = response.body()!!.pageIndex + 1
                    } else {
                        // An empty first page, for instance after a refresh, leaves the adapter
                        // empty and shows the empty layout.
                        mAdapter!!.loadMoreEnd(true)
                        if (mAdapter!!.data.isEmpty()) {
                            mStatusLayoutManager.showEmptyLayout()
                        }
                    }
                    // Falls back to -1 when the body is null.
                    mTotalNum = response.body()?.totalNum ?: -1
                } else {
                    // On a non-successful response the refresh indicator has already stopped
                    // above, and load-more ends here.
                    mStatusLayoutManager.showErrorLayout()
                    mAdapter!!.loadMoreEnd(true)
                }
            }
        })
    }
}
