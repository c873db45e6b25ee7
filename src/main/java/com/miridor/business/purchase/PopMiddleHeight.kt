/*
 * Each call computes 45% of DisplayUtils screen height, truncated to Int.
 */
package com.miridor.business.purchase

import com.obdelia.azeroth.utils.DisplayUtils

val PopMiddleHeight: () -> Int
    get() = {
        (DisplayUtils.getScreenHeight(false) * 0.45).toInt()
    }
