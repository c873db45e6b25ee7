/*
 * Describes one order for display, with texts, spec pairs and buttons, and takes its identity from
 * orderId alone.
 */
package com.miridor.lib.model

class OrderItem (
        var orderId: Int = 0,
        var businessOrderId: Int = 0,
        var businessOrderType: Int = 0,
        var orderTypeDesc: String? = "",
        var orderTypeDescRGB: String? = "",
        var orderStatusDesc: String? = "",
        var title: String? = "",
        var poster: String? = "",
        var orderAmountDesc: String? = "",
        var spec: List<Spec> = ArrayList(),
        var buttons: List<OrderButtonBean> = ArrayList()
){
    var descs: List<String>? = null

    /**
     * Only orderId is compared, so a refreshed copy of order 42 with a new status still equals the
     * old one.
     */
    override fun equals(other: Any?): Boolean {
        return other is OrderItem && other.orderId == orderId
    }

    /**
     * Returns orderId itself, matching equals so sets and maps treat items with the same id as
     * one.
     */
    override fun hashCode(): Int {
        return orderId
    }

    class Spec(
            var name: String = "",
            var value: String = ""
    )
}
