/*
 * Lists guarantee tips in a view that hides itself by visibility rather than opening a window.
 * After inflation, bindData turns each tip into one row showing its content and desc, and show()
 * reveals the view. Tapping the root, the close button or the got-it button calls dismiss().
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.android.databinding.DialogPintuanGuaranteeBinding
import com.miridor.lib.model.ShowTips

class PinTuanGuaranteeDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DialogPintuanGuaranteeBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is set only here, so bindData, which reads it, must not run before inflation
        // finishes.
        binding = DialogPintuanGuaranteeBinding.bind(this)

        binding.root.setOnClickListener { dismiss() }
        binding.rightBtnClose.setOnClickListener { dismiss() }
        binding.tvGotIt.setOnClickListener { dismiss() }
    }

    /**
     * A null list adds nothing. Rows are appended and layoutList is never cleared, so a call with
     * three tips followed by one with two leaves five rows.
     */
    fun bindData(mTipsList: ArrayList<ShowTips>?) {
        mTipsList?.forEach {
            val child = LayoutInflater.from(context).inflate(R.layout.dialog_pintuan_guarantee_item_view, binding.layoutList, false)
            child.findViewById<TextView>(R.id.tv_title).text = it.content
            child.findViewById<TextView>(R.id.tv_desc).text = it.desc
            binding.layoutList.addView(child)
        }
    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun dismiss() {
        this.visibility = View.GONE
    }
}
