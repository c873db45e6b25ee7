package com.miridor.video;

public class VideoPlayerManager {

    private static VideoPlayerManager mInstance;
    private ItemVideoPlayer mVideoPlayer;

    private VideoPlayerManager() {

    }

    /**
     * Lazy creation happens under the class lock, so concurrent callers get one instance.
     */
    public static VideoPlayerManager getInstance() {
        synchronized (VideoPlayerManager.class) {
            if(mInstance == null) {
                mInstance = new VideoPlayerManager();
            }
            return mInstance;
        }
    }

    /**
     * Null and the current player are ignored. Any other player stops the previous one first, so
     * only one keeps playing.
     */
    public void setCurrentVideoPlayer(ItemVideoPlayer videoPlayer) {
        if(videoPlayer != null && mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            this.mVideoPlayer = videoPlayer;
        }
    }

    public void releaseVideoPlayer() {
        if(mVideoPlayer != null && mVideoPlayer.getVideoTextureView() != null) {
            mVideoPlayer.getVideoTextureView().stopPlayback();
        }
    }

}
