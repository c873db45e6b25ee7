// Stand-in for PLDroidPlayer (not served; its decoder is native and can't load here): the state both
// video views share. It decodes nothing: a started video opens its source (an http(s) URL, a file) off the
// main thread and reads the duration from the MP4 movie header (mvhd, with the PlayerBase stand-in's BaseVideoView.open); one it can open plays over that
// duration on the main looper's clock (the buffering indicator and the cover go away, completion or a loop
// at the end); for one it can't open the buffering indicator goes away, the cover stays, and the error
// listener gets ERROR_CODE_IO_ERROR.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    /** Counts the opens, so one that ends after a stop or another start is dropped. */
    private int opened;
    private long duration;
    private long position;
    private long startedAt;
    private boolean playing;

    StubVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        stopPlayback();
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
        if (videoPath == null || playing) {
            return;
        }
        if (duration > 0) {
            play();
            return;
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        String path = videoPath;
        int open = ++opened;
        new Thread(() -> {
            long length = com.kk.taurus.playerbase.widget.BaseVideoView.open(path);
            handler.post(() -> {
                if (open != opened) {
                    return;
                }
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(GONE);
                }
                if (length <= 0) {
                    if (errorListener != null) {
                        errorListener.onError(PLOnErrorListener.ERROR_CODE_IO_ERROR);
                    }
                    return;
                }
                if (coverView != null) {
                    coverView.setVisibility(GONE);
                }
                duration = length;
                position = 0;
                play();
            });
        }, "video-open").start();
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        handler.postDelayed(end, duration - position);
    }

    private void end() {
        playing = false;
        position = 0;
        if (looping) {
            play();
        } else if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(end);
        }
    }

    public void stopPlayback() {
        videoPath = null;
        opened++;
        handler.removeCallbacks(end);
        playing = false;
        duration = 0;
        position = 0;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, Math.min(position, duration));
        if (playing) {
            play();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }
}
