/*
 * Drives a purchase footer that shows a ticket quantity picker, a total price, a buy button and a
 * header for the selected ticket category. After inflation it finds its child views, sets up a
 * horizontal list of the allowed quantities in mNumberArray, and wires the add, remove, list-row,
 * buy and close controls. Every quantity change goes through setIndex, which moves
 * currentNumberIndex, recomputes the add/remove flags and icons, redraws the old and new rows,
 * writes the count text and reports the number to listener. A caller must supply the quantities
 * through setAvailableArrayAndNumber or setAvailableArrayAndIndex before any quantity can be
 * chosen; the other public setters only push text, visibility, alpha or color.
 */
package com.miridor.business.purchase

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.StringUtils
import com.miridor.android.R
import kotlinx.android.synthetic.main.item_choose_ticket_b2c_num.view.*

class ChooseTicketSeatMapFooter @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle)
{

    // TAG labels the log lines, and DEFAULT_INDEX_VALUE (-1) marks that no quantity is selected.
    companion object {
        var TAG: String = ChooseTicketSeatMapFooter::class.java.simpleName

        const val DEFAULT_INDEX_VALUE = -1
    }

    // Holds the allowed quantities in display order; the adapter reads it too, so replacing it
    // changes which row is highlighted.
    private var mNumberArray: List<Int> = ArrayList()
    // Position in mNumberArray of the chosen quantity, not the quantity itself.
    private var currentNumberIndex: Int = DEFAULT_INDEX_VALUE
    // Previous position, kept so that updateRvList redraws only the row losing the highlight and
    // the row gaining it.
    private var lastNumberIndex: Int = DEFAULT_INDEX_VALUE

    // Set by checkIcon and cleared by setAvailableArray; they gate the remove/add clicks and pick
    // the enabled or greyed icons.
    private var canDecrease: Boolean = false
    private var canIncrease: Boolean = false

    private var mTvTotalNumbers: TextView? = null
    private var mAddView: ImageView? = null
    private var mRemoveView: ImageView? = null
    private var mLayoutCreditPay: LinearLayout? = null
    private var mTvAmount: TextView? = null
    private var mBtnSubmit: TextView? = null
    private var mTvContinuousSeat: TextView? = null
    private var mOriginalPrice: TextView? = null
    private var mCurrentFooterHeader: ConstraintLayout? = null
    private var mCurrentTicketView: ConstraintLayout? = null
    private var mCurrentTicketCircle: SuperTextView? = null
    private var mCurrentTicketBackground: SuperTextView? = null
    private var mCurrentTicketName: TextView? = null
    private var mImgClose: ImageView? = null
    private var mRvTicketNum: RecyclerView? = null
    private var mTicketNumAdapter: TicketNumAdapter? = null
    private var mIvSpeedExpress: ImageView? = null

    // Receives submit clicks, close clicks and every accepted quantity change.
    var listener: OnFooterListener? = null

    // The child views exist only after inflation, and the order matters: initView needs
    // mRvTicketNum from findView, and setListener needs the adapter that initView creates.
    override fun onFinishInflate() {
        super.onFinishInflate()

        findView()
        initView()
        setListener()
    }

    private fun findView() {
        mTvTotalNumbers = findViewById(R.id.tv_total_number)
        mAddView = findViewById(R.id.iv_add)
        mRemoveView = findViewById(R.id.iv_remove)
        mLayoutCreditPay = findViewById(R.id.layout_credit_pay)
        mTvAmount = findViewById(R.id.tv_total_price)
        mBtnSubmit = findViewById(R.id.tv_buy)
        mTvContinuousSeat = findViewById(R.id.tv_buy_with_continuous_seats)
        mOriginalPrice = findViewById(R.id.tv_original_price)
        mCurrentFooterHeader = findViewById(R.id.cl_footer_header)
        mCurrentTicketView = findViewById(R.id.cl_footer_header_ticket_selected)
        mCurrentTicketCircle = findViewById(R.id.stv_ticket_selected_circle)
        mCurrentTicketBackground = findViewById(R.id.stv_ticket_selected_background)
        mCurrentTicketName = findViewById(R.id.tv_ticket_selected_name)
        mImgClose = findViewById(R.id.iv_ticket_category_close)
        mRvTicketNum = findViewById(R.id.rv_ticket_num)
        mIvSpeedExpress = findViewById(R.id.iv_fast_deliver)
    }

    private fun initView() {
        mRvTicketNum?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts with the still-empty mNumberArray; setAvailableArray later swaps in
        // the real list through setNewData.
        mTicketNumAdapter = TicketNumAdapter(R.layout.item_choose_ticket_b2c_num, mNumberArray)
        mRvTicketNum?.adapter = mTicketNumAdapter
        mTicketNumAdapter?.bindToRecyclerView(mRvTicketNum)
    }

    private fun setListener() {
        mBtnSubmit?.setOnClickListener {
            listener?.onBtnSubmitClick()
        }
        mRemoveView?.setOnClickListener {
            // At the first position canDecrease is false, so the tap is silently ignored, while
            // add at the last position shows a toast instead.
            if (canDecrease) {
                setIndex(currentNumberIndex - 1)
            }
        }
        mAddView?.setOnClickListener {
            if (canIncrease) {
                setIndex(currentNumberIndex + 1)
            } else {
                ChooseTicketHelper.showToastText("超出购买范围")
            }
        }
        mImgClose?.setOnClickListener {
            listener?.onBtnClose()
        }
        // The row position maps directly to an index in mNumberArray, so a tap selects that
        // quantity.
        mTicketNumAdapter?.setOnItemClickListener { _, _, position ->
            setIndex(position)
        }
    }

    fun setCreditPayVisibility(show: Boolean?) {
        // Null counts as false, and INVISIBLE keeps the layout space of the credit-pay row.
        if (true == show) {
            mLayoutCreditPay?.visibility = View.VISIBLE
        } else {
            mLayoutCreditPay?.visibility = View.INVISIBLE
        }
    }

    fun setAmount(amount: CharSequence?) {
        mTvAmount?.text = amount ?: ""
    }

    fun setBtnSubmitEnable(enable: Boolean?) {
        // Null disables the button.
        mBtnSubmit?.isEnabled = enable == true
    }

    fun setContinuousSeatDesc(desc: String?) {
        mTvContinuousSeat?.text = desc ?: ""
    }

    fun setOriginalPriceDesc(priceDesc: String?) {
        mOriginalPrice?.text = priceDesc ?: ""
        // The view is made visible even when priceDesc is null and the text is empty.
        mOriginalPrice?.visibility = View.VISIBLE
    }

    // number is a quantity value, not a position: with [1, 2, 4] and number 4 the index becomes 2,
    // while number 3 gives -1, which is logged and leaves nothing selected.
    fun setAvailableArrayAndNumber(numberArray: List<Int>, number: Int) {
        setAvailableArray(numberArray)
        setNumber(number)
    }

    fun setAvailableArrayAndIndex(numberArray: List<Int>, index: Int) {
        setAvailableArray(numberArray)
        setIndex(index)
    }

    private fun setAvailableArray(numberArray: List<Int>) {
        mNumberArray = numberArray
        // lastNumberIndex is not reset here, so the next setIndex records -1 as the previous
        // position.
        currentNumberIndex = DEFAULT_INDEX_VALUE
        canDecrease = false
        canIncrease = false
        updateNumberIcon()
        if (mNumberArray.isEmpty()) {
            LogUtils.e(TAG, "Available number array is empty!")
        }
        // currentNumberIndex and both flags are reset above, so no number is chosen until setIndex
        // runs.
        mTicketNumAdapter?.setNewData(mNumberArray)
    }

    private fun setNumber(number: Int) {
        // indexOf returns the first matching position, or -1 when the quantity is absent, which
        // setIndex then rejects.
        setIndex(mNumberArray.indexOf(number))
    }

    // An index outside mNumberArray, such as 0 of an empty list, is logged and leaves the state
    // unchanged.
    private fun setIndex(index: Int) {
        if (index < 0 || index >= mNumberArray.size) {
            LogUtils.e(TAG, "number is not in Available number array!")
            return
        }

        // 离开，更改
        lastNumberIndex = currentNumberIndex
        // 变更位置
        currentNumberIndex = index
        // 检测icon状态
        checkIcon(index, mNumberArray)
        // 更新ui
        updateRvList(lastNumberIndex, currentNumberIndex)

        // 最终确定的数量
        val number = mNumberArray[currentNumberIndex]
        mTvTotalNumbers?.text = number.toString()

        // Fires on every in-range call, including re-selecting the current index and the initial
        // selection made by the setAvailableArray... methods.
        listener?.onNumberChange(number)
    }

    // For a list of size 3, index 0 gives decrease false and increase true, index 2 gives decrease
    // true and increase false, and a single-item list disables both.
    private fun checkIcon(index: Int, numList: List<Int>) {
        if (numList.isEmpty()) {
            canDecrease = false
            canIncrease = false
            updateNumberIcon()
            return
        }

        canDecrease = true
        canIncrease = true

        if (index == 0) {
            canDecrease = false
        }
        if (index == numList.size - 1) {
            canIncrease = false
        }

        updateNumberIcon()
    }

    private fun updateRvList(lastIndex: Int, currentIndex: Int) {
        // Each call makes the adapter rebind that row through convert; right after a new list,
        // lastIndex is -1.
        mTicketNumAdapter?.notifyItemChanged(lastIndex)
        mTicketNumAdapter?.notifyItemChanged(currentIndex)
    }

    private fun updateNumberIcon() {
        updateDecreaseIcon(canDecrease)
        updateIncreaseIcon(canIncrease)
    }

    /**
     * 数量减icon变化
     */
    private fun updateDecreaseIcon(can: Boolean) {
        if (can) {
            mRemoveView?.setImageResource(R.drawable.vector_num_remove)
        } else {
            mRemoveView?.setImageResource(R.drawable.vector_num_remove_unclick)
        }
    }

    /**
     * 数量加icon变化
     */
    private fun updateIncreaseIcon(can: Boolean) {
        if (can) {
            mAddView?.setImageResource(R.drawable.vector_num_add)
        } else {
            mAddView?.setImageResource(R.drawable.vector_num_add_unclick)
        }
    }



    // Inner so that convert can read mNumberArray and currentNumberIndex of the footer to decide
    // the highlight.
    inner class TicketNumAdapter(layoutResId: Int, data: List<Int>) : BaseQuickAdapter<Int?, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Int?) {
            if (item == null) {
                return
            }

            val number = item

            helper.itemView.tv_num.text = number.toString()

            // 当前位置可能不在新数组范围内
            if (mNumberArray.getOrNull(currentNumberIndex) == number) {
                helper.itemView.tv_num.setSolid(Color.parseColor("#FFF1F4"))
                helper.itemView.tv_num.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_red))
            } else {
                helper.itemView.tv_num.setSolid(Color.parseColor("#F8F8F8"))
                helper.itemView.tv_num.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_0))
            }
        }
    }

    /**
     * 更新拆单费
     */
    fun updateSplitOrderFee(splitOrderFee: Double) {
        // Only a positive fee shows the split-order group and text, while zero or a negative fee
        // hides it; both views are looked up on each call.
        if (splitOrderFee > 0) {
            findViewById<Group>(R.id.group_split_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_split_order).text = "含拆单费${StringUtils.valueOf(splitOrderFee)}元"
        } else {
            findViewById<Group>(R.id.group_split_order).visibility = View.GONE
        }
    }

    fun setVisibilityOfSpeedExpressIcon(visible: Boolean?) {
        // Null or false removes the icon from the layout with GONE.
        mIvSpeedExpress?.visibility = if (true == visible) View.VISIBLE else View.GONE
    }

    fun setVisibilityOfSelectedTicket(visible: Boolean?) {
        mCurrentTicketView?.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    fun setVisibilityOfFooterHeader(visible: Boolean?) {
        mCurrentFooterHeader?.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    // The alpha is applied to the whole selected-ticket container, including its children.
    fun setAlphaOfSelectedTicket(alpha: Float) {
        mCurrentTicketView?.alpha = alpha
    }

    fun setAlphaOfFooterHeader(alpha: Float) {
        mCurrentFooterHeader?.alpha = alpha
    }

    // The same color fills both the circle and the background of the selected ticket.
    fun setSelectedTicketBackgroundColor(color: Int) {
        mCurrentTicketCircle?.setSolid(color)
        mCurrentTicketBackground?.setSolid(color)
    }

    fun setCurrentSelectedTicketName(name: String?) {
        mCurrentTicketName?.text = name ?: ""
    }
}
