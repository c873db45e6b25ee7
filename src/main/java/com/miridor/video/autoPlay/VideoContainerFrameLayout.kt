/*
 * Hosts a single shared player view and moves it between containers. When the player is attached
 * here, it is either set up with a new URL or resumed if the URL is unchanged. Removing the player
 * detaches it from whatever parent it has and pauses it.
 */
package com.miridor.video.autoPlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 该frameLayout为autoPlay用，可根据不同的url调用播放拉流
 */
class VideoContainerFrameLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    fun addVideo(player: IAutoPlayer?, url: String?) {
        player ?: return
        if (player is View) {
            // If the player already sits in this container, neither branch runs, so addVideo does
            // nothing.
            if (player.parent == null) {
                addView(player)
                var p = player as IAutoPlayer
                // Kotlin's nullable equals treats two nulls as equal. A null URL on a player that
                // also reports null therefore resumes instead of calling setUp.
                if (!p.getUrl().equals(url)) {
                    p.setUp(url)
                } else {
                    p.autoPlay()
                }
            } else if (player.parent != this) {
                (player.parent as ViewGroup).removeView(player)
                addView(player)
                var p = player as IAutoPlayer
                if (!p.getUrl().equals(url)) {
                    p.setUp(url)
                } else {
                    p.autoPlay()
                }
            }

        }
    }

    fun removeVideo(player: IAutoPlayer?) {
        player ?: return
        if (player is View) {
            // Detaching happens first and pausing after. A player with no parent is not paused.
            if (player.parent != null) {
                (player.parent as ViewGroup).removeView(player)
                var p = player as IAutoPlayer
                p.autoPause()
            }
        }
    }
}
