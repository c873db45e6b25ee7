/*
 * Callback raised when the lite controller cover's background is clicked.
 */
package com.miridor.videoplayer.playerbase.cover

public interface LiteControllerCoverListener {
    fun onBackgroundClick()
}
