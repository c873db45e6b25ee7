/*
 * Lists title/value detail pairs, one inflated order_pay_item_detail row each, with a full-width
 * colon appended to the title. The list is empty until setData, which swaps in the new list
 * reference and redraws every row.
 */
package com.miridor.business.purchase.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.miridor.android.R
import com.miridor.lib.model.PayInfo

class PayInfoAdapter : RecyclerView.Adapter<PayInfoAdapter.PayInfoViewHolder>() {

    private var mInfoList: List<PayInfo.DetailInfo>? = null

    class PayInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_pay_item_detail, parent, false)
        return PayInfoViewHolder(view)
    }

    override fun getItemCount(): Int = mInfoList?.size ?: 0

    override fun onBindViewHolder(holder: PayInfoViewHolder, position: Int) {
        // The null-safe access covers a list that was never set; in that case getItemCount is 0,
        // so no rows are bound.
        val info = mInfoList?.get(position)
        info?.let {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = "${info.title}："
            holder.itemView.findViewById<TextView>(R.id.tv_value).text = info.value
        }
    }

    fun setData(data: List<PayInfo.DetailInfo>) {
        this.mInfoList = data
        notifyDataSetChanged()
    }

}
