/*
 * Keeps at most one list-item video player active: registering a different player first stops the
 * previous one's playback. Players are held through a weak reference, so this process-wide
 * singleton does not keep them alive.
 */
package com.miridor.video;

import java.lang.ref.WeakReference;

public class VideoPlayerManager {

    private static VideoPlayerManager mInstance;
    private WeakReference<ItemVideoPlayer> mVideoPlayer;

    private VideoPlayerManager() {

    }

    public static VideoPlayerManager getInstance() {
        synchronized (VideoPlayerManager.class) {
            if(mInstance == null) {
                mInstance = new VideoPlayerManager();
            }
            return mInstance;
        }
    }

    public void setCurrentVideoPlayer(ItemVideoPlayer videoPlayer) {
        // A null player, or the one already current, is ignored.
        if(videoPlayer != null && (mVideoPlayer == null || mVideoPlayer.get() != videoPlayer)) {
            releaseVideoPlayer();
            this.mVideoPlayer = new WeakReference<ItemVideoPlayer>(videoPlayer);
        }
    }

    /**
     * Does nothing if the player has been collected, and the reference is kept after stopping.
     */
    public void releaseVideoPlayer() {
        ItemVideoPlayer player = mVideoPlayer != null ? mVideoPlayer.get() : null;
        if(player != null && player.getVideoTextureView() != null) {
            player.getVideoTextureView().stopPlayback();
        }
    }

}
