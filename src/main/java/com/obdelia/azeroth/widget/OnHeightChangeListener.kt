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

    /**
     * 开始滚动到目标高度 (tops in px, currentHeight in dp, as onHeightChange); does nothing unless
     * overridden.
     */
    fun startScroll(currentTop: Int, targetTop: Int, currentHeight: Int) {}
}
