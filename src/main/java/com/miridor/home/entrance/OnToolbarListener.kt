/*
 * Callback for a calendar click coming from a toolbar.
 */
package com.miridor.home.entrance

interface OnToolbarListener {

    fun onCalendarClick()
}
