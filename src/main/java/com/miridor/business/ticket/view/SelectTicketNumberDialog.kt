/*
 * Shows a full-screen dialog where the user picks a ticket count from 1 to a maximum and toggles a
 * continuous-seat flag, then reports both to a listener. The caller sets the maximum, the starting
 * count and the flag with setInitialData before the view is created, because initView reads them
 * once to fill the list and the texts. The content panel slides up from below after its first
 * layout and slides back down before each dismissal. The confirm callback runs only after that
 * exit animation ends. The inner adapter reads mSelectedNumber on each bind, so each change to it
 * is followed by a full list refresh.
 */
package com.miridor.business.ticket.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.expandTouchArea
import com.obdelia.azeroth.utils.px
import com.obdelia.azeroth.widget.itemdecoration.LinearSpacesItemDecoration
import com.miridor.android.R

class SelectTicketNumberDialog : DialogFragment() {

    private val mTicketNumberAdapter = TicketNumberAdapter()
    /**
     * Upper bound of the list; with 0 or less, (1..mMaxNumber) is empty and no item is shown.
     */
    private var mMaxNumber = 0
    /**
     * Currently highlighted count, read by the adapter on every bind; if it matches no list item,
     * nothing is highlighted.
     */
    internal var mSelectedNumber = 0
    internal var mIsContinuousSeat = false
    internal var mListener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_ticket_number_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps look up views through requireView, so they can only run once
        // onCreateView has returned the root.
        initBackground()
        initView()
        setListener()
    }

    private fun initView() {
        // Labels are filled from the values passed to setInitialData before the list is populated.
        updateContinuousSeatText()
        updateDesc()
        mTicketNumberAdapter.apply {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_numbers)
            recyclerView.addItemDecoration(LinearSpacesItemDecoration(6.px(), 1))
            bindToRecyclerView(recyclerView)
            // Example: mMaxNumber = 4 gives items 1, 2, 3, 4, so each item's value is its position
            // + 1.
            replaceData((1..mMaxNumber).toList())
        }
    }

    private fun setListener() {
        // The background tap and the close button both animate out without calling the listener,
        // which cancels the choice.
        requireView().findViewById<View>(R.id.wv_background).setOnClickListener { dismissAfterAnimation() }
        requireView().findViewById<ImageView>(R.id.btn_close).apply {
            expandTouchArea(40)
        }.setOnClickListener { dismissAfterAnimation() }

        requireView().findViewById<LinearLayout>(R.id.layout_continuous_seat).setOnClickListener {
            // Toggling changes only the labels; the list highlight does not depend on the flag, so
            // the adapter is not refreshed.
            mIsContinuousSeat = !mIsContinuousSeat
            updateContinuousSeatText()
            updateDesc()
        }
        requireView().findViewById<SuperTextView>(R.id.tv_confirm).setOnClickListener {
            // This listener is handed to dismissAfterAnimation, which calls it after
            // dismissAllowingStateLoss, so the result is delivered only once the panel has slid
            // away.
            dismissAfterAnimation(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mListener?.onSelectNumberConfirm(mSelectedNumber, mIsContinuousSeat)
                }
            })
        }
        // Runs once because it removes itself first. It waits for layout since height is 0 before
        // then, moves the panel its own height down, then animates it back to 0 over 200 ms.
        requireView().findViewById<ConstraintLayout>(R.id.layout_content).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<ConstraintLayout>(R.id.layout_content).viewTreeObserver.removeOnGlobalLayoutListener(this)
                requireView().findViewById<ConstraintLayout>(R.id.layout_content).translationY = requireView().findViewById<ConstraintLayout>(R.id.layout_content).height.toFloat()
                requireView().findViewById<ConstraintLayout>(R.id.layout_content).animate().translationY(0f).setDuration(200).start()
            }
        })
        // The whole list is redrawn because both the old and the new item change look; with the
        // flag on, choosing 4 or more also switches the description.
        mTicketNumberAdapter.setOnItemClickListener { adapter, view, position ->
            mTicketNumberAdapter.data[position].apply {
                mSelectedNumber = this
                mTicketNumberAdapter.notifyDataSetChanged()
                updateDesc()
            }
        }
    }

    /**
     * Slides the panel down by its own height over 200 ms, then dismisses and forwards only
     * onAnimationEnd to the optional listener. It returns quietly if the panel is missing, and any
     * exception, such as requireView failing with no view, is printed instead of thrown.
     * JvmOverloads lets Java call it with no argument.
     */
    @Synchronized
    @JvmOverloads
    fun dismissAfterAnimation(listener: Animator.AnimatorListener? = null) {
        try {
            if (requireView().findViewById<View>(R.id.layout_content) == null) {
                return
            }
            requireView().findViewById<ConstraintLayout>(R.id.layout_content)
                ?.animate()
                ?.translationY(requireView().findViewById<ConstraintLayout>(R.id.layout_content)?.height?.toFloat()!!)
                ?.setDuration(200)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissAllowingStateLoss()
                        listener?.onAnimationEnd(animation)
                    }
                })
                ?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before the view is created; later calls change the fields but do not refresh
     * views already shown.
     */
    fun setInitialData(maxNumber: Int, selectNumber: Int, isContinuousSeat: Boolean) {
        mMaxNumber = maxNumber
        mSelectedNumber = selectNumber
        mIsContinuousSeat = isContinuousSeat
    }

    fun setConfirmListener(listener: ConfirmListener) {
        mListener = listener
    }

    private fun initBackground() {
        val content = requireView().findViewById<View>(R.id.layout_content)
        // Rounds only the top corners: cornerRadii holds x/y pairs for top-left, top-right,
        // bottom-right and bottom-left, so the first four values round the top and the four zeros
        // keep the bottom square.
        content.background = object : GradientDrawable() {
            init {
                val radius = 8.px().toFloat()
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius,
                                           0F, 0F, 0F, 0F)
            }
        }
    }

    private fun updateContinuousSeatText() {
        // Picks one of two fixed labels from the flag.
        requireView().findViewById<TextView>(R.id.tv_continuous_seat).text = if (mIsContinuousSeat) "连座" else "不连座"
    }

    /**
     * Chooses among three fixed texts. With the flag off, one text is shown. With the flag on, a
     * count above 3 gives one text and 3 or less gives another; for example, a count of 3 gives
     * the second and 4 gives the first.
     */
    private fun updateDesc() {
        if (mIsContinuousSeat) {
            if (mSelectedNumber > 3) {
                requireView().findViewById<TextView>(R.id.tv_desc).text = "3张以上尽量连座"
            } else {
                requireView().findViewById<TextView>(R.id.tv_desc).text = "3张及以内保证连座"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_desc).text = "您已选择购买不连座票品"
        }
    }

     /**
      * Binds each count to a list item, styling it by comparing it with the dialog's
      * mSelectedNumber.
      */
     inner class TicketNumberAdapter :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.select_ticket_number_item) {

        override fun convert(helper: BaseViewHolder, item: Int) {
            helper.itemView.findViewById<TextView>(R.id.tv_number).text = item.toString()
            // Both branches set the background, text colours and typeface, so a recycled view
            // never keeps the previous item's selected look.
            if (item == mSelectedNumber) {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 4.px().toFloat()
                    setStroke(1.px(), Color.parseColor("#FF2661"))
                    setColor(Color.parseColor("#FFF1F4"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_number).apply {
                    setTextColor(Color.parseColor("#FF2661"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_unit).apply {
                    setTextColor(Color.parseColor("#FF2661"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_number).apply {
                    typeface = Typeface.DEFAULT_BOLD
                }
                helper.itemView.findViewById<TextView>(R.id.tv_unit).apply {
                    typeface = Typeface.DEFAULT_BOLD
                }
            } else {
                helper.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 4.px().toFloat()
                    setColor(Color.parseColor("#F8F8F8"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_number).apply {
                    setTextColor(Color.parseColor("#262626"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_unit).apply {
                    setTextColor(Color.parseColor("#262626"))
                }
                helper.itemView.findViewById<TextView>(R.id.tv_number).apply {
                    typeface = Typeface.DEFAULT
                }
                helper.itemView.findViewById<TextView>(R.id.tv_unit).apply {
                    typeface = Typeface.DEFAULT
                }
            }
        }

    }

    companion object {

        /**
         * Arguments stay empty; the dialog's data comes only from setInitialData and
         * setConfirmListener.
         */
        fun newInstance(): SelectTicketNumberDialog {
            return SelectTicketNumberDialog().apply {
                arguments = Bundle().apply {

                }
            }
        }

        /**
         * Receives the chosen count and the flag once the confirm button's exit animation has
         * ended.
         */
        interface ConfirmListener {
            fun onSelectNumberConfirm(number: Int, isContinuousSeat: Boolean)
        }

    }

}
