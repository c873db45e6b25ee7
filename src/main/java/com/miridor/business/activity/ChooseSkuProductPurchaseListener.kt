/*
 * Callback raised when the purchase view's submit button is tapped.
 */
package com.miridor.business.activity

/**
 * 提交按钮点击监听
 */
interface ChooseSkuProductPurchaseListener {
    fun onSubmitClick()
}
