/*
 * Runs the account-deletion flow. The user must tick an agreement box and then confirm in a dialog
 * that cannot be cancelled. After that an asynchronous request goes out through LoginService, and
 * on success the local account is logged out and the main screen is started. The isChecked flag is
 * the only state shared between the checkbox toggle and the confirm button.
 */
package com.miridor.user.buyer

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.android.databinding.ActivityUnregisterAccountBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.LoginService
import com.miridor.main.MainActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnregisterAccountActivity : BaseActivity(), IViewInit {
    private lateinit var binding: ActivityUnregisterAccountBinding
    /**
     * The tick state lives in code, and the checkbox only reflects it through its background
     * drawable, so the flag and the drawable must change together.
     */
    private var isChecked = false // 默认不选中
    /**
     * The service is created when the activity object is constructed, before onCreate runs.
     */
    private var mLoginService: LoginService =
        OkHttpUtil.createService(LoginService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnregisterAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setListener reads binding, so it must come after inflate.
        setListener()
    }

    override fun setListener() {
        // Taps land on a separate mask view, not on cbAgreement itself. Each tap flips the flag
        // and swaps the drawable.
        binding.maskExpendClickCbAgreement.setOnClickListener {
            isChecked = !isChecked
            if (isChecked)
                binding.cbAgreement.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_checked)
            else
                binding.cbAgreement.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_uncheck)
        }

        binding.btnAgreement.setOnClickListener {  // 本服务协议
            NavigationHelper.goTo(
                this,
                "https://m.ticketapp.example/about/sign-out.html"
            )
        }

        binding.tvAbandon.setOnClickListener {  // 放弃
            finish()
        }

        binding.tvConfirm.setOnClickListener {  // 确认注销
            // Without the tick, only a toast appears and the dialog never opens.
            if (!isChecked) {
                ToastUtils.showShortSafe("请先阅读并同意《用户注销协议》")
                return@setOnClickListener
            }

            showDialog()
        }
    }

    private fun showDialog() {
        // 设置内容
        val spannableString =
            SpannableString("我已了解，确认注销账户")
        // The colour and the 16 dip size both cover the whole message.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#262626")),
            0,
            spannableString.length,
            0
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            0,
            spannableString.length,
            0
        )

        val builder = AlertDialog.Builder(this)
        builder.setMessage(spannableString)
            .setNegativeButton("放弃",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            .setPositiveButton("确认注销",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // setCancelable(false) blocks dismissal by back or outside touch, so one of
                    // the two buttons must be chosen, and unregister runs only on the positive
                    // one.
                    unregister()
                }).setCancelable(false)

        // 自定义按钮颜色
        val dialog = builder.create()
        // The buttons are styled in the show listener because getButton has buttons to return only
        // once the dialog is shown. The ?. calls skip a missing button.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor("#666666"))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.textSize = 16f
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.parseColor("#FF2661"))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.textSize = 16f
        }

        dialog.show()
    }

    private fun unregister() {
        val call = mLoginService.unregister()
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                // A success code with a null body counts as failure and falls into the error-body
                // branch.
                if (response.isSuccessful && response.body() != null) {
                    showToast("注销成功")
                    AccountService.getInstance().logout()
                    backToHome()
                } else {
                    // The raw error body text is shown, and with no error body null is passed to
                    // showToast.
                    showToast(response.errorBody()?.string())
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Only transport failures reach here, because server error codes arrive in
                // onResponse.
                showToast("注销失败，请检查网络后重试")

            }
        })
    }

    private fun backToHome() {
        // MainActivity is started with a plain Intent, and this activity does not call finish
        // here.
        startActivity(Intent(this, MainActivity::class.java))
    }
}
