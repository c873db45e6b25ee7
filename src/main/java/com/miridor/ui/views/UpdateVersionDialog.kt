/*
 * Translucent dialog showing scrollable update notes, with an update button and a cancel button
 * whose role depends on two flags. Forced mode hides cancel and turns off dismissal by back press
 * or outside tap. Ignorable mode relabels cancel and routes it to onIgnore; otherwise cancel
 * reports onCancel. The listener may be null, in which case update does nothing in forced mode and
 * the other buttons only dismiss.
 */
package com.miridor.ui.views

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.R

class UpdateVersionDialog(
    context: Context,
    val content: String,
    val onClickListener: OnClickListener?,
    val isForceUpdate: Boolean = false,
    val isIgnorable: Boolean = false,
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    init {
        setContentView(R.layout.dialog_update_version)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod()
        findViewById<TextView>(R.id.tv_content).text = content
        if (isForceUpdate) {
            findViewById<SuperTextView>(R.id.btn_cancel).visibility = View.GONE
            setCancelable(false)
        } else if (isIgnorable) {
            findViewById<SuperTextView>(R.id.btn_cancel).text = "忽略此版本"
        } else {
            findViewById<SuperTextView>(R.id.btn_cancel).text = "下次再说"
        }

        findViewById<SuperTextView>(R.id.btn_submit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // In forced mode the dialog stays open after onUpdate. Otherwise it is dismissed
                // before the listener runs.
                if (!isForceUpdate) {
                    dismiss()
                }
                onClickListener?.onUpdate()
            }
        })

        findViewById<SuperTextView>(R.id.btn_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // The ignore branch depends only on isIgnorable, and either way the dialog closes
                // after the callback.
                if (isIgnorable) {
                    onClickListener?.onIgnore()
                } else {
                    onClickListener?.onCancel()
                }
                dismiss()
            }
        })
    }

    override fun show() {
        try {
            val activity = ActivityUtils.findActivity(context)
            if (activity != null && !activity.isFinishing) {
                super.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnClickListener {
        fun onUpdate()
        fun onCancel()
        fun onIgnore()
    }
}
