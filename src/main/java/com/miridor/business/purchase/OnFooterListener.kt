package com.miridor.business.purchase

/**
 * Callbacks from the purchase footer bar for close, submit and quantity changes.
 */
interface OnFooterListener {
    /**
     * 点击底部栏关闭按钮
     */
    fun onBtnClose()

    /**
     * 点击提交按钮
     */
    fun onBtnSubmitClick()

    /**
     * 数量变化
     * @param currentNum  当前数量
     */
    fun onNumberChange(currentNum: Int)
}
