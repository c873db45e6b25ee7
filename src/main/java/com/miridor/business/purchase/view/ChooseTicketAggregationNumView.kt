/*
 * Lets the user step a ticket count through the allowed values 1 to limitSelectNum from the
 * attached view model, and shows continuous-seat tips. Inflation creates the binding and the click
 * listeners. The owner then sets viewModel and calls initNumbersWithDataList, which rebuilds the
 * allowed numbers, keeps the previous count if it is still allowed, and publishes it. Every change
 * goes through updateNumber, which writes the count to currentNumberLiveData, displays it, and
 * switches the add and remove icons between enabled and disabled versions based on the count's
 * position in the list.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.android.databinding.ChooseTicketAggregationSelectNumBinding
import com.miridor.business.purchase.ChooseTicketAggregationViewModel
import com.miridor.business.purchase.ChooseTicketHelper

class ChooseTicketAggregationNumView : ConstraintLayout {

    /**
     * Selected count; 0 means nothing has been chosen yet or no numbers are allowed.
     */
    private var mCurrentNumber = 0
    /**
     * Allowed counts in ascending order; the buttons move by position in this list, not by adding
     * or subtracting from the value.
     */
    private val mNumbers = mutableListOf<Int>()
    var viewModel: ChooseTicketAggregationViewModel? = null

    private lateinit var binding: ChooseTicketAggregationSelectNumBinding

    lateinit var tvSelectDesc: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ChooseTicketAggregationSelectNumBinding.bind(this)
        initView()
        setListener()
        updateContinuousSeat()
    }

    private fun initView() {
        tvSelectDesc = findViewById(R.id.tv_select_dec)
    }

    private fun setListener() {
        // Moves to the next allowed number, or shows a toast and keeps the count when already at
        // the end. If the count is not in the list, indexOf gives -1, so index becomes 0 and the
        // first number is picked.
        binding.ivAdd.setOnClickListener {
            try {
                val index = mNumbers.indexOf(mCurrentNumber) + 1
                if (index >= mNumbers.size) {
                    ChooseTicketHelper.showToastText("超出购买范围", 80, 110)
                    return@setOnClickListener
                }
                mCurrentNumber = mNumbers[index]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.ivRemove.setOnClickListener {
            try {
                // At the first entry, or when the count is missing from the list (index -2), the
                // click is ignored without feedback.
                val index = mNumbers.indexOf(mCurrentNumber) - 1
                if (index < 0) {
                    return@setOnClickListener
                }
                mCurrentNumber = mNumbers[index]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initNumbersWithDataList() {
        if (viewModel == null) return
        mNumbers.clear()
        viewModel?.let {
            // A limitSelectNum of 4 yields [1, 2, 3, 4]; a limit of 0 yields an empty list.
            mNumbers.addAll(IntArray(it.limitSelectNum) { index -> index + 1 }.toList())
            getCurrentNumber()
            updateNumber()
        }
    }

    /**
     * Reconciles the previous count with the rebuilt list. For example, a previous count of 3 with
     * list [1, 2] is not found, so it clamps to the last entry, 2. A previous count of 0 falls to
     * the first entry, 1. An empty list leaves 0.
     */
    private fun getCurrentNumber() {
        val currentNumber = mCurrentNumber
        mCurrentNumber = 0
        if (currentNumber > 0) {
            for (num in mNumbers) {
                if (currentNumber == num) {
                    mCurrentNumber = num
                    break
                }
            }
            if (mCurrentNumber <= 0 && mNumbers.size > 0) {
                mCurrentNumber = mNumbers[mNumbers.size - 1]
            }
        }
        if (mCurrentNumber <= 0) {
            mCurrentNumber = if (mNumbers.size > 0) mNumbers[0] else 0
        }
    }

    private fun updateNumber() {
        // Runs after every change, so the view model's live data always carries the count on
        // screen.
        viewModel?.currentNumberLiveData?.value = mCurrentNumber
        binding.tvNumbers.text = mCurrentNumber.toString()
        val index = mNumbers.indexOf(mCurrentNumber)
        // One or no entries disables both icons; the last entry disables add; the first entry, or
        // a count missing from the list (index -1), disables remove.
        if (mNumbers.size <= 1) {
            binding.ivAdd.setImageResource(R.drawable.vector_num_add_unclick)
            binding.ivRemove.setImageResource(R.drawable.vector_num_remove_unclick)
        } else if (index >= mNumbers.size - 1) {
            binding.ivAdd.setImageResource(R.drawable.vector_num_add_unclick)
            binding.ivRemove.setImageResource(R.drawable.vector_num_remove)
        } else if (index <= 0) {
            binding.ivAdd.setImageResource(R.drawable.vector_num_add)
            binding.ivRemove.setImageResource(R.drawable.vector_num_remove_unclick)
        } else {
            binding.ivAdd.setImageResource(R.drawable.vector_num_add)
            binding.ivRemove.setImageResource(R.drawable.vector_num_remove)
        }
    }

    fun updateContinuousSeat() {
        // At inflation viewModel is still null, so the dash placeholder shows until this is called
        // again.
        binding.tvSelectDec.text = viewModel?.continuousTips ?: "——"
    }
}
