/*
 * Error callback that only prints the stack trace of any failure.
 */
package com.miridor.business.orderconfirm

internal object GetDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
