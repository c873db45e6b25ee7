/*
 * Player contract: load a URL, report it, and play, pause or release.
 */
package com.miridor.video.autoPlay

interface IAutoPlayer {
    fun setUp(url: String?)
    fun getUrl(): String?
    fun autoPlay()
    fun autoPause()
    fun autoRelease()
}
