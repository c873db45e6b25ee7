/*
 * Lets a grid item span two columns when its category specification text measures wider than half
 * the RecyclerView, otherwise one.
 */
package com.miridor.business.purchase

import androidx.recyclerview.widget.GridLayoutManager
import com.miridor.lib.model.TicketCategory

class TicketSpanSizeLookup(
    private val fragment: ChooseTicketOrdinaryFragment,
    private val textSize: Float,
    private val halfRecyclerViewWidth: Int
): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A missing category list or out-of-range position falls back to a single span.
        val number = fragment.viewModel.categoryLiveData.value?.getOrNull(position)?.let { category: TicketCategory ->
            fragment.chooseTicketRecyclerViewHeightHelper.calculateItemWidth(category.specification, textSize, fragment.context!!)
        } ?: return 1
        // A width exactly equal to half still gets one span.
        return if (number > halfRecyclerViewWidth) 2 else 1 // 临界值
    }

}
