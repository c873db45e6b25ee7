/*
 * Receives the three action taps that ReplyItemPopup forwards before dismissing.
 */
package com.miridor.feed

interface ReplyItemPopupListener {

    fun tapCopy()
    fun tapReport()
    fun tapRemove()
}
