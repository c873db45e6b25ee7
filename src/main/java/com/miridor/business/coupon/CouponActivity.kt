/*
 * Shows the user's coupons in two lists, usable and unusable, and runs in one of two modes. When
 * started with an OrderConfirmInfo.CouponInfo extra it is a picker: both lists come from that
 * extra, nothing is fetched, and tapping a coupon or the not-select row posts a
 * CouponSelectedEvent and closes the screen. Without the extra it is a browser: CouponService
 * fills the usable list, pull-to-refresh fetches again, each item's use button routes to where the
 * coupon applies, and the exchange button opens a screen whose JSON result goes to the top of the
 * list. Each adapter is built over one of the activity's own lists, so changing a list and
 * notifying redraws it.
 */
package com.miridor.business.coupon

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.CouponSelectedEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.PushHelper
import com.miridor.home.category.CategoryHomeActivity
import com.miridor.home.category.DesignationShowListActivity
import com.miridor.lib.base.Utils
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.Coupon
import com.miridor.lib.model.OrderConfirmInfo
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.CouponService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNSlideActivity

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponActivity : PNSlideActivity(), IViewInit {

    private lateinit var mScrollView: NestedScrollView
    private lateinit var mCouponRecyclerView: RecyclerView
    private lateinit var mDisableCouponRecyclerView: RecyclerView
    private lateinit var mBtnExchangeCoupon: LinearLayout
    private lateinit var mTvExchangeCoupon: TextView
    private lateinit var mBtnNotSelectCoupon: LinearLayout
    private lateinit var mCbNotSelectCoupon: CheckBox
    private lateinit var mLayRefresh: PtrPnFrameLayout
    /**
     * Backing list for mCouponAdapter, which is constructed over this same object; getData and
     * onActivityResult change it in place and then notify the adapter.
     */
    private val mCouponList = ArrayList<Coupon>()
    /**
     * Backing list for mDisableCouponAdapter; it is filled only from the picker extra, so in
     * browse mode it stays empty.
     */
    private val mDisableCouponList = ArrayList<Coupon>()
    private lateinit var mCouponAdapter: CouponAdapter
    private lateinit var mDisableCouponAdapter: DisableCouponAdapter
    /**
     * Set only in onCreate, when the "coupon" extra is present; it switches off fetching and
     * refreshing and changes how items bind and what taps do.
     */
    private var mPickMode: Boolean = false
    /**
     * The coupon already chosen on the order screen, or null; CouponAdapter compares ids against
     * it to check the matching item's box.
     */
    private var mSelectedCoupon: Coupon? = null


    /**
     * The extras must be read before setContentView and initView, because initView uses mPickMode
     * and mSelectedCoupon to choose what to show and whether refresh is enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val couponInfo = intent.getSerializableExtra("coupon") as? OrderConfirmInfo.CouponInfo
        if (couponInfo != null) {
            val selectedCoupon: Coupon? = intent.getSerializableExtra("selectedCoupon") as? Coupon
            mPickMode = true
            mCouponList.addAll(couponInfo.enableCoupons)
            mDisableCouponList.addAll(couponInfo.disableCoupons)
            mSelectedCoupon = selectedCoupon
        }
        setContentView(R.layout.layout_coupon)
        findView()
        initView()
        setListener()
        getData()
        // The number passed here is opaque to this class; the dialog is triggered after the screen
        // is built.
        PushHelper.showPushSwitchDialog(getContext(), 102)
    }


    override fun findView() {
        mScrollView = findViewById((R.id.scroll_view))
        mBtnNotSelectCoupon = findViewById((R.id.btn_not_select))
        mCbNotSelectCoupon = findViewById((R.id.cb_not_select))
        mCouponRecyclerView = findViewById((R.id.recycler_view_coupons))
        mDisableCouponRecyclerView = findViewById(R.id.recycler_view_disable_coupons)
        mBtnExchangeCoupon = findViewById(R.id.btn_add)
        mTvExchangeCoupon = findViewById(R.id.tv_add)
        mLayRefresh = findViewById(R.id.lay_refresh)
    }

    /**
     * In picker mode the not-select row is shown, and it starts checked when no coupon was passed
     * in. Pull-to-refresh is disabled there because the lists come from the intent and getData
     * would return anyway.
     */
    override fun initView() {
        if (mPickMode) {
            mBtnNotSelectCoupon.visibility = View.VISIBLE
            if (mSelectedCoupon == null) {
                mCbNotSelectCoupon.isChecked = true
            }
            mLayRefresh.isEnabled = false
        } else {
            mBtnNotSelectCoupon.visibility = View.GONE
        }
        mCouponRecyclerView.layoutManager = LinearLayoutManager(this)
        mCouponAdapter = CouponAdapter(R.layout.item_coupon_view, mCouponList)
        mCouponRecyclerView.adapter = mCouponAdapter
        mDisableCouponRecyclerView.layoutManager = LinearLayoutManager(this)
        mDisableCouponAdapter = DisableCouponAdapter(R.layout.item_coupon_view, mDisableCouponList)
        mDisableCouponRecyclerView.adapter = mDisableCouponAdapter
        // A 15 dp blank footer gives the bottom of the unusable list some space inside the scroll
        // view.
        val view = View(this)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2Px(this, 15f))
        mDisableCouponAdapter.addFooterView(view)
        // Nested scrolling is turned off so that both lists scroll together with the outer
        // NestedScrollView instead of scrolling on their own.
        mCouponRecyclerView.isNestedScrollingEnabled = false
        mDisableCouponRecyclerView.isNestedScrollingEnabled = false
    }

    override fun setListener() {
        mBtnExchangeCoupon.setOnClickListener {
            startActivityForResult("soltebex://exchange_coupon", REQUEST_CODE_EXCHANGE)
        }
        // A single touch listener handles two cases: a row tap selects a coupon in picker mode
        // only, while the use button, registered per item in CouponAdapter.convert, reaches
        // onItemChildClick.
        mCouponRecyclerView.addOnItemTouchListener(object : SimpleClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (mPickMode) {
                    // The selection goes back through the default EventBus, not a result intent,
                    // and the screen then closes; in browse mode a row tap does nothing.
                    val coupon = mCouponAdapter.data.get(position)
                    mCbNotSelectCoupon.isChecked = false
                    mCouponAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(CouponSelectedEvent(coupon))
                    finishAfterTransition()
                }
            }

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Any exception from the lookup or the navigation is caught and logged, so a bad
                // position does not crash the list.
                try {
                    if (view.id == R.id.btn_use) {
                        val coupon = mCouponList[position]
                        useCoupon(coupon)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }
        })
        // Choosing no coupon posts a CouponSelectedEvent with null, so the receiver can clear a
        // coupon it applied earlier.
        mBtnNotSelectCoupon.setOnClickListener {
            if (mPickMode) {
                mCbNotSelectCoupon.isChecked = true
                mSelectedCoupon = null
                mCouponAdapter.notifyDataSetChanged()
                EventBus.getDefault().post(CouponSelectedEvent(null))
                finishAfterTransition()
            }
        }
        mLayRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getData()
            }

        })
    }

    /**
     * Routing is decided by the first non-empty id list, in the order shops, activities,
     * categories. For example, shopIds [s] with activityIds [a] opens detail for a at shop s.
     * shopIds [s] with zero or two or more activity ids opens the shop's web page for s. With no
     * shops, a single activity opens its detail and several open a list of those activities. Every
     * other case, including a null condition, falls through to CategoryHomeActivity.
     */
    private fun useCoupon(coupon: Coupon) {
        val condition = coupon.extraCondition
        if (condition != null) {
            if (condition.shopIds.isNotEmpty()) {
                if (condition.activityIds.size == 1) {
                    NavigationHelper.startShowDetailSpecifyShopId(getContext(), condition.activityIds[0], condition.shopIds[0])
                } else {
                    //跳到指定商家的h5页面
                    val apiUrl = String.format("https://m.shop.example/shop/home.html?shopId=%1\$s", condition.shopIds[0])
                    // Only the first shop id is used, even when the condition lists several shops.
                    val mobileUrl = NavigationHelper.getMSiteUrl(apiUrl)
                    NavigationHelper.goTo(getContext(), mobileUrl)
                }
            } else if (condition.activityIds.isNotEmpty()) {
                if (condition.activityIds.size == 1) {
                    NavigationHelper.startShowDetail(getContext(), condition.activityIds[0])
                } else {
                    DesignationShowListActivity.actionStart(getContext(), coupon)
                }
            } else if (condition.activityCategoryIds.isNotEmpty()) {
                CategoryHomeActivity.actionStart(getContext(), coupon)
            } else {
                //都为空，显示默认的
                CategoryHomeActivity.actionStart(getContext(), coupon)
            }
        } else {
            //条件为空，显示默认的
            CategoryHomeActivity.actionStart(getContext(), coupon)
        }
    }

    override fun isNeedLogin(): Boolean {
        return true
    }

    override fun isNoFragment(): Boolean {
        return true
    }


    /**
     * In picker mode this returns before any request, so the lists keep what came from the intent.
     * The progress dialog and the refresh header are both closed in each callback, whether it
     * succeeds or fails.
     */
    override fun getData() {
        if (mPickMode) {
            return
        }
        showProgressDialog()

        OkHttpUtil.createService(CouponService::class.java).fetchCoupon().enqueue(object : Callback<List<Coupon>> {
            override fun onResponse(call: Call<List<Coupon>>, response: Response<List<Coupon>>) {
                mLayRefresh.refreshComplete()
                dismissProgressDialog()
                val coupons = response.body()
                // The list is replaced only when the body is non-empty. An empty or unsuccessful
                // response leaves the current coupons in place and shows no message, while a
                // transport failure shows a network toast.
                if (response.isSuccessful && coupons != null && !coupons.isEmpty()) {
                    mCouponList.clear()
                    mCouponList.addAll(coupons)
                    // setNewData gets the same list object the adapter already holds, so the call
                    // acts as a full redraw.
                    mCouponAdapter.setNewData(mCouponList)
                }
            }

            override fun onFailure(call: Call<List<Coupon>>, t: Throwable) {
                mLayRefresh.refreshComplete()
                dismissProgressDialog()
                ToastUtils.showShort(R.string.error_network_bad)
            }

        })
    }

    inner class CouponAdapter(layoutResId: Int, data: List<Coupon>)
        : BaseQuickAdapter<Coupon, BaseViewHolder>(layoutResId, data) {

        /**
         * In the text for an amount coupon, only the leading currency sign is restyled, to 18 dp
         * converted to pixels. In the text for a rate coupon, everything from the decimal point
         * on, plus the trailing unit, is drawn at 14 dip. For example, if the rate text is "8.5",
         * the index is 1 and ".5折" is made smaller. If it is "8", there is no point, so the index
         * is 1 and only "折" is made smaller.
         */
        override fun convert(helper: BaseViewHolder, item: Coupon) {
            try {
                helper.setText(R.id.tv_title, item.title)
                helper.setText(R.id.tv_description, item.desc)
                val span: SpannableString
                if (item.discountType == 1) {
                    span = SpannableString("￥" + Utils.valueOf(item.discountAmount))
                    val size = DisplayUtils.dp2Px(helper.itemView.context, 18f)
                    val sizeSpan = AbsoluteSizeSpan(size)
                    span.setSpan(StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    span.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else {
                    val discount = Utils.valueOf(item.discountRate)
                    var index = discount.indexOf(".")
                    if (index == -1) {
                        index = discount.length
                    }
                    span = SpannableString(discount + "折")
                    val sizeSpan = AbsoluteSizeSpan(14, true)
                    span.setSpan(sizeSpan, index, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    span.setSpan(StyleSpan(Typeface.NORMAL), index, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }

                helper.setText(R.id.tv_discount, span)
                val effectiveTimeFrom = item.effectiveTimeFrom
                val effectiveTimeTo = item.effectiveTimeTo
                // The date line is shown only when both bounds are positive. In
                // BaseViewHolder.setGone, true means visible and false means gone.
                if (effectiveTimeFrom > 0 && effectiveTimeTo > 0) {
                    // A coupon that has not started yet shows its from–to range. One that has
                    // started shows its end date, with a remaining-days suffix when fewer than 7
                    // whole days are left.
                    if (effectiveTimeFrom > System.currentTimeMillis()) {
                        val timeFrom = TimeUtils.millis2String(effectiveTimeFrom, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                        val timeTo = TimeUtils.millis2String(effectiveTimeTo, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                        helper.setText(R.id.tv_expire_date, "$timeFrom 至 $timeTo")
                    } else {
                        val text = Utils.transformDateFromMillions(effectiveTimeTo, "yyyy-MM-dd到期")
                        // span in days (one day = 86400000 ms)
                        val days = TimeUtils.getTimeSpan(item.effectiveTimeTo, System.currentTimeMillis(), 86400000)
                        if (days < 7) {
                            // One is added so the last partial day still counts. For example, a
                            // span of 0 days reads as 1 day left, and a span of 6 reads as 7.
                            val remainTime = String.format(" (仅剩%1\$d天)", days + 1)
                            val sb = SpannableString("$text$remainTime")
                            // The color span covers only the appended suffix, found by subtracting
                            // its length from the end of the combined string.
                            sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_2)), sb.length - remainTime.length, sb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            helper.setText(R.id.tv_expire_date, sb)
                        } else {
                            helper.setText(R.id.tv_expire_date, text)
                        }
                    }
                    helper.setGone(R.id.tv_expire_date, true)
                } else {
                    helper.setGone(R.id.tv_expire_date, false)
                }

                // In picker mode each row shows a checkbox in place of the use button, and the box
                // is checked only for the coupon whose id matches mSelectedCoupon.
                if (mPickMode) {
                    helper.setChecked(R.id.cb_select, mSelectedCoupon?.id == item.id)
                    helper.setGone(R.id.cb_select, true)
                    helper.setGone(R.id.btn_use, false)
                } else {
                    helper.setGone(R.id.cb_select, false)
                    helper.setGone(R.id.btn_use, true)
                }
                // The background and colors are set on every bind, rather than left to the layout,
                // so a reused holder never keeps the look from an earlier item.
                helper.setBackgroundRes(R.id.lay_background, R.drawable.background_coupon)
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.text_0))
                helper.setTextColor(R.id.tv_description, ContextCompat.getColor(getContext(), R.color.text_2))
                helper.setTextColor(R.id.tv_expire_date, ContextCompat.getColor(getContext(), R.color.text_2))
                helper.setTextColor(R.id.tv_discount, ContextCompat.getColor(getContext(), R.color.pn_theme_color))

                // Registering the child click here is what lets onItemChildClick receive taps on
                // the use button.
                helper.addOnClickListener(R.id.btn_use)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }

        }
    }

    inner class DisableCouponAdapter(layoutResId: Int, data: List<Coupon>)
        : BaseQuickAdapter<Coupon, BaseViewHolder>(layoutResId, data) {

        /**
         * The discount text is built the same way as in CouponAdapter. Unusable coupons show only
         * their end date, with no range and no countdown, and they are grayed out with a gray
         * background and fixed text colors. Any exception is caught and logged.
         */
        override fun convert(helper: BaseViewHolder, item: Coupon) {
            try {
                helper.setText(R.id.tv_title, item.title)
                helper.setText(R.id.tv_description, item.desc)
                val span: SpannableString
                if (item.discountType == 1) {
                    span = SpannableString("￥" + Utils.valueOf(item.discountAmount))
                    val size = DisplayUtils.dp2Px(helper.itemView.context, 18f)
                    val sizeSpan = AbsoluteSizeSpan(size)
                    span.setSpan(StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    span.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else {
                    val discount = Utils.valueOf(item.discountRate)
                    var index = discount.indexOf(".")
                    if (index == -1) {
                        index = discount.length
                    }
                    span = SpannableString(discount + "折")
                    val sizeSpan = AbsoluteSizeSpan(14, true)
                    span.setSpan(sizeSpan, index, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    span.setSpan(StyleSpan(Typeface.NORMAL), index, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }

                helper.setText(R.id.tv_discount, span)
                val effectiveTimeFrom = item.effectiveTimeFrom
                val effectiveTimeTo = item.effectiveTimeTo
                if (effectiveTimeFrom > 0 && effectiveTimeTo > 0) {
                    val text = Utils.transformDateFromMillions(effectiveTimeTo, "yyyy-MM-dd到期")
                    helper.setText(R.id.tv_expire_date, text)
                    helper.setGone(R.id.tv_expire_date, true)
                } else {
                    helper.setGone(R.id.tv_expire_date, false)
                }
                helper.setGone(R.id.cb_select, false)
                helper.setBackgroundRes(R.id.lay_background, R.drawable.background_coupon_gray)
                helper.setTextColor(R.id.tv_title, Color.parseColor("#d2d2d2"))
                helper.setTextColor(R.id.tv_description, Color.parseColor("#d2d2d2"))
                helper.setTextColor(R.id.tv_expire_date, Color.parseColor("#d2d2d2"))
                helper.setTextColor(R.id.tv_discount, Color.parseColor("#d1d1d1"))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Only an OK result for REQUEST_CODE_EXCHANGE carrying data is handled. The "result" extra is
     * parsed as a JSON Coupon, and when parsing gives a non-null value the coupon is placed at the
     * top of the usable list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EXCHANGE && resultCode == Activity.RESULT_OK && data != null) {
            val coupon = JSON.parseObject(data.getStringExtra("result"), Coupon::class.java)
            if (coupon != null) {
                mCouponList.add(0, coupon)
                mCouponAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * The request code given to the exchange screen from setListener; onActivityResult matches
         * on it.
         */
        const val REQUEST_CODE_EXCHANGE = 101
    }
}
