/*
 * A LinearLayout panel for a buyer's account. It shows the order-status tiles with count badges,
 * the gift card, coupon and wallet shortcuts, and a list of upcoming events to watch.
 * onFinishInflate builds the badges, click listeners and list adapter. Both setData overloads read
 * those lateinit fields, so they must be called only after inflation finishes. Taps go out as deep
 * links through NavigationHelper. Dismissing a reminder calls UserService, and the item is removed
 * from the local list only when the response succeeds.
 */
package com.miridor.user.buyer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.obdelia.azeroth.widget.badgeview.QBadgeView
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.TypefaceHelper
import com.miridor.lib.log.Log
import com.miridor.lib.model.StatisticBean
import com.miridor.lib.model.ToWatchBean
import com.miridor.lib.model.Venue
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService
import com.miridor.lib.util.DialogUtil

import java.io.Serializable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserOrderInfoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    /**
     * The four badges attach to the order-status tiles. They stay unassigned until initView runs,
     * so calling setData(StatisticBean) earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBadgeViewPaying: QBadgeView
    private lateinit var mBadgeViewDelivery: QBadgeView
    private lateinit var mBadgeViewReceipt: QBadgeView
    private lateinit var mBadgeViewReview: QBadgeView
    /**
     * Like the badges, the adapter is assigned in initView. setData(List) relies on it being
     * there.
     */
    private lateinit var mToWatchAdapter: ToWatchAdapter
    /**
     * The service is created per view instance and is only used to remove a watch reminder.
     */
    private var mUserService: UserService = OkHttpUtil.createService(UserService::class.java)

    /**
     * This runs after the view's children are inflated, so the findViewById lookups below can
     * resolve.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<LinearLayout>(R.id.layout_todo_all).setOnClickListener(this)
        initView()
    }

    private fun initView() {
        mBadgeViewPaying = initBadgeView(findViewById<LinearLayout>(R.id.lay_paying))
        mBadgeViewDelivery = initBadgeView(findViewById<LinearLayout>(R.id.lay_to_delivery))
        mBadgeViewReceipt = initBadgeView(findViewById<LinearLayout>(R.id.lay_receipt))
        mBadgeViewReview = initBadgeView(findViewById<LinearLayout>(R.id.lay_review))

        findViewById<LinearLayout>(R.id.layout_todo_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_paying).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_to_delivery).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_receipt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_review).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_giftcard).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_coupon).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lay_my_pocket).setOnClickListener(this)

        // The adapter starts empty; setData(List) later fills it.
        mToWatchAdapter = ToWatchAdapter(R.layout.item_my_towatch, ArrayList())
        findViewById<RecyclerView>(R.id.list_to_watch)!!.adapter = mToWatchAdapter
        // This one touch listener handles whole-row taps and also taps on the child views that
        // convert registers with addOnClickListener.
        findViewById<RecyclerView>(R.id.list_to_watch)!!.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast holds because this RecyclerView's only adapter is mToWatchAdapter,
                // which holds ToWatchBean items.
                val item = adapter.data[position] as ToWatchBean
                // A row tap opens the order detail for the event's unified order id.
                NavigationHelper.goTo(context, "soltebex://account_orderdetail?orderId=" + item.unifiedOrderId)
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Child taps are dispatched by view id. The ids are ib_close, venue and
                // btn_activity, the three registered in ToWatchAdapter.convert.
                val item = adapter.data[position] as ToWatchBean
                when (view.id) {
                    R.id.btn_activity -> {
                        NavigationHelper.goTo(context, "soltebex://activity_detail?activityId=" + item.activityId)
                        Log.d("DEBUG", "activity")
                    }
                    R.id.ib_close -> DialogUtil.dialogBuilder(
                        context,
                        "",
                        "确认后该演出提醒将不再显示"
                    )
                        .setNegativeButton(
                            "取消"
                        ) { dialog, which -> }
                        .setPositiveButton("确认") { dialog, which ->
                            mUserService.removeUserWatch(item.activityEventId).enqueue(object : Callback<String?> {
                                // This callback runs after the request completes. By then the list
                                // may differ from when the dialog was opened.
                                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                                    // The item is looked up again by identity rather than by the
                                    // captured position. If an earlier item was removed in the
                                    // meantime, position 2 would now point at the wrong entry, but
                                    // indexOfFirst finds the item at index 1.
                                    val index = mToWatchAdapter.data.indexOfFirst { it === item }
                                    // A non-successful response, or an item that is no longer in
                                    // the list, leaves the list untouched.
                                    if (response.isSuccessful && index >= 0) {
                                        adapter.data.removeAt(index)
                                        // When the last reminder is removed, the list is hidden,
                                        // the same as setData does for an empty list.
                                        if (adapter.data.size == 0) {
                                            findViewById<RecyclerView>(R.id.list_to_watch)!!.visibility = GONE
                                        }
                                        adapter.notifyDataSetChanged()
                                    }
                                }

                                override fun onFailure(call: Call<String?>, t: Throwable) {}
                            })
                        }.create().show()
                    // Unlike the other targets, the venue screen is opened with a raw ACTION_VIEW
                    // intent. This lets the Venue object travel as a Serializable extra.
                    R.id.venue -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail"))
                        intent.putExtra("venue", item.venue as Serializable)
                        context.startActivity(intent)
                    }
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
        })
    }


    /**
     * Each badge is bound to its tile view. The chained setters' result is cast back to QBadgeView
     * so the caller can keep calling setBadgeNumber on it.
     */
    private fun initBadgeView(v: View): QBadgeView {
        return QBadgeView(context)
            .bindTarget(v)
            .setShowShadow(false)
            .setStrokeWidth(2f, true)
            .setStrokeWidthColor(Color.parseColor("#FF2661"))
            .setBadgeBackgroundColor(Color.parseColor("#FFFFFF"))
            .setBadgeTextColor(Color.parseColor("#FF2661"))
            .setBadgeTextSize(12f, true)
            .setBadgeGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            .setGravityOffset(13f, 2f, true) as QBadgeView
    }

    /**
     * The order-status tiles all open the same order list, chosen by tab index: all is 0, paying
     * 1, to delivery 2, receipt 3 and review 4.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lay_paying -> NavigationHelper.goTo(context, "soltebex://account_orderlist?index=1")
            R.id.lay_to_delivery -> NavigationHelper.goTo(context, "soltebex://account_orderlist?index=2")
            R.id.lay_receipt -> NavigationHelper.goTo(context, "soltebex://account_orderlist?index=3")
            R.id.lay_review -> NavigationHelper.goTo(context, "soltebex://account_orderlist?index=4")
            R.id.layout_todo_all -> NavigationHelper.goTo(context, "soltebex://account_orderlist?index=0")
            R.id.lay_giftcard -> NavigationHelper.goTo(context, "soltebex://account_giftcard")
            R.id.lay_coupon -> NavigationHelper.goTo(context, "soltebex://account_coupons")
            R.id.lay_my_pocket -> NavigationHelper.goTo(context, "soltebex://wallet_home")
        }
    }

    /**
     * A null argument is ignored, so the last shown counts and badges stay on screen.
     */
    fun setData(data: StatisticBean?) {
        if (data != null) {
            findViewById<TextView>(R.id.tv_giftcard).text = data.giftCardNum.toString()
            findViewById<TextView>(R.id.tv_coupon).text = data.couponNum.toString()
            findViewById<TextView>(R.id.tv_my_pocket).text = data.balance.toString()
            // Each badge gets its count straight from the bean.
            mBadgeViewPaying.setBadgeNumber(data.payingNum)
            mBadgeViewDelivery.setBadgeNumber(data.waitingForTicketsNum)
            mBadgeViewReceipt.setBadgeNumber(data.gettingTicketsNum)
            mBadgeViewReview.setBadgeNumber(data.reviewTodoNum)
        }
    }

    /**
     * Null changes nothing. An empty list only hides the RecyclerView and leaves the old adapter
     * data in place. A non-empty list replaces the data and shows the list again.
     */
    fun setData(data: List<ToWatchBean>?) {
        if (data != null) {
            if (!data.isEmpty()) {
                findViewById<RecyclerView>(R.id.list_to_watch).visibility = VISIBLE
                mToWatchAdapter.setNewData(data)
            } else {
                findViewById<RecyclerView>(R.id.list_to_watch).visibility = GONE
            }
        }
    }

    /**
     * The adapter binds one reminder row. The child ids registered here are the only ones that
     * reach onItemChildClick.
     */
    private inner class ToWatchAdapter(layoutResId: Int, data: List<ToWatchBean>) :
        BaseQuickAdapter<ToWatchBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ToWatchBean) {
            // The date TextView gets the Oswald typeface again on every bind, because rows are
            // recycled.
            TypefaceHelper.INSTANCE.setTypefaceOswald(holder.itemView.findViewById<TextView>(R.id.txt_date))
            holder.setText(R.id.txt_date, item.date)
            holder.setText(R.id.txt_time, item.time)
            holder.setText(R.id.txt_title, item.name)
            // The venue is typed as non-null Venue, so the address is read without a null check.
            val venue: Venue = item.venue
            holder.setText(R.id.txt_address, venue.address)
            holder.addOnClickListener(R.id.ib_close)
            holder.addOnClickListener(R.id.venue)
            holder.addOnClickListener(R.id.btn_activity)
        }
    }
}
