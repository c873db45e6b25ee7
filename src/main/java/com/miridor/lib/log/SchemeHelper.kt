/*
 * Finds the Activity behind a Context and returns its scheme when it is a BaseActivity, else an
 * empty string.
 */
package com.miridor.lib.log

import android.content.Context

import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.lib.base.BaseActivity

class SchemeHelper {

    companion object {
        fun getScheme(context: Context): String {
            var scheme: String = ""
            val activity = ActivityUtils.findActivity(context)
            if (activity is BaseActivity) {
                scheme = activity.scheme()
            }
            return scheme
        }
    }

}
