/*
 * Shows ticket categories as tappable chips and tracks at most one selected category, matched by
 * id. bindData stores the list and rebuilds every chip. Tapping a chip either selects it or clears
 * the selection, tells the listener, and then rebinds all chips so only the selected one is
 * highlighted. Sold-out categories ignore taps unless they are already selected. Chip i is paired
 * with list entry i, so the child order must stay the same as the list order.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdelia.azeroth.utils.px
import com.miridor.android.databinding.ViewSeatMapSelectCategoryBinding
import com.miridor.lib.model.TicketCategory

/**
 * 选座提示类型选择
 */
class SeatMapSelectCategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var binding = ViewSeatMapSelectCategoryBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    interface OnSelectCategoryListener {
        fun onSelectCategory(category: TicketCategory)
        fun onUnSelectCategory(category: TicketCategory)
    }

    /**
     * Source of truth for the chips; its index order must match the children of layoutCategory.
     */
    private var mCategories: List<TicketCategory> = ArrayList()

    /**
     * Kept across bindData calls, so a selection whose id is still in a new list stays
     * highlighted.
     */
    private var mSelectedCategory: TicketCategory? = null

    // Item Config
    private val mItemHeight = px(30)
    /**
     * These margins set the gaps between chips in the flow rows and between the rows.
     */
    private val mItemMarginEnd = px(6)
    private val mItemMarginBottom = px(6)

    private var mListener: OnSelectCategoryListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun bindData(categories: List<TicketCategory>) {
        mCategories = categories
        reloadData()
    }

    private fun reloadData() {
        // Removing the old chips first keeps a rebind from adding duplicates.
        binding.layoutCategory.removeAllViews()

        mCategories.forEach { category ->
            binding.layoutCategory.addView(
                SeatMapCategoryItem(context).apply {
                    setOnClickListener {
                        // Tapping the currently selected chip clears the selection; tapping any
                        // other chip tries to select it.
                        if (mSelectedCategory != null && category.id == mSelectedCategory?.id) {
                            didUnSelectCategory(category)
                        } else {
                            didSelectCategory(category)
                        }
                    }
                    bindData(category, mSelectedCategory?.id == category.id)
                },
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    mItemHeight
                ).apply {
                    setMargins(0, 0, mItemMarginEnd, mItemMarginBottom)
                }
            )
        }
    }

    /**
     * Clears the highlight without calling the listener.
     */
    fun resetSelectCategory() {
        mSelectedCategory = null
        updateSelectedState()
    }

    private fun didSelectCategory(category: TicketCategory) {
        // A sold-out category leaves the selection unchanged and sends no callback.
        if (!category.isHasTicket) { // 禁用点击
            return
        }
        mSelectedCategory = category
        // The listener runs before the chips are rebound, so at that moment it still sees the old
        // highlight.
        mListener?.onSelectCategory(category)
        updateSelectedState()
    }

    private fun didUnSelectCategory(category: TicketCategory) {
        mSelectedCategory = null
        mListener?.onUnSelectCategory(category)
        updateSelectedState()
    }

    private fun updateSelectedState() {
        // Children without a matching list entry are skipped through the continue inside the
        // argument.
        for (i in 0 until binding.layoutCategory.childCount) {
            (binding.layoutCategory.getChildAt(i) as? SeatMapCategoryItem)?.bindData(
                mCategories.getOrNull(i) ?: continue,
                mSelectedCategory?.id == mCategories.getOrNull(i)?.id
            )
        }
    }

    fun setOnSelectCategoryListener(listener: OnSelectCategoryListener) {
        mListener = listener
    }
}
