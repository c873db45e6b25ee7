/*
 * A pill-style text button for an order list row whose label, look and click action all come from
 * OrderButtonBean.type. Pay and share get a filled theme-color style, while cancel, confirm and
 * delete get a transparent outlined style. On click, pay opens payment for the order's
 * businessOrderId and share opens a share sheet built from the bean's shareParams. The other three
 * post an OrderItemBtnClickEvent carrying the type and order on the default EventBus for a
 * subscriber to act on. A type outside the five constants leaves the button unlabeled and its
 * clicks do nothing.
 */
package com.miridor.user.buyer.order

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.OrderButtonBean
import com.miridor.lib.model.OrderItem
import com.miridor.lib.model.ShareModel
import com.miridor.map.R
import com.miridor.share.navigator.SimpleShareNavigator
import org.greenrobot.eventbus.EventBus

/**
 * @description 订单页列表项按钮
 */
class OrderItemButton(context: Context, private val mOrderButtonBean: OrderButtonBean, private val mOrder: OrderItem) : SuperTextView(context), View.OnClickListener {
    companion object {
        /**
         * 去支付
         */
        const val TYPE_PAY = 1

        /**
         * 拉起分享框
         */
        const val TYPE_SHARE = 2

        /**
         * 取消订单
         */
        const val TYPE_CANCEL = 3

        /**
         * 确认收货
         */
        const val TYPE_CONFIRM = 4
        const val TYPE_DELETE = 5
    }

    private fun initView() {
        // The LinearLayout params assume a LinearLayout parent: each button is 30dp tall with a
        // 10dp start margin separating it from the previous one.
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(30f)
        )
                .apply { marginStart = ConvertUtils.dp2px(10f) }
        layoutParams = params
        setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
        includeFontPadding = false
        setTextSize(12f)
        setCorner(15f)
        gravity = Gravity.CENTER

        // No branch matches an unknown type, so no text or colors are applied.
        when (mOrderButtonBean.type) {
            TYPE_PAY -> showRedStyle("立即付款")
            TYPE_SHARE -> showRedStyle("邀请好友")
            TYPE_CANCEL -> showTransStyle("取消订单")
            TYPE_CONFIRM -> showTransStyle("确认收货")
            TYPE_DELETE -> showTransStyle("删除订单")
        }

        setOnClickListener(this)
    }

    private fun showRedStyle(text: String) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setSolid(ContextCompat.getColor(context, R.color.pn_theme_color))
        // Zero stroke width means the filled style has no outline.
        setStrokeWidth(0f)
        setText(text)
    }

    private fun showTransStyle(text: String) {
        setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_0))
        setSolid(ContextCompat.getColor(context, com.miridor.lib.R.color.transparent))
        // The outline is 1dp converted to pixels.
        setStrokeWidth(ConvertUtils.dp2px(1f).toFloat())
        setStrokeColor(ContextCompat.getColor(context, R.color.divider))
        setText(text)
    }

    /**
     * Runs after the constructor properties are assigned, so initView can read the bean.
     */
    init {
        initView()
    }

    override fun onClick(v: View?) {
        when (mOrderButtonBean.type) {
            TYPE_PAY -> {
                NavigationHelper.goToPay(context, mOrder.businessOrderId, 9)
            }
            TYPE_SHARE -> {
                // With no shareParams the share click does nothing.
                mOrderButtonBean.shareParams?.let { params ->
                    val shareModel = ShareModel().apply {
                        title = params.title
                        desc = params.desc
                        imageURL = params.imgUrl
                        url = params.link
                        mpUrl = params.mpLink
                    }
                    SimpleShareNavigator.share(context, shareModel)
                }
            }
            TYPE_CANCEL -> {
                // The button does not change the order itself; the event subscriber decides what
                // cancel means.
                EventBus.getDefault().post(OrderItemBtnClickEvent(TYPE_CANCEL, mOrder))
            }
            TYPE_CONFIRM -> {
                EventBus.getDefault().post(OrderItemBtnClickEvent(TYPE_CONFIRM, mOrder))
            }
            TYPE_DELETE -> {
                EventBus.getDefault().post(OrderItemBtnClickEvent(TYPE_DELETE, mOrder))
            }
        }
    }
}
