/*
 * A quantity stepper that keeps an ordered list of allowed ticket counts and a current count, and
 * moves through that list by position when the add and remove icons are tapped. One of three init
 * methods fills the list from the view model, either from group positions or campaign keys, from a
 * min-to-max range, or from an explicit list, then picks the current count and redraws. Every
 * redraw pushes the count into the view model's current-number live data and shows it in the text
 * view. The view model must be assigned before any init call, or the call does nothing.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.business.purchase.ChooseTicketOrdinaryViewModel
import com.miridor.lib.model.TicketGroup

class ChooseTicketNumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by getCurrentNumber to 0 when the list is empty, otherwise to a member of mNumbers.
     */
    private var mCurrentNumber = 0
    /**
     * Allowed counts in stepping order; steps move by index, so with [1, 2, 4] the value 3 is
     * never offered.
     */
    private val mNumbers: MutableList<Int> = ArrayList()

    var viewModel: ChooseTicketOrdinaryViewModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        setListener()
    }

    private fun initView() {
    }

    private fun setListener() {
        val ivAdd = findViewById<ImageView>(R.id.iv_add)
        // Steps to the next entry, e.g. with [1, 2, 4] and current 2 it moves to 4, and at 4 it
        // shows a bottom toast instead; a current value missing from the list gives index -1, so
        // the first entry is chosen.
        ivAdd.setOnClickListener {
            try {
                val currentIndex = mNumbers.indexOf(mCurrentNumber)
                val nextIndex = currentIndex + 1
                if (nextIndex >= mNumbers.size) {
                    ChooseTicketHelper.showToastText("超出购买范围", Gravity.BOTTOM, 110)
                    return@setOnClickListener
                }
                mCurrentNumber = mNumbers[nextIndex]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val ivRemove = findViewById<ImageView>(R.id.iv_remove)
        ivRemove.setOnClickListener {
            try {
                // At the first entry, or with a value missing from the list, the index falls below
                // 0 and the tap is ignored.
                val nextIndex = mNumbers.indexOf(mCurrentNumber) - 1
                if (nextIndex < 0) {
                    return@setOnClickListener
                }
                mCurrentNumber = mNumbers[nextIndex]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Uses the campaign map's positive keys when a campaign id is set, otherwise the 1-based
     * positions of non-null ticket groups, e.g. [null, g, g] gives [2, 3]; if the needed live data
     * is null, the list is left cleared and nothing is redrawn.
     */
    fun initNumbersWithDataList() {
        val viewModel = this.viewModel ?: return
        mNumbers.clear()
        if (viewModel.pinTuanCampaignId != null) {
            val pinTuanCamp = viewModel.pinTuanTicketGroupsLiveData.value
                    ?: return
            for (key in pinTuanCamp.keys) {
                if (key > 0) mNumbers.add(key)
            }
        } else {
            val ticketGroups = viewModel.ticketGroupsLiveData.value ?: return
            var index = 0
            val size = ticketGroups.size
            while (index < size) {
                if (ticketGroups[index] != null) mNumbers.add(index + 1)
                ++index
            }
        }
        getCurrentNumber()
        updateNumber()
    }


    /**
     * Fills every count from numMin to numMax inclusive, e.g. 2 and 5 give [2, 3, 4, 5]; a numMin
     * of 0 or below, or a numMax under numMin, leaves the list empty so the count becomes 0.
     * Missing group or addition data returns before the old list is cleared.
     */
    fun initNumbersWithAdditionNumberRange() {
        val viewModel = this.viewModel ?: return
        val currentTicketGroup = viewModel.currentTicketGroupLiveData.value ?: return
        val addition = currentTicketGroup.addition ?: return
        mNumbers.clear()
        if (addition.numMin > 0 && addition.numMax >= addition.numMax) {
            var num = addition.numMin
            val max = addition.numMax
            while (num <= max) {
                mNumbers.add(num)
                ++num
            }
        }
        getCurrentNumber()
        updateNumber()
    }

    fun initNumbersWithAvailableNumberList() {
        val viewModel = this.viewModel ?: return
        val item = viewModel.currentTicketGroupLiveData.value ?: return
        // A null or empty list returns here, before clearing, so the previous choices stay in
        // effect.
        val availableNumbers = item.availableNumbers?.takeIf { it.isNotEmpty() } ?: return
        mNumbers.clear()
        mNumbers.addAll(availableNumbers)
        getCurrentNumber()
        updateNumber()
    }

    /**
     * Keeps the previous count if it is still allowed; a positive previous count that vanished
     * falls back to the last entry, e.g. 4 against [1, 2, 3] gives 3, while a previous 0 gives the
     * first entry, or 0 for an empty list.
     */
    private fun getCurrentNumber() {
        val lastNumber = mCurrentNumber
        mCurrentNumber = 0
        if (lastNumber > 0) {
            for (number in mNumbers) {
                if (lastNumber == number) {
                    mCurrentNumber = number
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


    /**
     * After publishing the count, switches to the unclick drawable on whichever icon cannot step
     * further: both with one or no entries, add at the last entry, remove at the first.
     */
    private fun updateNumber() {
        viewModel?.currentNumberLiveData?.value = mCurrentNumber
        val tvNumbers = findViewById<TextView>(R.id.tv_numbers)
        tvNumbers.text = mCurrentNumber.toString()
        val currentIndex = mNumbers.indexOf(mCurrentNumber)
        if (mNumbers.size <= 1) {
            findViewById<ImageView>(R.id.iv_add).setImageResource(R.drawable.vector_num_add_unclick)
            findViewById<ImageView>(R.id.iv_remove).setImageResource(R.drawable.vector_num_remove_unclick)
        } else if (currentIndex >= mNumbers.size - 1) {
            findViewById<ImageView>(R.id.iv_add).setImageResource(R.drawable.vector_num_add_unclick)
            findViewById<ImageView>(R.id.iv_remove).setImageResource(R.drawable.vector_num_remove)
        } else if (currentIndex <= 0) {
            findViewById<ImageView>(R.id.iv_add).setImageResource(R.drawable.vector_num_add)
            findViewById<ImageView>(R.id.iv_remove)
                .setImageResource(R.drawable.vector_num_remove_unclick)
        } else {
            findViewById<ImageView>(R.id.iv_add).setImageResource(R.drawable.vector_num_add)
            findViewById<ImageView>(R.id.iv_remove).setImageResource(R.drawable.vector_num_remove)
        }
    }

    /**
     * 更新连座说明
     */
    fun updateContinuousSeat(ticketGroup: TicketGroup?) {
        // Reads mCurrentNumber, so it reflects the count only after that is set; with continuous
        // seating, counts of 3 or fewer get the first text and larger counts the second.
        if (ticketGroup == null) {
            findViewById<TextView>(R.id.tv_select_dec).text = ""
            return
        }
        val additionInfo = ticketGroup.addition
        if (additionInfo?.isIsContinuousSeat == true) {
            if (mCurrentNumber <= 3) {
                findViewById<TextView>(R.id.tv_select_dec).text = "3张以内保证连座"
            } else {
                findViewById<TextView>(R.id.tv_select_dec).text = "3张以上尽可能连座"
            }
        } else {
            findViewById<TextView>(R.id.tv_select_dec).text = "当前选中库存不连座"
        }
    }

}
