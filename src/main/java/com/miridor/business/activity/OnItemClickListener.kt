/*
 * Callbacks that report taps on the top bar's left and right icons.
 */
package com.miridor.business.activity

interface OnItemClickListener {
    fun onLeftIconClick()

    fun onRightIconClick()
}
