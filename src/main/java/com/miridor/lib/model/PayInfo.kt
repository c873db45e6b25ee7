/*
 * Holds one payment order's data in mutable fields that start empty or zero: amount, remaining
 * time, detail rows, a tip, return pages and the pay channels on offer.
 */
package com.miridor.lib.model

class PayInfo {

    var leftTime: Int = 0
    var payAmount: Double = 0.0
    var detailInfo: List<DetailInfo> = ArrayList()
    var tip: Tip = Tip()
    var payReturnPage: PayReturnPage = PayReturnPage()
    var channels: List<Channel> = ArrayList()

    /**
     * Scans channels in order and returns true at the first whose type equals channelType; an
     * empty list gives false.
     */
    fun contain(channelType: Int): Boolean {
        channels.forEach {
            if (channelType == it.type)
                return true
        }
        return false
    }

    data class DetailInfo(
            var title: String = "",
            var value: String = ""
    )

    data class Tip(
            var content: String = "",
            var schema: String = ""
    )

    /**
     * Balance and both installment lists start non-null but accept null, so readers must check
     * them.
     */
    data class Channel(
            var type: Int = 0,
            var tip: String = "",
            var balance: Double? = 0.0,
            var huabeiInstallment: List<CommonInstallment>? = ArrayList(),
            var lekaInstallment: List<CommonInstallment>? = ArrayList(),
            var creditPay: CreditPay? = null
    )

    data class PayReturnPage(
            var clientType: Int = 11,
            var successPage: String = "",
            var failPage: String = ""
    )


}
