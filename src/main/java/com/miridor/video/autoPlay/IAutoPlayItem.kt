/*
 * A view that accepts a shared player and starts or pauses it.
 */
package com.miridor.video.autoPlay

interface IAutoPlayItem {
    fun bindPlayer(player: IAutoPlayer)
    fun autoPlay()
    fun autoPause()
}
