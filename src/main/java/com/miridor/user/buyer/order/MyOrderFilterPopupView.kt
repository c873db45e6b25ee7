/*
 * A drop-down popup that lists order types in one horizontal row and marks the selected one. mType
 * holds the selection and starts at 0, so a type whose value is 0 shows as marked before any tap.
 * Tapping an item stores its type, redraws the row, reports the type through OnFilterListener,
 * then closes the popup after 300 ms. Tapping the blurred space below the row also closes it.
 */
package com.miridor.user.buyer.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.widget.FixedPopupWindow
import com.github.mmin18.widget.RealtimeBlurView
import com.miridor.android.R
import com.miridor.lib.model.OrderTypeBean

class MyOrderFilterPopupView : FixedPopupWindow, View.OnClickListener{
    val dialog: View
    lateinit var mContext: Context
    lateinit var mOrderTypes: List<OrderTypeBean>
    val mAdapter: OrderTypeAdater
    /**
     * The type value of the selected item, not its position in the list.
     */
    private var mType = 0
    val mListener : OnFilterListener

    constructor(mContext: Context, mOrderTypes: List<OrderTypeBean>, mListener: OnFilterListener) : super(mContext) {
        this.mContext = mContext
        this.mOrderTypes = mOrderTypes
        this.mListener = mListener
        // the adapter reads mOrderTypes, so it is created after that is set
        mAdapter = OrderTypeAdater()
        
        // Full screen width, and only as tall as the content needs.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        // A transparent background, so only the inflated layout is visible.
        val dw = ColorDrawable(0)
        setBackgroundDrawable(dw)
        // 设置动画
        animationStyle = android.R.style.Animation
        // 设置PopupWindow的View
        val inflater = LayoutInflater.from(this.mContext)
        // 最外面的Layout
        dialog = inflater.inflate(R.layout.my_order_popup_filter, null)
        contentView = dialog
        
        initView()
        setListener()
    }

    private fun initView() {
        // The row scrolls sideways because of the HORIZONTAL orientation.
        dialog.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false)
        dialog.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    private fun setListener() {
        dialog.findViewById<RealtimeBlurView>(R.id.wv_space).setOnClickListener(this)
        
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mType = mOrderTypes[position].type
            // All items are redrawn so that the old selection loses its highlight and the new one
            // gains it.
            mAdapter.notifyDataSetChanged()
            mListener.onFilter(mType)
            // The 300 ms delay keeps the new highlight visible for a moment before the popup
            // closes.
            dialog.postDelayed({ dismiss() }, 300)
        }
    }

    inner class OrderTypeAdater : BaseQuickAdapter<OrderTypeBean, BaseViewHolder>(R.layout.my_order_popup_filter_item, mOrderTypes) {
        override fun convert(helper: BaseViewHolder, item: OrderTypeBean) {
            helper.itemView.findViewById<SuperTextView>(R.id.btn_type).text = item.name
            // The selected item gets a pink stroke and red text. All other items get a grey stroke
            // and the default text colour.
            if (item.type == mType) {
                helper.itemView.findViewById<SuperTextView>(R.id.btn_type).setStrokeColor(Color.parseColor("#FF95B2"))
                helper.itemView.findViewById<SuperTextView>(R.id.btn_type).setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red))
            } else {
                helper.itemView.findViewById<SuperTextView>(R.id.btn_type).setStrokeColor(Color.parseColor("#E6E6E6"))
                helper.itemView.findViewById<SuperTextView>(R.id.btn_type).setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0))
            }
        }
    }

    /**
     * MyOrderActivity implements this, resetting its order lists with the chosen type.
     */
    interface OnFilterListener {
        fun onFilter(orderType: Int)
    }

    override fun onClick(v: View) {
        when(v.id) {
            // wv_space is the only view that has this popup as its click listener.
            R.id.wv_space -> {
                dismiss()
            }
        }
    }

}
