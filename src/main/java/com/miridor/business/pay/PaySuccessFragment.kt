/*
 * Shows the payment-success screen by reading the order id from the scheme, fetching the
 * pay-success detail, showing its pop box and then loading recommended feed items for the order's
 * activity below a header. The header holds a browse button, an order-detail button and a related
 * section that stays hidden until feed items arrive. Both requests are asynchronous Retrofit calls
 * chained in order, because the related fetch needs mData from the detail response. A footer
 * button opens the full review list when the server reports more pages.
 */
package com.miridor.business.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.feed.FeedClickListener
import com.miridor.helpers.PopboxHelper
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.log.Log
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.PaySuccessDetail
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.services.OrderService
import com.miridor.review.ReviewListActivity
import com.miridor.ui.adapter.FeedAdapter
import java.io.IOException
import kotlinx.android.synthetic.main.layout_pay_success_header.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaySuccessFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set by the detail response; updateView, updateRecommendFeed and the more button assume it is
     * non-null.
     */
    private var mData: PaySuccessDetail? = null
    private var rvRelated: RecyclerView? = null
    private var tvRelated: TextView? = null
    private var headerView: View? = null
    private var layoutRelated: LinearLayout? = null

    private lateinit var feedAdapter: FeedAdapter
    private val feedService = OkHttpUtil.createService(FeedService::class.java)
    /**
     * Backing list shared with feedAdapter; responses append to it in place, and the adapter shows
     * them after it is notified.
     */
    private val feedBeanList = ArrayList<FeedBean>()

    /**
     * Stays 0 when the scheme value is missing or not a number, which skips the detail fetch.
     */
    private var orderId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            orderId = Integer.parseInt(getValueFromScheme("subjectId"))
        } catch (e: NumberFormatException) {
            Log.e("paysSuccess", "orderId为空")
        }

        val view = inflater.inflate(R.layout.fragment_pay_success, container, false)

        // Inflated without a parent because the adapter attaches it as its header row.
        headerView = inflater.inflate(R.layout.layout_pay_success_header, null, false)
        tvRelated = headerView?.findViewById(R.id.tv_related)
        rvRelated = view.findViewById(R.id.rv_related)
        // The fragment itself handles both header button clicks in onClick.
        headerView?.tv_roam?.setOnClickListener(this)
        headerView?.tv_detail?.setOnClickListener(this)
        layoutRelated = headerView?.layout_related
        rvRelated?.layoutManager = LinearLayoutManager(activity)
        feedAdapter = FeedAdapter(feedBeanList)
        feedAdapter.setHeaderView(headerView)
        rvRelated?.adapter = feedAdapter
        if (orderId > 0) {
            fetchOrderDetail(orderId)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    override fun setListener() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_roam -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://home")))
                PNViewEventRecorder.onClick("随便逛逛", PaySuccessActivity::class.java)
                PNSensorsDataAPI.track("PaySuccesshomeClick", null)
                finish()
            }

            R.id.tv_detail -> {
                // Unlike the browse button, this leaves the success screen open beneath the order
                // detail.
                startActivity("soltebex://account_orderdetail?orderId=" + orderId)
                PNViewEventRecorder.onClick("订单详情", PaySuccessActivity::class.java)
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return PaySuccessFragment()
        }
    }

    override fun updateView() {
        // Runs after the detail response sets mData; mData!! throws if it is called before that.
        if (mData!!.popBox != null) {
            PopboxHelper.showPopBox(activity, mData?.popBox)
            PNViewEventRecorder.onClick("弹窗", PaySuccessActivity::class.java)
        }
    }

    private fun updateRecommendFeed() {
        // Keeps the related section hidden when no feed items came back.
        if (feedBeanList.size > 0) {
            if (!TextUtils.isEmpty(mData!!.activityName)) {
                // For example, an activityName of X gives the heading 这些人也在讨论<X>; an empty name
                // keeps the layout's default text.
                tvRelated?.text = "这些人也在讨论<" + mData!!.activityName + ">"
            }
            layoutRelated?.visibility = View.VISIBLE
            rvRelated?.addOnItemTouchListener(FeedClickListener())
        }
    }

    private fun fetchOrderDetail(orderId: Int) {
        val service = OkHttpUtil.createService(OrderService::class.java)
        service.fetchPaySuccessDetail(orderId).enqueue(object : Callback<PaySuccessDetail> {
            override fun onResponse(call: Call<PaySuccessDetail>, response: Response<PaySuccessDetail>) {
                // Non-success responses and empty bodies are ignored, which leaves the header
                // without data and skips the related fetch.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        mData = response.body()
                        updateView()

                        // Chained here because the related request needs activityId from this
                        // response.
                        fetchRelated()
                    }
                }
            }

            // Network failures are dropped silently.
            override fun onFailure(call: Call<PaySuccessDetail>, t: Throwable) {
            }
        })
    }

    /**
     * 获取相关推荐资讯
     */
    private fun fetchRelated() {
        // Skips the request when there is no detail or no activity id.
        if (mData != null && mData?.activityId != null) {
            feedService.fetchPayRecommendFeed(mData?.activityId!!)
                    .enqueue(object : Callback<Pagination<FeedBean>> {
                        override fun onResponse(call: Call<Pagination<FeedBean>>, response: Response<Pagination<FeedBean>>) {
                            try {
                                if (response.isSuccessful) {
                                    // Appends rather than replaces, so the list grows with each
                                    // response.
                                    feedBeanList.addAll(response.body()!!.data)
                                    updateRecommendFeed()
                                    feedAdapter.notifyDataSetChanged()

                                    // The footer button is added only when the server reports more
                                    // pages; the list itself holds just this first page.
                                    if (response.body()!!.isHasMore) {
                                        feedAdapter.setFooterView(moreFeedButton)
                                    }
                                } else {
                                    // Shows the raw error body text; reading it can throw
                                    // IOException, which is caught below.
                                    ToastUtils.showShort(response.errorBody()!!.string())
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(call: Call<Pagination<FeedBean>>, t: Throwable) {
                        }
                    })
        }
    }

    /**
     * 返回更多资讯
     *
     * @return TextView
     */
    private val moreFeedButton: TextView
        get() {
            // Builds a new view each time this property is read.
            val button = TextView(activity)
            // Full width and 50dp tall with 14dp margins on all sides, converted to pixels for the
            // current screen.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50f))
            val margin = ConvertUtils.dp2px(14f)
            params.setMargins(margin, margin, margin, margin)
            button.layoutParams = params
            button.setBackgroundResource(R.drawable.btn_bg_white_stroke_gray)
            button.text = "更多讨论"
            // The text colour is set only while the fragment has a context.
            context?.let { button.setTextColor(ContextCompat.getColor(it, com.miridor.lib.R.color.text_blue)) }
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            button.gravity = Gravity.CENTER
            button.setOnClickListener {
                try {
                    // Opens the review list for this activity with 0 as the third argument; any
                    // exception, including one from a null mData or activityId, is caught and
                    // printed.
                    ReviewListActivity.actionStart(activity, mData!!.activityId!!, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return button
        }
}
