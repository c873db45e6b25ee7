/*
 * Shows the error body of a failed HTTP response as a short toast, while other throwables and
 * empty bodies show nothing.
 */
package com.miridor.business.purchase

import com.obdelia.azeroth.utils.ToastUtils
import kotlin.io.readText
import retrofit2.HttpException

object ConfirmCheckErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        try {
            val errorMessage =
                (it as? HttpException)?.response()?.errorBody()?.charStream()?.readText()
            // Reading the body can throw, and such failures are only printed.
            if (!errorMessage.isNullOrEmpty()) {
                ToastUtils.showShort(errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
