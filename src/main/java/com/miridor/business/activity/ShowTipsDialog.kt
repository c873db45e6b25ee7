/*
 * Shows a list of ShowTips in a full-screen dialog that sits at the bottom of the screen.
 * newInstance puts the list in the arguments bundle. onViewCreated reads the list back, fills a
 * RecyclerView through TipAdapter, and wires the close button and the vDismiss view to close the
 * dialog. If the list is missing or empty, the dialog closes at once. onCreateDialog applies the
 * full-screen style, onCreateView sizes the root to the screen height, and onStart stretches the
 * window with a half-strength dim.
 */
package com.miridor.business.activity

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import com.miridor.android.databinding.DialogShowTipsBinding
import com.miridor.lib.model.ShowTips

class ShowTipsDialog : DialogFragment() {

    companion object {

        private const val SHOW_TIPS = "show_tips"

        /**
         * Build the dialog through this factory so the tips travel in the arguments bundle, which
         * the fragment keeps across recreation; onViewCreated reads them from there.
         */
        fun newInstance(showTips: ArrayList<ShowTips>) = ShowTipsDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(SHOW_TIPS, showTips)
            }
        }
    }

    /**
     * The binding is inflated on first use, so onCreateView and onViewCreated share the same
     * instance.
     */
    private val binding by lazy { DialogShowTipsBinding.inflate(layoutInflater) }

    private var showTips: ArrayList<ShowTips>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the whole screen's height from the system display metrics, not the parent's, so the
        // root (full width) covers the device height.
        val height = Resources.getSystem().displayMetrics.heightPixels
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is null if the dialog was created without newInstance, and that case falls to
        // the run branch below.
        showTips = arguments?.getParcelableArrayList(SHOW_TIPS)
        showTips?.let {
            if (it.isNotEmpty()) {
                val tipAdapter = TipAdapter(R.layout.dialog_show_tips_item, it)
                binding.rvTips.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = tipAdapter
                }
                // dismissAllowingStateLoss closes the dialog without throwing even if the host's
                // state has already been saved.
                binding.closeButton.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                binding.vDismiss.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            } else {
                dismiss()
            }
        } ?: run {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(-1, -1)
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            // Dims whatever lies behind the dialog at half strength.
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams
        }
    }

    inner class TipAdapter(layoutResId: Int, data: List<ShowTips>) :
        BaseQuickAdapter<ShowTips, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ShowTips) {
            // Each row shows the tip's content as its title and its desc as the text below it.
            holder.setText(R.id.tvTitle, item.content)
            holder.setText(R.id.tvContent, item.desc)
        }
    }

}
