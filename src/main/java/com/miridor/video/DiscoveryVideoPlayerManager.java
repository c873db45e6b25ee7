package com.miridor.video;

public class DiscoveryVideoPlayerManager {

    private static DiscoveryVideoPlayerManager mInstance;

    private DiscoveryDetailVideoPlayer mVideoPlayer;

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
        if (null != videoPlayer && mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            // Ignores null and the player already held; otherwise stops the previous player's
            // playback before replacing it, so only one keeps playing.
            mVideoPlayer = videoPlayer;
        }
    }

    private void releaseVideoPlayer() {
        if (null != mVideoPlayer && null != mVideoPlayer.getVideoTextureView()) {
            mVideoPlayer.getVideoTextureView().stopPlayback();
        }
    }
}
