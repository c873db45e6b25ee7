/*
 * Builds a list-item video view from a PLVideoTextureView with an ItemVideoPlayerController laid
 * over it. The controller supplies the cover image, the buffering indicator and the progress UI.
 * setUp must run before start or resume: it configures the texture view's options, path and muted
 * volume, and hands the path, cover and feed bean to the controller. start and resume register
 * this view with VideoPlayerManager as the current player. Detaching from the window pauses
 * playback without releasing it.
 */
package com.miridor.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.miridor.lib.model.FeedBean;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ItemVideoPlayer extends FrameLayout {

    private PLVideoTextureView mVideoTextureView;

    private ItemVideoPlayerController mVideoPlayerController;

    private Context mContext;

    private String videoPath;

    private String coverPath;

    private FeedBean feedBean;

    private long seekto;

    public ItemVideoPlayer(Context context) {
        this(context, null);
    }

    public ItemVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundResource(R.color.black);
        init();
    }

    /**
     * The texture view is added before the controller, so the FrameLayout draws the controller on
     * top of the video. The loading and cover views come from the controller's inflated layout, so
     * the controller must exist before they are handed to the texture view.
     */
    private void init() {
        LayoutParams textureViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureViewLayoutParams.gravity = Gravity.CENTER;
        mVideoTextureView = new PLVideoTextureView(mContext);
        mVideoPlayerController = new ItemVideoPlayerController(mContext);
        LayoutParams controllerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVideoTextureView, textureViewLayoutParams);
        addView(mVideoPlayerController, controllerLayoutParams);
        mVideoTextureView.setBufferingIndicator(mVideoPlayerController.getLodingView());
        mVideoTextureView.setCoverView(mVideoPlayerController.getCoverView());
        mVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        mVideoPlayerController.setVideoPlayer(this);
    }

    /**
     * At the end of playback the controller fills its bar and shows its play button with the
     * replay icon.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            mVideoPlayerController.refreshProgress();
        }
    };

    /**
     * The three arguments are kept in fields so resume can rebuild the same setup later. Options
     * are applied before the path is set.
     */
    public void setUp(String videoPath, String coverPath,FeedBean feedBean) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        this.feedBean = feedBean;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 5000);
        options.setInteger("mediacodec", 2);
        options.setInteger("accurate-seek", 1);
        options.setInteger("prefer-format", 2);
        options.setInteger("fast-open", 1);
        mVideoTextureView.setAVOptions(options);
        // muted playback in the list
        mVideoTextureView.setVolume(0,0);
        // Registers the controller with the texture view; the controller wires its click listeners
        // only in setAnchorView.
        mVideoTextureView.setMediaController(mVideoPlayerController);
        mVideoTextureView.setVideoPath(videoPath);
        mVideoPlayerController.setVideoPath(videoPath);
        mVideoPlayerController.setCoverUrl(coverPath);
        mVideoPlayerController.setFeedBean(feedBean);
    }

    /**
     * Calls setUp again with the stored values, so it needs an earlier setUp call. It then starts
     * playback and becomes the current player.
     */
    public void resume(){
        setUp(videoPath,coverPath,feedBean);
        mVideoTextureView.start();
        VideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
    }

    /**
     * Unlike resume, this does not reset the path; it starts whatever is already loaded and
     * refreshes the controller.
     */
    public void start() {
       if (null != mVideoTextureView && null != mVideoPlayerController) {
            mVideoTextureView.start();
            mVideoPlayerController.show();
           VideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
        }
    }

    public PLVideoTextureView getVideoTextureView() {
        return mVideoTextureView;
    }

    public ItemVideoPlayerController getVideoPlayerController() {
        return mVideoPlayerController;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only pauses; the path and options stay, so resume or start can continue later.
        if (null != mVideoTextureView && mVideoTextureView.isPlaying()) {

            mVideoTextureView.pause();
        }
    }

    private int getTrueSubjectId(FeedBean feedBean){
        return feedBean.getContent().getAddition()!= null ? feedBean.getContent().getAddition().getId():feedBean.getContent().getId();
    }

   public void pause(){
        if (null != mVideoTextureView) {
            mVideoTextureView.pause();
        }
   }
}
