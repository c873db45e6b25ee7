/*
 * Shows a show's proxy-buy rules in a full-screen dialog. newInstance stores the rule text in the
 * fragment arguments, and onCreateDialog reads it back into the message view under a fixed title.
 */
package com.miridor.business.activity.detailview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.miridor.android.R
import com.miridor.android.databinding.DialogShowDetailProxyBuyRuleBinding

/**
 * The proxy-buy (代抢) rules of a show, as sent with the show detail; the close button or the blank
 * area closes it.
 */
class ProxyBuyNoticeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogShowDetailProxyBuyRuleBinding.inflate(LayoutInflater.from(requireContext()))
        binding.messageTitle.text = "代抢规则"
        // A dialog created without newInstance has no arguments and shows no text instead of
        // crashing.
        binding.messageText.text = arguments?.getString(RULE_DESC).orEmpty()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.vDismiss.setOnClickListener { dismiss() }
        val dialog = Dialog(requireContext(), R.style.Dialog_FullScreen)
        dialog.setContentView(binding.root)
        return dialog
    }

    companion object {
        private const val RULE_DESC = "ruleDesc"

        fun newInstance(ruleDesc: String): ProxyBuyNoticeDialog {
            val dialog = ProxyBuyNoticeDialog()
            // DialogFragment restores its arguments, so keeping the text there rather than in a
            // field lets it come back when the system recreates the fragment.
            dialog.arguments = Bundle().apply { putString(RULE_DESC, ruleDesc) }
            return dialog
        }
    }
}
