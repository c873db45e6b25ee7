/*
 * A bottom-sheet dialog that inflates the service fee layout from its binding and closes when the
 * close button is tapped.
 */
package com.miridor.business.orderconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miridor.android.R
import com.miridor.android.databinding.OrderConfirmServiceFeeDialogBinding

class OrderConfirmServiceFeeDialog : BottomSheetDialogFragment() {

    val TAG: String = "OrderConfirmServiceFeeDialog"
    private lateinit var binding: OrderConfirmServiceFeeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderConfirmServiceFeeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightBtnClose.setOnClickListener {
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning this style makes the bottom sheet use the transparent theme instead of the default
     * dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogFragment
    }

}
