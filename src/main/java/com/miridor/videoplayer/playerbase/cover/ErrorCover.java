/*
 * A full-size black label that stays hidden until the player reports an error, and hides again
 * when a new data source is set. It sends no player request. Its only action is passing a tap to
 * the optional listener, so with no listener set the tap does nothing.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when the video fails to play; a tap on it goes to the listener (the gallery shows and hides
 * its bars with it).
 */
public class ErrorCover extends BaseCover {
    private ErrorCoverListener listener;

    public ErrorCover(Context context) {
        super(context);
        // Starts hidden so it does not cover a video that plays normally.
        setCoverVisibility(View.GONE);
    }

    public void setListener(ErrorCoverListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView view = new TextView(context);
        view.setText("视频加载失败");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after the view is built.
            if (listener != null) {
                listener.onBackgroundClick();
            }
        });
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_ERROR) {
            setCoverVisibility(View.VISIBLE);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCoverVisibility(View.GONE);
        }
    }
}
