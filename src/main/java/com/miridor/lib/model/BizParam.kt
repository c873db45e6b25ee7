/*
 * Six mutable fields; all are nullable except speedPackBalance, and expireTime defaults to zero
 * rather than null.
 */
package com.miridor.lib.model

class BizParam(
    var expireTime: Long? = 0,
    var channel: String? = null,
    var pinTuanId: Int? = null,
    var speedPackChoices: List<SpeedPackChoice>? = null,
    var speedPackBalance: Int = 0,
    var splitOrderContext: SplitOrderContext? = null
)
