/*
 * Callback for a payment outcome; onFail may receive a null result.
 */
package com.miridor.lib.pay

import com.fenqile.core.PayResult

interface FqlPayResultListener {
    fun onSuccess(result: PayResult)
    fun onFail(result: PayResult?)
}
