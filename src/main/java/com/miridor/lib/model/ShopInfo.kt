/*
 * Shop details as a data class; only verified is non-nullable.
 */
package com.miridor.lib.model

data class ShopInfo(
        var shopLisenceUrl: String?,
        var shopId: Int?,
        var shopName: String?,
        var verified: Boolean
)
