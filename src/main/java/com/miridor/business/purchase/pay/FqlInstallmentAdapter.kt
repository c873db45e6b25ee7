/*
 * Binds one installment option per row, showing the per-period price and the per-period service
 * fee for the pay amount fixed at construction. convert gets the fee from getPoundage, passes it
 * to getUnitPrice, writes both texts, then styles the row as selected or not with a new background
 * from getInstallmentBg. The fee is computed in whole cents, and any fraction of a cent is dropped
 * when it is split across periods.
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

class FqlInstallmentAdapter(
    layoutResId: Int,
     data: List<CommonInstallment>?,
     private val mPayAmount: Double) :
    BaseQuickAdapter<CommonInstallment, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommonInstallment) {
        val charge = getPoundage(mPayAmount, item.installmentNum, item.installmentRate)
        // A one-period option shows the fixed text instead of a price; otherwise 100.0 over 3
        // periods with a 1.66 fee reads ￥34.99 x 3期.
        val payAmount = if (item.installmentNum == 1) "这月花 下月还" else "￥${getUnitPrice(mPayAmount, item.installmentNum, charge)} x ${item.installmentNum}期"
        helper.setText(R.id.tv_poundage, if(item.installmentRate == 0.0) "0 分期服务费" else "含分期服务费￥$charge/期")
        helper.setText(R.id.tv_amount, payAmount)

        val installmentBg = helper.getView<View>(R.id.item_by_stages)
        // Both branches set the checkmark, both text colors and the background, so a recycled row
        // never keeps the previous item's selected look.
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

    /**
     * 获取手续费
     * @param amount 商品金额
     * @param num 分期期数
     * @param rate 费率
     */
    private fun getPoundage(amount: Double, num: Int, rate: Double): BigDecimal {
        // The fee is worked out in cents: 100.0 at rate 0.05 gives 10000 × 0.05 = 500 cents,
        // rounded half-even to whole cents, split over 3 periods and rounded down to 166, then
        // shown as 1.66 yuan; an installmentNum of 0 makes the division throw ArithmeticException.
        val amountDecimal = BigDecimal.valueOf(amount * 100)
        return BigDecimal.valueOf(amountDecimal.multiply(BigDecimal.valueOf(rate)).setScale(0, BigDecimal.ROUND_HALF_EVEN).toDouble())
            .divide(BigDecimal("$num"), 0, BigDecimal.ROUND_DOWN)
            .divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
    }
    /**
     * 获取实际单价
     * @param amount 商品金额
     * @param num 分期期数
     * @param poundage 手续费
     */
    private fun getUnitPrice(amount: Double, num: Int, poundage: BigDecimal): Double {
        // This divide keeps the dividend's scale of 1, so 10000.0 / 3 gives 3333.3 before the
        // second divide truncates it to 33.33 yuan per period.
        return BigDecimal.valueOf(amount).multiply(BigDecimal(100)).divide(
            BigDecimal("$num"),
            BigDecimal.ROUND_DOWN
        )
            .divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN)
            .add(poundage).toDouble()
    }

    /**
     * Selected rows pass isStroke to add a theme-colored border over the pink fill; other rows get
     * a plain divider-colored rounded rectangle.
     */
    private fun getInstallmentBg(color: Int, isStroke: Boolean = false): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 3.toPx().toFloat()
        background.setColor(ContextCompat.getColor(mContext, color))
        if (isStroke) background.setStroke(1.toPx(),
            ContextCompat.getColor(mContext, R.color.pn_theme_color))
        return background
    }
}
