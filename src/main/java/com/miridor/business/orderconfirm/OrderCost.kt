/*
 * Holds one priced cost line and formats its amount and per-unit breakdown as yuan strings.
 */
package com.miridor.business.orderconfirm

import com.obdelia.azeroth.utils.StringUtils
import java.util.Locale
import kotlin.math.abs

class OrderCost {
    var title = ""
    var desc = ""
    var amount = 0.0
    var unit = 0.0
    var count = 0

    /**
     * Negative amounts put the minus before the currency sign: -3.5 gives "-￥" followed by
     * valueOf(3.5).
     */
    val amountString
        get() = if (amount >= 0)
            "￥" + StringUtils.valueOf(amount)
        else
            "-￥" + StringUtils.valueOf(abs(amount))

    val unitString
        get() = if (unit > 0 && count > 0)
            String.format(Locale.CHINA, "(￥%1\$sx%2\$d)", StringUtils.valueOf(unit), count)
        else ""
}
