/*
 * Split-order text and fee, empty and zero until assigned.
 */
package com.miridor.lib.model

class SplitOrderContext {
    var splitOrderDesc: String = ""
    var splitOrderFee: Double = 0.0
}
