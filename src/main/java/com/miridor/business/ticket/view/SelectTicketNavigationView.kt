/*
 * Draws a top navigation bar. It inflates its layout into itself at construction, then pads the
 * top of the inflated root by the status bar height, sets a bundled font on the number text, and
 * makes the back button finish the activity found for this view, if there is one.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.databinding.SelectTicketNavigationViewBinding
import com.miridor.lib.base.Utils

class SelectTicketNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding:SelectTicketNavigationViewBinding

    init {
        binding = SelectTicketNavigationViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * This setup runs only when the view is inflated from XML. Building the view in code skips
     * onFinishInflate and leaves the padding, font and back action unset.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        initView()
        setListener()
    }
    fun findView() {
    }

    fun initView() {
        val statusBarHeight = Utils.getStatusBarHeight(context)
        binding.root.setPadding(paddingLeft,statusBarHeight,paddingRight,paddingBottom)
        binding.tvNumber.typeface = Typeface.createFromAsset(context.assets,"fonts/D-DIN-Bold.otf")
    }

    fun setListener() {
        binding.ivBack.setOnClickListener { ActivityUtils.getActivity(this)?.finish() }
    }
}
