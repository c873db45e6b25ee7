/*
 * Pairs a numeric order type with its name, with value-based equality from the data class.
 */
package com.miridor.lib.model

data class OrderTypeBean(
    var type: Int,
    var name: String
)
