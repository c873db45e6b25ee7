/*
 * Computes the proxy-purchase total as (sale price × count) + (fee × count) using ArithmeticUtils
 * string arithmetic, and returns it as formatted text.
 */
package com.miridor.business.proxybuy

import com.obdelia.azeroth.utils.formatClean
import com.miridor.lib.util.ArithmeticUtils

object ProxyBuyHelper {

    fun calculateTotalPrice(proxyBuyFee: Double? = 0.0, salePrice: Double? = 0.0, counts: Int): String {
        // Null price or fee counts as 0.0. Example: price 100, fee 5, count 3 gives 300 + 15 =
        // 315.
        val multiplyPrice = ArithmeticUtils.mul((salePrice ?: 0.0).toString(), counts.toString())
        val multiplyFee =ArithmeticUtils.mul((proxyBuyFee ?: 0.0).toString(), counts.toString())
        val result =  multiplyPrice.add(multiplyFee)
        return result.toDouble().formatClean()
    }
}
