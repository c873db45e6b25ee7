/*
 * Holds two display strings, title and time, both defaulting to "".
 */
package com.miridor.lib.model

import java.io.Serializable

data class ProxyBuyTurnInfo(
    var title: String = "",
    var timeStr: String = ""
) : Serializable
