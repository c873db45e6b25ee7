/*
 * Holds one process-wide mute flag, which starts as muted.
 */
package com.miridor.videoplayer.playerbase.singleton

public object VideoSoundSingleton {
    public var isMute = true
}
