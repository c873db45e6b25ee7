/*
 * Adds a screen-rotation toggle to an ExoPlayer playback control bar. The two-argument constructor
 * stores the player view and context, then runs init, which finds the btn_turn image in this
 * control's own view tree and attaches its click listener. The other constructors only build the
 * base control and set up no listener. On each click the handler reads the current display
 * rotation of the hosting activity, requests the opposite orientation, swaps the button icon, and
 * reports the click to the Sensors Data tracker before every exit.
 */
package com.miridor.videoplayer.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.miridor.video.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * ExoplayerView的ctrl
 */
public class ExoDemoController extends PlaybackControlView {
    Context mContext;
    PlaybackControlView mPlaybackControlView;
    SimpleExoPlayerView mSimpleExoPlayerView;
    ImageView mTurnButton;
    View mRoot;

    /**
     * Only this constructor calls init, so only controls built with it respond to the turn button.
     */
    public ExoDemoController(SimpleExoPlayerView simpleExoPlayerView, Context context) {
        super(context);
        this.mSimpleExoPlayerView = simpleExoPlayerView;
        this.mContext = context;
        init();
    }

    public ExoDemoController(Context context) {
        super(context);
    }

    public ExoDemoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoDemoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        mPlaybackControlView = this;
        // btn_turn must exist in the view tree the superclass constructor built, because
        // setListener calls a method on the result without a null check.
        mTurnButton = mPlaybackControlView.findViewById(R.id.btn_turn);
        mRoot = this;
        setListener();
    }

    private void setListener() {
        mTurnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRoot == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The activity is resolved from the view at click time, so the toggle works only
                // while the control is attached to an activity; each early return still reports
                // the click.
                Activity activity = ActivityUtils.getActivity(mRoot);
                if(activity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if(windowManager == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The choice follows the current display rotation, not the requested orientation:
                // a phone held upright reports ROTATION_0, so a tap requests landscape; the next
                // tap sees a landscape rotation and requests portrait.
                int orientation = windowManager.getDefaultDisplay().getRotation();
                switch (orientation) {
                    case Surface.ROTATION_270:          // 右横屏--->竖屏
                        mTurnButton.setImageResource(R.drawable.hengping);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Surface.ROTATION_90:           // 左横屏--->竖屏
                        mTurnButton.setImageResource(R.drawable.hengping);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Surface.ROTATION_0:            // 竖屏--->左横屏
                        mTurnButton.setImageResource(R.drawable.shuping);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case Surface.ROTATION_180:          // 反向竖屏--->左横屏
                        mTurnButton.setImageResource(R.drawable.shuping);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
                // Reached after every rotation value, including any value the switch does not
                // match.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
