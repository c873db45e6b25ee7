/*
 * Binds one row of a horizontal tag list. A selected tag is enlarged by its magnification, drawn
 * bold in the checked color, and shows its indicator view. An unselected tag is reset to normal
 * scale, the unchecked color, a normal typeface and a hidden indicator.
 */
package com.miridor.discovery

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.models.CustomTagBean

class DiscoveryHotFragmentVideoTagAdapter(layoutResId: Int, data: List<CustomTagBean>) :
    BaseQuickAdapter<CustomTagBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CustomTagBean) {
        try {
            // Both colors are resolved again on every bind from the adapter's context.
            val CHECKED_COLOR =
                ContextCompat.getColor(mContext,
                    com.miridor.lib.R.color.text_1
                )
            val UNCHECKED_COLOR =
                ContextCompat.getColor(mContext,
                    com.miridor.lib.R.color.text_3
                )
            val title = helper.getView<TextView>(com.miridor.android.R.id.tv_tag_title)
            title.text = item.name
            // Each branch sets scale, color, typeface and indicator, because rows are recycled and
            // would otherwise keep the previous tag's look.
            if (item.isCustomSelected) {
                // Magnification below 1.0 is not applied, and the row is shown at normal scale
                // instead.
                if (item.scaleMagnification >= 1.0) {
                    title.scaleX = item.scaleMagnification
                    title.scaleY = item.scaleMagnification
                } else {
                    title.scaleX = 1.0f
                    title.scaleY = 1.0f
                }
                title.setTextColor(CHECKED_COLOR)
                title.setTypeface(null, Typeface.BOLD)
                val VIEW_WV: View = helper.itemView.findViewById(com.miridor.android.R.id.wv_indicator)
                VIEW_WV.visibility = View.VISIBLE
            } else {
                title.scaleX = 1.0f
                title.scaleY = 1.0f
                title.setTextColor(UNCHECKED_COLOR)
                title.setTypeface(null, Typeface.NORMAL)
                val VIEW_WV: View = helper.itemView.findViewById(com.miridor.android.R.id.wv_indicator)
                // INVISIBLE rather than GONE keeps the indicator's space, so the row's layout does
                // not shift when the selection moves.
                VIEW_WV.visibility = View.INVISIBLE
            }
        } catch (exp: Exception) {
            // Any failure is only logged, so a row can be left partly bound.
            exp.printStackTrace()
        }
    }
}
