/*
 * Names the two screen orientations video playback can use, as singletons.
 */
package com.miridor.lib.view

/**
 * 视频播放屏幕显示方向
 */
sealed class VideoOrientation {
    object portraitDisplay: VideoOrientation()

    object landscapeDisplay: VideoOrientation()

}
