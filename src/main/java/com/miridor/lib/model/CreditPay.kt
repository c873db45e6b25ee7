/*
 * Immutable credit-pay state: a can-pay flag with title and description text.
 */
package com.miridor.lib.model

data class CreditPay(
    val canPay: Boolean,
    val desc: String,
    val title: String
)
