/*
 * A single shared object holds mutable activity, buy type and origin source values, all null until
 * set.
 */
package com.miridor.lib.log

import com.miridor.lib.model.ActivityBean

object PNActivityRecoder {
    var activity: ActivityBean? = null
    var buyType: Int? = null
    var originSource: String? = null
}
