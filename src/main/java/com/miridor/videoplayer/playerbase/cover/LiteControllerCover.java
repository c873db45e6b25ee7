package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The gallery's bare controller: a tap on the video goes to the listener (it shows and hides the
 * gallery's bars) and pauses or resumes playback.
 */
public class LiteControllerCover extends BaseCover {
    private LiteControllerCoverListener listener;
    private boolean playing;

    public LiteControllerCover(Context context) {
        super(context);
    }

    public void setListener(LiteControllerCoverListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackgroundClick();
            }
            notifyReceiverEvent(playing ? OnVideoViewEventHandler.CODE_REQUEST_PAUSE
                    : OnVideoViewEventHandler.CODE_REQUEST_RESUME, null);
        });
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        playing = GestureCover.playing(eventCode, playing);
    }
}
