/*
 * Pairs a numeric end-time value with its display text, defaulting to 0 and "".
 */
package com.miridor.lib.model

import java.io.Serializable

data class ProxyBuyTimeInfo(
    /** 结束时间倒数查询格式 */
    var endValue: Int = 0,
    /** 倒数时间 */
    var endValueDesc: String = ""
) : Serializable
