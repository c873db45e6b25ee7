/*
 * A spinner overlay driven only by player events. It appears when a data source is set and
 * disappears on the first rendered frame, on completion, on stop or on error. Buffering in the
 * middle of playback does not bring it back, because only the data-source event shows it.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * A spinner from the moment a video is set until its first frame shows; hidden on error, end or stop.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
        // Hidden until a data source is set, so nothing spins before a video is given.
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_ERROR:
                setCoverVisibility(View.GONE);
                break;
            // Other events, such as pause or resume, leave the current visibility unchanged.
            default:
                break;
        }
    }
}
