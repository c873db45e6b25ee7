/*
 * Number helpers that route dp and px conversion through ConvertUtils in several call styles,
 * strip trailing zeros from doubles and shorten large counts with a ten-thousand unit.
 */
package com.obdelia.azeroth.utils

import java.math.BigDecimal

/**
 * dp 转 px
 */
fun px(dp: Int): Int = ConvertUtils.dp2px(dp)

/**
 * The JvmName keeps this from clashing with the top-level px(dp), which has the same JVM
 * signature.
 */
@JvmName("intPx")
fun Int.px(): Int = ConvertUtils.dp2px(this)

val Int.px: Int
    get() = ConvertUtils.dp2px(this)

/**
 * dp 转 px、px 转 dp（四舍五入）
 */
fun toPx(dp: Int): Int = ConvertUtils.dp2px(dp)

fun toDp(px: Int): Int = ConvertUtils.px2dp(px)

/**
 * 去掉小数末尾的 0：100.0 为 "100"，99.90 为 "99.9"
 */
fun Double.formatClean(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

class NumUtils {

    companion object {
        /**
         * 按标准数量大于10000进行单位转换
         */
        @JvmOverloads
        fun countFormatByTenThousand(num: Int, unitStr: String = "万"): String {
            // Only values above 10000 are shortened, so 10000 itself stays "10000".
            return if (num > 10000) {
                // Rounds to thousands, then divides by 10 for one decimal; e.g. 12345 gives
                // round(12.345)=12, then 1.2, so the result is "1.2" plus the unit.
                val nearly = (Math.round(num / 1000.0) / 10.0).toString()
                nearly + unitStr
            } else {
                num.toString()
            }
        }
    }
}
