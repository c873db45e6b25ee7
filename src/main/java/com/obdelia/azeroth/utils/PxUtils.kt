@file:JvmName("PxUtils")

package com.obdelia.azeroth.utils

/**
 * dp to pixels: px(12) and 12.px give the same as 12.toPx().
 */
fun px(dp: Int): Int = dp.toPx()

val Int.px: Int
    get() = toPx()
