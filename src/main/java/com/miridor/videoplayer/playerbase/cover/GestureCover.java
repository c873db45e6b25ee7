/*
 * An invisible full-size view that watches raw touch downs for double taps and turns each one into
 * a pause or resume request, chosen by the playing flag kept from player events. The static
 * playing helper holds the rule that maps player events to a playing state, and the lite
 * controller cover uses it too.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Full-screen gestures: a double tap pauses or resumes. Touches pass through to the covers below.
 */
public class GestureCover extends BaseCover {
    /**
     * Event time of the last down, or 0 after a double tap, so a third quick tap starts a new
     * pair.
     */
    private long lastDown;
    private boolean playing;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return new View(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    long now = event.getEventTime();
                    // Two downs within the system double-tap timeout count as a double tap; for
                    // example, downs at 1000 ms and 1200 ms fall within a 300 ms timeout.
                    if (now - lastDown <= ViewConfiguration.getDoubleTapTimeout()) {
                        notifyReceiverEvent(playing ? OnVideoViewEventHandler.CODE_REQUEST_PAUSE
                                : OnVideoViewEventHandler.CODE_REQUEST_RESUME, null);
                        // The reset makes a triple tap fire once, not twice.
                        now = 0;
                    }
                    lastDown = now;
                }
                // Returning false on the down means this view gets no later events of that
                // gesture, which is why only downs are checked.
                return false;
            }
        };
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        playing = playing(eventCode, playing);
    }

    /**
     * Whether the video plays after this player event (as before for any other event); LiteControllerCover reads it too.
     */
    static boolean playing(int eventCode, boolean playing) {
        // Render start or resume means playing; pause, completion or stop means not playing. Every
        // other event, errors included, keeps the previous value.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_RESUME) {
            return true;
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STOP) {
            return false;
        }
        return playing;
    }
}
