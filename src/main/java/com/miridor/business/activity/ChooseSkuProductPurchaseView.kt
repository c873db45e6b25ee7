/*
 * Shows a purchase price and forwards submit taps to a listener.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.lib.base.Utils

/**
 * Purchase price and submit
 */
class ChooseSkuProductPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read at tap time, so it may be assigned after inflation. A null listener makes taps do
     * nothing.
     */
    var listener: ChooseSkuProductPurchaseListener? = null

    private var tvPrice: TextView? = null
    private var tvSubmit: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        setListener()
    }

    private fun findView() {
        tvPrice = findViewById(R.id.tv_choose_sku_product_price_number)
        tvSubmit = findViewById(R.id.tv_choose_sku_product_submit)
    }

    /**
     * A null price clears the text; any other value is formatted by Utils.valueOf.
     */
    fun updatePrice(price: Double?) {
        if (price == null) {
            tvPrice?.text = ""
        } else {
            tvPrice?.text = Utils.valueOf(price)
        }
    }

    /**
     * Already called from onFinishInflate. Calling it again replaces the click listener on the
     * submit view.
     */
    fun setListener() {
        tvSubmit?.setOnClickListener {
            listener?.onSubmitClick()
        }
    }
}
