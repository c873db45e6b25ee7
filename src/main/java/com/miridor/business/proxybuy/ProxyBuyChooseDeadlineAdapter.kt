/*
 * Shows deadline options as a single-choice list: each row displays a ProxyBuyTimeInfo's
 * endValueDesc, and tapping a row moves selectedPosition and rebinds both the old and new rows so
 * only the chosen one gets the theme colour. The caller reads the choice back through
 * getSelectedProxyBuyTimeInfo, which points at the first item until a row is tapped.
 */
package com.miridor.business.proxybuy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.lib.model.ProxyBuyTimeInfo

class ProxyBuyChooseDeadlineAdapter(private val list: List<ProxyBuyTimeInfo>) : RecyclerView.Adapter<ProxyBuyChooseDeadlineAdapter.DeadlineViewHolder>() {

    /**
     * Index into list of the highlighted row; it starts at 0, so the first option is selected by
     * default.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeadlineViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.proxy_buy_confirm_deadline_item, parent, false)
        val viewHolder = DeadlineViewHolder(itemView)
        // The listener is attached once per holder, so it reads adapterPosition at click time
        // instead of capturing a position. The old row is notified before selectedPosition changes
        // so it rebinds with unselected colours; e.g. tapping row 2 while row 0 is selected
        // rebinds rows 0 and 2.
        viewHolder.itemView.setOnClickListener {
            notifyItemChanged(selectedPosition)
            selectedPosition = viewHolder.adapterPosition
            notifyItemChanged(selectedPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: DeadlineViewHolder, position: Int) {
        list.getOrNull(position)?.also {
            holder.tvProxyDeadline.text = it.endValueDesc
            // Both branches set text and stroke colour because a recycled holder keeps the colours
            // of the row it showed before.
            if (position == selectedPosition) {
                holder.tvProxyDeadline.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.pn_theme_color))
                holder.tvProxyDeadline.setStrokeColor(ContextCompat.getColor(holder.itemView.context, R.color.pn_theme_color))
            } else {
                holder.tvProxyDeadline.setTextColor(ContextCompat.getColor(holder.itemView.context, com.miridor.lib.R.color.text_3))
                holder.tvProxyDeadline.setStrokeColor(ContextCompat.getColor(holder.itemView.context, com.miridor.lib.R.color.text_4))
            }
        }

    }

    override fun getItemCount(): Int = list.size

    fun getSelectedProxyBuyTimeInfo(): ProxyBuyTimeInfo? {
        // Returns null when the list is empty or selectedPosition is outside it.
        return list.getOrNull(selectedPosition)
    }

    class DeadlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProxyDeadline: SuperTextView = itemView.findViewById(R.id.tvProxyDeadline)
    }
}
