/*
 * Serializable installment option: number of installments, a selection flag and a rate.
 */
package com.miridor.lib.model

import java.io.Serializable

class CommonInstallment : Serializable{

    var installmentNum:Int = 0
    var isSelect = false
    var installmentRate:Double = .0

}
