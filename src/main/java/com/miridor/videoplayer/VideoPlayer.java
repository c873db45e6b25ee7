/*
 * Frame layout that stacks a PLVideoTextureView under a VideoPlayerController on a black
 * background, with both filling the parent. The controller is registered as the texture view's
 * media controller. A completion listener asks the controller to refresh its progress when
 * playback ends. Callers set a path with setUp and then call start, and both are forwarded
 * directly to the texture view.
 */
package com.miridor.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.miridor.video.R;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayer extends FrameLayout{
    private Context mContext;
    private PLVideoTextureView mVideoTextureView;
    private VideoPlayerController mVideoPlayerController;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is stored before init, because init builds both child views with it.
        mContext = context;
        init();
    }

    private void init() {
        setBackgroundResource(R.color.black);
        FrameLayout.LayoutParams videoPlayerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoPlayerParam.gravity = Gravity.CENTER;
        mVideoTextureView = new PLVideoTextureView(mContext);
        mVideoPlayerController = new VideoPlayerController(mContext);
        FrameLayout.LayoutParams controllerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The video view is added first, so the controller added next is drawn above it in the
        // frame.
        addView(mVideoTextureView, videoPlayerParam);
        addView(mVideoPlayerController, controllerParam);

        mVideoTextureView.setMediaController(mVideoPlayerController);
        // The listener field's initializer has already run by this point, because field
        // initializers run before the constructor body calls init.
        mVideoTextureView.setOnCompletionListener(mOnCompletionListener);
    }

    /**
     * Runs when playback finishes, so the controller's progress display shows the final position.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            mVideoPlayerController.refreshProgress();
        }
    };

    public void setUp(String videoPath){
        mVideoTextureView.setVideoPath(videoPath);
    }

    public void start(){
        mVideoTextureView.start();
    }

    public PLVideoTextureView getmVideoTextureView() {
        return mVideoTextureView;
    }

    /**
     * Only the reference is swapped. setUp and start then act on the given view, while the view
     * added in init stays in the layout with its controller and listener.
     */
    public void setmVideoTextureView(PLVideoTextureView mVideoTextureView) {
        this.mVideoTextureView = mVideoTextureView;
    }
}
