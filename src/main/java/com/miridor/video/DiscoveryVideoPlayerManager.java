/*
 * Keeps one process-wide DiscoveryDetailVideoPlayer as the current player, so that making a
 * different player current first stops playback in the old one. The player is held weakly, so this
 * manager does not keep a discarded view alive.
 */
package com.miridor.video;

import java.lang.ref.WeakReference;

public class DiscoveryVideoPlayerManager {

    private static DiscoveryVideoPlayerManager mInstance;

    private WeakReference<DiscoveryDetailVideoPlayer> mVideoPlayer;

    private DiscoveryVideoPlayerManager() {
    }

    public static DiscoveryVideoPlayerManager getInstance() {
        synchronized (DiscoveryVideoPlayerManager.class) {
            if (null == mInstance) {
                mInstance = new DiscoveryVideoPlayerManager();
            }
        }

        return mInstance;
    }

    public void setCurrentVideoPlayer(DiscoveryDetailVideoPlayer videoPlayer) {
        // Null is ignored, and so is passing the player that is already current. A collected old
        // reference yields null, so no stop call is made for it.
        if (null != videoPlayer && (null == mVideoPlayer || mVideoPlayer.get() != videoPlayer)) {
            releaseVideoPlayer();
            mVideoPlayer = new WeakReference<DiscoveryDetailVideoPlayer>(videoPlayer);
        }
    }

    private void releaseVideoPlayer() {
        DiscoveryDetailVideoPlayer player = null != mVideoPlayer ? mVideoPlayer.get() : null;
        if (null != player && null != player.getVideoTextureView()) {
            player.getVideoTextureView().stopPlayback();
        }
    }
}
