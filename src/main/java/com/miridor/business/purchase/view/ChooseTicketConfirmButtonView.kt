/*
 * Renders the chooser's bottom bar: the unit price of the view model's current ticket, a submit
 * button, and a tag that is hidden for proxy buys and ultra-low groups. Setting viewModel captures
 * the activity bean, derives the proxy-buy flag and accent colour, and redraws through
 * configButtons. Inflation also calls configButtons while no view model exists, so the bar starts
 * in its dimmed look. Owners call configButtons again when the current ticket changes. Tapping
 * submit reads the ticket and the count from currentNumberLiveData and navigates to the order
 * screen.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt
import androidx.core.view.isGone

import com.obdelia.azeroth.utils.StringUtils
import com.miridor.android.databinding.LayoutChooseTicketConfirmButtonBinding
import com.miridor.business.purchase.ChooseTicketAggregationViewModel
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.ActivityBean

class ChooseTicketConfirmButtonView : LinearLayout {
    /**
     * Accent for the price text and the button fill; replaced whenever viewModel is assigned.
     */
    private var primaryColor = "#FF2661".toColorInt()
    /**
     * Snapshot of activityBeanLiveData taken when viewModel is assigned; later live-data updates
     * are not picked up here.
     */
    var activityBean: ActivityBean? = null
    private var isProxyBuy = false
    var viewModel: ChooseTicketAggregationViewModel? = null
        set(value) {
            field = value
            value?.let {
                activityBean = it.activityBeanLiveData.value
                // buy type 2 is proxy buy
                isProxyBuy = it.buyType == 2
                primaryColor = (if (isProxyBuy) "#8C61FA" else "#FF2661").toColorInt()
                configButtons()
            }
        }

    private lateinit var binding: LayoutChooseTicketConfirmButtonBinding

    constructor(context: Context) : this(context = context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context = context, attrs = attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutChooseTicketConfirmButtonBinding.bind(this)
        initView()
        setListener()
        configButtons()
    }

    private fun setListener() {
        binding.tvSubmit.setOnClickListener {
            goToConfirmOrder()
        }
    }

    fun configButtons() {
        configPrice()
        configSubmitBtn()
    }

    private fun configPrice() {
        binding.tvPrice.setTextColor(primaryColor)
        // With a ticket whose salePrice formats as "58", the text becomes "￥58/张" with "￥58"
        // emphasised. Without a ticket or view model, it falls back to an unstyled "¥ 0".
        val price: CharSequence = viewModel?.run {
            val ticket = currentTicket
            if (ticket != null) {
                val priceString = StringUtils.valueOf(ticket.salePrice)
                val priceSource = "￥$priceString/张"
                formatPriceString(priceSource, "￥$priceString", primaryColor)
            } else "¥ 0"
        } ?: "¥ 0"
        binding.tvPrice.text = price
    }

    private fun configSubmitBtn() {
        val tvSubmit = binding.tvSubmit
        // Without a ticket the button only dims to half opacity while its listener stays active;
        // goToConfirmOrder then returns early. The lambda after ?: is invoked immediately, so a
        // missing view model gets the same look.
        viewModel?.let {
            if (it.currentTicket != null) {
                tvSubmit.text = "确认购买"
                tvSubmit.alpha = 1.0f
            } else {
                tvSubmit.text = "请选择票档"
                tvSubmit.alpha = 0.5f
            }
        } ?: {
            tvSubmit.text = "请选择票档"
            tvSubmit.alpha = 0.5f
        }()
        tvSubmit.setSolid(primaryColor)
        // A null activityBean counts as not ultra-low, so the tag stays visible unless this is a
        // proxy buy.
        binding.ivCompensateTag.isGone = isProxyBuy || activityBean?.isUltraLowGroup == true
    }

    /**
     * Applies 11dp size and the colour to the whole text, then adds bold and an 18dp size over the
     * first occurrence of boldText. If boldText is absent, only the base styling applies.
     */
    private fun formatPriceString(fullText: String, boldText: String, textColor: Int): SpannableString {
        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            AbsoluteSizeSpan(11, true),
            0,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(textColor),
            0,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val boldIndex = fullText.indexOf(boldText)
        if (boldIndex != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldIndex,
                boldIndex + boldText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                AbsoluteSizeSpan(18, true),
                boldIndex,
                boldIndex + boldText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    private fun initView() {}


    /**
     * Does nothing without a view model or a current ticket. The quantity is 0 if the live data
     * holds no value yet.
     */
    private fun goToConfirmOrder() {
        viewModel?.let {
            val currentTicket = it.currentTicket ?: return
            val quantity = it.currentNumberLiveData.value ?: 0
            val buyType = it.buyType!!
            NavigationHelper.goToOrder(
                context,
                currentTicket.findAdativeTicketGroupId(),
                quantity,
                buyType
            )
            // Logged after navigation starts, using the button's current label.
            PNLogger.clickTicketProxyBuy(binding.tvSubmit.text.toString())
        }
    }

}
