/*
 * Shows a permission explanation as a dialog pinned near the top of the screen, optionally with a
 * way to the app's settings page. newInstance packs the text and the settings flag into arguments.
 * onViewCreated reads them back and wires the two buttons, and onStart sizes and places the
 * window.
 */
package com.obdelia.azeroth.permission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obdelia.azeroth.R
import com.obdelia.azeroth.utils.IntentUtils
import com.obdelia.azeroth.utils.Utils
import com.obdelia.azeroth.utils.px

class PermissionUsageDialog: DialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "PermissionUsageDialog"

        private const val SHOW_TIPS = "show_tips"
        private const val SHOW_GOSETTING = "go_setting"

        fun newInstance(showTips: String, needToSetting: Boolean = false): PermissionUsageDialog {
            val args = Bundle().also {
                it.putString(SHOW_TIPS, showTips)
                // The flag is stored as the string "true" or "false", and onViewCreated compares
                // against "true".
                it.putString(SHOW_GOSETTING, needToSetting.toString())
            }
            return PermissionUsageDialog().apply {
                arguments = args
            }
        }
    }

    private var showTips: String = ""
    private var showGoSetting: String = ""

    interface PermissionUsageDialogListener {

        // 点击打开权限
        fun onPermissionRequest()

        // 点击取消授权
        fun onPermissionCancel()
    }

    lateinit var mlistener: PermissionUsageDialogListener
    lateinit var tv_cancel:TextView
    lateinit var tv_ok:TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_permisson_usage, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTips = arguments?.getString(SHOW_TIPS) ?: ""
        showGoSetting = arguments?.getString(SHOW_GOSETTING) ?: "0"
        // With empty text the dialog closes right away and no views are bound.
        if (showTips.isEmpty()) {
            dismiss()
            return
        }

        view.findViewById<TextView>(R.id.tv_permission_content).text = showTips

        tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        tv_ok = view.findViewById<TextView>(R.id.tv_ok)
        tv_cancel.setOnClickListener(this)
        tv_ok.setOnClickListener(this)
        // Visibility is only set in the true case; otherwise the buttons keep whatever the layout
        // gives them.
        if (showGoSetting == "true") {
            tv_ok.visibility = View.VISIBLE
            tv_cancel.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // Width is the screen width minus padding on both sides: if px(22) gives 66 on a
            // 1080-pixel screen, the dialog is 1080 - 132 = 948 wide, with its top offset by
            // px(58).
            val padding = px(22)
            attributes.width = resources.displayMetrics.widthPixels - padding*2
            attributes.y = px(58)

            window.attributes = attributes
            window.setLayout(attributes.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.TOP)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * PermissionHandler calls this after a result arrives; dismissAllowingStateLoss does not throw
     * if the host has already saved its state.
     */
    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // 去设置页面
            R.id.tv_ok -> {
                // Opens the app details settings for this package so the user can grant what was
                // denied, then dismisses.
                startActivity(IntentUtils.getAppDetailsSettingsIntent(Utils.getContext().packageName))
                dismiss()
            }
            // 取消
            R.id.tv_cancel -> dismiss()
        }
    }

}
