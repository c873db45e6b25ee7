/*
 * Callbacks a video picker view raises on delete and on title focus gain or loss.
 */
package com.miridor.video

public interface VideoPickerViewClickListener {
    fun deleteListener()
    fun getTitleFocus()
    fun lostTitleFocus()
}
