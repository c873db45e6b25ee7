/*
 * Callback raised when the error cover's background is clicked.
 */
package com.miridor.videoplayer.playerbase.cover

public interface ErrorCoverListener {
    fun onBackgroundClick()
}
