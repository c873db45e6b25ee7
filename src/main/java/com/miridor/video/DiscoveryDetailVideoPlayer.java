/*
 * Hosts one video in a black inner container that stacks a PLVideoTextureView under a
 * DiscoveryDetailVideoPlayerController overlay. The texture view and controller exist only after
 * setUp, which calls init, so start, seekto and pause need setUp first. The controller gets a
 * back-reference to this player. It uses it to move the container into the activity content for
 * full screen and to register the player with DiscoveryVideoPlayerManager. End of playback is
 * forwarded to the controller so its bars show complete.
 */
package com.miridor.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.miridor.lib.model.FeedBean;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class DiscoveryDetailVideoPlayer extends FrameLayout {

    private Context mContext;
    private FrameLayout mContainer;
    private DiscoveryDetailVideoPlayerController mVideoPlayerController;
    private PLVideoTextureView mVideoTextureView;

    /**
     * On completion the controller fills both progress bars to their 1000 maximum and shows the
     * replay icon.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            mVideoPlayerController.refreshProgress();
        }
    };

    /**
     * Unlike the AttributeSet constructor, this one does not set the black background.
     */
    public DiscoveryDetailVideoPlayer(Context context) {
        super(context, null);
        mContext = context;
    }

    public DiscoveryDetailVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        setBackgroundResource(R.color.black);
    }

    /**
     * Removing all children first makes each setUp replace the previous container, texture view
     * and controller with fresh ones.
     */
    private void init() {
        removeAllViews();
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams innerparams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        innerparams.gravity = Gravity.CENTER;
        mVideoTextureView = new PLVideoTextureView(mContext);
        mVideoPlayerController = new DiscoveryDetailVideoPlayerController(mContext);
        FrameLayout.LayoutParams controllerParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(mContainer, params);
        mContainer.addView(mVideoTextureView, innerparams);
        mContainer.addView(mVideoPlayerController, controllerParams);
        // Registers the overlay as the view's IMediaController; the controller wires its listeners
        // in setAnchorView and receives its player control in setMediaPlayer.
        mVideoTextureView.setMediaController(mVideoPlayerController);
        mVideoTextureView.setBufferingIndicator(mVideoPlayerController.getLodingView());
        mVideoTextureView.setCoverView(mVideoPlayerController.getCoverView());
        mVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        // Options go on before setUp assigns the video path; the timeout is 5 * 1000 = 5000.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 5 * 1000);
        options.setInteger("mediacodec", 2);
        options.setInteger("accurate-seek", 1);
        options.setInteger("prefer-format", 2);
        options.setInteger("fast-open", 1);
        mVideoTextureView.setAVOptions(options);

        // The view starts muted here, but setUp sets full volume right after init returns.
        mVideoTextureView.setVolume(0.0f, 0.0f);
        mVideoPlayerController.setVideoPlayer(this);
    }

    /**
     * init must come first because it creates the objects the next lines use; the URL goes to both
     * the texture view and the controller, and the cover URL is loaded into the cover view.
     */
    public void setUp(String url, String coverurl, FeedBean feedBean) {
        init();
        mVideoTextureView.setVolume(1.0f, 1.0f);
        mVideoTextureView.setVideoPath(url);
        mVideoPlayerController.setVideoPath(url);
        mVideoPlayerController.setCoverUrl(coverurl);
        mVideoPlayerController.setFeedBean(feedBean);
    }

    /**
     * The null guard makes start a no-op before setUp; once playing, this player is recorded as
     * the current one in DiscoveryVideoPlayerManager.
     */
    public void start() {
        if (mVideoTextureView != null && mVideoPlayerController != null) {
            mVideoTextureView.start();
            mVideoPlayerController.show();
            DiscoveryVideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
        }
    }

    /**
     * Has no null guard, so setUp must have run; the controller passes a position in the same
     * units as the player's duration.
     */
    public void seekto(long mesc) {
        mVideoTextureView.seekTo(mesc);
    }

    public PLVideoTextureView getVideoTextureView() {
        return mVideoTextureView;
    }

    public DiscoveryDetailVideoPlayerController getVideoPlayerController() {
        return mVideoPlayerController;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses playback whenever this frame leaves the window.
        super.onDetachedFromWindow();
        if (mVideoTextureView != null) {
            mVideoTextureView.pause();
        }
    }

    /**
     * The controller uses this container to move the video between this frame and the activity
     * content view.
     */
    public FrameLayout getmContainer() {
        return mContainer;
    }

    public void setmContainer(FrameLayout mContainer) {
        this.mContainer = mContainer;
    }

    public DiscoveryDetailVideoPlayerController getmVideoPlayerController() {
        return mVideoPlayerController;
    }

    public void setmVideoPlayerController(
        DiscoveryDetailVideoPlayerController mVideoPlayerController) {
        this.mVideoPlayerController = mVideoPlayerController;
    }

    /**
     * Delegates to the controller's toggle, which pauses a playing video and otherwise starts it,
     * with the Wi-Fi check.
     */
    public void pause() {
        mVideoPlayerController.pubPauseVideo();
    }
}
