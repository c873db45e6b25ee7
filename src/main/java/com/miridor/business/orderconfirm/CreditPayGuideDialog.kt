/*
 * Shows a full-screen, non-cancelable guide dialog with a transparent window background, fills two
 * text views from a CreditPay, and places its content box relative to a vertical coordinate.
 * newInstance stores both values in fields, and onViewCreated reads them once to set the text and
 * the constraints. onActivityCreated styles the window and wires the button, and tapping that
 * button is the only way to close the dialog. show adds the dialog through a fragment transaction
 * unless it is already added.
 */
package com.miridor.business.orderconfirm

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.lib.model.CreditPay

class CreditPayGuideDialog : DialogFragment(), View.OnClickListener {
    /**
     * These are plain fields, not arguments, so they must be set before the view is created.
     */
    var mCreditPay: CreditPay? = null
    var mGuideY: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_credit_guide, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The title feature must be requested before super attaches the content view to the
        // dialog, or the window rejects the request.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCancelable(false)
        initEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val creditPay = mCreditPay

        creditPay?.let {
            val tvTitle = requireView().findViewById<TextView>(R.id.tv_credit_pay_title)
            tvTitle.text = it.title

            val tvDesc = requireView().findViewById<TextView>(R.id.tv_credit_pay_desc)
            tvDesc.text = it.desc
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.layout_constraint))

        val downPercent = DisplayUtils.getScreenHeight() * 0.7
        // Between 100 and 70% of screen height, the box's top sits 50dp above the given Y. For
        // example, with height 2000, Y 800 and density 3, the top margin is 800 - 150 = 650.
        // Otherwise, including the default 0, the box is centered with a 150dp bottom margin.
        if (mGuideY > 100 && mGuideY <= downPercent) {
            constraintSet.setMargin(requireView().findViewById<FrameLayout>(R.id.layout_content).id, ConstraintSet.TOP, mGuideY - DisplayUtils.dp2Px(context, 50f))
        } else {
            constraintSet.centerVertically(requireView().findViewById<FrameLayout>(R.id.layout_content).id, ConstraintSet.PARENT_ID)
            constraintSet.setMargin(requireView().findViewById<FrameLayout>(R.id.layout_content).id, ConstraintSet.BOTTOM, DisplayUtils.dp2Px(context, 150f))
        }
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.layout_constraint))
    }

    private fun initEvents() {
        requireView().findViewById<ImageView>(R.id.iv_know).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_know -> {
                dismiss()
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // Skips a second add of the same instance; commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        if (isAdded) {
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(this)
        fragmentTransaction.add(this, "CreditPayGuideDialog")
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {

        fun newInstance(creditPay: CreditPay, guideY: Int = 0): CreditPayGuideDialog {
            return CreditPayGuideDialog().apply {
                mCreditPay = creditPay
                mGuideY = guideY
            }
        }
    }
}
