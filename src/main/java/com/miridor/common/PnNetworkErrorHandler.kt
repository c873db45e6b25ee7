/*
 * Turns a network-call failure into user feedback. HTTP errors toast the raw error body text,
 * unknown-host and network errors toast a fixed bad-network string, and anything else only prints
 * its stack trace.
 */
package com.miridor.common

import android.accounts.NetworkErrorException
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import java.net.UnknownHostException
import retrofit2.HttpException

class PnNetworkErrorHandler {
    companion object {
        fun handle(e: Throwable) {
            if (e is HttpException) {
                val e1: HttpException = e
                // Falls back to an empty string when there is no response or no error body.
                val errStr = e1.response()?.errorBody()?.string() ?: ""
                ToastUtils.showShort(errStr)
            } else if(e is UnknownHostException
                || e is NetworkErrorException){
              //无网络
                ToastUtils.showShort(R.string.error_network_bad)
            } else {
                e.printStackTrace()
            }
        }
    }
}
