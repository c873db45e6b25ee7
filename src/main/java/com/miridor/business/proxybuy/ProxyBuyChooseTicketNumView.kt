/*
 * A ticket-count stepper that holds a list of allowed counts and the chosen count. The add and
 * remove buttons move through that list, and each chosen count is pushed to the view model's
 * current-number LiveData. Each of the three init methods fills the list from the view model: from
 * non-null ticket groups, from the addition's min and max, or from availableNumbers. Each one then
 * reconciles the previous count against the new list and redraws. viewModel must be set before an
 * init call or the call does nothing, and binding exists only after onFinishInflate.
 */
package com.miridor.business.proxybuy

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R
import com.miridor.android.databinding.ProxyBuyChooseTicketSelectNumBinding
import com.miridor.business.purchase.ChooseTicketHelper
import com.miridor.lib.model.TicketGroup

class ProxyBuyChooseTicketNumView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Allowed counts in stepping order; add and remove move by index in this list, not by value.
     */
    private val mNumbers = mutableListOf<Int>()
    /**
     * Chosen count; 0 means none, as when mNumbers is empty.
     */
    private var mCurrentNumber = 0
    private lateinit var binding: ProxyBuyChooseTicketSelectNumBinding

    var viewModel: ProxyBuyChooseTicketViewModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ProxyBuyChooseTicketSelectNumBinding.bind(this)
        initView()
        setListener()
    }

    private fun setListener() {
        binding.ivAdd.setOnClickListener {
            try {
                // indexOf gives -1 when the count is not in the list, so next becomes 0 and add
                // jumps to the first entry.
                val next = mNumbers.indexOf(mCurrentNumber) + 1
                if (next >= mNumbers.size) {
                    ChooseTicketHelper.showToastText("超出购买范围", 80, 110)
                } else {
                    mCurrentNumber = mNumbers[next]
                    updateNumber()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.ivRemove.setOnClickListener {
            try {
                // When the count is the first entry or not in the list, prev is below 0 and remove
                // does nothing.
                val prev = mNumbers.indexOf(mCurrentNumber) - 1
                if (prev < 0) {
                    return@setOnClickListener
                }

                mCurrentNumber = mNumbers[prev]
                updateNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 根据DataList刷新张数
     */
    fun initNumbersWithDataList() {
        if (viewModel == null) {
            return
        }
        mNumbers.clear()
        // A non-null group at index i allows a count of i + 1; e.g. groups [a, null, c] give
        // counts 1 and 3.
        val list = viewModel?.getTicketGroupsLiveData()?.value ?: return
        for (i in list.indices) {
            if (list[i] != null) {
                mNumbers.add(i + 1)
            }
        }
        getCurrentNumber()
        updateNumber()
    }

    /**
     * 根据numMin 与 numMax获取购买张数
     */
    fun initNumbersWithAdditionNumberRange() {
        if (viewModel == null) {
            return
        }
        val group: TicketGroup = viewModel?.getCurrentTicketGroupLiveData()?.value ?: return
        // Returning here keeps the previous counts and current number untouched.
        val addition = group.addition ?: return
        mNumbers.clear()
        if (addition.numMin > 0 && addition.numMax >= addition.numMax) {
            // The range is inclusive, e.g. numMin 2 and numMax 4 give 2, 3, 4.
            for (i in addition.numMin..(addition.numMax)) {
                mNumbers.add(i)
            }
        }
        getCurrentNumber()
        updateNumber()
    }

    /**
     * 根据Num列表获取购买张数
     */
    fun initNumbersWithAvailableNumberList() {
        if (viewModel == null) {
            return
        }
        val group = viewModel?.getCurrentTicketGroupLiveData()?.value ?: return
        val availableNums = group.availableNumbers ?: return
        // An empty list returns before clearing, so the previous counts stay in place.
        if (availableNums.isEmpty()) {
            return
        }
        mNumbers.clear()
        mNumbers.addAll(availableNums)
        getCurrentNumber()
        updateNumber()
    }

    private fun initView() {
    }

    /**
     * Keeps the previous count if it is still allowed and otherwise falls back to the last entry;
     * with no previous count it takes the first entry. E.g. previous 5 with list [1, 2, 3] gives
     * 3, previous 0 gives 1, and an empty list gives 0.
     */
    private fun getCurrentNumber() {
        val current = mCurrentNumber
        mCurrentNumber = 0
        if (current > 0) {
            for (number in mNumbers) {
                if (current == number) {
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


    private fun updateNumber() {
        // Publishes the count to the view model before updating the text, so observers see every
        // change, including ones from the init methods.
        viewModel?.getCurrentNumberLiveData()?.value =mCurrentNumber
        binding.tvNumbers.text = mCurrentNumber.toString()
        val index = mNumbers.indexOf(mCurrentNumber)
        // Buttons are greyed at the ends of the list, and a list of one or zero entries greys
        // both. A count not in the list gives index -1, which lands in the first-entry branch.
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

    /**
     * 更新连座模式
     */
    fun updateContinuousSeat(ticketGroup: TicketGroup?) {
        // With no group only the limit is shown; otherwise the wording follows the addition's
        // continuous-seat flag.
        if (ticketGroup != null) {
            if (ticketGroup.addition?.isIsContinuousSeat == true) {
                // The text depends on mCurrentNumber, so it goes stale after +/- until called
                // again. The limit shown is the largest count in mNumbers.
                if (mCurrentNumber <= 3) {
                    binding.tvSelectDec.text = "限购" + (mNumbers.maxOrNull() ?: 0) + "张，3张以内保证连座"
                } else {
                    binding.tvSelectDec.text = "限购" + (mNumbers.maxOrNull() ?: 0) + "张，3张以上尽可能连座"
                }
            } else {
                binding.tvSelectDec.text = "限购" + (mNumbers.maxOrNull() ?: 0) + "张，当前选中库存不连座"
            }
        } else {
            binding.tvSelectDec.text = "限购" + (mNumbers.maxOrNull() ?: 0) + "张"
        }
    }
}
