// Stand-in for PLDroidPlayer (not served; its decoder is native and can't load here): the state both
// video views share. There is no decoder, so a started video fails to open: the buffering indicator
// goes away, the cover stays, and the error listener gets ERROR_CODE_IO_ERROR; nothing plays.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;

abstract class StubVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private AVOptions options;
    private String videoPath;
    private IMediaController controller;
    private View bufferingIndicator;
    private View coverView;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private float volume = 1f;
    private boolean looping;
    private int aspectRatio;

    StubVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    @Override
    public void start() {
        if (videoPath == null) {
            return;
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        post(() -> {
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(GONE);
            }
            if (errorListener != null) {
                errorListener.onError(PLOnErrorListener.ERROR_CODE_IO_ERROR);
            }
        });
    }

    @Override
    public void pause() {
    }

    public void stopPlayback() {
        videoPath = null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }
}
