/*
 * Callback contract for results delivered by AbcPayCallbackInstance.parseCallBack.
 */
package com.miridor.lib.pay

interface AbcPayResultListener {
    fun onSuccess()
    fun onFail(stt: String?, msg: String?)
}
