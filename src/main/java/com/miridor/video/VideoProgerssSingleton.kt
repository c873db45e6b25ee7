/*
 * Keeps an in-memory map from video URL to a saved playback position, shared across the whole
 * process.
 */
package com.miridor.video

/**
 * 用来记录视频进度
 */
public object VideoProgerssSingleton {
    private val progressHashMap = HashMap<String, Int>()

    public fun getProgressFromUrl(videoUrl: String): Int {
        // A URL that was never stored, or was removed, reads as position 0.
        return progressHashMap[videoUrl] ?: 0
    }

    public fun putProgress(videoUrl: String, progress: Int) {
        progressHashMap[videoUrl] = progress
    }

    public fun removeProgress(videoUrl: String) {
        if (progressHashMap.containsKey(videoUrl)) {
            progressHashMap.remove(videoUrl)
        }
    }
}
