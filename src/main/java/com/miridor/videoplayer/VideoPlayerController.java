/*
 * A frame laid over the video that implements the player library's media-controller contract.
 * setMediaPlayer hands it a MediaPlayerControl; after that, a tap anywhere toggles between play
 * and pause, and a text at the bottom end shows position over duration. Within this class the text
 * changes only through refreshProgress, which runs when a player is attached, after each tap and
 * on each show, so the text does not advance by itself during playback. Plain view visibility is
 * the only show state, so isShowing reads it back and display timeouts are ignored.
 */
package com.miridor.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The controls VideoPlayer stacks over its video: a tap plays or pauses, and the text at the
 * bottom shows position / length, refreshed by refreshProgress (VideoPlayer calls it on completion).
 */
public class VideoPlayerController extends FrameLayout implements IMediaController {
    private final TextView mProgress;
    private MediaPlayerControl mPlayer;

    public VideoPlayerController(Context context) {
        super(context);
        mProgress = new TextView(context);
        mProgress.setTextColor(Color.WHITE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a player is attached do nothing.
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                // Refreshes right after the toggle so the text matches the new state at once.
                refreshProgress();
            }
        });
    }

    public void refreshProgress() {
        if (mPlayer != null) {
            // Until a player is attached, the label stays blank.
            mProgress.setText(time(mPlayer.getCurrentPosition()) + "/" + time(mPlayer.getDuration()));
        }
    }

    private static String time(long millis) {
        // Uses whole seconds, truncated, and minutes are not capped at 60: for example, 3 725 000
        // ms gives 3725 s, shown as 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        refreshProgress();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        refreshProgress();
    }

    @Override
    public void show(int timeout) {
        // The timeout is ignored, so the controls stay until hide is called.
        show();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The anchor is unused; the controller places its text within its own frame.
     */
    @Override
    public void setAnchorView(View anchor) {
    }
}
