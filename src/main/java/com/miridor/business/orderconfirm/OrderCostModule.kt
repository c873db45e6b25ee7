/*
 * Groups cost lines under an optional title, with a flag for showing a divider.
 */
package com.miridor.business.orderconfirm

data class OrderCostModule(
        var title: String = "",
        var hasDivider: Boolean = false,
        var costList: MutableList<OrderCost> = mutableListOf()
)
