/*
 * Shows the price summary and submit button for the chosen ticket, reading all selection state
 * from a ChooseTicketOrdinaryViewModel that the host must assign to viewModel. The host calls
 * updatePayAmount with the selected ticket group. That call fills in the unit price, split-order
 * fee, group-buy label, total and credit-pay visibility, or hides these rows when no ticket or
 * view model is present. Tapping submit reads the current event, category, group and quantity from
 * the view model's LiveData, opens the group-buy, grab-ticket or ordinary order flow, and records
 * analytics.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.Utils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.purchase.ChooseTicketB2CActivity
import com.miridor.business.purchase.ChooseTicketOrdinaryViewModel
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.TicketGroup

/**
 * 选择票种页
 */
class ChooseTicketAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var viewModel: ChooseTicketOrdinaryViewModel? = null

    /**
     * Child views exist only after inflation, so the submit listener is wired here rather than in
     * the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        setListener()
    }

    private fun initView() {
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tv_submit).setOnClickListener {
            submit()
        }
    }

    fun updatePayAmount(ticket: TicketGroup?) {
        // The two price texts collapse with GONE, while the label, split-order group and
        // credit-pay row become INVISIBLE and keep their space in the layout.
        if (ticket == null || viewModel == null) {
            findViewById<TextView>(R.id.tv_origin_price).visibility = View.GONE
            findViewById<TextView>(R.id.tv_total_price).visibility = View.GONE
            findViewById<TextView>(R.id.tv_pin_tuan_desc).visibility = View.INVISIBLE
            findViewById<Group>(R.id.group_split_order).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.layout_credit_pay).visibility = View.INVISIBLE
            return
        }
        findViewById<TextView>(R.id.tv_total_price).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_origin_price).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_origin_price).text = "${StringUtils.valueOf(ticket.salePrice)}元/张"

        if (ticket.splitOrderFee > 0) {
            findViewById<Group>(R.id.group_split_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_split_order).text = "含拆单费${StringUtils.valueOf(ticket.splitOrderFee)}元"
        } else {
            findViewById<Group>(R.id.group_split_order).visibility = View.GONE
        }

        // A null succeedNum counts as 0, so the label needs both a group-buy item id and a
        // positive count; for example, 3 shows 3人团.
        if (ticket.pinTuanCampaignItemId != null && (ticket.succeedNum ?: 0) > 0) {
            findViewById<TextView>(R.id.tv_pin_tuan_desc).text = "${ticket.succeedNum}人团"
            findViewById<TextView>(R.id.tv_pin_tuan_desc).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_pin_tuan_desc).visibility = View.GONE
        }
        val payAmount = viewModel!!.getPayAmount()
        // The button text follows the same isNeedSpeedPackBuy flag that submit uses to choose the
        // grab-ticket flow.
        if (viewModel!!.currentTicketCategoryLiveData.value?.isNeedSpeedPackBuy == true) {
            findViewById<SuperTextView>(R.id.tv_submit).text = "立即抢票"
        } else {
            findViewById<SuperTextView>(R.id.tv_submit).text = "确定"
        }
        // Zero still shows a total; only a negative amount hides it. For a string like 280元 the
        // spans cover just the final 元, which is drawn at 14 dip in text_3.
        if (payAmount >= 0) {
            val str = "${StringUtils.valueOf(payAmount)}元"
            val spannable: Spannable = SpannableString(str)
            spannable.setSpan(
                AbsoluteSizeSpan(14, true),
                str.length - 1,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )// 设置指定文字颜色
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.text_3)),
                str.length - 1, str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.tv_total_price).text = spannable
        } else {
            findViewById<TextView>(R.id.tv_total_price).visibility = View.GONE
        }
        // Credit pay shows only for a positive amount no larger than creditPayAmount; an amount of
        // 0 or one over the limit leaves the row INVISIBLE.
        findViewById<LinearLayout>(R.id.layout_credit_pay).visibility =
            if (payAmount > 0 && payAmount <= viewModel!!.creditPayAmount) View.VISIBLE else View.INVISIBLE
    }

    private fun submit() {
        if (viewModel == null) return
        viewModel?.let {
            // A missing event, category or group exits only the let block, so navigation and
            // CheckoutClick are skipped but the click record after the block still runs; a null
            // quantity counts as 0.
            val event = it.currentEventLiveData.value ?: return@let
            val ticketCategory = it.currentTicketCategoryLiveData.value ?: return@let
            val ticketGroup = it.currentTicketGroupLiveData.value ?: return@let
            val quantity = it.currentNumberLiveData.value ?: 0
            if (quantity <= 0) {
                ToastUtils.showShort("请选择至少一张票")
                // This return leaves submit itself, so no analytics are recorded when the quantity
                // is zero.
                return
            }

            // 如果是拼团活动
            if (it.pinTuanCampaignId != null) {
                // A group-buy campaign whose ticket group has no item id also returns from submit,
                // skipping both tracking calls.
                val pinTuanCampaignItemId = ticketGroup.pinTuanCampaignItemId ?: return
                NavigationHelper.goToPinTuanOrderConfirm(context, pinTuanCampaignItemId, quantity, it.pinTuanId)
            } else {
                if (ticketCategory.isNeedSpeedPackBuy)
                    NavigationHelper.goToOrderGrabTicket(context!!, ticketGroup.findAdativeTicketGroupId(), quantity)
                else
                    NavigationHelper.goToOrder(context!!, ticketGroup.findAdativeTicketGroupId(), quantity)
            }

            // Tracked only after one of the navigation calls has been made.
            PNSensorsDataAPI.track(
                "CheckoutClick",
                JsonGenerator()
                    .put("quantity_unit", quantity)
                    .put("choose_seat_way", "直接购买")
                    .put("price_type", ticketGroup.priceType)
                    .put("is_continuous_seat", ticketGroup.addition?.isIsContinuousSeat)
                    .put("activity_event_id", event.id)
                    .put("activity_id", it.activityBeanLiveData.value?.id)
                    .get()
            )
        }
        // Runs only when a view model is set and neither plain return inside the block fired, even
        // if a return@let skipped navigation.
        PNViewEventRecorder.onClick("结算", ChooseTicketB2CActivity::class.java)
    }
}
