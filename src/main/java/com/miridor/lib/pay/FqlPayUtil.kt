/*
 * Wraps FqlPaySDK behind static calls. initFqlPaySDK sets the client id and turns debug and SMS
 * reading off. requestCredit and requestPay both build a PayRequest through generatePayResult and
 * pass it to doFqlPay, but only requestPay reports the outcome to a listener.
 */
package com.miridor.lib.pay

import android.content.Context
import com.fenqile.core.FqlPaySDK
import com.fenqile.core.PayCallback
import com.fenqile.core.PayRequest
import com.fenqile.core.PayResult
import org.json.JSONObject

class FqlPayUtil {

    companion object {
        private const val CLIENT_ID = "YOUR_FQL_CLIENT_ID"

        private const val CALLBACK_SUCCESS = 0
        private const val CALLBACK_FAIL = -1
        private const val CALLBACK_CANCEL = -2

        /**
         * 初始化悦花呗支付
         */
        fun initFqlPaySDK(context: Context) {
            FqlPaySDK.with(context).setClientId(CLIENT_ID).setDebug(false).setReadSms(false).init()
        }

        /**
         * 发起悦花呗请求，不回调结果
         */
        fun requestCredit(attach: JSONObject) {
            // The null callback means the caller never learns this request's outcome.
            FqlPaySDK.doFqlPay(generatePayResult(attach, null), null)
        }

        fun requestPay(attach: JSONObject, redirectUrl: String?, fqlPayResultListener: FqlPayResultListener) {
            FqlPaySDK.doFqlPay(generatePayResult(attach, redirectUrl), object : PayCallback {

                override fun onPayResult(payResult: PayResult?) {
                    when {
                        // Success needs a non-null result with code 0. A null result, or any other
                        // code such as -1, goes to onFail, which is why that parameter is
                        // nullable.
                        payResult != null && payResult.code == CALLBACK_SUCCESS -> fqlPayResultListener.onSuccess(payResult)
                        else -> fqlPayResultListener.onFail(payResult)
                    }
                }

                override fun onOpenSuccess() {

                }
            })
        }

        /**
         * 退出悦付呗
         */
        fun logoutFqlAccount() {
            FqlPaySDK.clearUserData()
        }

        /**
         * A null redirect URL is sent as an empty string, so the request never carries null there.
         */
        private fun generatePayResult(attach: JSONObject, redirectUrl: String?): PayRequest {
            return PayRequest()
                    .setRedirectUrl(redirectUrl ?: "")
                    .setAttach(attach)
        }
    }
}
