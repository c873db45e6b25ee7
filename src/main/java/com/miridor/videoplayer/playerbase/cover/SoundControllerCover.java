/*
 * A corner label that reads and writes the mute flag kept in VideoSoundSingleton, which is shared
 * across the app. A tap flips the flag, updates the label, then sends the sound request so the
 * player applies the new value. Every player event reads the flag again, so a change made
 * elsewhere shows here on the next event.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.miridor.videoplayer.playerbase.singleton.VideoSoundSingleton;

/**
 * A sound switch in the corner of an auto-playing video: flips the app-wide mute setting and asks
 * the player to apply it.
 */
public class SoundControllerCover extends BaseCover {
    /** Request the sound-controlled player answers by setting its volume from VideoSoundSingleton. */
    static final int CODE_REQUEST_SOUND = -201;

    /**
     * Set in onCreateCoverView; showSound needs it to exist.
     */
    private TextView soundButton;

    public SoundControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        soundButton = new TextView(context);
        soundButton.setTextColor(Color.WHITE);
        soundButton.setBackgroundColor(0x66000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        soundButton.setPadding(padding, padding, padding, padding);
        soundButton.setOnClickListener(v -> {
            // The flag is flipped before the request is sent because the event carries no data;
            // the receiver reads the new value from the singleton.
            VideoSoundSingleton.INSTANCE.setMute(!VideoSoundSingleton.INSTANCE.isMute());
            showSound();
            notifyReceiverEvent(CODE_REQUEST_SOUND, null);
        });
        view.addView(soundButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Sets the first label so it matches the current mute state before the view is shown.
        showSound();
        return view;
    }

    private void showSound() {
        soundButton.setText(VideoSoundSingleton.INSTANCE.isMute() ? "静音" : "有声");
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Updated on every event because the mute flag can change outside this cover.
        showSound();
    }
}
