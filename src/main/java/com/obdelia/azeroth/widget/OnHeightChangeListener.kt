package com.obdelia.azeroth.widget

/**
 * Single-method callback; the caller decides which height it reports.
 */
interface OnHeightChangeListener{
    /**
     * 高度变化回调
     *
     * @param currentHeight 当前高度
     */
    fun onHeightChange(currentHeight: Int)
}
