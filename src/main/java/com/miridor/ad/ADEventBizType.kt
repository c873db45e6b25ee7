/*
 * Ad event business types, each with the string sent as bizType.
 */
package com.miridor.ad

enum class ADEventBizType(val type: String) {
    ACTIVE("ACTIVE_REAL_TIME")
}
