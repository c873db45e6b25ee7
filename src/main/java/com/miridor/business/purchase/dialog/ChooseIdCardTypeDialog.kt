/*
 * Full-screen dialog that lists the ID card types passed in its arguments, highlights the current
 * one and reports a tapped choice to a listener. The white content panel slides up from below once
 * it has been laid out. Tapping an item stores it as current, redraws the list, notifies the
 * listener and then, after 100 ms, slides the panel down and dismisses. A tap on the background
 * runs the same slide-down dismissal without a selection.
 */
package com.miridor.business.purchase.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.lib.model.IDCardType

/**
 * 选择证件类型弹框
 */
class ChooseIdCardTypeDialog : DialogFragment() {

    companion object {

        /**
         * Keys "data" and "current" must match the ones onCreate reads back; the arguments bundle
         * is kept when the fragment is recreated.
         */
        fun newInstance(list: ArrayList<IDCardType>, idCardType: IDCardType?): ChooseIdCardTypeDialog {
            val dialogFragment = ChooseIdCardTypeDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", list)
            bundle.putParcelable("current", idCardType)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        interface IdCardTypeSelectListener {
            fun onIdCardTypeSelected(type: IDCardType?)
        }
    }

    /**
     * The adapter marks a row selected by comparing its value field with this one's, not by
     * instance identity.
     */
    var mCurrentIDCardType: IDCardType? = null
    private var mListener: IdCardTypeSelectListener? = null

    /**
     * The adapter is built over this same list, so filling it in onCreate fills the adapter's
     * data; it must be declared before mAdapter because Kotlin initializes properties in
     * declaration order.
     */
    private val mIDCardTypes: MutableList<IDCardType> = mutableListOf()

    private val mAdapter: TypeAdapter = TypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.miridor.lib.R.style.Dialog_FullScreen)
        // Clearing first keeps the list free of duplicates if onCreate runs again on this
        // instance.
        mIDCardTypes.clear()
        // Missing arguments leave an empty list, so the dialog shows no rows.
        mIDCardTypes.addAll(arguments?.getParcelableArrayList("data") ?: ArrayList())
        mCurrentIDCardType = arguments?.getParcelable("current")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.choose_id_card_type_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackground()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.recycler_view))
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<View>(R.id.wv_background).setOnClickListener {
            dismissAfterAnimation()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mCurrentIDCardType = mAdapter.data[position]
            // Rebinding every row moves the highlight: the old row loses its selected state and
            // the new one gains it.
            mAdapter.notifyDataSetChanged()
            mListener?.onIdCardTypeSelected(mCurrentIDCardType)
            // The 100 ms delay lets the new highlight show before the panel slides away.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed({
                dismissAfterAnimation()
            }, 100)
        }
        // Before the first layout the panel's height is 0, so the entrance waits for it; the
        // listener removes itself so the slide-up runs only once.
        requireView().findViewById<LinearLayout>(R.id.layout_content).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView().findViewById<LinearLayout>(R.id.layout_content).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    // The panel starts shifted down by its own height, off screen, then animates
                    // back to 0 over 200 ms.
                    requireView().findViewById<LinearLayout>(R.id.layout_content).translationY =
                        requireView().findViewById<LinearLayout>(R.id.layout_content).height.toFloat()
                    requireView().findViewById<LinearLayout>(R.id.layout_content).animate().translationY(0f).setDuration(
                        200
                    ).start()
                }
            })
    }

    /**
     * Slides the panel down by its height over 200 ms and dismisses when that ends; allowing state
     * loss lets the delayed call dismiss even after state is saved.
     */
    internal fun dismissAfterAnimation() {
        requireView().findViewById<LinearLayout>(R.id.layout_content)
            .animate().translationY(requireView().findViewById<LinearLayout>(R.id.layout_content).height.toFloat())
            .setDuration(200).setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@ChooseIdCardTypeDialog.dismissAllowingStateLoss()
                    }
                }
            ).start()
    }

    fun setIdCardTypeSelectListener(listener: IdCardTypeSelectListener) {
        mListener = listener
    }

    private fun initBackground() {
        val radius = 8.toPx().toFloat()
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top corners are rounded.
        background.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        requireView().findViewById<LinearLayout>(R.id.layout_content).background = background
    }

    /**
     * Inner so that convert can read mCurrentIDCardType.
     */
    inner class TypeAdapter : BaseQuickAdapter<IDCardType, BaseViewHolder>(
        R.layout.choose_id_card_type_dialog_item,
        mIDCardTypes
    ) {
        override fun convert(helper: BaseViewHolder, item: IDCardType) {
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.desc
            helper.itemView.isSelected = item.value == mCurrentIDCardType?.value
        }
    }
}
