/*
 * Declares a single callback for a tap on a mask.
 */
package com.miridor.business.purchase

interface OrdinaryMaskClickListener {
    /**
     * 点击遮罩
     */
    fun onClick()
}
