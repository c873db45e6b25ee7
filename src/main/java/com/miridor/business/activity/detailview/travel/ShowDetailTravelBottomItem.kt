/*
 * A list row that shows a group's bottom-button label. It picks between a label with the product
 * count and a second fixed label by isShowIndexNumState, and it hides itself when the group has
 * too few products.
 */
package com.miridor.business.activity.detailview.travel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R
import com.miridor.lib.model.ProductBottomItemWithStateWrapperBean

class ShowDetailTravelBottomItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set in onFinishInflate; before that, bindData still changes visibility but leaves the text
     * untouched.
     */
    private var tvDesc: TextView? = null

    fun bindData(data: ProductBottomItemWithStateWrapperBean?) {

        when {
            // Hidden for null data or for totalNum of two or fewer, the same cut-off the transform
            // helper applies before creating this row.
            data != null && data.totalNum > 2 -> {
                visibility = View.VISIBLE

                if (data.isShowIndexNumState) {
                    tvDesc?.text = "展开全部${data.totalNum}个"
                } else {
                    tvDesc?.text = "收起"
                }
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findView()
    }

    private fun findView() {
        tvDesc = findViewById(R.id.tv_show_detail_travel_bottom_item_desc)
    }
}
