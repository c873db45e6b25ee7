@file:JvmName("FormatUtils")

package com.obdelia.azeroth.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A money amount rounded to cents, without trailing zeros: 12.0 gives "12", 12.50 gives "12.5",
 * 0.1 + 0.2 gives "0.3".
 */
fun Double.formatClean(): String {
    return BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
