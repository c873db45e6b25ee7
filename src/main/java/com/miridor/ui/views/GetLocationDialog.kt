/*
 * Translucent two-button dialog. Confirm calls agree and cancel calls disAgree, and each then
 * dismisses the dialog. The listener is fixed at construction, and init sets the layout and the
 * button handlers, so the buttons work as soon as the dialog exists.
 */
package com.miridor.ui.views

import android.app.Dialog
import android.content.Context
import android.view.View

import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.R

class GetLocationDialog(
    context: Context,
    val onClickListener: OnClickListener,
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    init {
        setContentView(R.layout.dialog_get_location)
        initView()
    }

    private fun initView() {
        findViewById<SuperTextView>(R.id.btn_submit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onClickListener.agree()
                dismiss()
            }
        })

        findViewById<SuperTextView>(R.id.btn_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onClickListener.disAgree()
                dismiss()
            }
        })
    }

    override fun show() {
        try {
            val activity = ActivityUtils.findActivity(context)
            // Shows the dialog only when a host activity is found and is not finishing. Otherwise,
            // or if the lookup throws, the call does nothing.
            if (activity != null && !activity.isFinishing) {
                super.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnClickListener {
        fun agree()
        fun disAgree()
    }
}
