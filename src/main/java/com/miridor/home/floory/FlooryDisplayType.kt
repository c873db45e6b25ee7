/*
 * Three distinct integer codes for floor display types: hot, discount and common.
 */
package com.miridor.home.floory

class FlooryDisplayType {
    companion object {
        const val DISPLAY_TYPE_HOT = 1
        const val DISPLAY_TYPE_DISCOUNT = 2
        const val DISPLAY_TYPE_COMMON = 3
    }
}
