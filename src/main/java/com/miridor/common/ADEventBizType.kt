/*
 * Defines event business types, each holding a string; ACTIVE is the only constant.
 */
package com.miridor.common

enum class ADEventBizType(val type:String) {
    ACTIVE("ACTIVE_REAL_TIME")
}
