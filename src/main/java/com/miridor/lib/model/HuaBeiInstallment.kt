/*
 * Serializable mutable holder pairing an installment count with a rate, both defaulting to zero.
 */
package com.miridor.lib.model

import java.io.Serializable

class HuaBeiInstallment : Serializable {
    var installmentNum: Int = 0
    var installmentRate: Double = 0.0
}
