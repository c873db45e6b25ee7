/*
 * Holds one compensation on/off flag, false by default, and is serializable.
 */
package com.miridor.lib.model

import java.io.Serializable

data class ProxyBuyCompensationInfo(
    /** 是否开启 */
    var open: Boolean = false
) : Serializable
