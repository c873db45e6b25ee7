/*
 * Callback with no arguments for a click on an activity item view.
 */
package com.miridor.home.entrance

interface OnActivityItemViewClickListener {
    fun onClick()
}
