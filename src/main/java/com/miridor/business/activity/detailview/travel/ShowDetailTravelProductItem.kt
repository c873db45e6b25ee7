/*
 * A product row showing the title, description, struck-through original price, sale price and a
 * wrapping row of topic tags. Views are looked up and the tag list is set up once in
 * onFinishInflate, so binding only fills views after inflation. The wrapper overload of bindData
 * decides visibility from the display flag and forwards the product to the product overload, which
 * fills the texts and replaces the tag adapter's data.
 */
package com.miridor.business.activity.detailview.travel

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.SpannyHelper
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.android.R
import com.miridor.lib.base.Utils
import com.miridor.lib.model.ProductBean
import com.miridor.lib.model.ProductWithDisplayWrapperBean

class ShowDetailTravelProductItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    private var tvTitle: TextView? = null

    private var tvDesc: TextView? = null

    private var tvOriginPrice: TextView? = null

    private var tvSalePrice: TextView? = null

    private var rvTopic: RecyclerView? = null

    private var topicAdapter: ShowDetailTravelProductTopicAdapter? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        findView()

        initView()
    }

    private fun findView() {
        tvTitle = findViewById(R.id.tv_show_detail_travel_product_item_title)
        tvDesc = findViewById(R.id.tv_show_detail_travel_product_item_desc)
        tvOriginPrice = findViewById(R.id.tv_show_detail_travel_product_item_origin_price)
        tvSalePrice = findViewById(R.id.tv_show_detail_travel_product_item_sale_price)
        rvTopic = findViewById(R.id.tv_show_detail_travel_product_item_topic)
    }

    private fun initView() {
        // The adapter starts empty and is refilled by setNewData on each product bind.
        topicAdapter = ShowDetailTravelProductTopicAdapter(ArrayList())
        rvTopic?.let { rv ->
            val layoutManager = FlexboxLayoutManager(rv.context).apply {
                // Wrapping lets the tags flow onto further lines instead of running past the row's
                // width.
                flexWrap = FlexWrap.WRAP
            }
            rv.layoutManager = layoutManager

            topicAdapter?.bindToRecyclerView(rv)

            // Prevents stacking a second spacer decoration if this setup runs again on the same
            // RecyclerView.
            if (rv.itemDecorationCount < 1) {
                ContextCompat.getDrawable(rv.context, R.drawable.divider_transparent_horizontal_6dp)?.let {
                    val itemDecoration = DividerItemDecoration(rv.context, DividerItemDecoration.HORIZONTAL)
                    itemDecoration.setDrawable(it)

                    rv.addItemDecoration(itemDecoration)
                }
            }

        }
    }

    fun bindData(productWithDisplayWrapperBean: ProductWithDisplayWrapperBean?) {
        when {
            // Only a non-null wrapper marked as not displayed is hidden. A null wrapper makes the
            // row visible but binds nothing, so the previous content stays.
            productWithDisplayWrapperBean != null && productWithDisplayWrapperBean.isProductDisplay.not() -> visibility = View.GONE
            else -> {
                visibility = View.VISIBLE

                bindData(productWithDisplayWrapperBean?.productBean)
            }
        }
    }

    /**
     * A null product changes nothing. Null fields fall back to empty text, or to a price of 0.0
     * formatted by Utils.valueOf.
     */
    fun bindData(productBean: ProductBean?) {
        productBean?.let {
            tvTitle?.text = it.title ?: ""
            tvDesc?.text = it.desc ?: ""
            tvOriginPrice?.let { tv ->
                tv.text = "¥${Utils.valueOf(it.originPrice ?: 0.0)}"
            }
            // Or-ing keeps the other paint flags, anti-aliasing included.
            tvOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            val salePrice = Utils.valueOf(it.salePrice ?: 0.0)
            tvSalePrice?.text = SpannyHelper().append(salePrice)

            // The topic list is copied into a new mutable list for the adapter, and a missing list
            // clears the tags.
            topicAdapter?.setNewData(it.topicList?.toMutableList() ?: ArrayList())
        }
    }
}
