package com.miridor.video

/**
 * Callbacks from ReplyPopup for showing, hiding and a changed reply total.
 */
interface ReplyPopupListener {

    fun onShow()

    fun onHide()

    fun onNumChanged(total: Int)
}
