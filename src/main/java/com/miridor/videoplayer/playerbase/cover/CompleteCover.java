/*
 * A cover that stays hidden until the player reports that playback reached the end, then shows a
 * translucent full-size replay label. A tap hides it and sends the library's replay request code
 * through notifyReceiverEvent, with no bundle. Setting a new data source also hides it, so it does
 * not stay over the next video.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when the video has played to the end: "重播" asks the player to play it again.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView view = new TextView(context);
        view.setText("重播");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0x99000000);
        view.setOnClickListener(v -> {
            // Hidden before the request is sent, so it is already gone when the replay starts.
            setCoverVisibility(View.GONE);
            notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, null);
        });
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            setCoverVisibility(View.VISIBLE);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCoverVisibility(View.GONE);
        }
    }
}
