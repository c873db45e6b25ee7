/*
 * A bottom panel that lets the user pick a ticket count from 1 up to a maximum and toggle
 * continuous seating, then hands both values to a listener on confirm. onFinishInflate binds the
 * layout, sets up the number list, gives the content panel a white background with rounded top
 * corners and wires the click handlers. setInitialData fills the shared state, and each later
 * change (tapping a number or toggling seating) rewrites the seating label and description text,
 * while a number tap also rebuilds the list. Confirm hides the panel and reports the selected
 * count and flag through ConfirmListener. Tapping the root or the close button only hides it.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.expandTouchArea
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R
import com.miridor.android.databinding.SelectTicketNumberPickerBinding
import com.miridor.lib.log.PNLogger

/**
 * 选择票数
 */
class SelectTicketNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bound in onFinishInflate; every method that touches views, setInitialData included, fails if
     * called before inflation finishes.
     */
    private lateinit var binding: SelectTicketNumberPickerBinding

    /**
     * The list shows 1..mMaxNumber; 0 or a negative value gives an empty list, since IntRange(1,
     * 0) is empty.
     */
    private var mMaxNumber = 0

    /**
     * Not checked against mMaxNumber, so an out-of-range value highlights no item but is still
     * reported on confirm.
     */
    private var mSelectedNumber: Int = 0

    private var mIsContinuousSeat: Boolean = false

    private var mListener: ConfirmListener? = null

    /**
     * Inner adapter so convert can read mSelectedNumber to choose each item's highlight.
     */
    private val mTicketNumberAdapter = TicketNumberAdapter()
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first because the three setup steps below all use it.
        binding = SelectTicketNumberPickerBinding.bind(this)
        initView()
        initBackground()
        setListener()
    }

    private fun initView() {
        // This 6px gap matches the five 6.px gaps subtracted when each item's width is computed.
        binding.rvNumbers.addItemDecoration(LinearSpacesItemDecoration(6.px, 0))
        mTicketNumberAdapter.bindToRecyclerView(binding.rvNumbers)
    }

    private fun updateView() {
        updateContinuousSeatText()
        updateDesc()
        // Rebuilds the whole list, e.g. mMaxNumber 4 gives [1, 2, 3, 4], and rebinding redraws
        // which item is highlighted.
        mTicketNumberAdapter.replaceData(IntRange(1, mMaxNumber).toList())
    }

    private fun setListener() {
        // Taps that reach the root without being consumed by a child view hide the picker without
        // notifying the listener.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.btnClose.expandTouchArea(40)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.layoutContinuousSeat.setOnClickListener {
            // Toggling only rewrites the two texts; the list is not rebuilt because item
            // highlighting does not depend on the flag.
            mIsContinuousSeat = !mIsContinuousSeat
            updateContinuousSeatText()
            updateDesc()
            // 上报点击事件
            PNLogger.clickEventTicketTimeSeatTogether(
                mapOf(
                    "isContinueSeat" to mIsContinuousSeat
                )
            )
        }
        binding.tvConfirm.setOnClickListener {
            // dismiss only posts the hide, so the listener runs while the panel is still visible.
            dismiss()
            mListener?.onSelectNumberConfirm(mSelectedNumber, mIsContinuousSeat)
        }
        mTicketNumberAdapter.setOnItemClickListener { adapter, view, position ->
            mTicketNumberAdapter.data[position]?.let {
                // Tapping the item at position 2 sets the count to 3, and the rebuild clears the
                // old highlight and marks the new one.
                mSelectedNumber = it
                updateView()
                mTicketNumberAdapter.notifyDataSetChanged()
            }
        }
    }

    fun show() {
        // The visibility change is queued on the content view's message queue and shows the panel
        // without any slide.
        binding.layoutContent.post {
            visibility = VISIBLE
        }
    }

    fun dismiss() {
        binding.layoutContent.post {
            val height = binding.layoutContent.height.toFloat()
            visibility = View.GONE
        }
    }

    /**
     * 从底部弹出显示的动画效果
     */
    private fun animateShowFromBottom() {
        // Made visible first so the content gets laid out and has a real height when the posted
        // block runs.
        visibility = View.VISIBLE

        // 等待布局完成后再计算动画高度
        binding.layoutContent.post {
            val height = binding.layoutContent.height.toFloat()

            // 设置初始位置在屏幕底部之下
            binding.layoutContent.translationY = height

            // 执行从底部弹出的动画（缓动从底部进入）
            binding.layoutContent.animate()
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * 从当前位置收起到底部的动画效果
     */
    private fun animateDismissToBottom() {
        // Reads the height directly, so the panel must already be laid out or the slide distance
        // is 0.
        val height = binding.layoutContent.height.toFloat()

        // 执行收起到底部的动画
        binding.layoutContent.animate()
            .translationY(height)
            .setDuration(250L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Hidden only when the slide ends, so the panel stays visible throughout its
                // downward motion.
                visibility = View.GONE
            }
            .start()
    }

    /**
     * For example (6, 2, true) lists 1 to 6, highlights 2 and shows the guaranteed-seating
     * description.
     */
    fun setInitialData(maxNumber: Int, selectNumber: Int, isContinuousSeat: Boolean) {
        mMaxNumber = maxNumber
        mSelectedNumber = selectNumber
        mIsContinuousSeat = isContinuousSeat
        updateView()
    }

    fun setConfirmListener(listener: ConfirmListener) {
        mListener = listener
    }

    private fun initBackground() {
        // 仅顶部两角为圆角的白色背景
        val radius = 12.px.toFloat()
        val drawable = GradientDrawable().apply {
            setColor(Color.WHITE)
            // Radii come in (x, y) pairs per corner, clockwise from top-left, so only the top two
            // corners are rounded.
            cornerRadii = floatArrayOf(
                radius, radius,  // top-left
                radius, radius,  // top-right
                0f, 0f,  // bottom-right
                0f, 0f   // bottom-left
            )
        }
        binding.layoutContent.background = drawable
    }

    private fun updateContinuousSeatText() {
        binding.tvContinuousSeat.text = if (mIsContinuousSeat) {
            "连座"
        } else {
            "不连座"
        }
    }

    private fun updateDesc() {
        if (mIsContinuousSeat) {
            // More than 3 tickets shows the best-effort message and 3 or fewer the guaranteed one;
            // without continuous seating a third message shows whatever the count.
            if (mSelectedNumber > 3) {
                binding.tvDesc.text = "3张以上尽量连座"
            } else {
                binding.tvDesc.text = "3张及以内保证连座"
            }
        } else {
            binding.tvDesc.text = "您已选择购买不连座票品"
        }
    }

    inner class TicketNumberAdapter :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.select_ticket_number_item) {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // 获取宽度
            val width = (Resources.getSystem().displayMetrics.widthPixels - 16.px * 2 - 6.px * 5)/6
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply { this.width = width }
        }

        override fun convert(helper: BaseViewHolder, item: Int) {
            val tvNumber = helper.itemView.findViewById<TextView>(R.id.tv_number)
            tvNumber.text = "$item"
            // Only the item equal to the current selection gets the stroked background and
            // highlight text colour.
            if (item == mSelectedNumber) {
                // 选中状态
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px.toFloat()
                    setStroke(1.px, "#F21854".toColorInt())
                    setColor("#FEF2F5".toColorInt())
                }
                tvNumber.setTextColor("#FF2261".toColorInt())
                // The font is loaded from assets on every bind, in both states.
                tvNumber.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
            } else {
                // 未选中状态
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 8.px.toFloat()
                    setColor("#F8F8F8".toColorInt())
                }
                tvNumber.setTextColor("#20232D".toColorInt())
                tvNumber.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
            }
        }

    }

    companion object {
        /**
         * A fun interface, so callers can pass a lambda to setConfirmListener.
         */
        fun interface ConfirmListener {
            fun onSelectNumberConfirm(number: Int, isContinuousSeat: Boolean)
        }
    }
}
