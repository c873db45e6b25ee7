/*
 * Callbacks a gallery item uses to report taps on the play button and on the item.
 */
package com.miridor.business.activity

interface OnBtnClickListener {
    fun onBtnPlayClick()

    fun onItemClick();
}
