/*
 * Installs itself as the process-wide uncaught-exception handler and keeps the handler that was
 * installed before it. When a crash arrives on a device that matchModel accepts, the
 * finalizer-timeout fix may swallow the crash. Otherwise the crash is forwarded to the earlier
 * handler.
 */
package com.miridor.common

import android.os.Build
import com.obdelia.azeroth.utils.LogUtils

object PnUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    private var mDefaultExceptionHandler : Thread.UncaughtExceptionHandler? = null

    var TAG = javaClass.name

    public fun initCrashHandler() {
        // The previous handler must be captured before this object replaces it; in the reverse
        // order it would forward crashes to itself.
        this.initDefaultHandler()
        this.setUpNewHandler()
    }


    private fun setUpNewHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun initDefaultHandler() {
        this.mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtils.d(TAG, "手机厂商为: ${Build.MANUFACTURER.toLowerCase()}")
        LogUtils.d(TAG, "手机型号为： ${Build.MODEL.toLowerCase()}")
        if (FixTimeoutException.matchModel(Build.MANUFACTURER, Build.MODEL)) {
            if (FixTimeoutException.resolveOppoFinalizeProblem(t, e)) {
                return
            }
        }
        LogUtils.d(TAG, "Crash happen! ")
        // When there was no earlier handler, the crash is only logged here and nothing further
        // handles it.
        mDefaultExceptionHandler?.uncaughtException(t,e)
    }
}
