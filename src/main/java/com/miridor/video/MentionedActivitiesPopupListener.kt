/*
 * Callbacks that MentionedActivitiesPopup fires when it starts showing or hiding.
 */
package com.miridor.video

interface MentionedActivitiesPopupListener {
    fun onShow()

    fun onHide()
}
