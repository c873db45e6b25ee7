/*
 * Builds two bars inside a frame that covers the video. The top bar carries the back action; the
 * bottom bar carries a wide play/pause label and the full-screen toggle. Buttons only send request
 * codes through notifyReceiverEvent and never touch the player. Player events come back through
 * onPlayerEvent into the playing flag, which decides whether the next tap on the play label asks
 * to pause or to resume. setControllerState works on the bars, so it needs onCreateCoverView to
 * have built them first.
 */
package com.miridor.videoplayer.playerbase.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The player's controls: a top bar with "返回" (when the group value controller_top_enable is set) and
 * a bottom bar with play/pause and full screen. A tap on the video shows or hides them; whether they
 * show at first is the group value immersive_default_show_controller (default shown).
 */
public class ControllerCover extends BaseCover {
    /** Requests the players handle: back and switch to/from full screen. */
    static final int CODE_REQUEST_BACK = -100;
    /**
     * Sent when the full-screen label is tapped; the receiver that handles it decides which way to
     * switch.
     */
    static final int CODE_REQUEST_TOGGLE_SCREEN = -104;

    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView playButton;
    /**
     * The last playing state reported by player events. It starts false, so a tap before any event
     * asks to resume.
     */
    private boolean playing;
    /**
     * Mirrors whether the bars are shown; a tap on the root frame flips it.
     */
    private boolean controllerShown = true;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        // A tap on empty space toggles the bars; taps on the labels are taken by the labels' own
        // listeners.
        view.setOnClickListener(v -> setControllerState(!controllerShown));
        topBar = bar(context);
        topBar.addView(button(context, "返回", v -> notifyReceiverEvent(CODE_REQUEST_BACK, null)));
        view.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomBar = bar(context);
        // The request is chosen from the playing flag at tap time; the label text changes only
        // after the player reports back.
        playButton = button(context, "播放", v -> notifyReceiverEvent(playing
                ? OnVideoViewEventHandler.CODE_REQUEST_PAUSE : OnVideoViewEventHandler.CODE_REQUEST_RESUME, null));
        // Zero width with weight 1 makes the play label fill the row, leaving the full-screen
        // label its own width.
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(button(context, "全屏", v -> notifyReceiverEvent(CODE_REQUEST_TOGGLE_SCREEN, null)));
        view.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return view;
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // Converts 12 dp to pixels; for example, density 3.0 gives 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onReceiverBind() {
        // Read when the cover joins a receiver group; if the key is missing, the bars start shown.
        setControllerState(getGroupValue().getBoolean("immersive_default_show_controller", true));
    }

    public void setControllerState(boolean shouldShow) {
        controllerShown = shouldShow;
        // The top bar needs both shouldShow and the group value, while the bottom bar follows
        // shouldShow alone.
        topBar.setVisibility(shouldShow && getGroupValue().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlaying(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            // An error counts as not playing, so the next tap on the play label asks to resume.
            case OnPlayerEventListener.PLAYER_EVENT_ON_ERROR:
                setPlaying(false);
                break;
            default:
                break;
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // The label names the action a tap will take: pause while playing, play otherwise.
        playButton.setText(playing ? "暂停" : "播放");
    }
}
