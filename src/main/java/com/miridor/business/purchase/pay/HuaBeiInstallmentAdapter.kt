/*
 * Binds one Huabei installment option per row, labeling the per-period amount as principal share
 * plus fee and the subtitle as the period count with the fee included. The fee is computed
 * directly in yuan: amount times rate is rounded half-even to two decimals, then split per period
 * with truncation. convert passes that fee to getUnitPrice and then applies selected or unselected
 * styling, building a new background drawable on each bind.
 */
package com.miridor.business.purchase.pay

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.lib.model.CommonInstallment

import java.math.BigDecimal

/**
 * 花呗支付
 */
class HuaBeiInstallmentAdapter(
    layoutResId: Int,
    data: List<CommonInstallment>?,
    private val mPayAmount: Double) :
    BaseQuickAdapter<CommonInstallment, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommonInstallment) {
        val charge = getPoundage(mPayAmount, item.installmentNum, item.installmentRate)
        helper.setText(R.id.tv_amount,
            "￥${getUnitPrice(mPayAmount, item.installmentNum, charge)}/期")
        // There is no special text for a single period or a zero rate; every option reads like
        // 分3期(含手续费).
        helper.setText(R.id.tv_poundage,
            "分" + item.installmentNum + "期(含手续费)")
        val installmentBg = helper.getView<View>(R.id.item_by_stages)
        // Each view changed for a selected row is reset in the other branch, because rows are
        // recycled.
        if (item.isSelect) {
            helper.setVisible(R.id.iv_select, true)
            helper.setTextColor(R.id.tv_amount,
                ContextCompat.getColor(mContext, R.color.pn_theme_color))
            helper.setTextColor(R.id.tv_poundage,
                ContextCompat.getColor(mContext, R.color.pn_theme_color))
            installmentBg.background =
                getInstallmentBg(R.color.light_pink_solid, true)
        } else {
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.text_0))
            helper.setTextColor(R.id.tv_poundage, ContextCompat.getColor(mContext, R.color.text_2))
            helper.setVisible(R.id.iv_select, false)
            installmentBg.background =
                getInstallmentBg(R.color.divider_light)
        }
    }

    private fun getPoundage(amount: Double, num: Int, rate: Double): BigDecimal {
        // Example: 99.99 at rate 0.05 gives 4.9995, which rounds half-even to 5.00; then 5.0 / 3
        // truncated gives 1.66 per period. An installmentNum of 0 throws ArithmeticException from
        // the divide.
        val amountDecimal = BigDecimal.valueOf(amount)
        return BigDecimal.valueOf(
            amountDecimal.multiply(BigDecimal.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_EVEN)
                .toDouble()).divide(BigDecimal("$num"), 2, BigDecimal.ROUND_DOWN)
    }

    /**
     * The quotient is truncated to two decimals. Example: 99.99
     * over 3 periods gives 33.33, and adding a 1.66 fee shows ￥34.99/期.
     */
    private fun getUnitPrice(amount: Double, num: Int, poundage: BigDecimal): Double {
        return BigDecimal.valueOf(amount)
            .divide(
                BigDecimal("$num"),
                2,
                BigDecimal.ROUND_DOWN
            ).add(poundage)
            .toDouble()
    }

    private fun getInstallmentBg(color: Int, isStroke: Boolean = false): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 3.toPx().toFloat()
        background.setColor(ContextCompat.getColor(mContext, color))
        if (isStroke) background.setStroke(1.toPx(), ContextCompat.getColor(mContext, R.color.pn_theme_color))
        return background
    }
}
