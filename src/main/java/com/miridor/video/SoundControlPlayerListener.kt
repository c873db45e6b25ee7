package com.miridor.video

/**
 * Single callback that tells a listener playback has completed.
 */
interface SoundControlPlayerListener {

    fun onPlayCompleted()
}
