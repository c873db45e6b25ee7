@file:JvmName("PxExtensions")

package com.obdelia.azeroth.utils

/**
 * dp to pixels as a call on the number: 12.px() is px(12).
 */
fun Int.px(): Int = toPx()
