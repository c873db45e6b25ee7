/*
 * Lets the crash handler swallow finalizer-timeout crashes on listed devices. matchModel checks
 * the lowercased manufacturer against a table and then looks for any listed substring in the
 * model. resolveOppoFinalizeProblem runs only below SDK 28 and only for a TimeoutException whose
 * message mentions ".finalize() timed out". It restarts the finalizer watchdog daemon by
 * reflection and returns true when the crash should be treated as handled.
 * PnUncaughtExceptionHandler calls matchModel first and calls the resolver only when matchModel
 * returns true.
 */
package com.miridor.common

import android.os.Build
import com.obdelia.azeroth.utils.LogUtils
import java.util.concurrent.TimeoutException

class FixTimeoutException{
    companion object {

        /**
         * Outer keys are lowercase manufacturers and inner keys are lowercase model substrings;
         * matchModel reads only the inner keys, never the Int values.
         */
        private val manufacturerMap by lazy {
            hashMapOf<String, HashMap<String, Int>>().apply {
                //这些设备单独处理
                this["oppo"] = hashMapOf<String, Int>().apply {
                    this["r9"] = 1
                    this["a59"] = 1
                    //此处加入其他型号
                }
            }
        }

        fun matchModel(manufacturer: String?, model: String?): Boolean {
            if (manufacturer == null || model == null) {
                return false
            }

            // Lookups lowercase the manufacturer, so new outer keys must be written in lowercase
            // or they never match.
            if (!manufacturerMap.containsKey(manufacturer.toLowerCase())) {
                return false
            }

            manufacturerMap[manufacturer.toLowerCase()]?.keys?.forEach {
                // Substring match, so a model of "OPPO R9s" becomes "oppo r9s", contains "r9", and
                // returns true.
                if (model.toLowerCase().contains(it)) {
                    return true
                }
            }

            return false
        }

        fun resolveOppoFinalizeProblem(t: Thread, e: Throwable): Boolean {
            // SDK 28 is Android P, where this reflective restart is not attempted, so the crash
            // falls through to the default handler.
            if (Build.VERSION.SDK_INT >= 28) {
                // java.lang.Daemons  class在Android P上停用了
                LogUtils.w(PnUncaughtExceptionHandler.TAG, "Could not reflect private class FinalizerWatchdogDaemon after Android P! ")
                return false
            }
            if (e is TimeoutException && e.message?.contains(".finalize() timed out") == true) {
                // 通过反射重启 FinalizerWatchdogDaemon
                try {
                    LogUtils.d(PnUncaughtExceptionHandler.TAG, e.message)
                    e.printStackTrace()
                    val c = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                    LogUtils.d(PnUncaughtExceptionHandler.TAG, c.name)
                    // stop and start are declared on the daemon's superclass, so they are looked
                    // up there rather than on the watchdog class.
                    val stop = c.superclass!!.getDeclaredMethod("stop")
                    val start = c.superclass!!.getDeclaredMethod("start")
                    stop.isAccessible = true
                    start.isAccessible = true

                    LogUtils.d(PnUncaughtExceptionHandler.TAG, c.superclass!!.name)
                    val f = c.getDeclaredField("INSTANCE")
                    f.isAccessible = true
                    // INSTANCE is a static field, so get(null) yields the daemon singleton that is
                    // stopped and then started again.
                    stop.invoke(f.get(null))
                    start.invoke(f.get(null))
                    return true
                } catch (ex: Throwable) {
                    try {
                        ex.printStackTrace()
                    } catch (ex: Throwable) {
                    }
                    // Reports the crash as handled even when the reflection throws, so the caller
                    // still returns without passing the crash on.
                    return true
                }
            }
            return false
        }

    }


}
