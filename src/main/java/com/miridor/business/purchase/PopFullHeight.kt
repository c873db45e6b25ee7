/*
 * Each call computes 75% of DisplayUtils screen height, truncated to Int.
 */
package com.miridor.business.purchase

import com.obdelia.azeroth.utils.DisplayUtils

val PopFullHeight: () -> Int
    get() = {
        (DisplayUtils.getScreenHeight(false) * 0.75).toInt()
    }
